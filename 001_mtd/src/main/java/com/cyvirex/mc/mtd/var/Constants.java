/*
 * Mutable global flags; Ttool reads SHOW_DEBUG_MESSAGE and NOT_MAIN to decide whether and how
 * debug lines print.
 */
package com.cyvirex.mc.mtd.var;

public class Constants {
    /*PlACEHOLDERAPI*/
    public static boolean PLACEHOLDERAPI_ENABLE = false;
    /*DEBUG_MODE*/
    public static boolean DEBUG_MODE = false;
    public static boolean RUNNING = false;
    public static boolean SHOW_DEBUG_MESSAGE = false;
    public static boolean NOT_MAIN = true;
    public static boolean IS_SP = true;
    public static Double DAMAGE_LIMIT =0.0;
}
