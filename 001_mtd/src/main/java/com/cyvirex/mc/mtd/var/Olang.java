/*
 * Keeps a built-in message table in the shared LangMap and formats its entries for the console.
 * getLang returns an entry with the "  |" prefix, or a "[lang]key[/lang]" placeholder when the key
 * is absent. The printLang variants send text through Ttool.PrintConsole, using flags to choose
 * the prefix and where extra owninfo text goes. clearLang empties the map, so every lookup misses
 * until loadLang runs again.
 */
package com.cyvirex.mc.mtd.var;

import com.cyvirex.mc.mtd.method.Ttool;

public class Olang {
	static final String start = "[lang]";
	static final String end = "[/lang]";
	static final String info = "  |";
	static final String noExist = "  |语言不存在：";

	/* 载入语言 */
	public static void loadLang() {
		long starttime = Ttool.getTime();
		Maps.LangMap.put("false", "&c失败！");
		Maps.LangMap.put("=","========================================");
		Maps.LangMap.put("true", "&a成功。");
		Maps.LangMap.put("default","默认");
		Maps.LangMap.put("configload.no","配置文件缺失");
		Maps.LangMap.put("registerListeners", "&a注册监听器");
		Maps.LangMap.put("CmdRegister", "&a注册指令");
		Maps.LangMap.put("getLangAndConfig", "&a获取外部语言和设置");
		Maps.LangMap.put("config.load","配置加载成功");
		Maps.LangMap.put("config.error","配置加载错误，请尝试重新生成或联系作者");
		Maps.LangMap.put("lang.error","语言文件加载错误，请尝试重新生成或联系作者");
		Maps.LangMap.put("lang.load","内部语言文件加载完成");
		Maps.LangMap.put("command.main","&a欢迎您使用本插件，完成日期：2021年7月16日");
		Maps.LangMap.put("command.permission.deny","&c权限拒绝");
		Maps.LangMap.put("command.cantfindsublabel","&c找不到对应的指令，您可以尝试以下子命令");
		Maps.LangMap.put("command.notenoughargs","&c变量不足");
		Maps.LangMap.put("command.toomanyargs","&c变量过多");
		// This runs after the puts, so "lang.load" is found.
		Ttool.getTime(getLang("lang.load"),starttime);

	}

	public static void clearLang(){
		Maps.LangMap.clear();
	}

	/**
	 * For example, getLang("true") returns "  |&a成功。"; a missing "x" prints "
	 * |语言不存在：[lang]x[/lang]" and returns "[lang]x[/lang]".
	 */
	public static String getLang(String keywords) {
		if (Maps.LangMap.containsKey(keywords)) {
			return info + Maps.LangMap.get(keywords);
		} else {
			Ttool.PrintConsole(noExist + start + keywords + end);
			return start + keywords + end;
		}

	}

	/**
	 * Without tag, it returns the raw value with no prefix, and on a miss it returns the bare key
	 * rather than the bracketed placeholder.
	 */
	public static String getLang(String keywords,boolean tag) {
		if(tag)return getLang(keywords);
		else{
			if (Maps.LangMap.containsKey(keywords)) {
				return Maps.LangMap.get(keywords);
			} else {
				Ttool.PrintConsole(noExist + start + keywords + end);
				return keywords;
			}
		}
	}

	/* 打印 */
	public static void printLang(String keywords) {
		if (Maps.LangMap.containsKey(keywords)) {
			Ttool.PrintConsole((info + Maps.LangMap.get(keywords)).replace("&","§"));
		} else {
			Ttool.PrintConsole((noExist + start + keywords + end).replace("&","§"));
		}

	}

	/**
	 * Without tag, the entry prints with no "  |" prefix; a miss still prints the placeholder
	 * notice.
	 */
	public static void printLang(String keywords,boolean tag) {
		if (tag)printLang(keywords);
		else{
			if (Maps.LangMap.containsKey(keywords)) {
				Ttool.PrintConsole(Maps.LangMap.get(keywords).replace("&","§"));
			} else {
				Ttool.PrintConsole((noExist + start + keywords + end).replace("&","§"));
			}
		}

	}

	/**
	 * owninfo is itself tried as a key, falling back to its literal text, and goes before the
	 * message; getConfig's miss relies on this. When the key is missing, owninfo is appended after
	 * the closing tag.
	 */
	public static void printLang(String keywords,String owninfo) {
		if (Maps.LangMap.containsKey(keywords)) {
			Ttool.PrintDebugConsole("Event",keywords);
			Ttool.PrintConsole((info+Maps.LangMap.getOrDefault(owninfo,owninfo) + Maps.LangMap.get(keywords)).replace("&","§"));
		}
		else {
			Ttool.PrintConsole((noExist + start + keywords + end+Maps.LangMap.getOrDefault(owninfo,owninfo)).replace("&","§"));
		}
	}

	/**
	 * With order, owninfo goes before the message, otherwise after it. On a miss, owninfo sits
	 * inside the brackets before or after the key. The debug line includes owninfo only when order
	 * is false.
	 */
	public static void printLang(String keywords,String owninfo,boolean order) {
		if (Maps.LangMap.containsKey(keywords)) {
			if(order){
				Ttool.PrintConsole((info+Maps.LangMap.getOrDefault(owninfo,owninfo) + Maps.LangMap.get(keywords)).replace("&","§"));
				Ttool.PrintDebugConsole("Event",keywords);}
			else {
				Ttool.PrintConsole((info+Maps.LangMap.get(keywords)+Maps.LangMap.getOrDefault(owninfo,owninfo)).replace("&","§"));
				Ttool.PrintDebugConsole("Event",keywords+" "+owninfo);}

		}

		else if(order)Ttool.PrintConsole((noExist + start+Maps.LangMap.getOrDefault(owninfo,owninfo)+keywords  +end).replace("&","§"));
		else
			Ttool.PrintConsole((noExist + start + keywords +Maps.LangMap.getOrDefault(owninfo,owninfo)+end).replace("&","§"));
	}

}
