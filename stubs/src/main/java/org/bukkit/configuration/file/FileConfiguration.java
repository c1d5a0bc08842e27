// Stand-in for the Bukkit API's FileConfiguration (see README): a YAML tree through SnakeYAML,
// '.' separating sections, UTF-8 files, defaults copied in on save.
package org.bukkit.configuration.file;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class FileConfiguration {
    Map<String, Object> root = new LinkedHashMap<>();
    final Map<String, Object> defaults = new LinkedHashMap<>();
    boolean copyDefaults;

    @SuppressWarnings("unchecked")
    public void load(File file) throws IOException {
        try (Reader r = new InputStreamReader(Files.newInputStream(file.toPath()), StandardCharsets.UTF_8)) {
            Object o = new Yaml().load(r);
            root = o instanceof Map ? (Map<String, Object>) o : new LinkedHashMap<>();
        }
    }

    public void save(File file) throws IOException {
        if (copyDefaults) for (Map.Entry<String, Object> d : defaults.entrySet()) if (find(d.getKey()) == null) set(d.getKey(), d.getValue());
        DumperOptions o = new DumperOptions();
        o.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        try (Writer w = new OutputStreamWriter(Files.newOutputStream(file.toPath()), StandardCharsets.UTF_8)) {
            new Yaml(o).dump(root, w);
        }
    }

    Object find(String path) {
        Object o = root;
        for (String k : path.split("\\.")) o = o instanceof Map ? ((Map<?, ?>) o).get(k) : null;
        return o;
    }

    public Object get(String path) {
        Object o = find(path);
        return o != null ? o : defaults.get(path);
    }

    public boolean contains(String path) { return get(path) != null; }

    public String getString(String path) {
        Object o = get(path);
        return o == null ? null : o.toString();
    }

    public int getInt(String path) {
        Object o = get(path);
        // Strings are parsed here, so "5" gives 5 and "abc" throws NumberFormatException, where
        // Bukkit's getInt returns the default (0 if none) for any value that is not a Number.
        return o instanceof Number ? ((Number) o).intValue() : o == null ? 0 : Integer.parseInt(o.toString());
    }

    @SuppressWarnings("unchecked")
    public void set(String path, Object value) {
        Map<String, Object> m = root;
        String[] keys = path.split("\\.");
        for (int i = 0; i < keys.length - 1; i++) {
            Object o = m.get(keys[i]);
            if (!(o instanceof Map)) m.put(keys[i], o = new LinkedHashMap<String, Object>());
            m = (Map<String, Object>) o;
        }
        // A null value is stored under the key, whereas Bukkit's set(path, null) removes the key.
        m.put(keys[keys.length - 1], value);
    }

    public void addDefault(String path, Object value) { defaults.put(path, value); }

    /** Stands in for options(): the settings are kept on the configuration itself. */
    public FileConfiguration options() { return this; }

    public FileConfiguration copyDefaults(boolean value) {
        copyDefaults = value;
        return this;
    }
}
