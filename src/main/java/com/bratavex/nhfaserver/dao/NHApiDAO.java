/*
 * Declares MyBatis mapper queries for bin control rows, daily intake, per-carno intake, distinct
 * carnos, and intake between two dates at a given time; MyBatis builds the implementation and
 * binds each method to a statement by its name.
 */
package com.bratavex.nhfaserver.dao;

import com.bratavex.nhfaserver.dto.BinCtrlDTO;
import com.bratavex.nhfaserver.dto.IntakeDTO;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface NHApiDAO {
    List<BinCtrlDTO> getBinCtrlList();

    List<IntakeDTO> getIntake(String bin, String qryDate);
    List<IntakeDTO> getIntake_c(String bin, String qryDate);
    List<IntakeDTO> getIntake_c_s(String bin, String qryDate, String carno);
    List<String> getDistinctCarno(String bin, String qryDate);

    List<IntakeDTO> getIntake_n(String bin, String stDate, String edDate, String time);
    List<IntakeDTO> getIntake_c_n(String bin, String stDate, String edDate, String time);
}
