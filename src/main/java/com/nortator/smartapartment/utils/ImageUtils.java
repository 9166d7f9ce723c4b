/*
 * Image helpers: a timestamped JPEG file name, Base64 text from a bitmap or a download, and
 * two-pass decoding of a file scaled down toward a requested size by calculateInSampleSize.
 */
package com.nortator.smartapartment.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ImageUtils {
	
	public static String createImageFileName() {
		Date d = new Date(System.currentTimeMillis());
		// Gives IMG_ followed by the date and the time to the second, plus .jpg, so two calls in
		// the same second return the same name.
		SimpleDateFormat sdf = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss");
		String filename = sdf.format(d) + ".jpg";
		return filename;
	}
    /**
     * 将bitmap转为base64
     * @param bitmap
     * @return
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // JPEG at quality 40 trades detail for a smaller string; Base64.DEFAULT breaks the output
        // into lines.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 40, baos);
        return Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
    }

    /**
     * 通过 GET 请求读取网络数据并转换为字符串
     *
     * @param uri
     * @return
     */

    public static String fetchAsBase64(String uri) {
        // Stays "" if anything fails, so callers get an empty string, not an exception, on any
        // network or read error.
        String text = "";
        HttpURLConnection conn = null;
        InputStream is = null;
        try {
            URL url = new URL(uri);
            conn = (HttpURLConnection) url
                    .openConnection();

            conn.setRequestMethod("GET");
            conn.setConnectTimeout(5 * 1000);

            is = conn.getInputStream();
            byte[] data = readStreamBytes(is);
            text = Base64.encodeToString(data, Base64.DEFAULT);
            Log.e("tag===", text);
        }catch (Exception e) {
            e.printStackTrace();

        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ignored) {
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
        return text;
    }

    /**
     * 数据流转换成byte数组数据
     * @param is
     *      得到的数据流
     * @return 返回byte数组字节码
     *      return byte[] 数据
     */

    private static byte[] readStreamBytes(InputStream is) throws Exception {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len = -1;
        // Reads in 1 KB chunks until read returns -1 at the end of the stream, so the whole
        // response is held in memory.
        while ((len = is.read(buffer)) != -1) {
            baos.write(buffer, 0, len);
        }
        is.close();
        return baos.toByteArray();
    }

    /**
     * 计算缩放因子
     * @param options
     *      解析的参数
     * @param reqWidth
     *      需要的宽度
     * @param reqHeight
     *      需要 的高度
     * @return
     *      返回计算的结果
     */
    public static int calculateInSampleSize(BitmapFactory.Options options,
                                            int reqWidth, int reqHeight) {
        final int width = options.outWidth;
        final int height = options.outHeight;
        int inSampleSize = 1;
        // No scaling unless the image exceeds the request on some side. Example: 4000 by 3000 for
        // 1000 by 1000 gives a width ratio of 4 and a height ratio of 3. The smaller, 3, is
        // returned, aiming to keep both sides at or above the request.
        if (height > reqHeight || width > reqWidth) {
            final int heightRatio = Math.round((float) height
                    / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            // /选择高宽比例比较小的
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        return inSampleSize;
    }

    /**
     * 根据需要的大小来对图片进行压缩
     * @param path
     * @param reqWidth
     * @param reqHeight
     * @return
     */
    public static Bitmap decodeSampledBitmap(String path, int reqWidth,
                                             int reqHeight) {
        // 1、获取图片宽和高，但是目前还不分配内存
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the bounds into options without allocating pixels, and the
        // sample size is computed from them before the real decode.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth,reqHeight);
        options.inJustDecodeBounds = false;

        // BitmapFactory returns null if the file cannot be decoded.
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        return bitmap;
    }
}
