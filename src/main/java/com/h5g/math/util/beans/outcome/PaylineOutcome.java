/*
 * An Outcome tagged with the index of its payline, counted from 0 in the paylines array.
 */
package com.h5g.math.util.beans.outcome;

public class PaylineOutcome extends Outcome {
    private final int paylineIndex;

    public PaylineOutcome(int paylineIndex, long creditsValue, int spinsValue) {
        super(creditsValue, spinsValue);
        this.paylineIndex = paylineIndex;
    }

    public int getPaylineIndex() {
        return paylineIndex;
    }
}
