/*
 * Holds the program's shared static maps. Each is created once, when Maps is first loaded, through
 * a small factory per map type. Each factory call returns a new HashMap, so maps built by the same
 * factory, such as LangMap, StateMap and ConfigMap, never share entries.
 */
package com.cyvirex.mc.tec_customer71.var;

import com.cyvirex.mc.tec_customer71.command.CmdForm;
import com.cyvirex.mc.tec_customer71.command.SPCmdPattern;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.entity.Player;

public class Maps {


    //    用户输入的命令封装map
    private static Map<CmdForm, SPCmdPattern> getSPCMDMap(){
        return new HashMap<CmdForm, SPCmdPattern>();
    }
    public static final Map<CmdForm, SPCmdPattern> SPCommandsMap= getSPCMDMap();

//    语言配置文件
    private static Map<String,String> getStringMap(){
        return new HashMap<String,String>();
    }
    /**
     * LangMap, StateMap and ConfigMap all come from getStringMap. ConfigMap is filled by
     * Oconfig.loadConfig and read by Oconfig.getConfig.
     */
    public static final Map<String,String> LangMap = getStringMap();

    //    模块状态
    public static final Map<String,String> StateMap = getStringMap();

    //    配置文件
    public static final Map<String,String> ConfigMap = getStringMap();

    //    记录死亡的map
    private static Map<String, List<Long>> getLongListMap(){
        return new HashMap<String,List<Long>>();
    }
    /**
     * DeathMap, LogMap and AttackMap each hold a list of Long values per string key, and each
     * comes from its own getLongListMap call.
     */
    public static final Map<String, List<Long>> DeathMap = getLongListMap();

    //    记录登录次数
    public static final Map<String,List<Long>> LogMap = getLongListMap();

    //    记录攻击时间
    public static final Map<String,List<Long>> AttackMap = getLongListMap();

    //    IP池
    private static Map<String, Long> getLongMap(){
        return new HashMap<>();
    }
    public static final Map<String,Long > BadIP= getLongMap();

    private static Map<String, Boolean> getBooleanMap(){
        return new HashMap<String,Boolean>();
    }
    public static final Map<String, Boolean> PlayerMap = getBooleanMap();

    public static final Map<String,Boolean> SAFEPlayerMap = getBooleanMap();

    private static Map<String, Player> getPlayerMap(){
        return new HashMap<String,Player>();
    }
    public static final Map<String,Player> PlayerSPMap = getPlayerMap();

}
