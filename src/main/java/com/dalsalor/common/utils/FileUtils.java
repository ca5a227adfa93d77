/*
 * File checks that treat null as missing, plus a recursive folder delete.
 */
package com.dalsalor.common.utils;

import java.io.File;

public class FileUtils {

    public static boolean isFileExists(File file) {
        return file != null && file.exists();
    }

    public static long getFileLength(File file) {
        return isFileExists(file) && file.isFile() ? file.length() : -1;
    }

    /** Deletes a folder with everything in it. */
    public static boolean deleteDir(File dir) {
        // For a plain file listFiles is null, so only that file is deleted; the result reports
        // just the top entry.
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    deleteDir(file);
                } else {
                    file.delete();
                }
            }
        }
        return dir.delete();
    }
}
