// Stand-in for CraftBukkit's CraftPlayer (see README): op, address, held item and open inventory;
// messages are printed and kept for the tests.
package org.bukkit.craftbukkit.v1_12_R1.entity;

import net.minecraft.server.v1_12_R1.EntityHuman;
import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class CraftPlayer extends CraftLivingEntity implements Player {
    final String name;
    boolean op;
    public InetSocketAddress address;
    final PlayerInventory inventory = new PlayerInventory();
    public InventoryView view;
    public final List<String> messages = new ArrayList<>();

    public CraftPlayer(String name, UUID uuid, Location location) {
        super(EntityType.PLAYER, null, new EntityHuman(), location, 20, uuid);
        this.name = name;
        closeInventory();
    }

    @Override
    public String getName() { return name; }

    @Override
    public void sendMessage(String message) {
        messages.add(message);
        Bukkit.getServer().print("to " + name, message);
    }

    /**
     * Only the op flag decides here, while Bukkit also weighs permission attachments and each
     * permission's registered default.
     */
    @Override
    public boolean hasPermission(String permission) { return op; }

    @Override
    public boolean isOp() { return op; }

    public boolean isOnline() { return Bukkit.getOnlinePlayers().contains(this); }

    public void setOp(boolean op) { this.op = op; }

    public InetSocketAddress getAddress() { return address; }

    public ItemStack getItemInHand() { return inventory.getItemInMainHand(); }

    public PlayerInventory getInventory() { return inventory; }

    public InventoryView getOpenInventory() { return view; }

    public void closeInventory() {
        if (view != null) Bukkit.getServer().print("server", name + "'s " + view.getTitle() + " was closed");
        view = new InventoryView(this, new Inventory(InventoryType.CRAFTING), "container.crafting");
    }
}
