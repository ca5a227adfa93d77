package com.dalsalor.common.download;

import java.math.BigInteger;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** One file to download: its url and its listener. */
public class Request {
    final String url;
    /**
     * Not final: the manager swaps it while the task runs, and null silently drops reports.
     */
    IDownloadListener listener;

    public Request(String url) {
        this.url = url;
    }

    public void setListener(IDownloadListener listener) {
        this.listener = listener;
    }

    /** The apk name names no file: every caller stores the task under fileName(). */
    public void setApkName(String apkName) {
    }

    /** The file name: the url's md5 with ".apk", the path every caller stores for the task. */
    String fileName() {
        // The same url always gives the same name, so downloading it again overwrites the file.
        return stringToMD5(url) + ".apk";
    }

    /** The string's md5 as 32 lower-case hex digits. */
    public static String stringToMD5(String string) {
        try {
            byte[] hash = MessageDigest.getInstance("MD5").digest(string.getBytes(Charset.forName("UTF-8")));
            // Signum 1 keeps the number positive; %032x puts back the leading zero digits it would
            // drop.
            return String.format("%032x", new BigInteger(1, hash));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
