package com.cyvirex.mc.tec_customer71;

import com.cyvirex.mc.tec_customer71.depend.PAPI;
import com.cyvirex.mc.tec_customer71.depend.vault;
import com.cyvirex.mc.tec_customer71.var.Constants;
import org.bukkit.Server;
import org.bukkit.craftbukkit.v1_12_R1.entity.CraftPlayer;
import org.junit.jupiter.api.Test;

import java.io.File;
import java.util.UUID;

import static org.junit.jupiter.api.Assertions.*;

/** Start, disable and /tec, with ProtocolLib alone: no Vault, PlaceholderAPI, MythicMobs or Forge. */
class TecStartTest {
    static final File STOP_COMMAND = new File(Constants.MAIN_PATH + "/TEC-ALL/StopCommand.txt");

    @Test
    void startWritesFilesKeepsUserValuesAndStopsOnDisable() throws Exception {
        // StopCommand.txt is emptied first, so the startsWith check further down can pass only if
        // the start wrote its lines into the file.
        Tec.write(STOP_COMMAND, "");
        Tec.clean("start");
        // lang.yml is seeded before the start with one user value, which the start must keep while
        // adding the default deny text checked below.
        Tec.write(new File("target/srv/start/plugins/teccustomer71/lang.yml"), "command:\n  toomanyargs: 太多了\n");
        // DISTANCE 7 must reach both config.yml and Constants.MAX_ATTACK_DISTANCE, and the
        // MONEY_LIMIT left out here must be filled in with its default.
        Server s = Tec.restart("start", "AntiBad:\n  Attack:\n    DISTANCE: '7'\nModule:\n  AntiClickGui:\n    Enable: 'FALSE'\n");
        File folder = SPmainlogic.instance.getDataFolder();
        String config = Tec.read(new File(folder, "config.yml"));
        assertTrue(config.contains("DISTANCE: '7'"));
        assertTrue(config.contains("MONEY_LIMIT: '1000.0'"));
        assertTrue(Tec.read(new File(folder, "lang.yml")).contains("toomanyargs: 太多了"));
        assertTrue(Tec.read(new File(folder, "lang.yml")).contains("deny: '&c权限拒绝'"));
        assertEquals(7.0, Constants.MAX_ATTACK_DISTANCE);
        assertTrue(Tec.read(STOP_COMMAND).startsWith("物品名=§a物品\n判断的Lore=§eAZ\n"));

        String log = s.log();
        // Each line must be in the start log; the red ones stand for the dependencies that are
        // absent, since ProtocolLib is the only host.
        for (String line : new String[]{"数据线程池加载中", "§cForgeSave未找到", "§cVault前置未找到", "§cMM前置未加载", "§cPAPI前置未找到", "§aAntiBad加载中", "§a加载任务"}) {
            assertTrue(log.contains(line), line);
        }
        assertFalse(log.contains("防御过快点击GUI修复"));
        // The extra argument makes reload answer with toomanyargs, so the user's text seeded
        // before the start must be what shows.
        s.console("tec reload x");
        assertTrue(s.log().endsWith("[console]   |太多了\n"));

        s.stop();
        assertFalse(Constants.RUNNING);
        assertTrue(s.log().contains("  |数据线程池已关闭\n"));
        assertTrue(s.log().contains("  |MySQL连接已关闭\n"));
    }

    @Test
    void tecCommandReloadsAndRefuses() throws Exception {
        Server s = Tec.start("command", null);
        s.console("tec");
        assertTrue(s.log().endsWith("[console] \n§f欢迎您使用Tec-定制插件\n\n"));
        s.console("tec nope");
        assertTrue(s.log().endsWith("[console]   |§c找不到对应的指令，您可以尝试以下子命令\n[console] [reload]\n"));

        // lang.yml is rewritten while the server runs, so the reload below must pick up the new
        // deny text that Bob gets next.
        Tec.write(new File(SPmainlogic.instance.getDataFolder(), "lang.yml"), "command:\n  permission:\n    deny: 不许\n");
        s.console("tec reload");
        assertTrue(s.log().endsWith("[console] 插件已重载\n"));
        CraftPlayer bob = s.join("Bob", "127.0.0.1");
        // Bob is not op yet, so he is refused with the new deny text; once op, the same command
        // reloads.
        s.console("chat Bob /tec reload");
        assertEquals("  |不许", bob.messages.get(0));
        s.console("op Bob");
        s.console("chat Bob /tec reload");
        assertEquals("插件已重载", bob.messages.get(1));
    }

    @Test
    void withoutEconomyOrMythicMobsTheCallsReportFailure() throws Exception {
        // With no Vault, giving, taking and even checking for 0 must report false, and the balance
        // must read 0, all without throwing.
        Server s = Tec.start("no-economy", null);
        CraftPlayer bob = s.join("Bob", "127.0.0.1");
        UUID id = bob.getUniqueId();
        assertFalse(vault.getInstance().giveMoney(id, 5));
        assertFalse(vault.getInstance().takeMoney(id, 5));
        assertFalse(vault.getInstance().haveMoney(id, 0));
        assertEquals(0, vault.getInstance().getMoney(id));
        assertEquals("请检查插件兼容", new PAPI().onPlaceholderRequest(bob, "mm_boss_s"));
    }
}
