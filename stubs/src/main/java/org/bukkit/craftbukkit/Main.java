// Stand-in for the server's start class (see README): the console. Arguments are stand-in host
// plug-in names and plug-in jars; stdin lines run between ticks, 20 ticks a second.
package org.bukkit.craftbukkit;

import org.bukkit.Server;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class Main {
    public static void main(String[] args) throws Exception {
        System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
        System.setErr(new PrintStream(new FileOutputStream(FileDescriptor.err), true, "UTF-8"));
        // CraftBukkit's own Main reads its arguments as server options instead.
        Server server = Server.start(new File("."), args);
        BlockingQueue<String> lines = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
                for (String l; (l = in.readLine()) != null; ) lines.put(l);
            } catch (Exception ignored) {
                // EOF or a closed stdin both end the console below.
            }
            lines.add("stop");
        });
        reader.setDaemon(true);
        reader.start();
        long nextTick = System.currentTimeMillis() + 50;
        while (true) {
            long now = System.currentTimeMillis();
            if (now >= nextTick) {
                server.tick();
                nextTick += 50;
                continue;
            }
            String line = lines.poll(nextTick - now, TimeUnit.MILLISECONDS);
            if (line == null) continue;
            System.out.println("> " + line);
            try {
                if (!server.console(line)) break;
            } catch (Exception e) {
                System.out.println("bad line: " + e);
            }
            nextTick = Math.max(nextTick, System.currentTimeMillis());
        }
        server.stop();
        System.exit(0);
    }
}
