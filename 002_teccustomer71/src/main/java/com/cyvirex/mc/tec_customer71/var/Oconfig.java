/*
 * Fills Maps.ConfigMap with hard-coded defaults and serves lookups from it. loadConfig stores
 * every setting as a string, with switches as TRUE or FALSE and numbers as text. It logs the
 * elapsed time under the config.load language entry and then rebuilds Constants.BACK from
 * AntiClickGui.TITLE. getConfig returns the stored string; for an unknown key it prints
 * config.load_no and returns "none". MySQL builds its connection URL from the mysql.* entries, so
 * loadConfig has to run before the pool is created.
 */
package com.cyvirex.mc.tec_customer71.var;

import com.cyvirex.mc.tec_customer71.method.Ttool;

import java.util.Arrays;

public class Oconfig {

    public static void loadConfig(){
        long start=Ttool.getTime();

            // put overwrites, so calling loadConfig again resets every listed key to these
            // defaults and drops values changed in the map since. Keys not listed here are left in
            // place.
            Maps.ConfigMap.put("DEBUG","FALSE");
            Maps.ConfigMap.put("mysql.ip","127.0.0.1");
            Maps.ConfigMap.put("mysql.port","3306");
            Maps.ConfigMap.put("mysql.user","用户名");
            Maps.ConfigMap.put("mysql.password","密码");
            Maps.ConfigMap.put("mysql.database","数据库名");



            // The thread.* sizes and the keep-alive time are stored as text, so whatever reads
            // them has to parse them.
            Maps.ConfigMap.put("thread.CORE_POOL_SIZE","30");
            Maps.ConfigMap.put("thread.MAX_POOL_SIZE","100");
            Maps.ConfigMap.put("thread.QUEUE_CAPACITY","10");
            Maps.ConfigMap.put("thread.KEEP_ALIVE_TIME","60");

            // Each module switch holds TRUE or FALSE as upper-case text, and all of them start as
            // TRUE.
            Maps.ConfigMap.put("Module.AntiBad.Enable","TRUE");
            Maps.ConfigMap.put("Module.VexView.Enable","TRUE");
            Maps.ConfigMap.put("Module.SDeath.Enable","TRUE");
            Maps.ConfigMap.put("Module.STime.Enable","TRUE");
            Maps.ConfigMap.put("Module.Forge.Enable","TRUE");
            Maps.ConfigMap.put("Module.SLogin.Enable","TRUE");
            Maps.ConfigMap.put("Module.AntiClickGui.Enable","TRUE");
            Maps.ConfigMap.put("Module.StopCommand.Enable","TRUE");
            Maps.ConfigMap.put("Module.StopGUI.Enable","TRUE");
            Maps.ConfigMap.put("Module.NoMoreKills.Enable","TRUE");
            Maps.ConfigMap.put("Module.AntiAttackFast.Enable","TRUE");

        Maps.ConfigMap.put("NoMoreKills.MESSAGE_TO_PLAYER","不要再针对他啦！");
        Maps.ConfigMap.put("NoMoreKills.MESSAGE_TO_VICTIM","服务器规定不得互刷人头，为保护您的权益，已停用双方的攻击效果！");
        Maps.ConfigMap.put("NoMoreKills.CALC_TIMES","10");
        Maps.ConfigMap.put("NoMoreKills.MAX_TIMES","6");

        // @@ separates entries inside one value. This one holds the two entries "/gs sell" and
        // "/globalshop:gs sell", just as AntiClickGui.TITLE holds two titles.
        Maps.ConfigMap.put("StopCommand.COMMAND_START","/gs sell@@/globalshop:gs sell");
        Maps.ConfigMap.put("StopCommand.MESSAGE_TO_PLAYER","&e价格不在范围内");

        Maps.ConfigMap.put("StopGUI.TITLE_NAME","测试");
        Maps.ConfigMap.put("StopGUI.MESSAGE_TO_PLAYER","&e您未达到等级限制的允许要求");
        Maps.ConfigMap.put("StopGUI.COMPARE_VALUE","%vault_eco_balance%");
        Maps.ConfigMap.put("StopGUI.LORE_BEFORE","要求金币：");


        // Values such as this command text carry %player% and similar placeholders as literal
        // text; the map stores them unchanged.
        Maps.ConfigMap.put("AntiBad.Attack.COMMAND","tell %player% xdd");
        Maps.ConfigMap.put("AntiBad.Attack.DISTANCE","4");
        Maps.ConfigMap.put("AntiBad.Attack.MESSAGE_TO_PLAYER","&e攻击距离过大！%distance%");
        Maps.ConfigMap.put("AntiBad.Attack.SHOULD_CANCEL","TRUE");
        Maps.ConfigMap.put("AntiBad.Economy.MONEY_LIMIT","1000.0");
        Maps.ConfigMap.put("AntiBad.Economy.REACH_MONEY_COMMAND","tell %player% oh~");
        Maps.ConfigMap.put("AntiBad.Economy.COOLDOWN","20");
        Maps.ConfigMap.put("AntiBad.Economy.DURATION","20");


        Maps.ConfigMap.put("VexView.COMMAND.ISSUE_YES","mb off %player%");
        Maps.ConfigMap.put("VexView.COMMAND.ISSUE_NO","mb on %player%");
        Maps.ConfigMap.put("VexView.MAX_TIME","10000");
        Maps.ConfigMap.put("VexView.REPEAT_ENABLED","FALSE");

        Maps.ConfigMap.put("SDeath.TIME","10");
        Maps.ConfigMap.put("SDeath.RESET","TRUE");
        Maps.ConfigMap.put("SDeath.DEATH_TIMES","3");
        Maps.ConfigMap.put("SDeath.DEATH_INVINCIBLE","TRUE");
        Maps.ConfigMap.put("SDeath.INVINCIBLE_TIME","10");
        Maps.ConfigMap.put("SDeath.ISSUE_COMMAND","spawn %player%");
        Maps.ConfigMap.put("SDeath.MESSAGE","%player% 在 %time% 秒里死亡超过 %death_times%次，自动执行指令 %issue_command%");
        Maps.ConfigMap.put("SDeath.INVINCIBLE_MESSAGE","您获得了无敌时间：%time% 秒");

        Maps.ConfigMap.put("SLogin.RESET","FALSE");
        Maps.ConfigMap.put("SLogin.TIME","300");
        Maps.ConfigMap.put("SLogin.LOGIN_TIMES","4");
        Maps.ConfigMap.put("SLogin.ISSUE_COMMAND","give %player% stone 1");

        Maps.ConfigMap.put("AntiClickGui.TIME","3");
        Maps.ConfigMap.put("AntiClickGui.MAX_TIMES","10");
        Maps.ConfigMap.put("AntiClickGui.TITLE","镶嵌界面@@其他抵制的");
        Maps.ConfigMap.put("AntiClickGui.MESSAGE_TO_PLAYER","&e请不要过快点击本界面，耐心等待一下吧！");
        Maps.ConfigMap.put("AntiClickGui.ENABLE_ALL","FALSE");

        Maps.ConfigMap.put("AntiAttackFast.TIME","1");
        Maps.ConfigMap.put("AntiAttackFast.MAX_TIMES","10");
        Maps.ConfigMap.put("AntiAttackFast.COMMAND","tell %player% 慢点！");
        Maps.ConfigMap.put("AntiAttackFast.MESSAGE_TO_PLAYER","&e攻速过快！");
        Maps.ConfigMap.put("AntiAttackFast.SHOULD_CANCEL","TRUE");


        // This is logged before Constants.BACK is rebuilt, so the reported time excludes that
        // step.
        Ttool.getTime(Olang.getLang("config.load"),start);

        // The default title splits into two entries. BACK is emptied first, so a second call does
        // not add these titles again.
        String titles[]=getConfig("AntiClickGui.TITLE").split("@@");
        Constants.BACK.clear();
        Constants.BACK.addAll(Arrays.asList(titles));

    }

    public static String getConfig(String keywords){
        // containsKey is checked first, so a missing key yields "none" and a printed message
        // instead of null. Callers cannot tell that result from a key whose stored value is
        // "none".
        if(Maps.ConfigMap.containsKey(keywords)){

            return Maps.ConfigMap.get(keywords);

        }else {


            Olang.printLang("config.load_no",keywords);
            return "none";

        }
    }
}
