/*
 * Integration tests for mtd running with SX-Attribute. They cover start-up writing lang.yml and
 * loading per-mob extra health from config.json, and the mtd command listing and setting entries.
 * They also cover mobs getting their extra health recorded and applied through a scaled health
 * model. Each test uses its own folder under target/srv and checks the server log, player message
 * lists, entity state and the static maps in Maps.
 */
package com.cyvirex.mc.mtd;

import com.cyvirex.mc.mtd.var.Maps;
import github.saukiya.sxattribute.data.eventdata.sub.DamageEventData;
import github.saukiya.sxattribute.event.SXDamageEvent;
import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.craftbukkit.v1_12_R1.entity.CraftLivingEntity;
import org.bukkit.craftbukkit.v1_12_R1.entity.CraftPlayer;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.junit.jupiter.api.Test;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.UUID;
import java.util.stream.Stream;

import static org.junit.jupiter.api.Assertions.*;

/** Each test starts mtd with SX-Attribute on a fresh stand-in server, as the README's command does. */
class MtdTest {
    /**
     * Gives the mob named Boss 80 extra health, which start-up loads into MobHealthConfigMap as
     * 80.0.
     */
    static final String BOSS = "{\"配置\":{\"Boss\":80}}";

    static Server start(String dir, String configJson) throws Exception {
        File root = new File("target/srv/" + dir);
        if (root.exists()) try (Stream<Path> s = Files.walk(root.toPath())) {
            // Walking lists folders before their contents, so reverse order deletes files first;
            // File.delete fails on a non-empty folder.
            s.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
        }
        // A null config leaves config.json absent, which start-up logs as not found.
        if (configJson != null) write(new File(root, "plugins/mtd/config.json"), configJson);
        return restart(dir);
    }

    static Server restart(String dir) throws Exception {
        return Server.start(new File("target/srv/" + dir), "SX-Attribute");
    }

    static void write(File f, String text) throws IOException {
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    static String read(String file) throws IOException {
        // The path resolves against the currently running plugin's data folder, so it follows the
        // server started last.
        return new String(Files.readAllBytes(new File(SPmainlogic.instance.getDataFolder(), file).toPath()), StandardCharsets.UTF_8);
    }

    static String last(CraftPlayer p) {
        // Throws an index error if the player has received no message.
        return p.messages.get(p.messages.size() - 1);
    }

    @Test
    void startWritesLangKeepsUserTextAndLoadsConfig() throws Exception {
        Server s = start("start", null);
        // With no config the plugin logs the missing file and writes a default lang.yml.
        assertTrue(s.log().contains("配置文件未找到"));
        assertTrue(read("lang.yml").contains("main: '&a欢迎您使用本插件"));

        s.stop();
        // The user's edited main text survives the restart, while missing keys such as toomanyargs
        // are written back. The mtd command then prints the edited text.
        write(new File("target/srv/start/plugins/mtd/lang.yml"), "command:\n  main: 你好\n");
        write(new File("target/srv/start/plugins/mtd/config.json"), BOSS);
        s = restart("start");
        assertTrue(s.log().contains("成功加载 §fBoss§a 的血量配置"));
        assertEquals(80.0, Maps.MobHealthConfigMap.get("Boss"));
        assertTrue(read("lang.yml").contains("main: 你好"));
        assertTrue(read("lang.yml").contains("toomanyargs"));
        s.console("mtd");
        assertTrue(s.log().contains("[console]   |你好"));
    }

    @Test
    void mtdCommandRoutesAndRefuses() throws Exception {
        Server s = start("command", BOSS);
        s.console("mtd");
        // The & in the default welcome text reaches the console as §.
        assertTrue(s.log().endsWith("[console]   |§a欢迎您使用本插件，完成日期：2021年7月16日\n"));
        s.console("mtd nope");
        assertTrue(s.log().contains("[console]   |§c找不到对应的指令"));
        // An unknown sub-command prints an error and then the sub-command list, whose order is not
        // fixed, so the regex accepts either order.
        assertTrue(s.log().matches("(?s).*\\[console] \\[(set, list|list, set)]\n$"));
        // list takes no arguments, so one extra gives the too-many-arguments message.
        s.console("mtd list extra");
        assertTrue(s.log().endsWith("[console]   |§c变量过多\n"));

        CraftPlayer bob = s.join("Bob", "127.0.0.1");
        // Without op the player is refused. After op, the same command lists Boss with 80.0.
        s.console("chat Bob /mtd list");
        assertEquals("  |§c权限拒绝", last(bob));
        s.console("op Bob");
        s.console("chat Bob /mtd list");
        assertEquals("怪物名：Boss§f    额外添加血量：80.0", last(bob));
    }

    @Test
    void setStoresSavesAndRejectsBadInput() throws Exception {
        Server s = start("set", BOSS);
        // The & in the typed name becomes §, and the stored key keeps the colour code: the key is
        // §cKing and list shows it with § prefixes.
        s.console("mtd set &cKing 50");
        assertTrue(s.log().contains("[console] 成功设置怪物：§cKing的额外添加血量为50.0"));
        assertEquals(50.0, Maps.MobHealthConfigMap.get("§cKing"));
        s.console("mtd list");
        assertTrue(s.log().contains("[console] 怪物名：§cKing§f    额外添加血量：50.0"));

        // A non-number or a missing health value changes nothing, so Boss keeps 80.0.
        s.console("mtd set Boss x");
        assertTrue(s.log().endsWith("[console] 请输入一个正确的数字\n"));
        s.console("mtd set Boss");
        assertTrue(s.log().endsWith("[console] 请指定怪物名和血量\n"));
        assertEquals(80.0, Maps.MobHealthConfigMap.get("Boss"));

        s.stop();
        // After a restart the King entry is loaded again, so set also persisted it.
        s = restart("set");
        assertTrue(s.log().contains("成功加载 §f§cKing§a 的血量配置"));
    }

    @Test
    void extraHealthIsRecordedOnSpawnOrFirstHitAndDropped() throws Exception {
        // With an empty config, a Boss spawned before any entry exists gets no record. A Boss
        // spawned after set Boss 80 is recorded at once.
        Server s = start("records", "{\"配置\":{}}");
        s.console("spawn ZOMBIE Boss 20");
        CraftLivingEntity early = (CraftLivingEntity) s.entity("#1");
        assertFalse(Maps.AdditionalHealthMap.containsKey(early.getUniqueId()));
        s.console("mtd set Boss 80");
        s.console("spawn ZOMBIE Boss 20");
        CraftLivingEntity boss = (CraftLivingEntity) s.entity("#2");
        assertEquals(80.0, Maps.AdditionalHealthMap.get(boss.getUniqueId()));

        s.join("Alice", "127.0.0.1");
        // The early mob gets its record on its first hit instead, and a killing hit on the second
        // mob removes that mob's record.
        s.console("attack Alice #1 1");
        assertEquals(80.0, Maps.AdditionalHealthMap.get(early.getUniqueId()));
        s.console("attack Alice #2 1000");
        assertFalse(Maps.AdditionalHealthMap.containsKey(boss.getUniqueId()));

        // A record for a UUID with no live entity survives 239 ticks and is dropped on the 240th,
        // while the living mob keeps its record.
        UUID gone = UUID.randomUUID();
        Maps.AdditionalHealthMap.put(gone, 5.0);
        for (int i = 0; i < 239; i++) s.tick();
        assertTrue(Maps.AdditionalHealthMap.containsKey(gone));
        s.tick();
        assertFalse(Maps.AdditionalHealthMap.containsKey(gone));
        assertTrue(Maps.AdditionalHealthMap.containsKey(early.getUniqueId()));
    }

    @Test
    void damageRunsOnTheExtendedScale() throws Exception {
        Server s = start("damage", BOSS);
        CraftPlayer alice = s.join("Alice", "127.0.0.1");
        s.console("spawn ZOMBIE Boss 20");
        CraftLivingEntity boss = (CraftLivingEntity) s.entity("#1");
        // Boss has 20 base plus 80 extra, 100 in all. A 30 hit leaves 70, shown as 7E1/1E2 with
        // seven green segments and 70% on the bar, while real health is 20 × 70/100 = 14.
        s.console("attack Alice #1 30");
        assertEquals(14.0, boss.getHealth(), 1e-9);
        assertTrue(boss.getCustomName().endsWith("§8] §f7E1/1E2"));
        assertTrue(boss.getCustomName().startsWith("§8[§a|§a|§a|§a|§a|§a|§a|§7|"));
        assertTrue(s.log().contains("[boss bar for Alice] Boss 70.0/100.0 (70%)"));

        // Negative damage heals, but 70 + 50 would pass 100, so health stops at the full 20.
        s.console("attack Alice #1 -50");
        assertEquals(20.0, boss.getHealth(), 1e-9);

        // A mob named - has no entry, so a 3 hit takes it from 10 to 7 with no scaling.
        s.console("spawn PIG - 10");
        s.console("attack Alice #2 3");
        assertEquals(7.0, ((CraftLivingEntity) s.entity("#2")).getHealth(), 1e-9);

        // A lethal hit kills the boss and credits the attacker. It also restores the plain custom
        // name, stores a death message naming the attacker and removes the entity.
        s.console("attack Alice #1 100");
        assertTrue(boss.isDead());
        assertSame(alice, boss.getKiller());
        assertEquals("Boss", boss.getCustomName());
        assertTrue(boss.getMetadata("deathMessage").get(0).asString().contains("[Alice]"));
        assertNull(Bukkit.getEntity(boss.getUniqueId()));
    }

    @Test
    void limiterZeroesOnlyDamageAboveTheLimit() throws Exception {
        Server s = start("limiter", BOSS);
        CraftPlayer alice = s.join("Alice", "127.0.0.1");
        // The event is fired directly. 1.0E38 damage passes unchanged while 1.1E38 is set to 0, so
        // the limit lies between them. A 1.1E38 attack on a Boss likewise leaves 20 health.
        for (double damage : new double[]{1.0E38, 1.1E38}) {
            s.console("spawn ZOMBIE - 20");
            CraftLivingEntity mob = (CraftLivingEntity) s.entity("#" + (damage == 1.0E38 ? 1 : 2));
            DamageEventData data = new DamageEventData(mob, alice, new EntityDamageByEntityEvent(alice, mob, EntityDamageEvent.DamageCause.ENTITY_ATTACK, damage));
            Bukkit.getPluginManager().callEvent(new SXDamageEvent(data));
            assertEquals(damage == 1.0E38 ? damage : 0, data.getDamage());
        }
        s.console("spawn ZOMBIE Boss 20");
        s.console("attack Alice #3 1.1E38");
        assertEquals(20.0, ((CraftLivingEntity) s.entity("#3")).getHealth());
    }

    @Test
    void playerKillIsBroadcastWithTheKillersItem() throws Exception {
        Server s = start("kill", BOSS);
        s.join("Alice", "127.0.0.1");
        CraftPlayer bob = s.join("Bob", "127.0.0.1");
        s.console("hold Alice DIAMOND_SWORD &bBlade");
        s.console("attack Alice Bob 25");
        // The kill is broadcast with the held item's display name. A second kill right after sends
        // nothing new, and the default death line never appears.
        assertEquals("§a§l玩家 §7[§b[Alice]§7] §a§l使用 §7[§b§bBlade§7] §c§l击杀了 §7[§b[Bob]§7]", last(bob));
        int seen = bob.messages.size();
        s.console("attack Alice Bob 25");
        assertEquals(seen, bob.messages.size());
        assertFalse(s.log().contains("Bob was slain by"));

        // After a short pause a bare-handed shot kill is announced again, with the empty-hand text
        // as the item.
        Thread.sleep(150);
        s.console("hold Alice AIR");
        s.console("shoot Alice Bob 25");
        assertEquals("§a§l玩家 §7[§b[Alice]§7] §a§l使用 §7[§b空手§7] §c§l击杀了 §7[§b[Bob]§7]", last(bob));
    }

    @Test
    void exampleTesterSeesHitLinesAndGetsRaisedDamage() throws Exception {
        Server s = start("tester", BOSS);
        CraftPlayer tester = s.join("Example_Tester", "127.0.0.1");
        CraftPlayer alice = s.join("Alice", "127.0.0.1");
        s.console("spawn PIG - 10");
        s.console("attack Alice #1 1");
        // An ordinary player sees no hit lines. Example_Tester is told the original 1.0 and an
        // adjusted 2.0E39, yet the pig only drops from 10 to 9.
        assertTrue(alice.messages.isEmpty());
        s.console("attack Example_Tester #1 1");
        assertEquals("原始伤害为：1.0", tester.messages.get(1));
        assertEquals("调整为：2.0E39", tester.messages.get(2));
        assertEquals("生物生命为：9.0", tester.messages.get(4));
        assertEquals(9.0, ((CraftLivingEntity) s.entity("#1")).getHealth());
    }
}
