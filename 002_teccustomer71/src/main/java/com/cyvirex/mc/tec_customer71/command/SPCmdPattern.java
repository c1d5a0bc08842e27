/*
 * Base for subcommands. Building one fills its CmdForm, points the Bukkit command named by label
 * at a new SPCmdExecutor, and registers itself in Maps.SPCommandsMap for dispatch.
 */
package com.cyvirex.mc.tec_customer71.command;

import com.cyvirex.mc.tec_customer71.SPmainlogic;
import com.cyvirex.mc.tec_customer71.var.Maps;

import java.util.Objects;

import org.bukkit.command.CommandSender;

public abstract class SPCmdPattern {
   public final CmdForm form = new CmdForm();
   public SPCmdPattern(String label, String subLabel, int minArgs, int maxArgs) {
      this.form.setLabel(label);
      this.form.setSubLabel(subLabel);
      this.form.setMinArgs(minArgs);
      this.form.setMaxArgs(maxArgs);
      // Throws NullPointerException when the plugin declares no command with this label.
      Objects.requireNonNull(SPmainlogic.instance.getCommand(this.form.getLabel())).setExecutor(new SPCmdExecutor());
      Maps.SPCommandsMap.put(form, this);
   }
   public abstract void run(CommandSender s, String[] args);
}
