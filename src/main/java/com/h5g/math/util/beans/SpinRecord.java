/*
 * Records one evaluated window: its stops, a copy of the window, the outcomes it paid, whether it
 * was a free spin and which cells were marked to pop. Spins won and whether a bonus triggered are
 * summed from the outcomes on every call, so outcomes added later change both.
 */
package com.h5g.math.util.beans;

import com.h5g.math.util.beans.outcome.Outcome;

import java.util.ArrayList;
import java.util.List;

public class SpinRecord {
    private int[] stops;
    private final List<Outcome> outcomes = new ArrayList<>();
    private byte[][] visibleWindow;
    private boolean isBonus;
    /**
     * Stored as given, unlike the window; Tumbling.doesTumblingOccur sets it.
     */
    private boolean[][] popMatrix;

    public SpinRecord() {
    }

    /**
     * Keeps the given array itself, so later changes to it show here.
     */
    public SpinRecord(int[] stops) {
        this.stops = stops;
    }

    public int[] getStops() {
        return stops;
    }

    public void addOutcomes(List<Outcome> outcomes) {
        this.outcomes.addAll(outcomes);
    }

    public List<Outcome> getOutcomes() {
        return outcomes;
    }

    /**
     * Keeps a copy, since the window is tumbled in place after it is recorded.
     */
    public void setVisibleWindow(byte[][] visibleWindow) {
        this.visibleWindow = new byte[visibleWindow.length][];
        for (int reel = 0; reel < visibleWindow.length; reel++) this.visibleWindow[reel] = visibleWindow[reel].clone();
    }

    public byte[][] getVisibleWindow() {
        return visibleWindow;
    }

    /**
     * One-way: nothing clears the flag once set.
     */
    public void setIsBonus() {
        this.isBonus = true;
    }

    public boolean isBonus() {
        return isBonus;
    }

    public int getSpinsWon() {
        int spins = 0;
        for (Outcome outcome : outcomes) spins += outcome.getSpinsValue();
        return spins;
    }

    public boolean bonusTriggered() {
        // True when any outcome carries spins, for example a bonus outcome worth 2.
        return getSpinsWon() > 0;
    }

    public void setPopMatrix(boolean[][] popMatrix) {
        this.popMatrix = popMatrix;
    }

    public boolean[][] getPopMatrix() {
        return popMatrix;
    }
}
