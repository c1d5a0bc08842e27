/*
 * Builds the list and set subcommands, which register themselves.
 */
package com.cyvirex.mc.mtd.commands;

public class CmdRegister {
    public CmdRegister() {
        new SMSGCmd();
        new SSetCmd();
    }
}
