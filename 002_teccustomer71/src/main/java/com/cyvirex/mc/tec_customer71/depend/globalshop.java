/*
 * Holds one method, on, whose body is empty.
 */
package com.cyvirex.mc.tec_customer71.depend;

public class globalshop {
    public void on() {
    }
}
