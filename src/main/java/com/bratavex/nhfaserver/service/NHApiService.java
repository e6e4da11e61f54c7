/*
 * Declares the queries a caller can run: bin control records, intake records by bin and date or by
 * a start and end date plus a time, and distinct carno strings, each allowed to throw any
 * exception.
 */
package com.bratavex.nhfaserver.service;

import com.bratavex.nhfaserver.dto.BinCtrlDTO;
import com.bratavex.nhfaserver.dto.IntakeDTO;

import java.util.List;

public interface NHApiService {

	List<BinCtrlDTO> getBinCtrlList() throws Exception;
	List<IntakeDTO> getIntake( String bin, String qryDate ) throws Exception;
	List<IntakeDTO> getIntake_c( String bin, String qryDate ) throws Exception;
	List<IntakeDTO> getIntake_c_s( String bin, String qryDate, String carno ) throws Exception;
	List<String> getDistinctCarno( String bin, String qryDate ) throws Exception;
	/**
	 * The range is given as start date, then end date, then a separate time string.
	 */
	List<IntakeDTO> getIntake_n( String bin, String st_qryDate, String ed_qryDate, String qryTime ) throws Exception;
	List<IntakeDTO> getIntake_c_n( String bin, String st_qryDate, String ed_qryDate, String qryTime ) throws Exception;
	
}
