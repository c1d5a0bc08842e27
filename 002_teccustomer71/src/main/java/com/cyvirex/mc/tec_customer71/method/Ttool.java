/*
 * Static helpers shared across the plugin: locating the plugins directory from the running jar,
 * printing the startup state report from Maps.StateMap, creating and writing files, console and
 * debug output with & turned into §, elapsed-time measurement and lenient long parsing. The debug
 * printers are gated by Constants.SHOW_DEBUG_MESSAGE and styled by Constants.NOT_MAIN, and the
 * file helpers report failures through them.
 */
package com.cyvirex.mc.tec_customer71.method;

import com.cyvirex.mc.tec_customer71.var.Constants;
import com.cyvirex.mc.tec_customer71.var.Maps;
import com.cyvirex.mc.tec_customer71.var.Olang;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

/**
 * 这个类应当处理一些直接调用对象集合中的东西的方法，或者对逻辑模块做进一步封装
 */
public class Ttool {
    // 获取插件文件所在的目录 ...../plugins
    // 结尾不带 /
    public static String getPath(){
        // Example: on Windows, /C:/srv/plugins/demo.jar loses its leading slash and is cut at the
        // last dot. It is then URL-decoded so that encoded names become readable, and cut at the
        // last slash, leaving C:/srv/plugins.
        String path = Ttool.class.getProtectionDomain().getCodeSource().getLocation().getPath();
        // 本地windows的系统中，路径以 / 开头，如：/D:/Minecraft/URDTEST/plugins/CUSTOMPRJ.INGAME-1.0-SNAPSHOT.jar
        if(System.getProperty("os.name").contains("dows")) {
            path = path.substring(1);
        }
        if(path.toLowerCase().contains("jar")){
            path = path.substring(0, path.lastIndexOf("."));
            try {
                path = URLDecoder.decode(path, "utf-8");
                return path.substring(0,path.lastIndexOf("/"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        // 在debug阶段，应该去掉 classes 和 target
        path=path.replace("target/classes/","");

        // 存放JAR文件的地方对url进行解码，以获取中文所在的文件位置
        try {
            path = URLDecoder.decode(path, "utf-8");
            // Example: /work/proj/target/classes/ becomes /work/proj/ and then /work/proj, because
            // the cut at the last slash drops the trailing one.
            return path.substring(0,path.lastIndexOf("/"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return path.substring(0,path.lastIndexOf("/"));
    }

    static void StateMapPrintConsole(String key){
        // Missing keys get state.notinitialized first, so every checked item prints a line; the
        // stored state and the key both go to Olang.printLang.
        Maps.StateMap.putIfAbsent(key,"state.notinitialized");
        Olang.printLang(Maps.StateMap.get(key),key);
    }

    // 打印各项检查的状态
    public static void docheck(){
        // Reports four startup states in a fixed order between the ready and done messages,
        // showing whatever values have been recorded by the time it runs.
        Olang.printLang("state.readytocheck");
        StateMapPrintConsole("state.mysql.startdriver");
        StateMapPrintConsole("state.mysql.firstconn");
        StateMapPrintConsole("state.mysql.tablecheck");
        StateMapPrintConsole("state.redis.pool");
        Olang.printLang("state.checkdone");
    }
    public static boolean fileCreate(File path){
        try {
            // createNewFile returns false when the file already exists; only an IOException is
            // reported.
            return path.createNewFile();
        } catch (IOException e) {
            PrintDebugConsole("出现了创建文件的错误！！！");
            e.printStackTrace();
        }
        return false;
    }
    public static boolean writeFile(String path,String thing){
        // Writes UTF-8 and replaces any existing content; false when the write fails.
        try (OutputStreamWriter out=new OutputStreamWriter(new FileOutputStream(path),StandardCharsets.UTF_8)) {
            out.write(thing);
            out.flush();
            return true;
        } catch (IOException e) {
            PrintDebugConsole("File","写入文件"+path+"错误");
            return false;
        }
    }

    // 创建文件/文件夹的独立方法，path最后一项视为文件夹
    // path用"\"还是"/"目前没测试过，首选/
    public static void dirExist(String path){
        // When the path is missing, or names an existing non-directory, mkdirs is asked for the
        // whole directory chain; an existing directory is left untouched, and a failed mkdirs is
        // only logged.
        File file=new File(path);
        if(path.endsWith("/"))path=path.substring(path.lastIndexOf("/")+1);
        if(file.exists()){
            // 存在这个地址，但该地址不是文件夹
            if(!file.isDirectory()){
                // 应该是文件夹，但却是文件
                PrintDebugConsole("File",path+" 文件夹不存在，创建中...");
                if(!file.mkdirs()){
                    PrintDebugConsole("File","创建文件夹失败！1");
                }
            }
        } else {
            if(!file.mkdirs()) {
                PrintDebugConsole("File", "创建文件夹失败！2");
            }
        }
    }

    // 优先判断是否存在，不存在就该创建就创建
    public static boolean fileExist(String path, boolean create) {
        File file = new File(path);
        // An existing regular file gives true. An existing directory with create set goes to
        // fileCreate. A missing path with create set first builds its parent directories, then
        // creates the empty file. Without create, both of these cases give false.
        if (file.exists()) {
            if (file.isDirectory()) {
                if(create)return Ttool.fileCreate(file);
                else return false;
            } else return true;
        } else {
            if(create){
                // 父文件夹不存在的话应该创建父文件夹
                dirExist(file.getParentFile().getPath());
                return Ttool.fileCreate(file);
            }
            return false;
        }
    }

    public static void PrintConsole(Object text) {
        if(text==null){
            System.out.println("source is null");
            return;
        }
        // Null text prints a placeholder line instead of throwing; otherwise & becomes §.
        System.out.println(text.toString().replace("&", "§"));
    }
    public static void PrintConsole(String format,Object... args) {
        // Formats with printf, with no color translation and no newline unless the format supplies
        // one.
        System.out.printf(format, args);
    }

    // 在print前会加debug前缀，由type指代debug的信息类型字符串
    public static void PrintDebugConsole(String type,Object text) {
        if(Constants.SHOW_DEBUG_MESSAGE) {
            // With NOT_MAIN the line gets a dark-gray §8 prefix and & translated to §; otherwise
            // the text is printed unchanged.
            if(Constants.NOT_MAIN)System.out.println("§8DEBUG-" + type + ": " + text.toString().replace("&", "§"));
            else System.out.println("DEBUG-" + type + ": "+ text.toString());
        }
    }
    // 在print前会加debug前缀
    public static void PrintDebugConsole(Object text) {
        if(Constants.SHOW_DEBUG_MESSAGE) {
            if(Constants.NOT_MAIN)System.out.println("§8DEBUG"+ ": " + text.toString().replace("&", "§"));
            else System.out.println("DEBUG: "+ text.toString());
        }
    }
    // 在print前会加debug前缀
    public static void PrintDebugConsole(String format,Object... args) {
        if(Constants.SHOW_DEBUG_MESSAGE) {
            if(Constants.NOT_MAIN)System.out.printf("§8DEBUG"+ ": " + format,args);
            else System.out.printf("DEBUG: " + format, args);
        }
    }
    public static long getTime(){
        return System.currentTimeMillis();
    }
    public static long getTime(long origintime){
        // origintime is a value taken earlier from getTime(); the difference is printed and
        // returned in milliseconds.
        long m=getTime()-origintime;
        Ttool.PrintConsole(m+"ms");
        return m;
    }
    public static long getTime(long origintime,boolean show){
        long m=getTime()-origintime;
        if(show)Ttool.PrintConsole(m+"ms");
        return m;
    }
    public static long getTime(String event,long origintime){
        long m=getTime()-origintime;
        Ttool.PrintConsole(event+m+"ms");
        return m;
    }
    public static long getTime(String event,long origintime,boolean getnow){
        // With getnow the elapsed time is printed and the current time returned, ready to serve as
        // the next start mark.
        if(getnow){
            getTime(event,origintime);
            return getTime();
        }
        else return getTime(event,origintime);
    }
    public static long getTime(long origintime,boolean show,boolean getnow){
        // Here getnow skips printing entirely and only returns the current time.
        if(getnow){
            return getTime();
        }
        else return getTime(origintime,show);
    }

    // 检查数字是否合规，不合规返回0
    public static long validateLong(String s) {
        try {
            // Surrounding whitespace is allowed; other unparsable text, including values beyond
            // the long range, is logged and yields 0.
            return Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            Ttool.PrintConsole("转换Long型出错");
            Ttool.PrintDebugConsole("Error",e.getMessage());
            return 0L;
        }
    }
}
