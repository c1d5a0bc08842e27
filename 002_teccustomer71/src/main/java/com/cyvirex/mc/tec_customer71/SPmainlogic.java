/*
 * Bootstraps the plugin: it merges language and config files with built-in defaults, starts a
 * thread pool, hooks optional plugins and packet channels, registers each listener module whose
 * config flag is enabled, and schedules two repeating checks. Configuration must load first,
 * because every later step reads its switches and numbers through Oconfig. The static RUNNING flag
 * is shared with the scheduled tasks: it is set at enable and cleared at disable so those tasks
 * stop acting. Shutdown stops the thread pool and then the MySQL connection.
 */
package com.cyvirex.mc.tec_customer71;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.ProtocolLibrary;
import com.comphenix.protocol.events.PacketAdapter;
import com.comphenix.protocol.events.PacketEvent;
import com.cyvirex.mc.tec_customer71.command.CmdRegister;
import com.cyvirex.mc.tec_customer71.depend.Forge;
import com.cyvirex.mc.tec_customer71.depend.PAPI;
import com.cyvirex.mc.tec_customer71.depend.mythicmobs;
import com.cyvirex.mc.tec_customer71.depend.protocollib;
import com.cyvirex.mc.tec_customer71.depend.vault;
import com.cyvirex.mc.tec_customer71.event.AntiAttackFast;
import com.cyvirex.mc.tec_customer71.event.AntiBad;
import com.cyvirex.mc.tec_customer71.event.AntiClickGui;
import com.cyvirex.mc.tec_customer71.event.NoMoreKills;
import com.cyvirex.mc.tec_customer71.event.PluginMessageS;
import com.cyvirex.mc.tec_customer71.event.SDeath;
import com.cyvirex.mc.tec_customer71.event.SJQ;
import com.cyvirex.mc.tec_customer71.event.SLogin;
import com.cyvirex.mc.tec_customer71.event.StopCommand;
import com.cyvirex.mc.tec_customer71.event.StopGUI;
import com.cyvirex.mc.tec_customer71.method.Ttool;
import com.cyvirex.mc.tec_customer71.pool.Asql;
import com.cyvirex.mc.tec_customer71.pool.Athread;
import com.cyvirex.mc.tec_customer71.pool.MySQL;
import com.cyvirex.mc.tec_customer71.var.Constants;
import com.cyvirex.mc.tec_customer71.var.Maps;
import com.cyvirex.mc.tec_customer71.var.Oconfig;
import com.cyvirex.mc.tec_customer71.var.Olang;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public class SPmainlogic extends JavaPlugin {
	/**
	 * Set at the start of onEnable and read by getLangAndConfig, the Forge listener registration
	 * and both timers, so none of them may run before enable.
	 */
	public static SPmainlogic instance;
	
	@Override
	public void onEnable() {
		
		Constants.RUNNING = true;
		Constants.IS_SP = true;
		instance = this;
		
		// 加载小部分前置配置
		Olang.loadLang();
		// getLangAndConfig only merges keys already held in Maps.LangMap and Maps.ConfigMap, so
		// these loaders run before it.
		Oconfig.loadConfig();
		
		// The one-argument getTime gives a start mark; the three-argument form takes a label and
		// the previous mark, and its result becomes the start of the next timed step.
		long time = Ttool.getTime();
		getLangAndConfig();
		Ttool.getTime(Olang.getLang("getLangAndConfig"), time, true);
		
		// Only the exact upper-case string TRUE turns debug output on; every module switch below
		// uses the same exact comparison.
		if (Oconfig.getConfig("DEBUG").equals("TRUE")) Constants.SHOW_DEBUG_MESSAGE = true;
		
		// 初始线程池
		Athread.startTPool();
		
		time = Ttool.getTime();
		loadDepend();
		time = Ttool.getTime(Olang.getLang("loadDepend"), time, true);

		registerListeners();
		time = Ttool.getTime(Olang.getLang("registerListeners"), time, true);

		new CmdRegister();
		time = Ttool.getTime(Olang.getLang("CmdRegister"), time, true);

		loadTask();
		time = Ttool.getTime(Olang.getLang("loadTask"), time, true);
	}
	
	@Override
	public void onDisable() {
		
		Constants.RUNNING = false;
		
		// The three-second pause gives running work time to see RUNNING as false before the thread
		// pool and database connection are stopped.
		System.out.println("正在等待所有任务终止...");
		try {
			Thread.sleep(3000L);
		} catch (InterruptedException e) {
		
		}
		Athread.stopTPool();
		MySQL.stopMysql();
	}
	
	public void getLangAndConfig() {
		
		File dataFolder = instance.getDataFolder();
		
		Ttool.dirExist(dataFolder.getPath());
		
		File langFile = new File(dataFolder, "lang.yml");
		File configFile = new File(dataFolder, "config.yml");
		YamlConfiguration langConfiguration = new YamlConfiguration();
		YamlConfiguration configConfiguration = new YamlConfiguration();
		
		try {
			// 若文件不存在，则创建空文件
			if(!langFile.exists())
				if (!langFile.createNewFile())
					Olang.printLang("lang.error");
			
			if(!configFile.exists())
				if (!configFile.createNewFile())
					Olang.printLang("config.error");
			
			langConfiguration.load(langFile);
			configConfiguration.load(configFile);

			// A key present in lang.yml overrides the in-memory value; a missing key is added as a
			// default, so a file lacking "loadTask" gets that key written with the built-in text.
			// Replacing the value of an existing key does not change the map's size during the
			// loop.
			for (Map.Entry<String, String> entry : Maps.LangMap.entrySet()) {
				if (langConfiguration.contains(entry.getKey())) Maps.LangMap.put(entry.getKey(), langConfiguration.getString(entry.getKey()));
				else langConfiguration.addDefault(entry.getKey(), entry.getValue());
			}
			
			for (Map.Entry<String, String> entry : Maps.ConfigMap.entrySet()) {
				if (configConfiguration.contains(entry.getKey())) Maps.ConfigMap.put(entry.getKey(), configConfiguration.getString(entry.getKey()));
				else configConfiguration.addDefault(entry.getKey(), entry.getValue());
			}
			
			// copyDefaults makes save write the added defaults into the file, so each missing key
			// is filled in once and the user's own values are kept.
			langConfiguration.options().copyDefaults(true);
			configConfiguration.options().copyDefaults(true);
			
			langConfiguration.save(langFile);
			configConfiguration.save(configFile);

		} catch (Exception e) {
			Olang.printLang("config.error");
			Olang.printLang("lang.error");
		}
		
		// Loaded here so the same singleton is ready whether or not registerListeners later
		// registers it as a listener.
		StopCommand.getInstance().load();
	}
	
	public void registerListeners() {

		Constants.MAX_ATTACK_DISTANCE = Double.parseDouble(Oconfig.getConfig("AntiBad.Attack.DISTANCE"));
		Constants.SHOULD_CANCEL = Oconfig.getConfig("AntiBad.Attack.SHOULD_CANCEL").equals("TRUE");
		// A title setting such as "Menu@@Shop" becomes the list ["Menu", "Shop"].
		Constants.BACK = new ArrayList<>(Arrays.asList(Oconfig.getConfig("AntiClickGui.TITLE").split("@@")));
		
		long time = Ttool.getTime();
		if (Oconfig.getConfig("Module.VexView.Enable").equals("TRUE")) {
			Bukkit.getPluginManager().registerEvents(new SJQ(), this);
			time = Ttool.getTime(Olang.getLang("Module.VexView.load"), time, true);
		}
		
		if (Oconfig.getConfig("Module.AntiBad.Enable").equals("TRUE")) {
			Bukkit.getPluginManager().registerEvents(new AntiBad(), this);
			time = Ttool.getTime(Olang.getLang("Module.AntiBad.load"), time, true);
		}
		
		if (Oconfig.getConfig("Module.SDeath.Enable").equals("TRUE")) {
			Bukkit.getPluginManager().registerEvents(new SDeath(), this);
			time = Ttool.getTime(Olang.getLang("Module.SDeath.load"), time, true);
		}

		if (Oconfig.getConfig("Module.SLogin.Enable").equals("TRUE")) {
			Bukkit.getPluginManager().registerEvents(new SLogin(), this);
			time = Ttool.getTime(Olang.getLang("Module.SLogin.load"), time, true);
		}
		
		if (Oconfig.getConfig("Module.AntiClickGui.Enable").equals("TRUE")) {
			Bukkit.getPluginManager().registerEvents(new AntiClickGui(), this);
			time = Ttool.getTime(Olang.getLang("Module.AntiClickGui.load"), time, true);
		}
		
		if (Oconfig.getConfig("Module.AntiAttackFast.Enable").equals("TRUE")) {
			Bukkit.getPluginManager().registerEvents(new AntiAttackFast(), this);
			time = Ttool.getTime(Olang.getLang("Module.AntiAttackFast.load"), time, true);
		}
		
		if (Oconfig.getConfig("Module.StopCommand.Enable").equals("TRUE")) {
			// Registers the shared singleton instead of a new object, so the state loaded in
			// getLangAndConfig is the state that handles events.
			Bukkit.getPluginManager().registerEvents(StopCommand.getInstance(), this);
			time = Ttool.getTime(Olang.getLang("Module.StopCommand.load"), time, true);
		}
		
		if (Oconfig.getConfig("Module.StopGUI.Enable").equals("TRUE")) {
			Bukkit.getPluginManager().registerEvents(new StopGUI(), this);
			time = Ttool.getTime(Olang.getLang("Module.StopGUI.load"), time, true);
		}
		
		if (Oconfig.getConfig("Module.NoMoreKills.Enable").equals("TRUE")) {
			Bukkit.getPluginManager().registerEvents(new NoMoreKills(), this);
			time = Ttool.getTime(Olang.getLang("Module.NoMoreKills.load"), time, true);
		}
	}
	
	public void loadDepend() {
		long time = Ttool.getTime();
		
		// 注册ProtocolLib自定义数据包监听
		ProtocolLibrary.getProtocolManager().addPacketListener(
				new PacketAdapter(this, PacketType.Play.Client.CUSTOM_PAYLOAD) {
					@Override
					public void onPacketReceiving(PacketEvent event) {
						protocollib.checkPacket(event);
					}
				});

		// 注册vexview插件消息通道
		
		Bukkit.getServer().getMessenger().registerIncomingPluginChannel(this, "vexview:normal", new PluginMessageS());

		time = Ttool.getTime(Olang.getLang("registerChannel"), time, true);
		
		// Forge support needs three conditions: the config switch, the Forge plugin being present,
		// and that plugin being enabled. Any failure prints the same "no" message.
		if (Oconfig.getConfig("Module.Forge.Enable").equals("TRUE")) {
			if (!Constants.FORGE_ENABLED && Bukkit.getPluginManager().getPlugin("Forge") != null) {
				assert false;
				if (Bukkit.getPluginManager().getPlugin("Forge").isEnabled()) {
					// 初始化sql服务
					Asql.Astartsqldriver();
					Asql.Asqlconn();
					// 执行数据库检测
					Ttool.docheck();
					// 注册forge消息监听
					Bukkit.getPluginManager().registerEvents(new Forge(), instance);
					time = Ttool.getTime(Olang.getLang("Module.Forge.yes"), time, true);
				} else
					Olang.printLang("Module.Forge.no");
			} else
				Olang.printLang("Module.Forge.no");
		
		} else
			Olang.printLang("Module.Forge.no");
		
		
		if (!Constants.VAULT_ENABLED && Bukkit.getPluginManager().getPlugin("Vault") != null) {
			assert false;
			if (Bukkit.getPluginManager().getPlugin("Vault").isEnabled()) {
				time = Ttool.getTime(Olang.getLang("Module.Vault.yes"), time, true);
				// The flag is set only when Vault is present and enabled; the money check in
				// loadTask calls vault without reading this flag.
				Constants.VAULT_ENABLED = true;
			}
			else {
				Olang.printLang("Module.Vault.no");
			}
		} else
			Olang.printLang("Module.Vault.no");
		
		
		if (!Constants.MYTHICMOBS_ENABLED && Bukkit.getPluginManager().getPlugin("MythicMobs") != null) {
			assert false;
			if (Bukkit.getPluginManager().getPlugin("MythicMobs").isEnabled()) {
				mythicmobs.getInstance().ini();
				time = Ttool.getTime(Olang.getLang("Module.MythicMobs.yes"), time, true);
				Constants.MYTHICMOBS_ENABLED = true;
			}
			else {
				Olang.printLang("Module.MythicMobs.no");
			}
		} else
			Olang.printLang("Module.MythicMobs.no");
		
		if (!Constants.PLACEHOLDERAPI_ENABLE && Bukkit.getPluginManager().getPlugin("PlaceholderAPI") != null) {
			assert false;
			if (Bukkit.getPluginManager().getPlugin("PlaceholderAPI").isEnabled()) {
				// The flag is set before registering the PAPI expansion.
				Constants.PLACEHOLDERAPI_ENABLE = true;
				new PAPI().register();
				time = Ttool.getTime(Olang.getLang("Module.PlaceholderAPI.yes"), time, true);
			}
			else {
				Olang.printLang("Module.PlaceholderAPI.no");
			}
		} else
			Olang.printLang("Module.PlaceholderAPI.no");
	}
	
	public void loadTask() {
		
		new BukkitRunnable() {
			@Override
			public void run() {
				if (Constants.RUNNING) {
					// The limit is parsed again on every run.
					double money = Double.parseDouble(Oconfig.getConfig("AntiBad.Economy.MONEY_LIMIT"));
					for (Player p : Bukkit.getOnlinePlayers()) {
						// Each online player holding at least the limit triggers the configured
						// console command, with %player% replaced by their name, on every run
						// while that stays true.
						if (vault.getInstance().haveMoney(p.getUniqueId(), money)) {
							Bukkit.dispatchCommand(Bukkit.getConsoleSender(), Oconfig.getConfig("AntiBad.Economy.REACH_MONEY_COMMAND").replace("%player%", p.getName()));
						}
					}
				}
			}
		}.runTaskTimer(instance, Long.parseLong(Oconfig.getConfig("AntiBad.Economy.COOLDOWN")), Long.parseLong(Oconfig.getConfig("AntiBad.Economy.DURATION")));
		
		new BukkitRunnable() {
			@Override
			public void run() {
				if (Constants.RUNNING) {
					for (Player p : Bukkit.getOnlinePlayers()) {
						// A true entry is reset to false before its command runs, so each time
						// another part of the code sets the flag, the ISSUE_YES command runs once.
						if (Maps.PlayerMap.getOrDefault(p.getName(), false)) {
							Maps.PlayerMap.put(p.getName(), false);
							dispatchAsOp(p, Oconfig.getConfig("VexView.COMMAND.ISSUE_YES").replace("%player%", p.getName()));
						}
						if (Maps.SAFEPlayerMap.getOrDefault(p.getName(), false)) {
							// Removing the entry makes ISSUE_NO fire only once for each time the
							// flag is set.
							Maps.SAFEPlayerMap.remove(p.getName());
							dispatchAsOp(p, Oconfig.getConfig("VexView.COMMAND.ISSUE_NO").replace("%player%", p.getName()));
						}
					}
				}
			}
		}.runTaskTimer(instance, 10L, 10L);
	}
	
	private static void dispatchAsOp(Player p, String command) {
		// The player's earlier operator status is saved so that it can be restored.
		boolean wasOp = p.isOp();
		p.setOp(true);
		try {
			Bukkit.dispatchCommand(p, command);
		} finally {
			// Restored in finally, so a failing command cannot leave a non-operator with operator
			// rights.
			p.setOp(wasOp);
		}
	}
	
}
