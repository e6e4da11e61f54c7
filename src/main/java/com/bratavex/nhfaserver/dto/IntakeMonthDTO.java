/*
 * Same shape as IntakeDTO but keyed by INMONTH, with Lombok-generated accessors.
 */
package com.bratavex.nhfaserver.dto;

import lombok.Data;

@Data
public class IntakeMonthDTO {
    String ICODE;
    double INVALUE;
    String INMONTH;
    String BIN;
}
