/*
 * Builds the window for given stops: each reel shows numberOfStops consecutive strip symbols
 * starting at its stop, wrapping past the end of the strip.
 */
package com.h5g.math.util.logic;

public class VisibleWindow {
    public static byte[][] generateVisibleWindow(int[] stops, byte[][] reelStrips, int numberOfReels, int numberOfStops) {
        // Indexed [reel][row]; for example, a strip of 6 with stop 5 and 3 rows shows positions 5,
        // 0 and 1.
        byte[][] window = new byte[numberOfReels][numberOfStops];
        for (int reel = 0; reel < numberOfReels; reel++)
            for (int row = 0; row < numberOfStops; row++)
                window[reel][row] = reelStrips[reel][(stops[reel] + row) % reelStrips[reel].length];
        return window;
    }
}
