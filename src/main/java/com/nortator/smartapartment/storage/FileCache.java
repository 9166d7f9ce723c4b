/*
 * Stores and loads objects as JSON files in the app's internal files directory, using fastjson for
 * the conversion. initPaths fills the static path fields and some PreferenceKeys values, and it
 * has to run before any read or write, since every cache file path is built from filesDirPath.
 * Reads and writes log failures instead of throwing them, and a failed read returns null.
 */
package com.nortator.smartapartment.storage;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.nortator.smartapartment.preferences.PreferenceKeys;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.reflect.Type;

import org.xutils.common.util.LogUtil;

public class FileCache {
    public static String filesDirPath;
    public static String sdCardPath;
    public static String appCachePath;

    public static void initPaths(Context context) {
        filesDirPath = context.getFilesDir().getAbsolutePath();
        // With no mounted card, sdCardPath is empty, so appCachePath begins with the bare
        // separator. defaultKey then falls back to the cache dir, without the trailing separator
        // that the card path gets.
        sdCardPath = isSdCardMounted() ? Environment.getExternalStorageDirectory().getPath() : "";
        appCachePath = sdCardPath + File.separator + PreferenceKeys.carLibraryName;
        PreferenceKeys.defaultKey = isSdCardMounted() ? appCachePath + File.separator : context.getCacheDir().getPath();
        // selectedCity is filled only when it is empty, so a value that is already set survives
        // repeated calls.
        if (TextUtils.isEmpty(PreferenceKeys.selectedCity)) {
            PreferenceKeys.selectedCity = PreferenceKeys.defaultKey;
        }
    }

    public static boolean isSdCardMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static String getFilePath(String cacheName) {
        // Before initPaths runs, filesDirPath is null, and the string concatenation yields a path
        // starting with "null".
        return joinPath(filesDirPath, cacheName);
    }

    private static String joinPath(String basePath, String other) {
        return basePath + File.separator + other;
    }

    public static <T> T readObject(String cacheName, Type type) {
        String cachePath = getFilePath(cacheName);
        return readObjectFromPath(cachePath, type);
    }

    /**
     * Any failure, whether a missing file, a read error or bad JSON, is logged and becomes a null
     * return, so callers cannot tell a failed read from a stored null.
     */
    public static <T> T readObjectFromPath(String cachePath, Type type) {
        LogUtil.i("cachePath:" + cachePath);
        try {
            byte[] data = readBytesFromPath(cachePath);
            T result = JSON.parseObject(data, type);
            return result;
        } catch (Exception e) {
            LogUtil.e(e.getMessage(), e);
        }

        return null;
    }

    protected static byte[] readAllBytes(File file) throws IOException {
        RandomAccessFile r = new RandomAccessFile(file, "r");
        byte[] buffer;
        try {
            long longlen = r.length();
            int len = (int) longlen;
            // The cast drops the high bits for files of 2 GB or more, so comparing it with the
            // long length catches sizes that an array cannot hold.
            if (len != longlen)
                throw new IOException("File size >= 2 GB");
            buffer = new byte[len];
            r.readFully(buffer);
        } finally {
            if (r != null) {
                r.close();
            }
        }

        return buffer;
    }

    public static byte[] readBytesFromPath(String cachePath) throws IOException {
        File file = new File(cachePath);
        return readAllBytes(file);
    }


    public static void writeObject(Object obj, String cacheName){
        String jsonStr;
        if(obj instanceof String){
            // A String is written as its raw text, not re-encoded as a JSON string, so it must
            // already hold JSON for readObject to parse it back.
            jsonStr = obj.toString();
        } else {
            jsonStr = JSON.toJSONString(obj);
        }
        byte[] data = jsonStr.getBytes();
        String cachePath = getFilePath(cacheName);
        writeBytes(data, cachePath);
    }


    public static void writeBytes(byte[] data, String cachePath) {
        LogUtil.i("cachePath:" + cachePath);
        // Null data writes nothing. Otherwise FileOutputStream replaces any existing file, and
        // exceptions are logged rather than passed on.
        if (data != null) {
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(cachePath);
                fos.write(data);
                fos.flush();
            } catch (Exception e) {
                LogUtil.e(e.getMessage(), e);
            } finally {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        LogUtil.e(e.getMessage(), e);
                    }
                }
            }
        }
    }


    public static boolean isCacheExists(String cache){
        // Checks only the internal files directory, the same place that readObject and writeObject
        // use.
        return new File(getFilePath(cache)).exists();
    }
}
