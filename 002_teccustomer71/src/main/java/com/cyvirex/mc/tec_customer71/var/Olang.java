/*
 * Keeps a built-in table of console messages in the shared Maps.LangMap and formats them for
 * output. loadLang puts each key and its text into the map, so getLang and the printLang overloads
 * only find a key after it has run. Any key not in the map comes back wrapped in the [lang]
 * markers. The printLang overloads turn "&" colour codes into "§" before passing the line to
 * Ttool.PrintConsole, while getLang returns the text with "&" unchanged.
 */
package com.cyvirex.mc.tec_customer71.var;

import com.cyvirex.mc.tec_customer71.method.Ttool;

public class Olang {
    /**
     * Markers around a key that has no text, so getLang("abc") with no entry returns
     * "[lang]abc[/lang]".
     */
    static final String start = "[lang]";
    static final String end = "[/lang]";

    /**
     * Prefix put before every found message; noExist is the prefix of the missing-key notice.
     */
    static final String info = "  |";
    static final String noExist = "  |语言不存在：";

//   提前获取语言包信息
    public static void loadLang() {
        // Start timestamp, handed with the "lang.load" message to Ttool.getTime once every entry
        // is in.
        long startTime = Ttool.getTime();
        // Map.put replaces any earlier value, so running loadLang again restores these built-in
        // texts for the same keys.
        Maps.LangMap.put("thread.load", "数据线程池加载中");
        Maps.LangMap.put("thread.shutdown", "数据线程池已关闭");
        Maps.LangMap.put("thread.nosupport_charset", "不支持该编码，改用默认UTF-8");
        Maps.LangMap.put("mysql.1startdriver", "MySQL驱动加载成功");
        Maps.LangMap.put("mysql.startdriver.error", "MySQL驱动加载失败");
        Maps.LangMap.put("mysql.shutsown", "MySQL链接已关闭");
        Maps.LangMap.put("mysql.deletemanually", "请人工检查表是否符合规范！");
        Maps.LangMap.put("mysql.tablename.error", "表名不匹配，请检查配置！");
        Maps.LangMap.put("mysql.table.notexist", "表不存在");
        Maps.LangMap.put("mysql.checkedalltable", "所有表检查完成");
        Maps.LangMap.put("mysql.tablecheck.ok", "查询成功,无需创建表");
        Maps.LangMap.put("mysql.tablecheck.no", "数据库表查询失败");
        Maps.LangMap.put("mysql.tablecreate.ok", "数据库表创建成功");
        Maps.LangMap.put("mysql.tablecreate.no", "数据库表创建失败");
        Maps.LangMap.put("mysql.startdriver.success", "MySQL驱动加载成功");
        Maps.LangMap.put("mysql.shutdown", "MySQL连接已关闭");
        Maps.LangMap.put("state.readytocheck", "&b======自检开始======");
        Maps.LangMap.put("state.checkdone", "&b======自检结束======");
        Maps.LangMap.put("state.notinitialized", "未初始化！");
        Maps.LangMap.put("state.mysql.startdriver", "MySQL驱动加载：");
        Maps.LangMap.put("state.mysql.firstconn", "MySQL连接初始化：");
        Maps.LangMap.put("state.mysql.tablecheck", "MySQL表检查：");
        Maps.LangMap.put("state.redis.pool", "Redis初始化：");
        Maps.LangMap.put("false", "&c失败！");
        Maps.LangMap.put("=", "========================================");
        Maps.LangMap.put("true", "&a成功。");
        Maps.LangMap.put("default", "默认");
        Maps.LangMap.put("config.load_no", "配置文件缺失");
        Maps.LangMap.put("registerListeners", "&a注册监听器");
        Maps.LangMap.put("CmdRegister", "&a注册指令");
        Maps.LangMap.put("loadTask", "&a加载任务");
        Maps.LangMap.put("loadDepend", "&a加载前置");
        Maps.LangMap.put("registerChannel", "&a注册频道监听");
        Maps.LangMap.put("getLangAndConfig", "&a获取外部语言和设置");
        Maps.LangMap.put("config.load", "配置加载成功");
        Maps.LangMap.put("config.error", "配置加载错误，请尝试重新生成或联系作者");
        Maps.LangMap.put("lang.error", "语言文件加载错误，请尝试重新生成或联系作者");
        Maps.LangMap.put("lang.load", "内部语言文件加载完成");

        Maps.LangMap.put("command.permission.deny", "&c权限拒绝");
        Maps.LangMap.put("command.cantfindsublabel", "&c找不到对应的指令，您可以尝试以下子命令");
        Maps.LangMap.put("command.notenoughargs", "&c变量不足");
        Maps.LangMap.put("command.toomanyargs", "&c变量过多");

        Maps.LangMap.put("Module.AntiBad.load", "&aAntiBad加载中");
        Maps.LangMap.put("Module.VexView.load", "&a识别VexView加载中");
        Maps.LangMap.put("Module.SDeath.load", "&a阻止过多死亡加载");
        Maps.LangMap.put("Module.STime.load", "&a惩罚自动重连加载");
        Maps.LangMap.put("Module.AntiClickGui.load", "&a防御过快点击GUI修复");
        Maps.LangMap.put("Module.AntiAttackFast.load", "&a防御共计过快修复");
        Maps.LangMap.put("Module.StopCommand.load", "&a指令等级检测加载");
        Maps.LangMap.put("Module.StopGUI.load", "&a界面等级检测加载");
        Maps.LangMap.put("Module.SLogin.load", "&a过快进服拦截加载");
        Maps.LangMap.put("Module.NoMoreKills.load", "&a阻止单刷人头加载");

        Maps.LangMap.put("Module.MythicMobs.yes", "&aMM倒计时加载");
        Maps.LangMap.put("Module.MythicMobs.no", "&cMM前置未加载");
        Maps.LangMap.put("Module.PlaceholderAPI.yes", "&aPAPI前置加载");
        Maps.LangMap.put("Module.PlaceholderAPI.no", "&cPAPI前置未找到");
        Maps.LangMap.put("Module.Vault.yes", "&aVault前置已找到");
        Maps.LangMap.put("Module.Vault.no", "&cVault前置未找到");
        Maps.LangMap.put("Module.Forge.yes", "&aForgeSave正在加载");
        Maps.LangMap.put("Module.Forge.no", "&cForgeSave未找到");
        // getLang adds the info prefix, so the message passed on already starts with "  |".
        Ttool.getTime(getLang("lang.load"), startTime);
    }

    public static String getLang(String keywords) {
        // For a found key the result is prefix plus text: "true" gives "  |&a成功。", with "&" left
        // for the caller.
        if(Maps.LangMap.containsKey(keywords))
            return info + Maps.LangMap.get(keywords);
        else {
            // A missing key is reported on the console and also returned inside the markers, so
            // the caller still gets a usable string.
            Ttool.PrintConsole(noExist + start + keywords + end);
            return start + keywords + end;
        }
    }

     /**
      * Uses the same lookup as getLang but prints instead of returning, and converts "&" across
      * the whole line, prefix included.
      */
     public static void printLang(String keywords) {
         if(Maps.LangMap.containsKey(keywords))
             Ttool.PrintConsole((info + Maps.LangMap.get(keywords)).replace("&", "§"));
         else
             Ttool.PrintConsole((noExist + start + keywords + end).replace("&", "§"));
     }

     /**
      * owninfo is first tried as a key and used as literal text if absent, then placed before the
      * message.
      */
     public static void printLang(String keywords, String owninfo) {
         if(Maps.LangMap.containsKey(keywords)) {
             // The debug line is printed only for found keys and comes before the main line; the
             // order=true overload prints it after.
             Ttool.PrintDebugConsole("Event",keywords);
                 Ttool.PrintConsole((info + Maps.LangMap.getOrDefault(owninfo, owninfo) + Maps.LangMap.get(keywords)).replace("&", "§"));}
         else
             Ttool.PrintConsole((noExist + start + keywords + end + Maps.LangMap.getOrDefault(owninfo, owninfo)).replace("&", "§"));
     }

    /**
     * order picks where owninfo goes: true puts it before the message, false after it.
     */
    public static void printLang(String keywords, String owninfo,boolean order) {
        if(Maps.LangMap.containsKey(keywords)) {
            if (order) {
                Ttool.PrintConsole((info + Maps.LangMap.getOrDefault(owninfo, owninfo) + Maps.LangMap.get(keywords)).replace("&", "§"));
                Ttool.PrintDebugConsole("Event",keywords);
            }
            else {
                // In this branch the debug line also carries owninfo, joined by a space.
                Ttool.PrintConsole((info + Maps.LangMap.get(keywords) + Maps.LangMap.getOrDefault(owninfo, owninfo)).replace("&", "§"));
                Ttool.PrintDebugConsole("Event",keywords+" " + owninfo);
            }
        }
        else
        if(order) {
            // For a missing key, owninfo goes inside the markers next to the key, not after the
            // closing marker as in the two-argument overload.
            Ttool.PrintConsole((noExist + start + Maps.LangMap.getOrDefault(owninfo, owninfo) + keywords + end).replace("&", "§"));
        }
        else
            Ttool.PrintConsole((noExist + start + keywords + Maps.LangMap.getOrDefault(owninfo, owninfo) + end).replace("&", "§"));
    }



}
