// Stand-in for the Bukkit API's PluginManager (see README): @EventHandler methods called for every
// event their parameter type accepts, LOWEST to MONITOR.
package org.bukkit.plugin;

import org.bukkit.Bukkit;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class PluginManager {
    static class Handler {
        final Listener listener;
        final Method method;
        final EventHandler info;

        Handler(Listener listener, Method method) {
            this.listener = listener;
            this.method = method;
            this.info = method.getAnnotation(EventHandler.class);
            method.setAccessible(true);
        }
    }

    final List<Handler> handlers = new ArrayList<>();

    /**
     * The plugin argument is ignored; Bukkit refuses registration from a plugin that is not
     * enabled.
     */
    public void registerEvents(Listener listener, JavaPlugin plugin) {
        for (Method m : listener.getClass().getDeclaredMethods()) {
            if (m.isAnnotationPresent(EventHandler.class) && m.getParameterCount() == 1) handlers.add(new Handler(listener, m));
        }
        handlers.sort(Comparator.comparing(h -> h.info.priority()));
    }

    public JavaPlugin getPlugin(String name) {
        return Bukkit.getServer().getPlugin(name);
    }

    /**
     * Bukkit also checks the calling thread against whether the event is asynchronous; this does
     * not.
     */
    public void callEvent(Event event) {
        for (Handler h : new ArrayList<>(handlers)) {
            if (!h.method.getParameterTypes()[0].isInstance(event) || (h.info.ignoreCancelled() && event.isCancelled())) continue;
            try {
                h.method.invoke(h.listener, event);
            } catch (InvocationTargetException e) {
                System.out.println("Could not pass " + event.getClass().getSimpleName() + " to " + h.listener.getClass().getName());
                e.getCause().printStackTrace(System.out);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
