/*
 * Dispatches the mtd command. It matches args[0] against the sublabels in Maps.SPCommandsMap,
 * checks permission and the argument count, and then calls the matching command's run. Every path
 * returns true, so Bukkit never falls back to printing the command usage.
 */
package com.cyvirex.mc.mtd.commands;

import com.cyvirex.mc.api.SPMethods;
import com.cyvirex.mc.mtd.var.Maps;
import com.cyvirex.mc.mtd.var.Olang;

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
            SPMethods.PrintCommandSender(s, Olang.getLang("command.main"));
            return true;
        }

        // Takes the first form whose sublabel equals args[0]; the match is exact and
        // case-sensitive.
        for (CmdForm f : Maps.SPCommandsMap.keySet()) {
            if (f.getSubLabel().equals(args[0])) {
                form = f;
                go = true;
                break;
            }
        }

        // For an unknown sublabel it prints the lookup message and then every registered sublabel.
        if (!go) {
            List<String> o = new ArrayList<>();
            for (CmdForm f : Maps.SPCommandsMap.keySet()) {
                o.add(f.getSubLabel());
            }
            SPMethods.PrintCommandSender(s, Olang.getLang("command.cantfindsublabel"));
            SPMethods.PrintCommandSender(s, o);
            return true;
        }

        // For example "mth.set"; operators pass even without it.
        String permission = "mth." + form.getSubLabel();

        SPCmdPattern module = Maps.SPCommandsMap.get(form);
        if (s.hasPermission(permission) || s.isOp()) {
            // The count includes the sublabel itself: "mtd set Zombie 50" has three args and fits
            // set's range of 1 to 3, while "mtd list x" has two and exceeds list's maximum of 1.
            if (args.length >= module.form.minArgs) {
                if (args.length <= module.form.maxArgs) {
                    module.run(s, args);
                    return true;
                }
                SPMethods.PrintCommandSender(s, Olang.getLang("command.toomanyargs"));
            } else {
                SPMethods.PrintCommandSender(s, Olang.getLang("command.notenoughargs"));
            }
        } else {
            SPMethods.PrintCommandSender(s, Olang.getLang("command.permission.deny"));
        }
        return true;
    }

}
