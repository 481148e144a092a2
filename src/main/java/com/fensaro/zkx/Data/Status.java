/*
 * Defines the int codes for a request's state: init, reading, ready, error and outofdate.
 */
package com.fensaro.zkx.Data;

public class Status {
    public static final int init = 0;
    public static final int reading = 1;
    public static final int ready = 2;
    public static final int error = 3;
    public static final int outofdate  = 4;

}
