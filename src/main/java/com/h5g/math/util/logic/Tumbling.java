package com.h5g.math.util.logic;

import com.h5g.math.util.beans.SpinRecord;

public class Tumbling {
    public static boolean doesTumblingOccur(boolean[][] popMatrix, SpinRecord spin) {
        spin.setPopMatrix(popMatrix);
        for (boolean[] reel : popMatrix)
            for (boolean pop : reel)
                if (pop) return true;
        return false;
    }

    /**
     * On each reel the popped cells go, the cells above fall, and the emptied top cells are
     * filled from the strip above the stop. Changes the window in place and returns the new stops.
     */
    public static int[] doTumbling(byte[][] window, int[] stops, byte[][] reelStrips, boolean[][] popMatrix) {
        int[] newStops = new int[stops.length];
        for (int reel = 0; reel < window.length; reel++) {
            byte[] column = window[reel];
            int bottom = column.length;
            for (int row = column.length - 1; row >= 0; row--)
                if (!popMatrix[reel][row]) column[--bottom] = column[row];
            int length = reelStrips[reel].length;
            newStops[reel] = Math.floorMod(stops[reel] - bottom, length);
            for (int row = 0; row < bottom; row++) column[row] = reelStrips[reel][(newStops[reel] + row) % length];
        }
        return newStops;
    }
}
