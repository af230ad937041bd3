/*
 * Overwrites every cell of a window that holds one symbol with another, in place, on all reels and
 * rows.
 */
package com.h5g.math.util.logic;

public class Replacement {
    public static void replaceSymbolByAnother(byte[][] window, int symbol, int replacement) {
        for (byte[] reel : window)
            for (int row = 0; row < reel.length; row++)
                if (reel[row] == symbol) reel[row] = (byte) replacement;
    }
}
