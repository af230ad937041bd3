/*
 * Holds the configuration a reel game shares (symbol names, reel strips, paylines, visible rows,
 * longest run and random source) for subclasses that implement doSpin and calculate. The reel
 * count comes from the strips, so setReelStrips must run before getNumberOfReels is used.
 */
package com.h5g.math;

import java.util.Random;

public abstract class SlotEngine {
    private String[] symbols;
    // reelStrips[reel][position] = symbol
    private byte[][] reelStrips;
    // paylines[line][reel] = row
    private int[][] paylines;
    // rows shown per reel
    private int numberOfStops;
    /**
     * Longest run counted from the left; LinesEvaluation.generatePaytable stops counting at this
     * length.
     */
    private int maxOfAKind;
    /**
     * Created with an unspecified seed; setRng swaps in another source, for example a seeded one
     * for repeatable runs.
     */
    private Random rng = new Random();

    public abstract EngineResponse doSpin(EngineRequest request);

    public abstract String calculate();

    public int getNumberOfReels() {
        // Throws NullPointerException until the reel strips are set.
        return reelStrips.length;
    }

    public String[] getSymbols() {
        return symbols;
    }

    public byte[][] getReelStrips() {
        return reelStrips;
    }

    public int[][] getPaylines() {
        return paylines;
    }

    public int getNumberOfStops() {
        return numberOfStops;
    }

    public int getMaxOfAKind() {
        return maxOfAKind;
    }

    public Random getRng() {
        return rng;
    }

    public void setSymbols(String[] symbols) {
        this.symbols = symbols;
    }

    public void setReelStrips(byte[][] reelStrips) {
        this.reelStrips = reelStrips;
    }

    public void setPaylines(int[][] paylines) {
        this.paylines = paylines;
    }

    public void setNumberOfStops(int numberOfStops) {
        this.numberOfStops = numberOfStops;
    }

    public void setMaxOfAKind(int maxOfAKind) {
        this.maxOfAKind = maxOfAKind;
    }

    public void setRng(Random rng) {
        this.rng = rng;
    }
}
