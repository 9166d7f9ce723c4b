/*
 * Adds up the file sizes under the internal and external cache folders, recursing into subfolders,
 * and formats the total in binary units. Clearing deletes everything inside those folders but
 * keeps the folders themselves.
 */
package com.nortator.smartapartment.utils;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;

/**
 * The app's cache (its cache folders, internal and external): its size as text ("0.0B",
 * "12.50KB", "3.20MB") and clearing it.
 */
public class CacheUtil {

    public static String getTotalCacheSize(Context context) {
        // getExternalCacheDir can return null when external storage is unavailable; folderSize
        // then counts it as 0.
        long size = folderSize(context.getCacheDir()) + folderSize(context.getExternalCacheDir());
        return formatSize(size);
    }

    public static void clearCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static long folderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        // listFiles returns null on an I/O error, and such a folder counts as 0 bytes.
        for (int i = 0; children != null && i < children.length; i++) {
            size += folderSize(children[i]);
        }
        return size;
    }

    private static void deleteContents(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        for (int i = 0; children != null && i < children.length; i++) {
            // Children are emptied before delete is called, since a directory can only be deleted
            // once it is empty.
            deleteContents(children[i]);
            children[i].delete();
        }
    }

    /**
     * Takes a double, so a byte total under 1024 prints with a decimal, like "512.0B". For
     * 5,242,880 bytes: kilo is 5120, one division gives 5.0, and the result is "5.00MB". Anything
     * past TB stays in TB.
     */
    static String formatSize(double size) {
        double kilo = size / 1024;
        if (kilo < 1) {
            return size + "B";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = kilo;
        int unit = 0;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return new BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + units[unit];
    }
}
