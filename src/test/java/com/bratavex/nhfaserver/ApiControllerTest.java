/*
 * Integration tests for the nhfaweb query endpoints: each test seeds INTAKE, INTAKE_C or BIN_CTRL
 * rows through JdbcTemplate, then calls an endpoint through MockMvc and checks the JSON or text it
 * returns. Weights are written in kilograms and expected back in tonnes.
 */
package com.bratavex.nhfaserver;

import static org.hamcrest.Matchers.contains;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.transaction.annotation.Transactional;

/**
 * Runs on the real MariaDB of application.properties; each test's rows are rolled back.
 * Bins T1 and T2 are the tests' own, so rows that the tables already hold don't count.
 */
@SpringBootTest
@AutoConfigureMockMvc
@Transactional
class ApiControllerTest {
    @Autowired
    MockMvc mvc;

    @Autowired
    JdbcTemplate jdbc;

    /**
     * Adds a plain intake row with item code fixed to C1; at is a "yyyy-MM-dd HH:mm" timestamp
     * passed as a string.
     */
    void intake(String bin, double kg, String at) {
        jdbc.update("INSERT INTO INTAKE (BIN, ICODE, INVALUE, INDATE) VALUES (?, 'C1', ?, ?)", bin, kg, at);
    }

    /**
     * Like intake, but into INTAKE_C with a car number; the tests expect these rows to count
     * alongside plain intakes.
     */
    void carIntake(String bin, double kg, String at, String carno) {
        jdbc.update("INSERT INTO INTAKE_C (BIN, ICODE, INVALUE, INDATE, CARNO) VALUES (?, 'C1', ?, ?, ?)", bin, kg, at, carno);
    }

    @Test
    void apiDocsListTheOperations() throws Exception {
        // The generated Swagger 2 document must list the intake query with its summary.
        mvc.perform(get("/v2/api-docs"))
                .andExpect(jsonPath("$.paths['/nhfaweb/query-intake.nhweb'].get.summary").value("NHIF-S01"));
    }

    @Test
    void binCtrlListGivesEverySiloWithItsFields() throws Exception {
        // Values go in by column position, so they must follow BIN_CTRL's column order.
        jdbc.update("INSERT INTO BIN_CTRL VALUES ('F', 'L1', 'S1', 'T2', 'Y', 'C1', 'Corn', 'CN', 100, 10, 5, 3, 500, 1)");
        jdbc.update("INSERT INTO BIN_CTRL VALUES ('F', 'L1', 'S1', 'T1', 'N', 'C2', 'Wheat', 'WH', 200, 20, 6, 4, 600, 2)");
        mvc.perform(get("/nhfaweb/binctrllist.nhweb"))
                .andExpect(jsonPath("$[?(@.bin == 'T1')].iname").value("Wheat"))
                .andExpect(jsonPath("$[?(@.bin == 'T1')].out").value(6))
                .andExpect(jsonPath("$[?(@.bin == 'T2')].size1").value(500));
    }

    @Test
    void intakeSumsTheDayEndingAtTheHour() throws Exception {
        intake("T1", 12000, "2022-10-30 07:00");
        intake("T1", 3500.5, "2022-10-31 06:30");
        intake("T1", 9000, "2022-10-31 07:00");
        intake("T2", 9000, "2022-10-31 05:00");
        carIntake("T1", 2000, "2022-10-30 09:00", "CAR1");
        carIntake("T1", 8000, "2022-10-30 06:59", "CAR1");
        // The expected 17 fits the day from 07:00 on the 30th up to 07:00 on the 31st, excluded,
        // car rows included: 12000 + 3500.5 + 2000 = 17500.5 kg, given as whole tonnes.
        mvc.perform(get("/nhfaweb/query-intake.nhweb?bin=T1&indate=20221031&intime=07"))
                .andExpect(content().json("{\"invalue\":\"17\"}", true));
    }

    @Test
    void intakesGiveEachDayWithEveryCar() throws Exception {
        intake("T1", 12000, "2022-10-30 08:00");
        carIntake("T1", 2000, "2022-10-30 09:00", "CAR1");
        carIntake("T1", 1000, "2022-10-30 10:00", "CAR1");
        carIntake("T1", 4000, "2022-10-30 11:00", "CAR2");
        carIntake("T1", 5000, "2022-10-31 11:00", "CAR2");
        carIntake("T2", 5000, "2022-10-30 11:00", "CAR2");
        // Every day in range appears even without rows: the 29th gives 0.0, the 30th 12000 + 2000
        // + 1000 + 4000 = 19000 kg, so 19.0, the 31st 5.0.
        mvc.perform(get("/nhfaweb/query-intakes.nhweb?bin=T1&startDate=20221029&endDate=20221031"))
                .andExpect(jsonPath("$[*].indate").value(contains("2022-10-29", "2022-10-30", "2022-10-31")))
                .andExpect(jsonPath("$[*].invalue").value(contains(0.0, 19.0, 5.0)));
        // A start date after the end date yields an empty list.
        mvc.perform(get("/nhfaweb/query-intakes.nhweb?bin=T1&startDate=20221101&endDate=20221031"))
                .andExpect(content().json("[]", true));
    }

    @Test
    void monthIntakesSumTheMonthInTonnes() throws Exception {
        intake("T1", 12000, "2022-11-01 08:00");
        intake("T1", 500, "2022-11-30 23:00");
        intake("T1", 7000, "2022-12-01 00:00");
        carIntake("T1", 3000, "2022-11-15 09:00", "CAR1");
        // 12000 + 500 + 3000 = 15500 kg gives 15.5; the row at midnight on 1 December belongs to
        // the next month.
        mvc.perform(get("/nhfaweb/query-month-intakes.nhweb?bin=T1&queryYearMonth=202211"))
                .andExpect(content().string("15.5"));
    }
}
