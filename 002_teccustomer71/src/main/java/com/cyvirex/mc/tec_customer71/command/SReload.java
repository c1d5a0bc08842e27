/*
 * Handles "/tec reload" by adding an ITEM to StopCommand.ItemSet, reloading language and config
 * through SPmainlogic, and then confirming to the sender.
 */
package com.cyvirex.mc.tec_customer71.command;

import com.cyvirex.mc.tec_customer71.SPmainlogic;
import com.cyvirex.mc.tec_customer71.event.StopCommand;
import com.cyvirex.mc.tec_customer71.method.SPMethods;
import com.cyvirex.mc.tec_customer71.var.ITEM;

import org.bukkit.command.CommandSender;

public class SReload extends SPCmdPattern {
   public SReload() {
      super("tec", "reload", 1, 1);
   }
   @Override
   public void run(CommandSender s, String[] args) {
      // Through the dispatcher's 1..1 bounds, args always has length one here.
      if (args.length == 1) {
         StopCommand.ItemSet.add(new ITEM("测试", "a §wa", 100, 102));
         SPmainlogic.instance.getLangAndConfig();
         SPMethods.PrintPlayer(s, "插件已重载");
      }
   }
}
