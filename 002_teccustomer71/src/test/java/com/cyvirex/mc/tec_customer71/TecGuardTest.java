/*
 * Tests each guard on a fresh server, first with default settings and then with a config override
 * that changes one rule. Attacks, clicks, joins, payloads and chat commands are driven from the
 * console. Commands a guard issues appear in the log as unknown commands, and cancellations as
 * "was cancelled". Player messages and entity health show the rest.
 */
package com.cyvirex.mc.tec_customer71;

import com.cyvirex.mc.tec_customer71.var.Maps;
import org.bukkit.Server;
import org.bukkit.craftbukkit.v1_12_R1.entity.CraftLivingEntity;
import org.bukkit.craftbukkit.v1_12_R1.entity.CraftPlayer;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

/** The guards; each test has its own server, config and player names. */
class TecGuardTest {
    /**
     * Throws an index error if the player has received no message.
     */
    static String last(CraftPlayer p) {
        return p.messages.get(p.messages.size() - 1);
    }

    @Test
    void farHitsRunTheCommandAndAreCancelledWhenSet() throws Exception {
        Server s = Tec.start("distance", null);
        CraftPlayer alice = s.join("Alice3", "127.0.0.1");
        s.console("spawn PIG - 20");
        CraftLivingEntity pig = (CraftLivingEntity) s.entity("#1");
        s.console("tp Alice3 10 0 0");
        // At 10 blocks the hit runs the configured command, warns with the distance and is
        // cancelled, so the pig keeps 20.
        s.console("attack Alice3 #1 1");
        assertTrue(s.log().contains("[unknown command] CONSOLE: /tell Alice3 xdd"));
        assertEquals("§e攻击距离过大！10.0", last(alice));
        assertEquals(20.0, pig.getHealth());
        s.console("tp Alice3 4 0 0");
        s.console("attack Alice3 #1 1");
        // At 4 blocks the hit lands, 20 to 19, and no second warning is sent.
        assertEquals(19.0, pig.getHealth());
        assertEquals(1, alice.messages.size());

        s = Tec.start("distance-no-cancel", "AntiBad:\n  Attack:\n    SHOULD_CANCEL: 'FALSE'\n");
        alice = s.join("Alice3", "127.0.0.1");
        s.console("spawn PIG - 20");
        s.console("tp Alice3 10 0 0");
        s.console("attack Alice3 #1 1");
        assertEquals("§e攻击距离过大！10.0", last(alice));
        // With SHOULD_CANCEL FALSE the warning still goes out but the damage applies.
        assertEquals(19.0, ((CraftLivingEntity) s.entity("#1")).getHealth());
    }

    @Test
    void vexViewPayloadRunsYesAsOpAndSilenceRunsNo() throws Exception {
        Server s = Tec.start("vexview", "VexView:\n  MAX_TIME: '300'\n");
        CraftPlayer alice = s.join("Alice5", "127.0.0.1");
        s.join("Bob5", "127.0.0.1");
        s.console("payload Alice5 vexview:normal");
        s.console("wait 10");
        // The payload makes the player run the off command, and the player is left without op.
        assertTrue(s.log().contains("[unknown command] Alice5: /mb off Alice5"));
        assertFalse(alice.isOp());
        s.console("payload Alice5 vexview:normal");
        Thread.sleep(400);
        s.console("wait 10");
        assertEquals(1, Tec.count(s.log(), "/mb off Alice5"));
        // A second payload from the same player does not run the off command again. Bob5, who sent
        // none, runs the on command.
        assertTrue(s.log().contains("[unknown command] Bob5: /mb on Bob5"));
        assertFalse(s.log().contains("/mb on Alice5"));
        s.console("quit Alice5");
        // Quitting removes the player's entry from PlayerMap.
        assertFalse(Maps.PlayerMap.containsKey("Alice5"));

        s = Tec.start("vexview-repeat", "VexView:\n  REPEAT_ENABLED: 'TRUE'\n");
        s.join("Carol5", "127.0.0.1");
        for (int i = 0; i < 2; i++) {
            s.console("payload Carol5 vexview:normal");
            s.console("wait 10");
        }
        // With REPEAT_ENABLED each of the two payloads runs the off command.
        assertEquals(2, Tec.count(s.log(), "/mb off Carol5"));
    }

    @Test
    void repeatedDeathsRunTheCommandAndGrantInvincibility() throws Exception {
        Server s = Tec.start("deaths", "SDeath:\n  INVINCIBLE_TIME: '1'\n");
        CraftPlayer alice = s.join("Alice6", "127.0.0.1");
        s.console("spawn ZOMBIE - 20");
        for (int i = 0; i < 3; i++) s.console("attack #1 Alice6 30");
        // Three deaths run the spawn command and grant 1 second of invincibility.
        assertTrue(s.log().contains("[unknown command] CONSOLE: /spawn Alice6"));
        assertTrue(alice.messages.contains("Alice6 在 10 秒里死亡超过 3次，自动执行指令 spawn Alice6"));
        assertTrue(alice.messages.contains("您获得了无敌时间：1 秒"));
        s.console("attack #1 Alice6 5");
        // A hit during invincibility leaves 20 health, one after 1.2 s takes 5, and the next death
        // does not fire again, so the count starts over.
        assertEquals(20.0, alice.getHealth());
        Thread.sleep(1200);
        s.console("attack #1 Alice6 5");
        assertEquals(15.0, alice.getHealth());
        s.console("attack #1 Alice6 30");
        assertEquals(1, Tec.count(s.log(), "/spawn Alice6"));

        s = Tec.start("deaths-rules", "SDeath:\n  RESET: 'FALSE'\n  TIME: '1'\n  DEATH_INVINCIBLE: 'FALSE'\n");
        s.join("Bob6", "127.0.0.1");
        s.console("spawn ZOMBIE - 20");
        for (int i = 0; i < 2; i++) s.console("attack #1 Bob6 30");
        Thread.sleep(1100);
        s.console("attack #1 Bob6 30");
        s.console("attack #1 Bob6 30");
        assertFalse(s.log().contains("/spawn Bob6"));
        s.console("attack #1 Bob6 30");
        s.console("attack #1 Bob6 30");
        // With RESET FALSE and a 1 second window, two deaths expire before the next two. Deaths
        // five and six then find three and four in the window and fire once each, giving 2.
        assertEquals(2, Tec.count(s.log(), "/spawn Bob6"));
    }

    @Test
    void fastJoinsFromOneAddressRunTheCommand() throws Exception {
        Server s = Tec.start("logins", null);
        for (int i = 0; i < 3; i++) s.console("join Alice7 127.0.0.7");
        assertFalse(s.log().contains("/give"));
        s.console("join Alice7 127.0.0.7");
        // Three quick joins from one address pass and the fourth runs the give command. Another
        // name from that address triggers it at once, while a different address does not.
        assertEquals(1, Tec.count(s.log(), "[unknown command] CONSOLE: /give Alice7 stone 1"));
        s.console("join Bob7 127.0.0.7");
        assertEquals(1, Tec.count(s.log(), "[unknown command] CONSOLE: /give Bob7 stone 1"));
        s.console("join Carol7 127.0.0.8");
        assertFalse(s.log().contains("/give Carol7"));
    }

    @Test
    void fastClicksInAGuardedChestAreStopped() throws Exception {
        Server s = Tec.start("clicks", null);
        CraftPlayer alice = s.join("Alice8", "127.0.0.1");
        for (int i = 0; i < 9; i++) s.console("click Alice8 商店 STONE");
        for (int i = 0; i < 9; i++) s.console("click Alice8 镶嵌界面 STONE");
        assertTrue(alice.messages.isEmpty());
        s.console("click Alice8 镶嵌界面 STONE");
        // Clicks in 商店 don't count. Nine clicks in 镶嵌界面 pass and the tenth closes the inventory,
        // warns and cancels.
        assertTrue(s.log().endsWith("[server] Alice8's 镶嵌界面 was closed\n[to Alice8] §e请不要过快点击本界面，耐心等待一下吧！\n[server] Alice8's click was cancelled\n"));

        s = Tec.start("clicks-title", "AntiClickGui:\n  TITLE: 商店\n");
        alice = s.join("Bob8", "127.0.0.1");
        for (int i = 0; i < 10; i++) s.console("click Bob8 镶嵌界面 STONE");
        // TITLE makes 商店 the guarded title instead, so ten clicks in 镶嵌界面 pass and ten in 商店 give
        // one warning.
        assertTrue(alice.messages.isEmpty());
        for (int i = 0; i < 10; i++) s.console("click Bob8 商店 STONE");
        assertEquals(1, alice.messages.size());

        s = Tec.start("clicks-all", "AntiClickGui:\n  ENABLE_ALL: 'TRUE'\n");
        alice = s.join("Carol8", "127.0.0.1");
        for (int i = 0; i < 10; i++) s.console("click Carol8 任意 STONE");
        // ENABLE_ALL guards an inventory of any title.
        assertEquals(1, alice.messages.size());
    }

    @Test
    void fastHitsRunTheCommandAndAreCancelled() throws Exception {
        Server s = Tec.start("hits", null);
        CraftPlayer alice = s.join("Alice9", "127.0.0.1");
        s.console("spawn PIG - 100");
        for (int i = 0; i < 10; i++) s.console("attack Alice9 #1 1");
        assertTrue(s.log().contains("[unknown command] CONSOLE: /tell Alice9 慢点！"));
        assertEquals("§e攻速过快！", last(alice));
        // Nine quick hits land, 100 to 91, and the tenth runs the tell command, warns and is
        // cancelled.
        assertEquals(91.0, ((CraftLivingEntity) s.entity("#1")).getHealth());
        s.join("Carol9", "127.0.0.1");
        for (int i = 0; i < 9; i++) s.console("click Carol9 镶嵌界面 STONE");
        s.console("attack Carol9 #1 1");
        // Carol9's clicks do not count toward the hit limit, so a single hit runs no command.
        assertFalse(s.log().contains("/tell Carol9"));

        s = Tec.start("hits-no-cancel", "AntiAttackFast:\n  SHOULD_CANCEL: 'FALSE'\n");
        s.join("Bob9", "127.0.0.1");
        s.console("spawn PIG - 100");
        for (int i = 0; i < 10; i++) s.console("attack Bob9 #1 1");
        // With SHOULD_CANCEL FALSE all ten hits land, leaving 90.
        assertEquals(90.0, ((CraftLivingEntity) s.entity("#1")).getHealth());
    }

    @Test
    void pricesOutsideTheItemsRangeAreRefused() throws Exception {
        Server s = Tec.start("prices", "StopCommand:\n  COMMAND_START: /shop\n");
        CraftPlayer alice = s.join("Alice10", "127.0.0.1");
        s.console("hold Alice10 PAPER &a物品 &eAZ");
        s.console("chat Alice10 /shop a b 11");
        assertEquals("§e价格不在范围内", last(alice));
        // A price of 11 for the held item is refused and the command cancelled.
        assertTrue(s.log().endsWith("[server] Alice10's command was cancelled\n"));
        for (String price : new String[]{"10", "x"}) {
            s.console("chat Alice10 /shop a b " + price);
            // Prices 10 and x both pass through.
            assertTrue(s.log().endsWith("[unknown command] Alice10: /shop a b " + price + "\n"));
        }
        s.console("chat Alice10 /gs sell a b 50");
        s.console("hold Alice10 PAPER &a物品 &eBZ");
        s.console("chat Alice10 /shop a b 50");
        // /gs sell is no longer checked once COMMAND_START is /shop, and an item not listed is not
        // checked, so one message in all.
        assertEquals(1, alice.messages.size());

        s = Tec.start("prices-default", null);
        alice = s.join("Bob10", "127.0.0.1");
        s.console("hold Bob10 PAPER &a物品 &eAZ");
        s.console("chat Bob10 /gs sell money 50");
        assertEquals("§e价格不在范围内", last(alice));
        s.console("chat Bob10 /gs sell money 5");
        assertTrue(s.log().endsWith("[unknown command] Bob10: /gs sell money 5\n"));
        s.console("chat Bob10 /GS SELL money 50");
        // With the default start /gs sell, 50 is refused and 5 passes, and the upper-case form is
        // refused too.
        assertTrue(s.log().endsWith("[server] Bob10's command was cancelled\n"));
    }

    @Test
    void farmedKillsStopHitsBothWays() throws Exception {
        Server s = Tec.start("kills", "Module:\n  SDeath:\n    Enable: 'FALSE'\n");
        CraftPlayer alice = s.join("Alice12", "127.0.0.1");
        CraftPlayer bob = s.join("Bob12", "127.0.0.1");
        for (int i = 0; i < 5; i++) s.console("attack Alice12 Bob12 100");
        s.console("attack Alice12 Bob12 1");
        // Five kills of the same player still let the next hit land, 20 to 19.
        assertEquals(19.0, bob.getHealth());
        s.console("attack Alice12 Bob12 100");
        s.console("attack Alice12 Bob12 1");
        // The sixth kill turns on the block: the attacker is warned and the victim's hit back is
        // refused too.
        assertEquals("不要再针对他啦！", last(alice));
        s.console("attack Bob12 Alice12 1");
        assertEquals("服务器规定不得互刷人头，为保护您的权益，已停用双方的攻击效果！", last(bob));
        s.console("shoot Alice12 Bob12 1");
        assertEquals(3, Tec.count(s.log(), "was cancelled"));
        assertEquals(20.0, alice.getHealth());
        // The shot is also stopped, giving three cancels and leaving both at 20.
        assertEquals(20.0, bob.getHealth());
    }
}
