/*
 * Starts the Spring Boot application, which auto-configures and scans beans from this package and
 * its subpackages.
 */
package com.cyvedex;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

@SpringBootApplication
public class RestBootApplication {
    public static void main(String[] args) { SpringApplication.run(RestBootApplication.class, args); }
}
