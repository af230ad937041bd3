/*
 * Precomputes every paying run of every five-symbol line, then evaluates windows by lookup. Line
 * wins and bonus triggers both read the symbols under each played payline and mark the paying
 * run's cells in a shared popMatrix for tumbling. The paytable must be built from the same pays
 * and symbol count used at evaluation, and both evaluators read exactly five reels.
 */
package com.h5g.math.util.evaluators;

import com.h5g.math.util.WeightedTable;
import com.h5g.math.util.beans.Bet;
import com.h5g.math.util.beans.EvalStruct;
import com.h5g.math.util.beans.outcome.Outcome;
import com.h5g.math.util.beans.outcome.PaylineOutcome;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Left-to-right line evaluation. Symbol 0 is the wild and stands in for every other symbol.
 */
public class LinesEvaluation {
    /**
     * Indexed by the symbols of a line on reels 0 to 4; the last dimension lists its paying runs.
     */
    public static EvalStruct[][][][][][] generatePaytable(String[] symbols, short[][] pays, int numberOfReels, int maxOfAKind) {
        int n = symbols.length;
        // n to the fifth entries: 5 symbols give 3125 lines, each holding its own array of runs.
        EvalStruct[][][][][][] paytable = new EvalStruct[n][n][n][n][n][];
        int[] line = new int[numberOfReels];
        // The nested loops fill five reel positions, so numberOfReels must be at least 5.
        for (line[0] = 0; line[0] < n; line[0]++)
            for (line[1] = 0; line[1] < n; line[1]++)
                for (line[2] = 0; line[2] < n; line[2]++)
                    for (line[3] = 0; line[3] < n; line[3]++)
                        for (line[4] = 0; line[4] < n; line[4]++) {
                            List<EvalStruct> runs = new ArrayList<>();
                            // Each symbol, the wild included, is tried as the run's symbol, so one
                            // line can list several runs.
                            for (int symbol = 0; symbol < n; symbol++) {
                                int count = 0;
                                while (count < maxOfAKind && (line[count] == symbol || line[count] == 0)) count++;
                                if (count > 0 && pays[symbol][count - 1] > 0) runs.add(new EvalStruct(symbol, count));
                            }
                            paytable[line[0]][line[1]][line[2]][line[3]][line[4]] = runs.toArray(new EvalStruct[0]);
                        }
        return paytable;
    }

    /**
     * Pays the best run of each played line times the multiplier and marks its cells to pop.
     */
    public static List<Outcome> evaluateForTumbling(byte[][] window, Bet bet, int[][] paylines,
                                                    EvalStruct[][][][][][] paytable, short[][] pays, boolean[][] popMatrix) {
        List<Outcome> outcomes = new ArrayList<>();
        for (int line = 0; line < bet.getLinesPlayed(); line++) {
            EvalStruct best = null;
            for (EvalStruct run : runs(window, paylines[line], paytable))
                if (best == null || pay(run, pays) > pay(best, pays)) best = run;
            if (best != null) {
                // Example: four 2s pay 20, and at multiplier 2 that gives 40.
                outcomes.add(new PaylineOutcome(line, pay(best, pays) * bet.getMultiplierAsLong(), 0));
                // Only the winning run's reels pop, not the whole line.
                pop(popMatrix, paylines[line], best.getCount());
            }
        }
        return outcomes;
    }

    /**
     * numBonusToTrigger bonus symbols from the left of a played line win free spins; they pop.
     */
    public static List<Outcome> evaluateBonusForTumbling(byte[][] window, Bet bet, int[][] paylines, EvalStruct[][][][][][] paytable,
                                                         int bonusSymbolType, int numBonusToTrigger, WeightedTable bonusWeights,
                                                         Random rng, boolean[][] popMatrix) {
        List<Outcome> outcomes = new ArrayList<>();
        // Each symbol appears at most once among a line's runs, so a line gives at most one bonus
        // outcome.
        for (int line = 0; line < bet.getLinesPlayed(); line++)
            for (EvalStruct run : runs(window, paylines[line], paytable))
                if (run.getSymbol() == bonusSymbolType && run.getCount() >= numBonusToTrigger) {
                    // A separate draw of spins for each triggering line; the bonus itself pays no
                    // credits.
                    outcomes.add(new PaylineOutcome(line, 0, bonusWeights.getWeightedValue(rng)));
                    pop(popMatrix, paylines[line], run.getCount());
                }
        return outcomes;
    }

    private static EvalStruct[] runs(byte[][] window, int[] payline, EvalStruct[][][][][][] paytable) {
        // Window values index the paytable directly, so every symbol must be below the symbol
        // count.
        return paytable[window[0][payline[0]]][window[1][payline[1]]][window[2][payline[2]]][window[3][payline[3]]][window[4][payline[4]]];
    }

    private static long pay(EvalStruct run, short[][] pays) {
        // Any run in the paytable has a count of at least 1, so the index is at least 0.
        return pays[run.getSymbol()][run.getCount() - 1];
    }

    private static void pop(boolean[][] popMatrix, int[] payline, int count) {
        // Marks reels 0 to count minus 1 at the payline's row; cells shared by several lines are
        // simply set again.
        for (int reel = 0; reel < count; reel++) popMatrix[reel][payline[reel]] = true;
    }
}
