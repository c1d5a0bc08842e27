/*
 * Keeps Forge player data in the MySQL table forgedata. Before login, the row for the player's
 * UUID is loaded, or created zeroed, into ForgeMain's cache; on quit, the cached PlayerData is
 * written back with an upsert. Each path borrows a Connection from MySQL.getConn and returns it
 * with MySQL.addConn.
 */
package com.cyvirex.mc.tec_customer71.depend;

import com.cyvirex.mc.tec_customer71.pool.Asql;
import com.cyvirex.mc.tec_customer71.pool.MySQL;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.UUID;

import me.jerez.forge.ForgeMain;
import me.jerez.forge.bean.PlayerData;

import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerPreLoginEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class Forge implements Listener {
	@EventHandler
	public void onPlayerQuit(PlayerQuitEvent e) {
		try {
			String uuid = e.getPlayer().getUniqueId().toString();
			PlayerData pd = (PlayerData) ForgeMain.playerDataCache.getEntity(uuid);
			// Draws are stored as one "!"-joined string, so ["a","b"] becomes "a!b"; getPlayerData
			// splits it back.
			String draws = String.join("!", pd.getStudyForgeDraws());
			Connection c1 = MySQL.getConn();
			// A new uuid inserts a row; on a duplicate key, the existing row's four values are
			// overwritten instead.
			Asql.Aexecutesql(c1, "modifyplayer", "insert into forgedata (uuid,totalxp,curlelxp,curlel,draws) value(\"" + pd.getPlayerId() + "\",\"" + pd.getTotalForgeExp() + "\",\"" + pd.getCurrLevelExp() + "\",\"" + pd.getCurrLevel() + "\",\"" + draws + "\")  on duplicate key update totalxp=" + pd.getTotalForgeExp() + ",curlelxp=" + pd.getCurrLevelExp() + ",curlel=" + pd.getCurrLevel() + ",draws=\"" + draws + "\"", false);
			MySQL.addConn(c1);
		} catch (Exception exception) {
			System.out.println("TEC-ForgeSave在监听器中发生错误，可能因为前置插件丢失。");
		}

	}

	/**
	 * LOWEST priority runs this before other handlers of the same event, so the cache is filled
	 * early in the async pre-login.
	 */
	@EventHandler(priority = EventPriority.LOWEST)
	public void join(AsyncPlayerPreLoginEvent e) {
		String pId = e.getUniqueId().toString();
		getPlayerData(e.getUniqueId());
		ForgeMain.getPlayerDataCache().putEntity(pId, getPlayerData(e.getUniqueId()));
	}


	/**
	 * If no row exists, this inserts a zeroed row for the uuid and returns a PlayerData with only
	 * its defaults. With no connection to the database it returns null.
	 */
	public PlayerData getPlayerData(UUID serUUID) {
		PlayerData pd = new PlayerData();
		Connection c = MySQL.getConn();
		if (c == null) return null;
		ResultSet rs = Asql.Aexecutesql(c, "queryplayer", "select uuid,totalxp,curlelxp,curlel,draws from forgedata where uuid = \"" + serUUID + "\" limit 1", false);
		if (rs != null) {
			try {
				boolean needcreate = true;
				// With limit 1, at most one row is read; needcreate stays true only when no row
				// came back.
				while (rs.next()) {
					pd.setPlayerId(serUUID);
					pd.setTotalForgeExp(rs.getInt("totalxp"));
					pd.setCurrLevelExp(rs.getInt("curlelxp"));
					pd.setCurrLevel(rs.getInt("curlel"));
					// A null draws column gives an empty list; otherwise the split gives a
					// fixed-size list backed by the array.
					pd.setStudyForgeDraws(rs.getString("draws") == null ? new ArrayList<>() : Arrays.asList(rs.getString("draws").split("!")));
					needcreate = false;
				}
				rs.close();
				if (needcreate)
					Asql.Aexecutesql(c, "createplayer", "insert into forgedata (uuid,totalxp,curlelxp,curlel) values(\"" + serUUID + "\" ,0,0,0)", false);
			} catch (SQLException ex) {
				ex.printStackTrace();
			}
		} else {
			Asql.Aexecutesql(c, "createplayer", "insert into forgedata (uuid,totalxp,curlelxp,curlel) values(\"" + serUUID + "\" ,0,0,0)", false);
		}
		MySQL.addConn(c);
		return pd;

	}
}
