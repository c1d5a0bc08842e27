/*
 * The mtd list subcommand prints each mob name in Maps.MobHealthConfigMap together with its extra
 * health.
 */
package com.cyvirex.mc.mtd.commands;

import com.cyvirex.mc.api.SPMethods;
import com.cyvirex.mc.mtd.var.Maps;

import java.util.Map;

import org.bukkit.command.CommandSender;

public class SMSGCmd extends SPCmdPattern {

    public SMSGCmd(){
        // Both bounds are 1, so only a bare "mtd list" is accepted.
        super("mtd", "list", 1, 1);
    }

    @Override
    public void run(CommandSender s, String[] args) {
        SPMethods.PrintPlayer(s, "当前怪物配置如下：");
        for (Map.Entry<String,Double> e : Maps.MobHealthConfigMap.entrySet())
            SPMethods.PrintPlayer(s, "怪物名：" + e.getKey() + "&f    额外添加血量：" + e.getValue());
    }
}
