/*
 * Holds one bin control row; Lombok @Data generates the getters, setters, equals, hashCode and
 * toString.
 */
package com.bratavex.nhfaserver.dto;

import lombok.Data;

@Data
public class BinCtrlDTO {
    String FKIND;
    String LINE;
    String SCALE;
    String BIN;
    String WFLAG;
    String ICODE;
    String INAME;
    String SNAME;
    Integer CUR;
    Integer INP;
    Integer OUT;
    Integer YES;
    Integer SIZE1;
    Integer ADT;
}
