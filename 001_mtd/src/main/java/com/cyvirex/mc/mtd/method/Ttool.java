/*
 * Console printing and elapsed-time helpers used by the config and language loaders. PrintConsole
 * turns every "&" into "§" before printing. The getTime overloads take a start stamp from
 * getTime() and return the milliseconds since that stamp, optionally printing them after an event
 * label.
 */
package com.cyvirex.mc.mtd.method;

import com.cyvirex.mc.mtd.var.Constants;

import javax.annotation.Nullable;

public class Ttool {
    public static void PrintConsole(Object text){
        // A null argument prints a fixed notice rather than throwing.
        if(text==null)System.out.println("source is null");
        else System.out.println(text.toString().replace("&","§"));
    }
    public static void PrintDebugConsole(@Nullable String type,Object text){
        if(Constants.SHOW_DEBUG_MESSAGE){
            // Text must be non-null because toString is called on it; a null type just prints as
            // "null". When NOT_MAIN is set, codes are converted and a gray prefix is added,
            // otherwise the text is printed raw.
            if(Constants.NOT_MAIN)System.out.println("§8DEBUG-"+type+": "+text.toString().replace("&","§"));
            else System.out.println("DEBUG-"+type+": "+text.toString());
        } }

    public static long getTime(){
        return System.currentTimeMillis();
    }

    public static long getTime(long origintime){
        long m = getTime()-origintime;
        PrintConsole(m+"ms");
        return m;
    }
    public static long getTime(long origintime,boolean show){
        long m = getTime()-origintime;
        if(show)PrintConsole(m+"ms");
        return m;
    }
    public static long getTime(String event,long origintime){
        long m = getTime()-origintime;
        PrintConsole(event+ m+"ms");
        return m;
    }
    /* getnow 为 true 时打印耗时后返回当前时间 */
    public static long getTime(String event,long origintime,boolean getnow){
        // With getnow, the elapsed time is printed and the current time is returned, so it can
        // serve as the next start stamp; for a start of 1000 and a now of 1250 it prints
        // event+"250ms" and returns about 1250.
        if(getnow){
            getTime(event,origintime);
            return getTime();
        }
        else return getTime(event,origintime);
    }
    public static long getTime(long origintime,boolean show,boolean getnow){
        // With getnow, it returns the current time without computing or printing anything, so show
        // is ignored.
        if(getnow)return getTime();
        else return getTime(origintime,show);
    }

}
