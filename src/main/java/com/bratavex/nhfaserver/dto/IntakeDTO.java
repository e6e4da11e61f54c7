/*
 * Carries one intake amount, a double, for a bin and date, with Lombok-generated accessors.
 */
package com.bratavex.nhfaserver.dto;

import lombok.Data;

@Data
public class IntakeDTO {
    String ICODE;
    double INVALUE;
    String INDATE;
    String BIN;
}
