package tv.lanbefen.gym.game.circleprogress;

import android.graphics.Color;

public class ColorUtils {

    /**
     * Blend two colors together based on the ratio
     * 
     * @param fraction
     *            weight of the start color, from 0.0 to 1.0 inclusive
     * @param startColor
     *            start color of the gradient
     * @param endColor
     *            end color of the gradient
     * @return blended colors
     */
    public static int getRGBGradient(int startColor, int endColor, float fraction) {
        int[] rgb = new int[3];
        // get values of colors
        float rStart = Color.red(startColor);
        float rEnd = Color.red(endColor);
        float gStart = Color.green(startColor);
        float gEnd = Color.green(endColor);
        float bStart = Color.blue(startColor);
        float bEnd = Color.blue(endColor);

        rgb[0] = interpolate(rStart, rEnd, fraction);
        rgb[1] = interpolate(gStart, gEnd, fraction);
        rgb[2] = interpolate(bStart, bEnd, fraction);

        // Alpha is always 255; the alpha of both input colors is dropped.
        int color = Color.argb(255, rgb[0], rgb[1], rgb[2]);

        return color;
    }

    /**
     * Linear interpolate between a and b
     * 
     * @param a
     *            value weighted by fraction
     * @param b
     *            value weighted by 1 - fraction
     * @param fraction
     *            between a and b
     * @return interpolated value
     */
    private static int interpolate(float a, float b, float fraction) {
        // A fraction of 1 yields a and 0 yields b. For example, a=255, b=0 and fraction 0.25 give
        // 63.75, which rounds to 64.
        return Math.round(a * fraction + b * (1 - fraction));
    }
}
