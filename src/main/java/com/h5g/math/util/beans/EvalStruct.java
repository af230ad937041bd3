package com.h5g.math.util.beans;

/**
 * One paying run of a line: count reels from the left show symbol or the wild.
 */
public class EvalStruct {
    private final int symbol;
    private final int count;

    public EvalStruct(int symbol, int count) {
        this.symbol = symbol;
        this.count = count;
    }

    public int getSymbol() {
        return symbol;
    }

    public int getCount() {
        return count;
    }
}
