/*
 * Replaces vanilla mob damage with an extended health pool: mobs whose name matches a configured
 * entry get extra health stored per UUID in a shared map, and a real health value is scaled onto
 * that larger range. SXDamageEvent handling runs in two stages: limitDamage zeroes oversized hits,
 * then onSXDamage subtracts the remaining damage from the scaled health, writes it back as real
 * health and zeroes the vanilla damage. The same stage updates the boss bar and name-bar health
 * displays owned by the SX-Attribute display listener. On a lethal player hit it stores a kill
 * message and a synthetic last damage cause, which the player death handler later reads to
 * broadcast the message.
 */
package com.cyvirex.mc.mtd.event;

import cc.canyi.core.nms.NMS;
import cc.canyi.core.utils.ItemUtils;

import com.cyvirex.mc.mtd.var.Constants;
import com.cyvirex.mc.mtd.var.Maps;
import com.cyvirex.mc.mtd.var.Oconfig;

import github.saukiya.sxattribute.SXAttribute;
import github.saukiya.sxattribute.data.BossBarData;
import github.saukiya.sxattribute.data.NameData;
import github.saukiya.sxattribute.data.eventdata.sub.DamageEventData;
import github.saukiya.sxattribute.event.SXDamageEvent;
import github.saukiya.sxattribute.listener.OnHealthChangeDisplayListener;
import github.saukiya.sxattribute.util.Config;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import net.minecraft.server.v1_12_R1.EntityHuman;
import net.minecraft.server.v1_12_R1.EntityLiving;

import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.v1_12_R1.entity.CraftEntity;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.metadata.FixedMetadataValue;

public class damage implements Listener {
    /**
     * Shared with SX-Attribute: its boss bar and name lists are read and changed directly by
     * onSXDamage.
     */
    private final OnHealthChangeDisplayListener displayListener;
    /**
     * Used as the owning plugin for the death-message metadata.
     */
    private final SXAttribute plugin;
    @EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
    public void onCreatureSpawn(CreatureSpawnEvent e) {
        // Players never receive additional health, so they are not registered.
        if (e.getEntity() == null || e.getEntity().getType() == EntityType.PLAYER) {
            return;
        }
        LivingEntity le = e.getEntity();
        // Registration happens at spawn, so the extra health only applies to mobs whose name was
        // already set when they spawned.
        if (Maps.MobHealthConfigMap.containsKey(le.getCustomName()))
            Maps.AdditionalHealthMap.put(e.getEntity().getUniqueId(), Maps.MobHealthConfigMap.get(e.getEntity().getName()));
    }

    @EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
    public void onEntityDeath(EntityDeathEvent e) {
        if (e.getEntity().getType() == EntityType.PLAYER) return;

        // Dropping the entry on death keeps the map from growing with dead mob UUIDs.
        Maps.AdditionalHealthMap.remove(e.getEntity().getUniqueId());
    }

    /**
     * LOWEST runs before the SX damage handling, so mobs that missed registration at spawn are
     * registered on their first hit.
     */
    @EventHandler(priority = EventPriority.LOWEST, ignoreCancelled = true)
    public void onEntityDamageByEntity(EntityDamageByEntityEvent e) {
        if (!(e.getEntity() instanceof LivingEntity) || e.getEntity().getType() == EntityType.PLAYER) {
            return;
        }

        LivingEntity le = (LivingEntity) e.getEntity();
        // The absence check keeps the first stored value and does not reset it on later hits.
        if (Maps.MobHealthConfigMap.containsKey(le.getName()) && !Maps.AdditionalHealthMap.containsKey(le.getUniqueId()))
            Maps.AdditionalHealthMap.put(le.getUniqueId(), Maps.MobHealthConfigMap.get(le.getName()));
    }

    public damage() {
        // A non-numeric DamageLimiter value makes parseDouble throw, so construction fails.
        Constants.DAMAGE_LIMIT = Double.parseDouble(Oconfig.getConfig("DamageLimiter"));
        // The cast assumes the plugin registered as SX-Attribute is loaded and is an SXAttribute
        // instance.
        this.plugin = (SXAttribute) Bukkit.getPluginManager().getPlugin("SX-Attribute");
        this.displayListener = this.plugin.getOnHealthChangeDisplayListener();
    }

    // Health scaled onto the extended range that includes the additional health
    public static double trueHealth(LivingEntity entity) {
        // Keeps the same health fraction on the larger range: health 10 of max 20 with 80
        // additional gives (10 / 20) * 100 = 50.
        return (entity.getHealth() / OnHealthChangeDisplayListener.getMaxHealth(entity))
                * (OnHealthChangeDisplayListener.getMaxHealth(entity) +
                Maps.AdditionalHealthMap.getOrDefault(entity.getUniqueId(), 0.0));
    }

    /**
     * Without an entry the additional part is 0, so this equals the real maximum health.
     */
    public static double maxHealth(LivingEntity entity) {
        return OnHealthChangeDisplayListener.getMaxHealth(entity) +
                Maps.AdditionalHealthMap.getOrDefault(entity.getUniqueId(), 0.0);
    }

    // Maps an extended-range health value back onto the entity's real health
    public static void setRelativeHealth(LivingEntity entity, double health) {
        // Inverse of trueHealth: health 50 with maxHealth 100 and a real maximum of 20 sets real
        // health to 10.
        entity.setHealth((health / maxHealth(entity)) * OnHealthChangeDisplayListener.getMaxHealth(entity));
    }
    public EntityLiving getEntityLiving(org.bukkit.entity.Entity entity) {
        // Assumes a CraftBukkit entity whose server handle is a living entity, or the casts throw.
        CraftEntity craftEntity = (CraftEntity) entity;
        return (EntityLiving) craftEntity.getHandle();
    }

    /**
     * HIGH runs before onSXDamage (HIGHEST), so the limited value is the one later taken from
     * health.
     */
    @EventHandler(priority = EventPriority.HIGH)
    public void limitDamage(SXDamageEvent e) {
        DamageEventData de = e.getData();
        double calc = de.getDamage();
        // Oversized damage is dropped entirely, not capped: with a limit of 1000, a 1500 hit
        // becomes 0.
        if (calc > Constants.DAMAGE_LIMIT) {
            de.setDamage(0);
        }
    }

    /**
     * Resolves the attacker from the last damage cause, following projectiles back to their
     * shooter. It returns null for a missing or cancelled cause, a non-entity cause, or a shooter
     * that is not living.
     */
    private LivingEntity getKiller(Entity entity) {
        EntityDamageEvent entityDamageEvent = entity.getLastDamageCause();
        if (entityDamageEvent != null && !entityDamageEvent.isCancelled() && entityDamageEvent instanceof EntityDamageByEntityEvent) {
            Entity damager = ((EntityDamageByEntityEvent) entityDamageEvent).getDamager();
            if (damager instanceof Projectile) {
                if (!(((Projectile) damager).getShooter() instanceof LivingEntity)) {
                    return  null;
                }
                LivingEntity shooter = (LivingEntity) ((Projectile) damager).getShooter();
                if (shooter != null && shooter instanceof LivingEntity) {
                    return shooter;
                }
            }
            if (damager instanceof LivingEntity) {
                return (LivingEntity) damager;
            }
        }
        return null;
    }

    /**
     * Same resolution as getKiller, but only a Player counts as the result.
     */
    private static Player getPlayerKiller(Entity entity) {
        EntityDamageEvent entityDamageEvent = entity.getLastDamageCause();
        if (entityDamageEvent != null && !entityDamageEvent.isCancelled() && entityDamageEvent instanceof EntityDamageByEntityEvent) {
            Entity damager = ((EntityDamageByEntityEvent) entityDamageEvent).getDamager();
            if (damager instanceof Projectile) {
                if (!(((Projectile) damager).getShooter() instanceof LivingEntity)) {
                    return  null;
                }
                LivingEntity shooter = (LivingEntity) ((Projectile) damager).getShooter();
                if (shooter != null && shooter instanceof Player) {
                    return ((Player) shooter);
                }
            }
            if (damager instanceof Player) {
                return (Player) damager;
            }
        }
        return null;
    }

    /**
     * Last broadcast time per dead player, used to suppress repeated death messages fired within
     * 100 ms.
     */
    HashMap<Entity, Long> lastDeathMessageTime = new LinkedHashMap<>();
    @EventHandler
    public void death(PlayerDeathEvent event) {
        Entity entity = event.getEntity();
        if (entity == null) return;
        // Within 100 ms of the last broadcast for this player, the else branch only clears the
        // vanilla message.
        if (System.currentTimeMillis() - lastDeathMessageTime.getOrDefault(event.getEntity(), 0L) > 100) {
            // Deaths not caused by a player return here, so their time is never recorded.
            if (!(getKiller(entity) instanceof Player)) return;
            // The metadata is written by onSXDamage on a lethal hit from a player. Its <item>
            // placeholder becomes the killer's held item, or the empty-hand text.
            if (entity.getMetadata("deathMessage") != null && entity.getMetadata("deathMessage").size() > 0 && entity.getMetadata("deathMessage").get(0) != null) {
                String deathMessage = entity.getMetadata("deathMessage").get(0).asString();
                Player killer = (Player) getKiller(entity);
                if (killer != null) {
                    ItemStack killItem = killer.getItemInHand();
                    // Real items are sent as a hover-showable item in place of the placeholder.
                    // Otherwise the text is broadcast with the empty-hand wording.
                    if (ItemUtils.isItem(killItem))
                    NMS.sendShowItemMessage(new ArrayList<>(Bukkit.getOnlinePlayers()), deathMessage, "<item>", killItem);
                    else {
                        Bukkit.broadcastMessage(deathMessage.replace("<item>", "空手"));
                    }
                    // Clearing the vanilla message stops it from being shown a second time.
                    event.setDeathMessage(null);
                }
            }
            lastDeathMessageTime.put(event.getEntity(), System.currentTimeMillis());
        }
        else {
            event.setDeathMessage(null);
        }
    }

    /**
     * Gives the custom display name if set, otherwise the material enum name, or the empty-hand
     * text for no item.
     */
    public static String display(ItemStack stack) {
        if (ItemUtils.isItem(stack)) {
            return stack.getItemMeta().hasDisplayName() ? stack.getItemMeta().getDisplayName() : stack.getType().name();
        }
        return "空手";
    }

    // HIGHEST runs after the limiter in limitDamage (HIGH), so health is taken from the limited
    // damage.
    @EventHandler(priority = EventPriority.HIGHEST)
    public void onSXDamage(SXDamageEvent e) {
        DamageEventData de = e.getData();
        EntityDamageByEntityEvent event = e.getData().getEvent();
        // Hits whose vanilla final damage is 0 are left untouched, so no health, bars or names
        // change.
        if (event.getFinalDamage() == 0) {
            return;
        }

        LivingEntity entity = de.getEntity();
        LivingEntity damager = de.getDamager();
        String name = this.displayListener.getEntityName(entity);
        double true_health = trueHealth(entity);
        // Works on the extended range: true health 50 and damage 30 leave 20, and the clamps keep
        // the result within 0 to maxHealth.
        double health = true_health - de.getDamage();
        if (health < 0.0D) {
            health = 0.0D;
        }
        Double maxHealth = maxHealth(entity);
        if (health > maxHealth) {
            health = maxHealth;
        }
        // With 20 left of 100, progress is 0.2, which drives both the boss bar and the name bar.
        double progress = health / maxHealth;
        if (health == 0.0D) {
            if (damager instanceof Player) {
                // The message keeps the <item> placeholder, which the death handler fills with the
                // killer's held item.
                entity.setMetadata("deathMessage", new FixedMetadataValue(plugin, String.format("§a§l玩家 §7[§b[%s]§7] §a§l使用 §7[§b<item>§7] §c§l击杀了 §7[§b[%s]§7]", damager.getName(), entity.getName())));
            }
            // The synthetic cause lets getKiller in the death handler find the damager, since
            // vanilla damage is zeroed below.
            EntityDamageEvent damageEvent = new EntityDamageByEntityEvent(damager, e.getData().getEvent().getEntity(), EntityDamageEvent.DamageCause.ENTITY_ATTACK, de.getDamage());
            damageEvent.setCancelled(false);
            e.getData().getEvent().getEntity().setLastDamageCause(damageEvent);
            // Setting the server-side killer field credits a human damager with the kill when
            // health reaches 0.
            if (getEntityLiving(damager) instanceof EntityHuman) {
                CraftEntity craftEntity = (CraftEntity) de.getEntity();
                EntityLiving livingEntity = (EntityLiving) craftEntity.getHandle();
                livingEntity.killer = (EntityHuman) getEntityLiving(damager);
            }
        }
        // At health 0 this sets real health to 0, which kills the entity.
        setRelativeHealth(entity, health);

        BossBarData bossBarData = null;
        // An existing bar for this entity is updated regardless of the damager or the settings
        // checked next.
        for(BossBarData barData : this.displayListener.getBossList()) {
            if(barData.getEntity().equals(entity)) {
                bossBarData = barData;
                bossBarData.setProgress(progress);
                bossBarData.updateTitle();
                break;
            }
        }
        // A new bar is only created for player damagers on servers at minor version 9 or later,
        // when health bars are enabled and the damage cause is not blacklisted.
        if(Config.isHealthBossBar() && damager instanceof Player && SXAttribute.getVersionSplit()[1] >= 9 && !Config.getBossBarBlackCauseList().contains(event.getCause().name())) {
            if(bossBarData == null) {
                bossBarData = new BossBarData(entity, name, maxHealth, progress);
                bossBarData.setProgress(progress);
                this.displayListener.getBossList().add(bossBarData);
            }
            bossBarData.addPlayer((Player) damager);
            bossBarData.setProgress(progress);
        }
        if(Config.isHealthNameVisible()) {
            NameData nameData = null;
            for(NameData data : this.displayListener.getNameList()) {
                if(data.getEntity().equals(entity)) {
                    nameData = data;
                    break;
                }
            }
            if(health == 0.0D) {
                // Restore original names of the dead entity and the damager
                for(int i = this.displayListener.getNameList().size() - 1; i >= 0; --i) {
                    NameData data = this.displayListener.getNameList().get(i);
                    if(data.getEntity().equals(entity)) {
                        entity.setCustomName(data.getName());
                        entity.setCustomNameVisible(data.isVisible());
                        this.displayListener.getNameList().remove(i);
                    }
                    if(data.getEntity().equals(damager)) {
                        damager.setCustomName(data.getName());
                        damager.setCustomNameVisible(data.isVisible());
                        this.displayListener.getNameList().remove(i);
                    }
                }
            } else if((damager instanceof Player || nameData != null) && !(entity instanceof Player)) {
                StringBuilder healthName = new StringBuilder(Config.getConfig().getString("Health.NameVisible.Prefix"));
                int maxSize = Config.getConfig().getInt("Health.NameVisible.Size");
                // Filled segments follow progress: a Size of 10 at progress 0.2 gives 2 current
                // and 8 loss segments.
                int size = (int)(maxSize * progress);
                String current = Config.getConfig().getString("Health.NameVisible.Current");
                String loss = Config.getConfig().getString("Health.NameVisible.Loss");
                int i;
                for(i = 0; i < size; ++i)
                    healthName.append(current);
                for(i = size; i < maxSize; ++i)
                    healthName.append(loss);
                // Ampersand colour codes are converted to the section sign the client renders.
                healthName = new StringBuilder(healthName.append(Config.getConfig().getString("Health.NameVisible.Suffix")).toString().replace("&", "§"));
                if(nameData == null) {
                    // The original name and visibility are saved so they can be restored when the
                    // entity dies.
                    nameData = new NameData(entity, entity.getCustomName(), entity.isCustomNameVisible());
                    nameData.updateTick();
                    this.displayListener.getNameList().add(nameData);
                } else if(damager instanceof Player) {
                    nameData.updateTick();
                }
                // The pattern receives the formatted health as {0} and the maximum as {1}.
                entity.setCustomName(MessageFormat.format(healthName.toString(), SXAttribute.getDf().format(health), SXAttribute.getDf().format(maxHealth)));
                entity.setCustomNameVisible(true);
            }
        }

        // Health is applied manually above, so the vanilla damage is zeroed
        for (EntityDamageEvent.DamageModifier modifier : EntityDamageEvent.DamageModifier.values()) {
            // NaN or negative modifiers are cleared so the reduced damage cannot turn into healing
            // or an invalid value.
            if (Double.valueOf(event.getDamage(modifier)).equals(Double.NaN) || event.getDamage(modifier) < 0) {
                event.setDamage(modifier, 0.0D);
            }
        }
        event.setDamage(EntityDamageEvent.DamageModifier.BASE, 0);
    }


}
