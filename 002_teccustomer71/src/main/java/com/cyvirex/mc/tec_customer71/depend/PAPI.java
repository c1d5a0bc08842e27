package com.cyvirex.mc.tec_customer71.depend;

import me.clip.placeholderapi.PlaceholderAPI;
import me.clip.placeholderapi.expansion.PlaceholderExpansion;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.entity.Player;

/**
 * PlaceholderAPI expansion under the identifier "tec". "mm_<spawner>_<type>" reports a MythicMobs
 * spawner's status or cooldown through mythicmobs, and "mv_<world>" gives that world's player
 * count. transformMessage fills placeholders in any string for a player.
 */
public class PAPI extends PlaceholderExpansion {
	public static String transformMessage(Player p, String s) {
		return PlaceholderAPI.setPlaceholders(p,s);
	}

	@Override
	public boolean canRegister() {
		return true;
	}

	@Override
	public boolean persist() {
		return true;
	}

	@Override
	public String getAuthor() {
		return "ExampleAuthor";
	}

	@Override
	public String getIdentifier() {
		return "tec";
	}

	@Override
	public String getVersion() {
		return "1.0.0";
	}

	@Override
	public String onPlaceholderRequest(Player player, String identifier) {
		if (identifier.startsWith("mm_")) {
			identifier = identifier.substring(3);
			if (player == null) return "";
			// "mm_Boss_m" splits into ["Boss","m"]; a spawner name containing "_" yields more than
			// two parts and gets the error text.
			String[] info = identifier.split("_");
			if (info.length == 2)
				return mythicmobs.getInstance().getTimeString(info[0], info[1]);
			else
				return "请指定正确的时间格式";

		}
		if (identifier.startsWith("mv_")) {
			identifier = identifier.substring(3);
			World world = Bukkit.getWorld(identifier);
			if (world == null) return "未知";
			return String.valueOf(world.getPlayers().size());
		}
		return "未指定的TEC变量";
	}
}
