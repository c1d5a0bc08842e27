/*
 * Dispatches the subcommands of a registered command. args[0] picks a CmdForm from
 * Maps.SPCommandsMap by sub-label, and then permission and argument-count checks decide whether
 * that entry's run is called.
 */
package com.cyvirex.mc.tec_customer71.command;

import com.cyvirex.mc.tec_customer71.method.SPMethods;
import com.cyvirex.mc.tec_customer71.method.Ttool;
import com.cyvirex.mc.tec_customer71.var.Constants;
import com.cyvirex.mc.tec_customer71.var.Maps;
import com.cyvirex.mc.tec_customer71.var.Olang;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

class SPCmdExecutor implements CommandExecutor {
   @Override
   public boolean onCommand(CommandSender s, Command cmd, String label, String[] args) {
      boolean go = false;
      CmdForm form = null;
      if (args.length == 0) {
         SPMethods.PrintPlayer(s, "\n&f欢迎您使用Tec-定制插件\n");
         return true;
      }
      // This is a linear search by sub-label, so if two forms share one, the first match wins.
      for (CmdForm f : Maps.SPCommandsMap.keySet()) {
         if (f.getSubLabel().equals(args[0])) {
            form = f;
            go = true;
            break;
         }
      }
      // When nothing matches, the sender is shown every registered sub-label.
      if (!go) {
         List<String> o = new ArrayList<>();
         for (CmdForm f : Maps.SPCommandsMap.keySet()) o.add(f.getSubLabel());
         SPMethods.PrintPlayer(s, Olang.getLang("command.cantfindsublabel"));
         SPMethods.PrintPlayer(s, o);
         return true;
      }
      // A sender passes with either "tec.<subLabel>" or Constants.TTCW_PERM; for "reload" the node
      // is "tec.reload".
      String permission = "tec." + form.getSubLabel();
      SPCmdPattern module = Maps.SPCommandsMap.get(form);
      if (!s.hasPermission(permission) && !s.hasPermission(Constants.TTCW_PERM)) {
         SPMethods.PrintPlayer(s, Olang.getLang("command.permission.deny"));
         Ttool.PrintDebugConsole(s.getName() + "缺少：" + permission);
      }
      else {
         // Both bounds are inclusive and count the whole args array, sub-label included, so
         // SReload's 1..1 accepts only a bare "/tec reload".
         if (args.length >= module.form.minArgs) {
            if (args.length <= module.form.maxArgs) module.run(s, args);
            else SPMethods.PrintPlayer(s, Olang.getLang("command.toomanyargs"));
         } else SPMethods.PrintPlayer(s, Olang.getLang("command.notenoughargs"));
      }
      // Every path returns true, so Bukkit never prints the command's usage text.
      return true;
   }
}
