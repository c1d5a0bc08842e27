// Stand-in for the Bukkit API's RegisteredServiceProvider (see README).
package org.bukkit.plugin;

public class RegisteredServiceProvider<T> {
    final T provider;

    RegisteredServiceProvider(T provider) { this.provider = provider; }

    public T getProvider() { return provider; }
}
