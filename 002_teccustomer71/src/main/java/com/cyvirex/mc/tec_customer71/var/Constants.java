package com.cyvirex.mc.tec_customer71.var;

import com.cyvirex.mc.tec_customer71.method.Ttool;

import java.util.ArrayList;
import java.util.List;

/**
 * Global flags and settings shared across the plugin, all mutable apart from MAIN_PATH.
 */
public class Constants {
    public static boolean RUNNING=false;
    public static boolean SHOW_DEBUG_MESSAGE=false;
    public static boolean NOT_MAIN = true;
    public static boolean MYTHICMOBS_ENABLED = false;
    public static boolean FORGE_ENABLED = false;
    public static boolean PLACEHOLDERAPI_ENABLE = false;
    public static String TTCW_PERM="tec.checkplayer";
    /**
     * Computed once, when this class is first loaded.
     */
    public static final String MAIN_PATH=Ttool.getPath();
    public static boolean VAULT_ENABLED = false;

    public static boolean IS_SP = true;
    public static boolean SHOULD_CANCEL = true;
    /**
     * Same value as the default of AntiBad.Attack.DISTANCE.
     */
    public static double MAX_ATTACK_DISTANCE = 4;

    /**
     * Filled by Oconfig.loadConfig with the default titles, then replaced by registerListeners with
     * the AntiClickGui.TITLE entries of the loaded config.
     */
    public static List<String> BACK = new ArrayList<>();
}
