// Stand-in for a Minecraft 1.12.2 server (see README): loads plug-ins from plugin.yml, runs events,
// commands, the scheduler and the console verbs. Not the real server.
package org.bukkit;

import com.comphenix.protocol.ProtocolLibrary;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.craftbukkit.v1_12_R1.entity.CraftEntity;
import org.bukkit.craftbukkit.v1_12_R1.entity.CraftLivingEntity;
import org.bukkit.craftbukkit.v1_12_R1.entity.CraftPlayer;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.AsyncPlayerPreLoginEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.messaging.Messenger;
import org.bukkit.scheduler.BukkitRunnable;
import org.yaml.snakeyaml.Yaml;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.function.Consumer;
import java.util.jar.JarFile;

/**
 * Bukkit's Server is an interface that the server software implements; here a single class plays
 * the whole server, with its own console verbs, scheduler and log.
 */
public class Server {
    /** The stand-in host plug-ins that can be named on the command line. */
    static final Map<String, String> HOSTS = new HashMap<>();
    static {
        HOSTS.put("SX-Attribute", "github.saukiya.sxattribute.SXAttribute");
        HOSTS.put("ProtocolLib", "com.comphenix.protocol.ProtocolLibrary");
        HOSTS.put("PlaceholderAPI", "me.clip.placeholderapi.PlaceholderAPI");
        HOSTS.put("Vault", "net.milkbowl.vault.Vault");
        HOSTS.put("MythicMobs", "io.lumine.xikage.mythicmobs.MythicMobs");
        HOSTS.put("Forge", "me.jerez.forge.ForgeMain");
    }

    final File root;
    final PluginManager pluginManager = new PluginManager();
    final ServicesManager servicesManager = new ServicesManager();
    final Messenger messenger = new Messenger();
    final World world = new World("world");
    final Map<String, JavaPlugin> plugins = new LinkedHashMap<>();
    final List<JavaPlugin> enabled = new ArrayList<>();
    final Map<String, CraftPlayer> players = new HashMap<>();
    final Map<String, CraftPlayer> online = new LinkedHashMap<>();
    final Map<UUID, CraftEntity> entities = new LinkedHashMap<>();
    final Map<String, CraftEntity> handles = new HashMap<>();
    final List<BukkitRunnable> tasks = new ArrayList<>();
    /** Console verbs that the host plug-ins add (money, papi, spawner, forge). */
    public final Map<String, Consumer<String[]>> verbs = new HashMap<>();
    final ByteArrayOutputStream log = new ByteArrayOutputStream();
    long tick;
    int nextHandle = 1;

    public final CommandSender console = new CommandSender() {
        public void sendMessage(String m) { print("console", m); }
        public boolean hasPermission(String p) { return true; }
        public boolean isOp() { return true; }
        public String getName() { return "CONSOLE"; }
    };

    /**
     * Everything printed to System.out also goes into log, which log() hands back; unlike a real
     * server, nothing is written to a log file.
     */
    public Server(File root) {
        this.root = root;
        Bukkit.server = this;
        PrintStream out = System.out;
        try {
            System.setOut(new PrintStream(new OutputStream() {
                public void write(int b) { out.write(b); log.write(b); }
                public void flush() { out.flush(); }
            }, true, "UTF-8"));
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Loads the named host plug-ins and the given jars (or plugin.yml from the class path) and enables them. */
    public static Server start(File root, String... args) throws Exception {
        Server s = new Server(root);
        boolean jar = false;
        for (String a : args) {
            if (a.endsWith(".jar")) {
                jar = true;
                File f = new File(a);
                try (JarFile j = new JarFile(f)) {
                    s.load(new URLClassLoader(new URL[]{f.toURI().toURL()}, Server.class.getClassLoader()), j.getInputStream(j.getEntry("plugin.yml")));
                }
            } else {
                JavaPlugin p = (JavaPlugin) Class.forName(HOSTS.get(a)).newInstance();
                p.init(a, new File(root, "plugins/" + a), Collections.emptyMap());
                s.plugins.put(a, p);
            }
        }
        if (!jar) {
            ClassLoader cl = Thread.currentThread().getContextClassLoader();
            for (URL u : Collections.list(cl.getResources("plugin.yml"))) {
                try (InputStream in = u.openStream()) { s.load(cl, in); }
            }
        }
        s.enablePlugins();
        return s;
    }

    @SuppressWarnings("unchecked")
    void load(ClassLoader cl, InputStream yml) throws Exception {
        Map<String, Object> d = new Yaml().load(yml);
        JavaPlugin p = (JavaPlugin) Class.forName((String) d.get("main"), true, cl).newInstance();
        String name = (String) d.get("name");
        p.init(name, new File(root, "plugins/" + name), d);
        plugins.put(name, p);
    }

    /** Enables in dependency order; a plug-in whose depend is missing is not enabled. */
    void enablePlugins() {
        List<JavaPlugin> todo = new ArrayList<>(plugins.values());
        while (!todo.isEmpty()) {
            JavaPlugin next = null;
            for (JavaPlugin p : todo) {
                boolean ready = true;
                for (String d : p.depends()) {
                    JavaPlugin dp = plugins.get(d);
                    if (dp != null && !dp.isEnabled() && todo.contains(dp)) ready = false;
                }
                if (ready) { next = p; break; }
            }
            if (next == null) next = todo.get(0);
            todo.remove(next);
            String missing = null;
            for (String d : next.hardDepends()) if (plugins.get(d) == null || !plugins.get(d).isEnabled()) missing = d;
            if (missing != null) { print("server", "Could not enable " + next.getName() + ": missing " + missing); continue; }
            print("server", "Enabling " + next.getName());
            next.setEnabled(true);
            enabled.add(next);
            try {
                next.onEnable();
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }

    public void stop() {
        Collections.reverse(enabled);
        for (JavaPlugin p : enabled) {
            print("server", "Disabling " + p.getName());
            p.onDisable();
            p.setEnabled(false);
            tasks.removeIf(t -> t.plugin == p);
        }
        enabled.clear();
    }

    public void print(String who, String msg) {
        System.out.println("[" + who + "] " + msg);
    }

    public String log() {
        return new String(log.toByteArray(), StandardCharsets.UTF_8);
    }

    public long getTick() {
        return tick;
    }

    /**
     * Time moves only when this is called, by the wait verb at one tick per 50 ms of sleep; a real
     * server ticks twenty times a second on its own thread, so tasks here stay idle between waits.
     */
    public void tick() {
        tick++;
        for (BukkitRunnable t : new ArrayList<>(tasks)) {
            if (tasks.contains(t) && t.next <= tick) {
                t.next += t.period;
                try {
                    t.run();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void schedule(BukkitRunnable task) {
        task.next += tick;
        tasks.add(task);
    }

    public PluginManager getPluginManager() { return pluginManager; }
    public ServicesManager getServicesManager() { return servicesManager; }
    public Messenger getMessenger() { return messenger; }
    /**
     * A fixed "1.12.2"; a real server reports a longer string such as "1.12.2-R0.1-SNAPSHOT".
     */
    public String getBukkitVersion() { return "1.12.2"; }
    public World getWorld(String name) { return world.getName().equals(name) ? world : null; }
    public JavaPlugin getPlugin(String name) { return plugins.get(name); }
    public Collection<Player> getOnlinePlayers() { return new ArrayList<>(online.values()); }
    public Entity getEntity(UUID id) { return entities.get(id); }
    public CraftPlayer player(String name) { return players.get(name); }

    public OfflinePlayer getOfflinePlayer(UUID id) {
        return () -> id;
    }

    public void broadcast(String msg) {
        print("broadcast", msg);
        for (CraftPlayer p : online.values()) p.messages.add(msg);
    }

    public boolean dispatch(CommandSender sender, String line) {
        String[] w = line.trim().replaceFirst("^/", "").split(" +");
        for (JavaPlugin p : enabled) {
            PluginCommand c = p.getCommand(w[0].toLowerCase());
            // Runs the executor of the first enabled plug-in with that label. There is no alias
            // lookup, no permission check and no usage message when it returns false, all of which
            // Bukkit's PluginCommand does.
            if (c != null && c.getExecutor() != null) {
                return c.getExecutor().onCommand(sender, c, w[0], Arrays.copyOfRange(w, 1, w.length));
            }
        }
        // A real server tells the sender the command is unknown; here a line is printed and the
        // sender gets no message.
        print("unknown command", sender.getName() + ": /" + String.join(" ", w));
        return false;
    }

    public CraftEntity entity(String s) {
        CraftEntity e = s.startsWith("#") ? handles.get(s) : online.get(s);
        if (e == null) throw new IllegalArgumentException("no such entity: " + s);
        return e;
    }

    static ItemStack item(String[] w, int at) {
        return new ItemStack(Material.valueOf(w[at].toUpperCase()), w.length > at + 1 ? w[at + 1].replace('&', '§') : null, w.length > at + 2 ? w[at + 2].replace('&', '§') : null);
    }

    /** Runs one console line: a verb, or else a console command. Returns false on stop. */
    public boolean console(String line) throws Exception {
        String[] w = line.trim().split(" +");
        switch (w[0]) {
            case "": return true;
            case "stop": return false;
            case "join": join(w[1], w.length > 2 ? w[2] : "127.0.0.1"); break;
            case "quit": {
                CraftPlayer p = online.remove(w[1]);
                pluginManager.callEvent(new PlayerQuitEvent(p));
                print("server", w[1] + " left");
                break;
            }
            case "op": players.get(w[1]).setOp(true); print("server", w[1] + " is op"); break;
            case "chat": {
                CraftPlayer p = online.get(w[1]);
                String text = line.trim().split(" +", 3)[2];
                if (!text.startsWith("/")) { broadcast("<" + p.getName() + "> " + text); break; }
                PlayerCommandPreprocessEvent ev = new PlayerCommandPreprocessEvent(p, text);
                pluginManager.callEvent(ev);
                if (ev.isCancelled()) print("server", p.getName() + "'s command was cancelled");
                else dispatch(p, text);
                break;
            }
            case "hold": online.get(w[1]).getInventory().setItemInMainHand(item(w, 2)); break;
            case "tp": entity(w[1]).getLocation().set(Double.parseDouble(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4])); break;
            case "spawn": spawn(EntityType.valueOf(w[1].toUpperCase()), w[2].equals("-") ? null : w[2], w.length > 3 ? Double.parseDouble(w[3]) : 20); break;
            case "info": {
                CraftLivingEntity e = (CraftLivingEntity) entity(w[1]);
                print("info", w[1] + " " + e.getType() + " health " + e.getHealth() + "/" + e.getMaxHealth() + " name " + e.getCustomName() + (e.isDead() ? " (dead)" : ""));
                break;
            }
            case "attack": hit(entity(w[1]), entity(w[1]), (CraftLivingEntity) entity(w[2]), Double.parseDouble(w[3]), DamageCause.ENTITY_ATTACK); break;
            case "shoot": {
                LivingEntity shooter = (LivingEntity) entity(w[1]);
                class Arrow extends CraftEntity implements Projectile {
                    Arrow() { super(EntityType.ARROW, null, new net.minecraft.server.v1_12_R1.Entity(), shooter.getLocation(), UUID.randomUUID()); }
                    public LivingEntity getShooter() { return shooter; }
                }
                hit(new Arrow(), shooter, (CraftLivingEntity) entity(w[2]), Double.parseDouble(w[3]), DamageCause.PROJECTILE);
                break;
            }
            case "click": {
                CraftPlayer p = online.get(w[1]);
                InventoryView v = new InventoryView(p, new Inventory(InventoryType.CHEST), w[2]);
                p.view = v;
                InventoryClickEvent ev = new InventoryClickEvent(v, item(w, 3));
                pluginManager.callEvent(ev);
                print("server", p.getName() + "'s click " + (ev.isCancelled() ? "was cancelled" : "went through"));
                break;
            }
            case "payload": {
                CraftPlayer p = online.get(w[1]);
                ProtocolLibrary.getProtocolManager().receive(p, w[2]);
                messenger.dispatch(w[2], p, new byte[0]);
                break;
            }
            case "wait":
                for (int i = Integer.parseInt(w[1]); i > 0; i--) {
                    Thread.sleep(50);
                    tick();
                }
                break;
            default:
                if (verbs.containsKey(w[0])) verbs.get(w[0]).accept(w);
                else dispatch(console, line);
        }
        return true;
    }

    public CraftPlayer join(String name, String ip) throws Exception {
        InetAddress addr = InetAddress.getByName(ip);
        UUID id = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        // Fired on the calling thread, and its result is not checked; a real server fires it off
        // the main thread and turns the player away when a listener disallows the login.
        pluginManager.callEvent(new AsyncPlayerPreLoginEvent(id));
        CraftPlayer p = players.computeIfAbsent(name, n -> new CraftPlayer(n, id, new Location(world, 0, 0, 0)));
        p.address = new InetSocketAddress(addr, 25565);
        // Health is set to full on every join; a real server keeps a returning player's saved
        // health.
        p.setHealth(p.getMaxHealth());
        online.put(name, p);
        entities.put(id, p);
        print("server", name + " joined from " + ip);
        pluginManager.callEvent(new PlayerJoinEvent(p));
        return p;
    }

    public CraftLivingEntity spawn(EntityType type, String name, double max) {
        CraftLivingEntity e = new CraftLivingEntity(type, name, new net.minecraft.server.v1_12_R1.EntityLiving(), new Location(world, 0, 0, 0), max, UUID.randomUUID());
        CreatureSpawnEvent ev = new CreatureSpawnEvent(e);
        pluginManager.callEvent(ev);
        if (ev.isCancelled()) return null;
        String handle = "#" + nextHandle++;
        entities.put(e.getUniqueId(), e);
        handles.put(handle, e);
        print("server", "spawned " + type + " " + handle + " " + e.getName() + " " + max + "/" + max);
        return e;
    }

    /** The damage flow: event, then last damage cause, killer and the final damage unless cancelled. */
    void hit(Entity damager, Entity attacker, CraftLivingEntity victim, double damage, DamageCause cause) {
        EntityDamageByEntityEvent ev = new EntityDamageByEntityEvent(damager, victim, cause, damage);
        int deaths = victim.deaths;
        pluginManager.callEvent(ev);
        if (ev.isCancelled()) {
            print("server", "the hit on " + victim.getName() + " was cancelled");
            return;
        }
        if (victim.deaths != deaths) return;
        victim.setLastDamageCause(ev);
        if (attacker instanceof Player) ((net.minecraft.server.v1_12_R1.EntityLiving) victim.getHandle()).killer = (net.minecraft.server.v1_12_R1.EntityHuman) ((CraftEntity) attacker).getHandle();
        victim.setHealth(Math.max(0, victim.getHealth() - ev.getFinalDamage()));
        if (victim.deaths == deaths) print("server", victim.getName() + " health " + victim.getHealth() + "/" + victim.getMaxHealth());
    }

    /** Called by setHealth(0): the death event, then a dead mob leaves the world and a player respawns. */
    public void die(CraftLivingEntity e) {
        Player killer = e.getKiller();
        if (e instanceof CraftPlayer) {
            PlayerDeathEvent ev = new PlayerDeathEvent((Player) e, e.getName() + (killer == null ? " died" : " was slain by " + killer.getName()));
            pluginManager.callEvent(ev);
            if (ev.getDeathMessage() != null) broadcast(ev.getDeathMessage());
            ((net.minecraft.server.v1_12_R1.EntityLiving) e.getHandle()).killer = null;
            // The player comes back at once; on a real server a dead player stays dead until the
            // client asks to respawn.
            e.respawn();
            print("server", e.getName() + " died and came back");
        } else {
            pluginManager.callEvent(new EntityDeathEvent(e));
            entities.remove(e.getUniqueId());
            print("server", e.getName() + " died");
        }
    }
}
