/*
 * Reads and writes whole files as UTF-8 text; a read failure gives null and a write failure gives
 * false.
 */
package com.dalsalor.common.utils;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.file.Files;

public class FileIOUtils {
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    /** Returns null when the file cannot be read. */
    public static String readFile2String(File file) {
        try {
            return new String(Files.readAllBytes(file.toPath()), UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    public static boolean writeFileFromString(File file, String content) {
        try {
            // Missing parent folders are created first; Files.write then creates or truncates the
            // file, so old content is replaced.
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), content.getBytes(UTF_8));
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
