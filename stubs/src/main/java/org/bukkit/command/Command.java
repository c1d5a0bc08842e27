// Stand-in for the Bukkit API's Command (see README): the type that executors receive.
package org.bukkit.command;

public abstract class Command {
}
