/*
 * Decodes image files at a reduced sample size and writes bitmaps out as PNG files under a
 * subdirectory of a given base path. calculateInSampleSize turns a density-scaled target size and
 * the image's bounds into a sample factor. decodeSampledBitmap reads the bounds first, then
 * decodes with that factor through a fresh Options. saveThumbnail chains decoding and saving at a
 * fixed target of 150, and the three save methods differ only in which STRINGS entry names the
 * subdirectory passed to saveBitmapToFile. Most methods are static synchronized, so they serialize
 * on the class object.
 */
package cn.zensaro.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import cn.zensaro.log.LogFacade;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片解析帮助类
 */
public final class BitmapHelper {

    /**
     * Filled once by the static block; entries 0 to 2 name the output subdirectories, and entries
     * 3 to 8 supply the log tag and message fragments.
     */
    private static final String[] STRINGS;

    // 字符串以异或方式加密，类加载时解密
    static {
        String[] encoded = {
                "", "", "", "", "", "", "", "", ""
        };
        String[] decoded = new String[encoded.length];
        for (int n = 0; n < encoded.length; n++) {
            char[] chars = encoded[n].toCharArray();
            for (int pos = 0; pos < chars.length; pos++) {
                int key;
                // The key is chosen by position modulo 5, and positions 2 and 3 share the same
                // key.
                switch (pos % 5) {
                    case 0:
                        key = 56;
                        break;
                    case 1:
                        key = 69;
                        break;
                    case 2:
                    case 3:
                        key = 41;
                        break;
                    default:
                        key = 15;
                        break;
                }
                chars[pos] = (char) (chars[pos] ^ key);
            }
            decoded[n] = new String(chars).intern();
        }
        STRINGS = decoded;
    }

    /**
     * 计算图片的缩放比例
     * @param displayDensity 像素比例
     * @param targetPixelSize 目标图片大小的像素值
     */
    public static int calculateInSampleSize(BitmapFactory.Options options,
                                            float displayDensity, int targetPixelSize) {
        LogFacade.debug(STRINGS[3], STRINGS[8] + displayDensity + STRINGS[5] + targetPixelSize);
        // The target side in pixels is density times target size, truncated to int; for example
        // 2.0 × 150 gives 300, so maxNumOfPixels is 90000 and minSideLength is 300.
        double targetSize = (int) (displayDensity * targetPixelSize);
        int maxNumOfPixels = (int) Math.pow(targetSize, 2);
        int minSideLength = (int) targetSize;

        double width = options.outWidth;
        double height = options.outHeight;

        // lowerBound is the smallest factor that keeps the decoded area within maxNumOfPixels; for
        // a 4000×3000 image, ceil(sqrt(12,000,000 / 90,000)) = ceil(11.55) = 12.
        int lowerBound = (maxNumOfPixels == -1) ? 1 :
                (int) Math.ceil(Math.sqrt(width * height / maxNumOfPixels));
        // upperBound is the largest factor that keeps both sides at least targetSize:
        // min(floor(4000/300), floor(3000/300)) = min(13, 10) = 10.
        int upperBound = (minSideLength == -1) ? 128 :
                (int) Math.min(
                        // floor操作使得图片不会被缩放到太小
                        Math.floor(width / targetSize),
                        Math.floor(height/ targetSize)
                );

        int roundedSize;
        // In the example, 10 < 12, so the area-based 12 wins. Otherwise the side-based upperBound
        // is used, because the -1 cases only arise when the computed target size is exactly -1.
        if (upperBound < lowerBound) {
            roundedSize = lowerBound;
        } else if (maxNumOfPixels == -1 && minSideLength == -1) {
            roundedSize = 1;
        } else if (minSideLength == -1) {
            roundedSize = lowerBound;
        } else {
            roundedSize = upperBound;
        }

        // 按照8的倍数向上取
        int tempRoundedSize = roundedSize;
        // Values up to 8 become the next power of two at or above them (3 → 4, 5 → 8, 0 or 1 → 1).
        // Larger values round up to a multiple of 8, so 12 and 10 both become 16.
        if (roundedSize <= 8) {
            roundedSize = 1;
            while (roundedSize < tempRoundedSize) {
                roundedSize <<= 1;
            }
        } else {
            roundedSize = (roundedSize + 7) / 8 * 8;
        }

        LogFacade.debug(STRINGS[3], STRINGS[6] + options.outWidth + STRINGS[4] + options.outHeight);
        LogFacade.debug(STRINGS[3], STRINGS[7] + roundedSize);
        return roundedSize;
    }

    /**
     * Decodes in two passes. The first pass reads bounds only and fills outWidth and outHeight in
     * options, creating an Options when null is passed. The second is a full decode with a
     * separate Options, so the caller's object is left with inJustDecodeBounds set to true. It
     * returns whatever BitmapFactory.decodeFile returns, which is null when the file cannot be
     * decoded.
     */
    public static synchronized Bitmap decodeSampledBitmap(String pathName,
                                                          BitmapFactory.Options options,
                                                          int targetPixelSize,
                                                          float displayDensity) {
        // 如果BitmapFactory.Options为null，创建default option
        if (options == null) {
            options = new BitmapFactory.Options();
        }

        // First decode with inJustDecodeBounds=true to check dimensions
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(pathName, options);

        // Calculate inSampleSize
        BitmapFactory.Options cloneOption = new BitmapFactory.Options();
        cloneOption.inSampleSize = calculateInSampleSize(options, displayDensity, targetPixelSize);
        // Only the sample factor and the bounds are carried over, so any other decode settings in
        // the caller's options do not affect the second pass.
        cloneOption.outWidth = options.outWidth;
        cloneOption.outHeight = options.outHeight;

        // Decode bitmap with inSampleSize set
        cloneOption.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(pathName, cloneOption);
    }

    /**
     * Writes bitmap under the STRINGS[2] subdirectory below path and returns the absolute file
     * path, or null when bitmap is null or writing fails.
     */
    public static synchronized String saveBitmap(String path, Bitmap bitmap, String fileName) {
        String bitmapPath = null;
        String thumbDerectory = STRINGS[2];
        bitmapPath = saveBitmapToFile(path, bitmap, thumbDerectory, fileName);
        return bitmapPath;
    }

    /**
     * Builds the directory and then the file by string concatenation rather than File(parent,
     * child), so separators must come from the parts themselves. It returns null for a null bitmap
     * or any caught IOException.
     */
    private static synchronized String saveBitmapToFile(String path, Bitmap bitmap,
                                                        String derectoryName, String fileName) {
        if (null == bitmap) {
            return null;
        }

        // PNG is lossless, so Bitmap.compress ignores this quality value.
        final int COMPRESS_QUALITY = 80;
        String filePath = null;
        FileOutputStream fos = null;
        try {
            // 判断当前的路径是否存在，如果不存在则创建
            File desPathDir = new File(path + "" + derectoryName);
            if (!desPathDir.exists()) {
                // The mkdirs result is not checked; if it fails, createNewFile or the stream
                // throws, and the catch blocks below handle that.
                desPathDir.mkdirs();
            }

            // 创建目的文件
            File desFile = new File(desPathDir.getAbsoluteFile() + "" + fileName);
            // createNewFile returns false when the file already exists; the stream below then
            // truncates and overwrites it.
            desFile.createNewFile();

            fos = new FileOutputStream(desFile);

            // 以PNG格式写入文件
            bitmap.compress(Bitmap.CompressFormat.PNG, COMPRESS_QUALITY, fos);
            fos.flush();
            // Set only after compress and flush return without exception, so any caught exception
            // leaves the result null.
            filePath = desFile.getAbsolutePath();
        } catch (FileNotFoundException e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
        } catch (IOException e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
        } finally {
            // Closing in finally releases the stream on both paths; a close error is only printed
            // and does not clear an already-set filePath.
            if (null != fos) {
                try {
                    fos.close();
                } catch (IOException e) {
                    com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
                }
            }

        }
        return filePath;
    }

    /**
     * 生成缩略图并保存
     */
    public static String saveThumbnail(String path, BitmapFactory.Options options, float displayDensity, String fileName, String extraPath) {
        // Here path is the source image, while extraPath is the base directory for the output; the
        // result is null when decoding fails.
        String thumbBitmapPath = null;
        Bitmap thumbBitmap = decodeSampledBitmap(path, options, 150, displayDensity);
        if (null != thumbBitmap) {
            thumbBitmapPath = saveThumbnailImage(extraPath, thumbBitmap, fileName);
            // Recycling frees the pixel memory once the file has been written; the bitmap must not
            // be used after this.
            thumbBitmap.recycle();
        }
        return thumbBitmapPath;
    }

    /**
     * Same as saveBitmap but writes under the STRINGS[1] subdirectory.
     */
    public static synchronized String saveImage(String path, Bitmap bitmap, String fileName) {
        String bitmapPath = null;
        String thumbDerectory = STRINGS[1];
        bitmapPath = saveBitmapToFile(path, bitmap, thumbDerectory, fileName);
        return bitmapPath;
    }

    /**
     * Thumbnail variant that uses the STRINGS[0] subdirectory; in this class it is called only
     * from saveThumbnail.
     */
    private static synchronized String saveThumbnailImage(String path, Bitmap bitmap, String fileName) {
        String bitmapPath = null;
        String thumbDerectory = STRINGS[0];
        bitmapPath = saveBitmapToFile(path, bitmap, thumbDerectory, fileName);
        return bitmapPath;
    }

}
