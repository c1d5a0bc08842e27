/*
 * The mtd set subcommand stores an extra health value for one mob name and saves config.json.
 */
package com.cyvirex.mc.mtd.commands;

import com.cyvirex.mc.api.SPMethods;
import com.cyvirex.mc.mtd.SPmainlogic;
import com.cyvirex.mc.mtd.var.Maps;

import org.bukkit.command.CommandSender;

public class SSetCmd extends SPCmdPattern {

    public SSetCmd() {
        super("mtd","set",1,3);
    }

    @Override
    public void run(CommandSender s, String[] args) {
        // The executor accepts 1 to 3 args, but setting a value needs all three: the sublabel, the
        // name and the health.
        if(args.length != 3){
            SPMethods.PrintPlayer(s,"请指定怪物名和血量");
            return;
        }
        try{
            double d1 = Double.parseDouble(args[2]);
            // Turns & into § so the key uses colour codes, for example "&cBoss" is stored as
            // "§cBoss", while the reply echoes the raw argument.
            Maps.MobHealthConfigMap.put(args[1].replace("&","§"), d1);
            SPMethods.PrintPlayer(s,"成功设置怪物：" + args[1] + "的额外添加血量为" + d1);
            SPmainlogic.save();
        }
        catch (NumberFormatException ignored){
            // A bad number leaves both the map and the file unchanged.
            SPMethods.PrintPlayer(s,"请输入一个正确的数字");
        }
    }
}
