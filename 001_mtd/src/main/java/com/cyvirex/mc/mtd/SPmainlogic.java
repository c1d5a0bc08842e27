/*
 * Bukkit plugin entry point: on enable it sets global flags, loads language and config data,
 * registers the two SX-Attribute damage listeners and the mtd subcommands, then reads lang.yml and
 * config.json from the data folder. Per-mob extra health lives in Maps.MobHealthConfigMap;
 * getLangAndConfig fills it from the "配置" object of config.json, and save writes it back, so the
 * set and list subcommands share that map. A repeating asynchronous task drops UUIDs from
 * Maps.AdditionalHealthMap once their entity can no longer be found.
 */
package com.cyvirex.mc.mtd;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.cyvirex.mc.api.FileAndDir;
import com.cyvirex.mc.api.FileReader;
import com.cyvirex.mc.mtd.commands.CmdRegister;
import com.cyvirex.mc.mtd.event.STest;
import com.cyvirex.mc.mtd.event.damage;
import com.cyvirex.mc.mtd.method.Ttool;
import com.cyvirex.mc.mtd.var.Constants;
import com.cyvirex.mc.mtd.var.Maps;
import com.cyvirex.mc.mtd.var.Oconfig;
import com.cyvirex.mc.mtd.var.Olang;

import github.saukiya.sxattribute.SXAttribute;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Entity;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

//  概览：
// 核心逻辑（事件）
// 指令注册
// 数据读写

/**
 * <p>
 * 必须插件：SX-Attribute </p>
 */
public class SPmainlogic extends JavaPlugin {
    /**
     * Static handle read by save, getLangAndConfig and every SPCmdPattern constructor; it is null
     * until onEnable assigns it.
     */
    public static SPmainlogic instance;

    @Override
    public void onEnable() {
        Constants.RUNNING = true;
        Constants.IS_SP = true;
        instance = this;

        Olang.loadLang();
        Oconfig.loadConfig();
        Bukkit.getPluginManager().registerEvents(new damage(),this);
        Bukkit.getPluginManager().registerEvents(new STest(),this);
        // The subcommand constructors look up the mtd command through instance, so this has to
        // come after instance is assigned.
        new CmdRegister();
        getLangAndConfig();


        // Switches SX-Attribute's shared number format to scientific notation with at most two
        // fraction digits.
        SXAttribute.getDf().applyPattern("#.##E0");
        // 定期清理已不存在实体的额外血量记录
        new BukkitRunnable() {

            // Runs every 240 ticks after a first 240-tick delay, which is twelve seconds at 20
            // ticks per second.
            @Override
            public void run() {
                // Iterates over a copy of the keys so that removing entries inside the loop does
                // not change the collection being walked.
                for (UUID entity : new ArrayList<>(Maps.AdditionalHealthMap.keySet())) {
                    Entity en = Bukkit.getEntity(entity);
                    if (en == null) {
                        Maps.AdditionalHealthMap.remove(entity);
                    }
                }
            }
        }.runTaskTimerAsynchronously(this, 240L, 240L);
    }

    @Override
    public void onDisable() {
        // Only clears the running flag; getLangAndConfig also calls this when config.json is
        // absent.
        Constants.RUNNING = false;
    }

    /**
     * Set to true when an entry from config.json is read; getLangAndConfig never sets it back to
     * false.
     */
    public static boolean ok = false;

    /**
     * Wraps the map as {"配置": {name: health}}, for example {Zombie=50.0} becomes
     * {"配置":{"Zombie":50.0}}, and writes it pretty-printed to config.json, keeping null values as
     * JSON null.
     */
    public static void save(){
        String p = instance.getDataFolder().getAbsolutePath() + File.separator + "config.json";
        JSONObject j = new JSONObject();
        JSONObject pz = new JSONObject();
        j.put("配置", pz);
        for (Map.Entry<String,Double> e : Maps.MobHealthConfigMap.entrySet()) {
            pz.put(e.getKey(), e.getValue());
        }
        FileReader.setFileContent(p,
                JSON.toJSONString(j,
                SerializerFeature.PrettyFormat,
                SerializerFeature.WriteMapNullValue));
    }

    /**
     * Works in two phases: it merges lang.yml with the keys already in Maps.LangMap, then rebuilds
     * the mob health map from config.json.
     */
    public void getLangAndConfig() {
        // 首先，获取插件主目录
        File dataFolder = instance.getDataFolder();
        FileAndDir.dirExist(dataFolder.getPath());
        File langFile = new File(dataFolder, "lang.yml");
        YamlConfiguration configuration = new YamlConfiguration();

        // Any failure while creating, loading or saving lang.yml is reported as lang.error, and
        // LangMap keeps whatever values were read before the failure.
        try {
            // 如果lang不存在
            if (!langFile.exists()) {
                //尝试创建配置文件
                if (!langFile.createNewFile()) {
                    Olang.printLang("lang.error");
                }
            }
            // 加载配置文件yml格式
            configuration.load(langFile);
            //遍历lang
            for (Map.Entry<String, String> k : Maps.LangMap.entrySet()) {
                // 如果包含key
                if (configuration.contains(k.getKey())) {
                    // 读取
                    Maps.LangMap.put(k.getKey(), configuration.getString(k.getKey()));
                }
                else{
                    //添加
                    configuration.addDefault(k.getKey(), k.getValue());
                }
            }
            // Without copyDefaults the defaults added above would not be written, so keys missing
            // from lang.yml would never be added to it with their built-in text.
            configuration.options().copyDefaults(true);
            configuration.save(langFile);
        }
        catch (Exception e) {
            Olang.printLang("lang.error");
        }
        // Cleared first so that mobs removed from the file do not survive a reload.
        Maps.MobHealthConfigMap.clear();
        String p = instance.getDataFolder().getAbsolutePath() + File.separator + "config.json";
        if(FileAndDir.fileExist(p, false)){
            String s = FileReader.getFileContent(p);

            JSONObject got = JSONObject.parseObject(s);
            // An empty file or one without "配置" loads nothing, as an empty "配置" does.
            JSONObject pz = got == null || got.getJSONObject("配置") == null ? new JSONObject() : got.getJSONObject("配置");

            for (Map.Entry<String,Object> o : pz.getInnerMap().entrySet()) {
                ok = true;
                // The value goes through toString, so a JSON number 50 and a string "50" both give
                // 50.0; a non-numeric value throws NumberFormatException, which nothing here
                // catches.
                Maps.MobHealthConfigMap.putIfAbsent(o.getKey(), Double.parseDouble(o.getValue().toString()));
                if(ok)
                    Ttool.PrintConsole("&a成功加载 &f" + o.getKey() + "&a 的血量配置");
            }
            // Stays false only when "配置" holds no entries or is missing.
            if(!ok){
                Ttool.PrintConsole("加载失败，请查看控制台日志");
            }
        }
        else{
            Ttool.PrintConsole("&e配置文件未找到，本配置文件非自带，请向作者索要。");
            // The mob map stays empty in this case.
            onDisable();
        }
    }
}
