/*
 * Builds gradientLength packed int colours. The first is fixed; each later one advances four 8.8
 * fixed-point accumulators by a constant step and packs their integer parts into the four bytes of
 * an int. Lengths of two or less throw IllegalArgumentException.
 */
package com.ixnevan.utils;

public final class GradientUtil {

    public static int[] createGradientColors(int gradientLength) {
        if (gradientLength <= 2)
            throw new IllegalArgumentException("Length of the gradient must be greater than two.");

        int[] colors = new int[gradientLength];
        colors[0] = -278347993;

        // channel values kept in 8.8 fixed point
        int r = 61184;
        int g = 26624;
        int b = 48896;
        int bc = 9984;

        // The steps use integer division, so truncation can leave the last entry short of the full
        // span; for length 4 the step is 4096/3 = 1365.
        final int deltaR = 4096 / (gradientLength - 1);
        final int deltaG = 38656 / (gradientLength - 1);
        final int deltaB = -48896 / (gradientLength - 1);
        final int deltaBC = -9984 / (gradientLength - 1);
        for (int i = 0; i < gradientLength - 1; i++) {
            r += deltaR;
            g += deltaG;
            b += deltaB;
            bc += deltaBC;

            // Each term moves a channel's integer byte (bits 8-15) into its slot: r to bits 24-31,
            // g to 16-23, b stays at 8-15, and bc>>>8 goes to 0-7.
            colors[i + 1] = r << 16 & 0xFF000000 | g << 8 & 0x00FF0000 | b & 0x0000FF00 | bc >>> 8;
        }
        return colors;
    }
}
