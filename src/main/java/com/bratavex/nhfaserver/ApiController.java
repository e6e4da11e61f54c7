/*
 * Exposes read-only HTTP GET endpoints over the injected service: a bin control list and three
 * intake totals (for one date and hour, per day over a range, and summed over a month). Dates
 * arrive as yyyyMMdd strings, are reformatted to yyyy-MM-dd for the service, and are moved one day
 * at a time through AddDate. Each intake total adds INVALUE from one or more service queries and
 * divides by 1000; the hour and range endpoints use int arithmetic, the month endpoint keeps a
 * double.
 */
package com.bratavex.nhfaserver;

import com.bratavex.nhfaserver.dto.BinCtrlDTO;
import com.bratavex.nhfaserver.dto.IntakeDTO;
import com.bratavex.nhfaserver.service.NHApiService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;
import io.swagger.annotations.ApiResponse;
import io.swagger.annotations.ApiResponses;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@Api(value = "ApiController")
public class ApiController {
    /**
     * Injected by Spring; it is the only field, so the endpoints share no other state between
     * requests.
     */
    @Autowired
    NHApiService nhApiService;

    @ApiOperation(value = "NHIF-S00", notes = "BIN CTRL LIST")
    @ApiResponses(value = {@ApiResponse(code = 200, message = "OK~!"), @ApiResponse(code = 404, message = "page not found!!!")})
    @CrossOrigin(value = "*")
    @GetMapping("/nhfaweb/binctrllist.nhweb")
    public List<BinCtrlDTO> binCtrlList(
    ) throws Exception {
        System.out.println("/nhfaweb/binctrllist.nhweb");

        List<BinCtrlDTO> td = nhApiService.getBinCtrlList();
        // Prints the whole list through the toString that Lombok's @Data supplies for BinCtrlDTO.
        System.out.println(td);
        return td;
    }

    @ApiOperation(value = "NHIF-S01", notes = "날짜별 입고량 조회")
    @ApiResponses(value = {@ApiResponse(code = 200, message = "OK~!"), @ApiResponse(code = 404, message = "page not found!!!")})
    @CrossOrigin(value = "*")
    @GetMapping("/nhfaweb/query-intake.nhweb")
    public Map<String, String> queryIntake(
            @ApiParam(required = true, value = "SiloID", example = "101")
            @RequestParam String bin,
            @ApiParam(required = true, value = "조회일자", example = "20221031")
            @RequestParam String indate,
            @ApiParam(required = true, value = "조회시각", example = "07")
            @RequestParam String intime

    ) throws Exception {
        System.out.println("/nhfaweb/query_intake.nhweb");

        // indate_2 is the day before indate, so for indate 20221031 and intime 07 the queries get
        // st_qryDate 2022-10-31, ed_qryDate 2022-10-30 and qryTime 07:00; indate needs at least
        // eight characters and intime at least two, or substring throws.
        String indate_2 = AddDate(indate, 0, 0, -1);
        String st_qryDate = indate.substring(0, 4) + "-" + indate.substring(4, 6) + "-" + indate.substring(6, 8);
        String ed_qryDate = indate_2.substring(0, 4) + "-" + indate_2.substring(4, 6) + "-" + indate_2.substring(6, 8);
        String qryTime = intime.substring(0, 2) + ":00";


        int ret_value = 0;
        Map<String, String> result = new HashMap<>();

        List<IntakeDTO> td = nhApiService.getIntake_n(bin, st_qryDate, ed_qryDate, qryTime);
        // ret_value is an int, so each += of the double INVALUE is narrowed back to int by the
        // compound assignment, dropping that row's fraction.
        for (IntakeDTO id : td) ret_value += id.getINVALUE();

        List<IntakeDTO> td_c = nhApiService.getIntake_c_n(bin, st_qryDate, ed_qryDate, qryTime);
        for (IntakeDTO id : td_c) ret_value += id.getINVALUE();

        // Integer division truncates, e.g. a total of 12345 becomes 12, which is returned as a
        // string under the key invalue.
        ret_value = ret_value / 1000;
        result.put("invalue", Integer.toString(ret_value));

        return result;
    }

    @ApiOperation(value = "NHIF-S02", notes = "기간별 입고량 조회")
    @ApiResponses(value = {@ApiResponse(code = 200, message = "OK~!"), @ApiResponse(code = 404, message = "page not found!!!")})
    @CrossOrigin(value = "*")
    @GetMapping("/nhfaweb/query-intakes.nhweb")
    public List<IntakeDTO> queryIntakes(
            @ApiParam(required = true, value = "SiloID", example = "101")
            @RequestParam String bin,
            @ApiParam(required = true, value = "시작일자", example = "20221001")
            @RequestParam String startDate,
            @ApiParam(required = true, value = "종료일자", example = "20221031")
            @RequestParam String endDate
    ) throws Exception {
        System.out.println("/nhfaweb/query_intakes.nhweb");

        // Fixed-width yyyyMMdd strings compare in date order, so a start after the end yields an
        // empty list rather than an error.
        if (startDate.compareTo(endDate) > 0) {
            return new ArrayList<>();
        }
        List<IntakeDTO> ret_list = new ArrayList<>();
        String cur_date = startDate;
        while (cur_date.compareTo(endDate) <= 0) {
            String qryDate = cur_date.substring(0, 4) + "-" + cur_date.substring(4, 6) + "-" + cur_date.substring(6, 8);
            int ret_val = 0;
            List<IntakeDTO> td = nhApiService.getIntake(bin, qryDate);

            // Only the first row of each query counts toward the day's total: one from the plain
            // intake query and one per distinct carno.
            if (td.size() > 0) ret_val += td.get(0).getINVALUE();

            List<String> carno_list = nhApiService.getDistinctCarno(bin, qryDate);
            for (int si = 0; si < carno_list.size(); si++) {
                List<IntakeDTO> td_c = nhApiService.getIntake_c_s(bin, qryDate, carno_list.get(si));
                if (td_c.size() > 0) ret_val += td_c.get(0).getINVALUE();
            }

            // Truncating int division per day, e.g. 2999 becomes 2.
            ret_val = ret_val / 1000;

            // One entry per calendar day, days without rows included with INVALUE 0; e.g. 20221001
            // to 20221003 yields three entries, each with a blank ICODE.
            IntakeDTO id = new IntakeDTO();
            id.setINDATE(qryDate);
            id.setBIN(bin);
            id.setICODE("");
            id.setINVALUE(ret_val);
            ret_list.add(id);

            // AddDate carries over months and years, e.g. 20221031 becomes 20221101.
            cur_date = AddDate(cur_date, 0, 0, 1);
        }
        return ret_list;
    }

    @ApiOperation(value = "NHIF-S03", notes = "월별 입고량 조회")
    @ApiResponses(value = {@ApiResponse(code = 200, message = "OK~!"), @ApiResponse(code = 404, message = "page not found!!!")})
    @CrossOrigin(value = "*")
    @GetMapping("/nhfaweb/query-month-intakes.nhweb")
    public double queryMonthIntakes(
            @ApiParam(required = true, value = "SiloID", example = "101")
            @RequestParam String bin,
            @ApiParam(required = true, value = "조회연월", example = "202211")
            @RequestParam String queryYearMonth
    ) throws Exception {
        String startDate = queryYearMonth + "01";
        // The range always ends at day 31; in shorter months the step after the last day rolls
        // into the next month, e.g. 20221130 becomes 20221201, which compares above 20221131 and
        // stops the loop.
        String endDate = queryYearMonth + "31";

        double sum_value = 0;
        String cur_date = startDate;

        while (cur_date.compareTo(endDate) <= 0) {
            String qryDate = cur_date.substring(0, 4) + "-" + cur_date.substring(4, 6) + "-" + cur_date.substring(6, 8);
            List<IntakeDTO> td = nhApiService.getIntake(bin, qryDate);

            if (td.size() > 0) sum_value += td.get(0).getINVALUE();

            List<String> carno_list = nhApiService.getDistinctCarno(bin, qryDate);
            for (int si = 0; si < carno_list.size(); si++) {
                List<IntakeDTO> td_c = nhApiService.getIntake_c_s(bin, qryDate, carno_list.get(si));
                if (td_c.size() > 0) sum_value += td_c.get(0).getINVALUE();
            }

            cur_date = AddDate(cur_date, 0, 0, 1);
        }
        // Division happens once on the double sum, so fractions survive, unlike the per-day int
        // totals in queryIntakes.
        sum_value = sum_value / 1000;

        return sum_value;
    }

    /**
     * Parses yyyyMMdd, adds years, then months, then days with a Calendar in the default time
     * zone, and formats back to yyyyMMdd; an unparseable string raises ParseException, which the
     * endpoints pass on.
     */
    private static String AddDate(String strDate, int year, int month, int day)
            throws Exception {
        SimpleDateFormat dtFormat = new SimpleDateFormat("yyyyMMdd");

        Calendar cal = Calendar.getInstance();
        Date dt = dtFormat.parse(strDate);

        cal.setTime(dt);
        cal.add(Calendar.YEAR, year);
        cal.add(Calendar.MONTH, month);
        cal.add(Calendar.DATE, day);

        return dtFormat.format(cal.getTime());
    }
}
