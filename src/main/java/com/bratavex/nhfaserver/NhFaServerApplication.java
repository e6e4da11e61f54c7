/*
 * Starts the Spring Boot application; @SpringBootApplication turns on auto-configuration and
 * component scanning from this package downward.
 */
package com.bratavex.nhfaserver;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

@SpringBootApplication
public class NhFaServerApplication {

    public static void main(String[] args) {
        SpringApplication.run(NhFaServerApplication.class, args);

    }
}
