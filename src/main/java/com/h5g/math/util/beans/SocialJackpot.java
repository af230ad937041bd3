/*
 * Draws a jackpot amount from a weighted table and scales it by the bet multiplier. A positive
 * result is written to the response and returned as an outcome. setProgressiveConfig must be
 * called before the draw for any amount to be possible.
 */
package com.h5g.math.util.beans;

import com.h5g.math.EngineResponse;
import com.h5g.math.util.WeightedTable;
import com.h5g.math.util.beans.outcome.Outcome;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class SocialJackpot {
    private WeightedTable progressiveConfig;

    public void setProgressiveConfig(WeightedTable progressiveConfig) {
        this.progressiveConfig = progressiveConfig;
    }

    /**
     * Nothing is drawn without a progressive config, or when the window shows an excluded symbol.
     */
    public List<Outcome> generateOutcomeAndUpdateResponse(EngineResponse response, Bet bet, int[][] gaffe,
                                                          byte[][] visibleWindow, int[] excludedSymbols, Random rng) {
        List<Outcome> outcomes = new ArrayList<>();
        if (progressiveConfig == null) return outcomes;
        // Checked before the draw, so an excluded window uses no random number.
        for (byte[] reel : visibleWindow)
            for (byte symbol : reel)
                for (int excluded : excludedSymbols)
                    if (symbol == excluded) return outcomes;
        // Example: drawn value 7 at multiplier 2 gives 14.
        long win = progressiveConfig.getWeightedValue(rng) * bet.getMultiplierAsLong();
        if (win > 0) {
            response.setSocialJackpotWin(win);
            // Carries 0 spins, so the jackpot never adds free spins. A draw of 0 adds no outcome
            // and leaves the response's amount untouched.
            outcomes.add(new Outcome(win, 0));
        }
        return outcomes;
    }
}
