/*
 * Neither method passes an IOException to its caller; both print the stack trace instead. The
 * reader returns null on failure, so callers must check for it, while the writer returns normally.
 */
package com.cyvirex.mc.api;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Reads and writes whole text files in UTF-8.
 */
public class FileReader {
    public static String getFileContent(String path) {
        try {
            // Decoding with an explicit charset replaces malformed UTF-8 sequences rather than
            // failing.
            return new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    // 覆盖写入，文件不存在时创建
    public static void setFileContent(String path, String content) {
        try {
            Files.write(Paths.get(path), content.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
