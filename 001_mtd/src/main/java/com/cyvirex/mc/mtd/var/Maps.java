/*
 * Shared static maps created once at class load. Olang fills and reads LangMap, and Oconfig fills
 * and reads ConfigMap. The references are final but the contents change freely.
 */
package com.cyvirex.mc.mtd.var;

import com.cyvirex.mc.mtd.commands.CmdForm;
import com.cyvirex.mc.mtd.commands.SPCmdPattern;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public  class Maps {
	/*Lang*/
	private static Map<String, String> getStringMap() {
		return new HashMap<String, String>();
	}
	/**
	 * Keys are message identifiers, and values are texts that may hold "&" codes.
	 */
	public static final Map<String,String> LangMap =  getStringMap();
	/*Config*/
	public static final Map<String,String> ConfigMap =  getStringMap();
	//附加血量
	private static Map<UUID, Double> getUUIDDoubleMap() { return new HashMap<UUID, Double>(); }
	public static final Map<UUID,Double> AdditionalHealthMap = getUUIDDoubleMap();
	//怪物血量配置
	private static Map<String,Double> getStringDoubleMap() { return new HashMap<String,Double>(); }
	public static final Map<String,Double> MobHealthConfigMap = getStringDoubleMap();
	//特殊指令
	private static Map<CmdForm, SPCmdPattern> getSPCMDMap(){ return new HashMap<CmdForm, SPCmdPattern>(); }
	/**
	 * Lookups depend on how CmdForm implements equals and hashCode.
	 */
	public static final Map<CmdForm, SPCmdPattern> SPCommandsMap = getSPCMDMap();

}
