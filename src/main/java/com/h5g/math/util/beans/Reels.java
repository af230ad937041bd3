/*
 * Wraps stop weights indexed [reel][stop]; the array passed in is kept as it is.
 */
package com.h5g.math.util.beans;

public class Reels {
    private final int[][] stopWeights;

    public Reels(int[][] stopWeights) {
        this.stopWeights = stopWeights;
    }

    public int[][] getStopWeights() {
        return stopWeights;
    }
}
