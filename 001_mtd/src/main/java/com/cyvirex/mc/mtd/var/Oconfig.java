/*
 * Stores built-in config defaults in ConfigMap and looks them up. loadConfig labels its timing
 * with Olang.getLang, so Olang.loadLang must run first or the label comes out as a
 * "[lang]…[/lang]" placeholder.
 */
package com.cyvirex.mc.mtd.var;

import com.cyvirex.mc.mtd.method.Ttool;

public class Oconfig {	
	/*存入配置内容到Map中*/
	public static void loadConfig() {
		long starttime = Ttool.getTime();
		// Debug
		Maps.ConfigMap.put("DEBUG","FALSE");

		// Stored as text; callers must parse the number themselves.
		Maps.ConfigMap.put("DamageLimiter","1.0E38");
		Ttool.getTime(Olang.getLang("config.load"),starttime);
	}
	
	/*获取配置内容*/
	public static String getConfig(String keywords) {
		if (Maps.ConfigMap.containsKey(keywords)) {
			return Maps.ConfigMap.get(keywords);
		}else {
			// A missing key "X" prints "  |X配置文件缺失" and returns the sentinel "none" instead of
			// null.
			Olang.printLang("configload.no",keywords);
			return "none";
		}
	}
}
