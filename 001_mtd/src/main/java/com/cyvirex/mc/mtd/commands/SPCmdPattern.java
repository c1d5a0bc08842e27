/*
 * Base class for subcommands. Its constructor fills the CmdForm, attaches an executor to the
 * plugin command named by the label and records form to this in Maps.SPCommandsMap for dispatch.
 */
package com.cyvirex.mc.mtd.commands;

import com.cyvirex.mc.mtd.SPmainlogic;
import com.cyvirex.mc.mtd.var.Maps;

import java.util.Objects;

import org.bukkit.command.CommandSender;

public abstract class SPCmdPattern {
    public abstract void run(CommandSender s, String[] args);

    public final CmdForm form = new CmdForm();

    public SPCmdPattern(String label,String subLabel,int minArgs,int maxArgs) {
        form.setLabel(label);
        form.setSubLabel(subLabel);
        form.setMinArgs(minArgs);
        form.setMaxArgs(maxArgs);

        // Throws when the plugin declares no command with this label; the executor has no fields,
        // so each subcommand replacing it changes nothing.
        Objects.requireNonNull(SPmainlogic.instance.getCommand(form.getLabel())).setExecutor(new SPCmdExecutor());
        Maps.SPCommandsMap.put(form, this);
    }
}
