/*
 * Makes a blurred copy by scaling down, then running one pass of a 3×3 box average over every
 * pixel, channel by channel. The source bitmap is left as it is.
 */
package com.nortator.smartapartment.utils;

import android.graphics.Bitmap;

/**
 * A cheap blur for backgrounds: the bitmap is shrunk by the given factor, each pixel averaged with
 * its neighbours, and the result stretched back when shown.
 */
public class BitmapBlur {

    public static Bitmap shrinkAndBlur(Bitmap source, int factor) {
        // factor must be positive. Each side is divided with integer division and kept at least 1,
        // so 100×30 with factor 8 becomes 12×3.
        int width = Math.max(1, source.getWidth() / factor);
        int height = Math.max(1, source.getHeight() / factor);
        Bitmap small = Bitmap.createScaledBitmap(source, width, height, true);
        int[] in = new int[width * height];
        int[] out = new int[width * height];
        small.getPixels(in, 0, width, 0, 0, width, height);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                for (int dy = -1; dy <= 1; dy++) {
                    for (int dx = -1; dx <= 1; dx++) {
                        int px = x + dx, py = y + dy;
                        // Neighbours outside the bitmap are skipped, so a corner averages 4
                        // pixels, an edge pixel 6, and an inner pixel 9. n is never 0, because the
                        // pixel counts itself.
                        if (px >= 0 && py >= 0 && px < width && py < height) {
                            int c = in[py * width + px];
                            // The unsigned shift keeps alpha from sign-extending when its high bit
                            // is set.
                            a += c >>> 24;
                            r += (c >> 16) & 0xFF;
                            g += (c >> 8) & 0xFF;
                            b += c & 0xFF;
                            n++;
                        }
                    }
                }
                // Each truncated average stays within 0–255, so the four channels never overlap
                // when packed back into ARGB.
                out[y * width + x] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
        Bitmap blurred = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        blurred.setPixels(out, 0, width, 0, 0, width, height);
        return blurred;
    }
}
