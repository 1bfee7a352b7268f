package com.cyvedex;

public class RestBootApplication {
    public static void main(String[] args) { }
}
