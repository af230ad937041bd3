package com.h5g.math.util.calculators;

public class LinesCalculation {
    /**
     * Moves stops to the next combination, last reel fastest. After the last one the stops are
     * back at zeros and it returns false.
     */
    public static boolean iterateStops(int[] stops, byte[][] reelStrips) {
        for (int reel = stops.length - 1; reel >= 0; reel--) {
            if (++stops[reel] < reelStrips[reel].length) return true;
            stops[reel] = 0;
        }
        return false;
    }
}
