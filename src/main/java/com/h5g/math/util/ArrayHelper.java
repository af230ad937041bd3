/*
 * Static helpers for setting up and reporting a reel game: uniform stop weights and a
 * tab-separated report with one row per line.
 */
package com.h5g.math.util;

import java.util.Arrays;

public class ArrayHelper {
    /**
     * Gives every strip position weight 1, so a weighted draw over the result picks each stop with
     * equal chance; each row is as long as its strip.
     */
    public static int[][] generateEqualReelsWeights(byte[][] reelStrips) {
        int[][] weights = new int[reelStrips.length][];
        for (int reel = 0; reel < reelStrips.length; reel++) {
            weights[reel] = new int[reelStrips[reel].length];
            Arrays.fill(weights[reel], 1);
        }
        return weights;
    }

    /**
     * One row per line: the line number counted from 1, then each column's value for that line.
     */
    public static String prettyPrintIterationByLine(int numberOfLines, long[][] columns) {
        StringBuilder out = new StringBuilder();
        for (int line = 0; line < numberOfLines; line++) {
            out.append(line + 1);
            // Each column needs at least numberOfLines entries, or this throws
            // ArrayIndexOutOfBoundsException.
            for (long[] column : columns) out.append("\t\t").append(column[line]);
            out.append('\n');
        }
        return out.toString();
    }
}
