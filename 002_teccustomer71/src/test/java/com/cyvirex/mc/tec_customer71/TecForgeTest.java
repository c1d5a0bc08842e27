/*
 * Checks Forge data storage against a live MySQL-compatible database. After the table is dropped,
 * a run must create it, save a player's forge values on quit and load them back on join. Later
 * restarts check that a matching table is reused and that an extra column fails the table check. A
 * wrong password must still leave the tec command working.
 */
package com.cyvirex.mc.tec_customer71;

import com.cyvirex.mc.tec_customer71.pool.MySQL;
import com.mysql.cj.jdbc.JdbcConnection;
import me.jerez.forge.ForgeMain;
import me.jerez.forge.bean.PlayerData;
import org.bukkit.Server;
import org.junit.jupiter.api.Test;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Arrays;
import java.util.UUID;

import static org.junit.jupiter.api.Assertions.*;

/** Forge data against the MariaDB that .ci/run starts: database, user and password tec on 127.0.0.1. */
class TecForgeTest {
    static final String CONFIG = "mysql:\n  ip: 127.0.0.1\n  port: '3306'\n  user: tec\n  password: tec\n  database: tec\n";

    static Connection db() throws Exception {
        return DriverManager.getConnection("jdbc:mysql://127.0.0.1:3306/tec?useSSL=false", "tec", "tec");
    }

    static String row(UUID id) throws Exception {
        // Gives totalxp, curlelxp, curlel and draws separated by spaces, or null when the player
        // has no row; SQL NULL draws print as "null".
        try (Connection c = db(); ResultSet r = c.createStatement().executeQuery("select totalxp,curlelxp,curlel,draws from forgedata where uuid='" + id + "'")) {
            return r.next() ? r.getInt(1) + " " + r.getInt(2) + " " + r.getInt(3) + " " + r.getString(4) : null;
        }
    }

    @Test
    void forgeDataIsCheckedLoadedAndSaved() throws Exception {
        try (Connection c = db(); Statement st = c.createStatement()) {
            // Dropping the table first makes the first start log the missing table and its
            // creation.
            st.execute("drop table if exists forgedata");
        }
        Server s = Tec.start("forge", CONFIG, "ProtocolLib", "Forge");
        for (String line : new String[]{"  |forgedata表不存在\n  |数据库表创建成功\n", "  |§b======自检开始======\n  |MySQL驱动加载：§a成功。\n  |MySQL连接初始化：§a成功。\n"}) {
            assertTrue(s.log().contains(line), line);
        }

        UUID id = s.join("Alice14", "127.0.0.1").getUniqueId();
        // A fresh join already leaves a zeroed row with no draws.
        assertEquals("0 0 0 null", row(id));
        s.console("forge Alice14 10 5 2 a!b");
        s.console("quit Alice14");
        assertEquals("10 5 2 a!b", row(id));
        // Clearing the cache entry makes the join read from the database. The stored draws text
        // a!b comes back as the list a, b.
        ForgeMain.getPlayerDataCache().putEntity(id.toString(), null);
        s.console("join Alice14");
        PlayerData d = (PlayerData) ForgeMain.getPlayerDataCache().getEntity(id.toString());
        assertEquals(Arrays.asList(10, 5, 2), Arrays.asList(d.getTotalForgeExp(), d.getCurrLevelExp(), d.getCurrLevel()));
        assertEquals(Arrays.asList("a", "b"), d.getStudyForgeDraws());
        int open = 0;
        // Two pooled connections are borrowed to check that no statement was left open, then
        // handed back through addConn.
        Connection[] pooled = {MySQL.getConn(), MySQL.getConn()};
        for (Connection c : pooled) open += c.unwrap(JdbcConnection.class).getActiveStatementCount();
        for (Connection c : pooled) MySQL.addConn(c);
        assertEquals(0, open);
        s.stop();

        s = Tec.restart("forge", null, "ProtocolLib", "Forge");
        // A second start finds the table and skips creation.
        assertTrue(s.log().contains("  |查询成功,无需创建表forgedata\n"));
        assertFalse(s.log().contains("数据库表创建成功"));
        s.stop();

        try (Connection c = db(); Statement st = c.createStatement()) {
            // An added column makes the next start report the table check as failed.
            st.execute("alter table forgedata add column extra int");
        }
        s = Tec.restart("forge", null, "ProtocolLib", "Forge");
        assertTrue(s.log().contains("  |forgedata数据库表查询失败\n"));
        s.stop();

        // With a wrong password the connection setup fails, yet the tec command still prints its
        // welcome text.
        s = Tec.restart("forge", CONFIG.replace("password: tec", "password: wrong"), "ProtocolLib", "Forge");
        assertTrue(s.log().contains("  |MySQL连接初始化：§c失败！\n"));
        s.console("tec");
        assertTrue(s.log().endsWith("[console] \n§f欢迎您使用Tec-定制插件\n\n"));
    }
}
