package com.h5g.math.util;

import java.util.Random;

public class WeightedTable {
    private final int[] values;
    private final int[] weights;

    public WeightedTable(int[] values, int[] weights) {
        this.values = values;
        this.weights = weights;
    }

    public int getWeightedValue(Random rng) {
        return values[randomIndex(weights, rng)];
    }

    /**
     * An index drawn in proportion to its weight. A weight of 0 is never drawn.
     */
    public static int randomIndex(int[] weights, Random rng) {
        int total = 0;
        for (int weight : weights) total += weight;
        int draw = rng.nextInt(total);
        int index = 0;
        while (draw >= weights[index]) draw -= weights[index++];
        return index;
    }
}
