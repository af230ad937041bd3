/*
 * Carries one spin request into an engine's doSpin: the bet, optional fixed stops in gaffe, an
 * optional version number and an optional progressive table. Every field starts null and is set
 * through plain setters, and the getters hand back the stored objects themselves.
 */
package com.h5g.math;

import com.h5g.math.util.WeightedTable;
import com.h5g.math.util.beans.Bet;

public class EngineRequest {
    private Bet bet;
    // Row 0 holds the base stops, row n + 1 the stops of free spin n.
    private int[][] gaffe;
    private Integer versionConfig;
    private WeightedTable progressiveConfig;

    public Bet getBet() {
        return bet;
    }

    public int[][] getGaffe() {
        return gaffe;
    }

    public Integer getVersionConfig() {
        return versionConfig;
    }

    public WeightedTable getProgressiveConfig() {
        return progressiveConfig;
    }

    public void setBet(Bet bet) {
        this.bet = bet;
    }

    public void setGaffe(int[][] gaffe) {
        this.gaffe = gaffe;
    }

    public void setVersionConfig(Integer versionConfig) {
        this.versionConfig = versionConfig;
    }

    public void setProgressiveConfig(WeightedTable progressiveConfig) {
        this.progressiveConfig = progressiveConfig;
    }
}
