/*
 * Blurs a bitmap for Picasso cheaply: it first shrinks the picture, then runs two one-direction
 * box blurs over the packed pixel array, rows first and then columns, and writes the result back
 * into the small copy. Because the output stays at the reduced size, whatever displays it scales
 * it up again.
 */
package cn.lanbefen.riding.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.squareup.picasso.Transformation;

/**
 * Picasso transformation that blurs the image: scaled down by SAMPLING, then box-blurred
 * horizontally and vertically with RADIUS.
 */
public class BlurTransformation implements Transformation {

    private static final int RADIUS = 8;
    private static final int SAMPLING = 4;

    public BlurTransformation(Context context) {
    }

    @Override
    public Bitmap transform(Bitmap source) {
        // Never below 1, so even a tiny source still yields a bitmap; a 1000x600 source becomes
        // 250x150.
        int width = Math.max(1, source.getWidth() / SAMPLING);
        int height = Math.max(1, source.getHeight() / SAMPLING);
        // The ARGB_8888 mutable copy is needed for getPixels and setPixels to work on packed ARGB
        // ints.
        Bitmap bitmap = Bitmap.createScaledBitmap(source, width, height, true).copy(Bitmap.Config.ARGB_8888, true);
        // Picasso expects the source to be recycled when a different bitmap is returned.
        if (bitmap != source) {
            source.recycle();
        }
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] temp = new int[pixels.length];
        // Horizontal pass into temp: height lines of width pixels, step 1. The vertical pass then
        // reads temp column by column (step width) and writes back into pixels.
        boxBlur(pixels, temp, width, height, 1, width);
        boxBlur(temp, pixels, height, width, width, 1);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /**
     * Averages each pixel with its RADIUS neighbours along one direction: `lines` lines of
     * `length` pixels, `step` apart within a line and `lineStep` apart between lines.
     */
    private static void boxBlur(int[] in, int[] out, int length, int lines, int step, int lineStep) {
        for (int line = 0; line < lines; line++) {
            int start = line * lineStep;
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0, count = 0;
                // The window is clamped at the edges, so i = 0 averages 9 pixels while an interior
                // pixel averages 17.
                for (int k = Math.max(0, i - RADIUS); k <= Math.min(length - 1, i + RADIUS); k++) {
                    int c = in[start + k * step];
                    // The unsigned shift keeps alpha in 0..255 instead of going negative.
                    a += c >>> 24;
                    r += (c >> 16) & 0xff;
                    g += (c >> 8) & 0xff;
                    b += c & 0xff;
                    count++;
                }
                // Integer division truncates each channel average.
                out[start + i * step] = (a / count) << 24 | (r / count) << 16 | (g / count) << 8 | (b / count);
            }
        }
    }

    @Override
    public String key() {
        // The key carries both constants, so Picasso's cache separates results if they change.
        return "BlurTransformation(radius=" + RADIUS + ", sampling=" + SAMPLING + ")";
    }
}
