/*
 * One result of evaluation: credits won and free spins won. A spin record's totals are sums over
 * these.
 */
package com.h5g.math.util.beans.outcome;

public class Outcome {
    private final long creditsValue;
    private final int spinsValue;

    public Outcome(long creditsValue, int spinsValue) {
        this.creditsValue = creditsValue;
        this.spinsValue = spinsValue;
    }

    public long getCreditsValue() {
        return creditsValue;
    }

    public int getSpinsValue() {
        return spinsValue;
    }
}
