/*
 * Tests that share one server started once for the class, with ProtocolLib, PlaceholderAPI, Vault
 * and MythicMobs. Each test uses its own player name so money, messages and counters stay apart.
 * Results come from the log, player messages, placeholder expansion and direct vault calls.
 */
package com.cyvirex.mc.tec_customer71;

import com.cyvirex.mc.tec_customer71.depend.vault;
import org.bukkit.Server;
import org.bukkit.craftbukkit.v1_12_R1.entity.CraftPlayer;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import java.util.UUID;

import static org.junit.jupiter.api.Assertions.*;

/** The economy limit, StopGUI with its default compare value, the placeholders and the vault calls, on one server with all the soft dependencies but Forge. */
class TecEconomyTest {
    /**
     * Never restarted between tests, so the log holds every earlier test's output; assertions
     * match player-specific text.
     */
    static Server s;

    @BeforeAll
    static void start() throws Exception {
        s = Tec.start("economy", null, "ProtocolLib", "PlaceholderAPI", "Vault", "MythicMobs");
    }

    String papi(String player, String text) throws Exception {
        s.console("papi " + player + " " + text);
        String log = s.log();
        // Takes the text after the last "[papi] " marker, seven characters long, up to the log's
        // final newline.
        return log.substring(log.lastIndexOf("[papi] ") + 7, log.length() - 1);
    }

    @Test
    void richPlayersGetTheMoneyCommandEachDuration() throws Exception {
        s.join("Alice4", "127.0.0.1");
        s.console("money Alice4 1000");
        s.console("wait 41");
        // A balance of 1000 triggers the command twice over 41 waited units.
        assertEquals(2, Tec.count(s.log(), "[unknown command] CONSOLE: /tell Alice4 oh~"));
        s.console("money Alice4 999.99");
        s.console("wait 41");
        // At 999.99 the count stays 2, so the limit is met at 1000 but not at 999.99.
        assertEquals(2, Tec.count(s.log(), "/tell Alice4 oh~"));
    }

    @Test
    void guiClicksNeedTheBalanceOnTheLore() throws Exception {
        CraftPlayer alice = s.join("Alice11", "127.0.0.1");
        s.console("money Alice11 30");
        s.console("click Alice11 测试 STONE x 要求金币：100");
        // A balance of 30 against a requirement of 100 closes the inventory, warns and cancels the
        // click.
        assertTrue(s.log().endsWith("[server] Alice11's 测试 was closed\n[to Alice11] §e您未达到等级限制的允许要求\n[server] Alice11's click was cancelled\n"));
        s.console("money Alice11 100");
        s.console("click Alice11 测试 STONE x 要求金币：100");
        s.console("click Alice11 商店 STONE x 要求金币：500");
        s.console("click Alice11 测试 STONE x 要求金币：abc");
        // Exactly 100 passes, the 商店 title is not checked, and an unparsable amount is let
        // through, leaving one message and one cancel.
        assertEquals(1, alice.messages.size());
        assertEquals(1, Tec.count(s.log(), "click was cancelled"));
    }

    @Test
    void placeholdersGiveWorldCountsAndSpawnerTimes() throws Exception {
        s.join("Alice13", "127.0.0.1");
        assertEquals(s.getOnlinePlayers().size() + " 未知", papi("Alice13", "%tec_mv_world% %tec_mv_nope%"));
        s.console("spawner boss 90061");
        // 90061 seconds is 86400 + 3600 + 60 + 1, so the day, hour, minute and second placeholders
        // each read 1, while _x gives 90061.
        assertEquals("1 1 1 1 boss生成冷却中", papi("Alice13", "%tec_mm_boss_d% %tec_mm_boss_h% %tec_mm_boss_m% %tec_mm_boss_s% %tec_mm_boss_status%"));
        assertEquals("90061", papi("Alice13", "%tec_mm_boss_x%"));
        s.console("spawner calm off");
        // An unknown mob, a spawner without a countdown, a missing unit suffix and an unknown
        // variable each give their own message.
        assertEquals("怪物未找到，请检查变量|该怪物不使用倒计时|请指定正确的时间格式|未指定的TEC变量", papi("Alice13", "%tec_mm_nope_s%|%tec_mm_calm_s%|%tec_mm_boss%|%tec_other%"));
        s.console("spawner quick 0");
        s.console("wait 1");
        // A spawner set to 0 reports spawned and refreshed after one waited unit.
        assertEquals("quick已生成 已刷新", papi("Alice13", "%tec_mm_quick_status% %tec_mm_quick_s%"));
    }

    @Test
    void vaultCallsGoThroughTheRegisteredEconomy() throws Exception {
        UUID id = s.join("Alice15", "127.0.0.1").getUniqueId();
        assertTrue(vault.getInstance().giveMoney(id, 50));
        // Taking more than the balance fails and leaves it unchanged: 50 given, 80 refused, 20
        // taken, 30 left. haveMoney includes the exact balance.
        assertFalse(vault.getInstance().takeMoney(id, 80));
        assertTrue(vault.getInstance().takeMoney(id, 20));
        assertEquals(30.0, vault.getInstance().getMoney(id));
        assertTrue(vault.getInstance().haveMoney(id, 30));
        assertFalse(vault.getInstance().haveMoney(id, 30.01));
    }
}
