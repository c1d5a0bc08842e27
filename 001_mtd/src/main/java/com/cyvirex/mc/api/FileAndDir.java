/*
 * Makes sure folders and files exist on disk. fileExist creates a missing file only after dirExist
 * has made its parent folders. Neither method throws: failures are printed and, for files,
 * reported by returning false.
 */
package com.cyvirex.mc.api;

import java.io.File;
import java.io.IOException;

public class FileAndDir {
    // 文件夹不存在就创建
    public static void dirExist(String path) {
        File file = new File(path);
        // isDirectory is checked first, so an existing folder skips mkdirs, which would return
        // false for a folder that is already there.
        if (!file.isDirectory() && !file.mkdirs()) {
            System.out.println("创建文件夹失败：" + path);
        }
    }

    // 文件是否存在，不存在且 create 为 true 时创建（连同父文件夹）
    public static boolean fileExist(String path, boolean create) {
        File file = new File(path);
        if (file.isFile()) return true;
        // A path that exists but is not a regular file, such as a folder, returns false and is
        // never replaced.
        if (!create || file.exists()) return false;
        dirExist(file.getParentFile().getPath());
        try {
            return file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
