/*
 * Registers the reload subcommand, but only when Constants.IS_SP is set.
 */
package com.cyvirex.mc.tec_customer71.command;

import com.cyvirex.mc.tec_customer71.var.Constants;

public class CmdRegister {
   public CmdRegister() {
      if (Constants.IS_SP) new SReload();
   }
}
