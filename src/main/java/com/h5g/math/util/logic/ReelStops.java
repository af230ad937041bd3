/*
 * Picks each reel's starting stop in one of three ways: by weight, uniformly, or from fixed gaffe
 * rows wrapped onto each strip's length.
 */
package com.h5g.math.util.logic;

import com.h5g.math.util.WeightedTable;

import java.util.Random;

public class ReelStops {
    /**
     * reelWeights needs one row per reel; the length of each row sets the range of stops.
     */
    public static int[] randomWeightedStops(Random rng, int numberOfReels, int[][] reelWeights) {
        int[] stops = new int[numberOfReels];
        for (int reel = 0; reel < numberOfReels; reel++) stops[reel] = WeightedTable.randomIndex(reelWeights[reel], rng);
        return stops;
    }

    public static int[] randomStops(Random rng, int numberOfReels, byte[][] reelStrips) {
        int[] stops = new int[numberOfReels];
        for (int reel = 0; reel < numberOfReels; reel++) stops[reel] = rng.nextInt(reelStrips[reel].length);
        return stops;
    }

    public static int[] gaffeBaseStops(int[][] gaffe, byte[][] reelStrips) {
        int[] stops = new int[reelStrips.length];
        // The modulo puts any non-negative gaffe value on the strip; for example, 7 on a strip of
        // 6 gives stop 1.
        for (int reel = 0; reel < stops.length; reel++) stops[reel] = gaffe[0][reel] % reelStrips[reel].length;
        return stops;
    }

    /**
     * Gaffe row spin + 1, or random stops where the gaffe has no such row.
     */
    public static int[] gaffeBonusStops(int[][] gaffe, byte[][] reelStrips, int spin, Random rng, int numberOfReels) {
        // Example: with a three-row gaffe, free spins 0 and 1 use rows 1 and 2, and free spin 2
        // gets random stops.
        if (spin + 1 >= gaffe.length) return randomStops(rng, numberOfReels, reelStrips);
        // Wrapped as a one-row gaffe so the same modulo rule applies.
        return gaffeBaseStops(new int[][]{gaffe[spin + 1]}, reelStrips);
    }
}
