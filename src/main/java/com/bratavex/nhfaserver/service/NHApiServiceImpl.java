/*
 * Spring-managed implementation that answers every query of the interface by passing its arguments
 * unchanged to the injected DAO and returning the DAO's list as is, so exceptions from the DAO
 * reach the caller directly.
 */
package com.bratavex.nhfaserver.service;

import com.bratavex.nhfaserver.dao.NHApiDAO;
import com.bratavex.nhfaserver.dto.BinCtrlDTO;
import com.bratavex.nhfaserver.dto.IntakeDTO;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class NHApiServiceImpl implements NHApiService {

	/**
	 * Spring sets this field after construction, so an instance built with new has a null DAO and
	 * each method would throw NullPointerException.
	 */
	@Autowired
	private NHApiDAO nhApiDAO;

	@Override
	public List<BinCtrlDTO> getBinCtrlList() throws Exception {
		
		return nhApiDAO.getBinCtrlList();
	}

	@Override
	public List<IntakeDTO> getIntake( String bin, String qryDate ) throws Exception {
		
		return nhApiDAO.getIntake( bin, qryDate );
	}

	@Override
	public List<IntakeDTO> getIntake_c( String bin, String qryDate ) throws Exception {
		
		return nhApiDAO.getIntake_c( bin, qryDate );
	}

	@Override
	public List<IntakeDTO> getIntake_c_s( String bin, String qryDate, String carno ) throws Exception {
		
		
		return nhApiDAO.getIntake_c_s( bin, qryDate, carno );
	}

	@Override
	public List<String> getDistinctCarno( String bin, String qryDate ) throws Exception {
		
		
		return nhApiDAO.getDistinctCarno( bin, qryDate );
	}

	@Override
	public List<IntakeDTO> getIntake_n( String bin, String st_qryDate, String ed_qryDate, String qryTime )
			throws Exception {
		
		return nhApiDAO.getIntake_n( bin, st_qryDate, ed_qryDate, qryTime );
	}

	@Override
	public List<IntakeDTO> getIntake_c_n( String bin, String st_qryDate, String ed_qryDate, String qryTime )
			throws Exception {
		
		// Arguments go in the order start date, end date, time, matching the DAO call made by
		// getIntake_n.
		return nhApiDAO.getIntake_c_n( bin, st_qryDate, ed_qryDate, qryTime );
	}

}
