/*
 * Test helpers that prepare a per-test server folder under target/srv and boot it with the chosen
 * plugins. start wipes the folder and then calls restart, which may first rewrite config.yml. A
 * test can therefore stop a server, edit files and restart on the same data.
 */
package com.cyvirex.mc.tec_customer71;

import org.bukkit.Server;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.stream.Stream;

/** Starts tec on a fresh stand-in server folder, with config.yml holding the given YAML. */
final class Tec {
    static Server start(String dir, String configYml, String... hosts) throws Exception {
        clean(dir);
        return restart(dir, configYml, hosts);
    }

    static void clean(String dir) throws IOException {
        File root = new File("target/srv/" + dir);
        if (root.exists()) try (Stream<Path> s = Files.walk(root.toPath())) {
            // Reverse order deletes files before the folders that hold them, since File.delete
            // fails on a non-empty folder.
            s.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
        }
    }

    /** Starts on the folder as it is; a non-null configYml replaces config.yml first. */
    static Server restart(String dir, String configYml, String... hosts) throws Exception {
        File root = new File("target/srv/" + dir);
        if (configYml != null) write(new File(root, "plugins/teccustomer71/config.yml"), configYml);
        // An empty hosts array falls back to ProtocolLib alone.
        return Server.start(root, hosts.length == 0 ? new String[]{"ProtocolLib"} : hosts);
    }

    static void write(File f, String text) throws IOException {
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    static String read(File f) throws IOException {
        return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
    }

    static int count(String text, String part) {
        // Limit -1 keeps trailing empty pieces, so pieces minus one equals the number of
        // occurrences: "a,b," split on "," gives three pieces, count 2. quote makes characters
        // such as [ match literally.
        return text.split(java.util.regex.Pattern.quote(part), -1).length - 1;
    }
}
