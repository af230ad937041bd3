/*
 * Builds a five-reel, three-row Michelangelo with five lines and prints its calculate table. It
 * then plays one spin on all lines at multiplier 1 and prints each record's stops, window, credits
 * and spins won. All configuration setters run before initializeEngine, and the optional argument
 * becomes the request's version.
 */
package com.h5g.math.games.michelangelo;

import com.h5g.math.EngineRequest;
import com.h5g.math.EngineResponse;
import com.h5g.math.util.WeightedTable;
import com.h5g.math.util.beans.Bet;
import com.h5g.math.util.beans.Reels;
import com.h5g.math.util.beans.SocialJackpot;
import com.h5g.math.util.beans.SpinRecord;
import com.h5g.math.util.beans.outcome.Outcome;

import java.util.Arrays;

/**
 * Does the game server's part: sets up a small Michelangelo, prints its table and plays one spin.
 * Usage: MichelangeloExample [version]
 */
public class MichelangeloExample {
    public static void main(String[] args) {
        Michelangelo game = new Michelangelo();
        // Symbol 0 is the wild, 4 the bonus.
        game.setSymbols(new String[]{"WILD", "A", "B", "C", "BONUS"});
        // Ten stops per strip; symbols 0 and 4 each appear once on every strip.
        game.setReelStrips(new byte[][]{{1, 2, 3, 4, 1, 0, 2, 3, 1, 2}, {3, 1, 2, 2, 4, 3, 0, 1, 3, 2},
                {2, 3, 1, 0, 2, 1, 4, 3, 1, 3}, {1, 3, 2, 4, 3, 2, 1, 0, 2, 1}, {3, 2, 1, 1, 4, 2, 3, 0, 1, 2}});
        game.setNumberOfStops(3);
        game.setMaxOfAKind(5);
        game.setPaylines(new int[][]{{1, 1, 1, 1, 1}, {0, 0, 0, 0, 0}, {2, 2, 2, 2, 2}, {0, 1, 2, 1, 0}, {2, 1, 0, 1, 2}});
        // Rows are symbols and columns are run length minus one, so three As (row 1, column 2) pay
        // 5.
        game.setPays(new short[][]{{0, 0, 50, 200, 1000}, {0, 0, 5, 10, 25}, {0, 0, 8, 15, 40}, {0, 0, 10, 20, 60}, {0, 0, 2, 5, 10}});
        // Symbol 4 pays from a count of 3, so a three-symbol bonus run exists in the paytable and
        // can trigger.
        game.setBonusSymbolType(4);
        game.setNumBonusToTrigger(3);
        // Free spins per trigger: 5 at weight 6, 8 at weight 3, 10 at weight 1, so 5 is drawn six
        // times in ten.
        game.setBonusWeights(new WeightedTable(new int[]{5, 8, 10}, new int[]{6, 3, 1}));
        // Total weight 16, with stops 4 to 6 at 3 each, so each of them comes up 3 times in 16 and
        // every other stop 1 time in 16.
        int[] weights = {1, 1, 1, 1, 3, 3, 3, 1, 1, 1};
        game.setVersion1WeightedReels(new Reels(new int[][]{weights, weights, weights, weights, weights}));
        game.setSocialJackpot(new SocialJackpot());
        game.initializeEngine();

        System.out.print(game.calculate());

        Bet bet = new Bet();
        bet.setMultiplier(1);
        bet.setLinesPlayed(game.getPaylines().length);
        // 1 times 5 lines gives a total bet of 5.
        bet.setTotalBet(bet.getMultiplierAsLong() * bet.getLinesPlayed());
        EngineRequest request = new EngineRequest();
        request.setBet(bet);
        // 0 at weight 99 and 100 at weight 1: one draw in a hundred wins 100 times the multiplier,
        // unless the window shows an excluded symbol.
        request.setProgressiveConfig(new WeightedTable(new int[]{0, 100}, new int[]{99, 1}));
        // Without an argument the version stays null.
        if (args.length > 0) request.setVersionConfig(Integer.valueOf(args[0]));

        EngineResponse response = game.doSpin(request);
        for (SpinRecord spin : response.getSpins()) {
            long credits = 0;
            // The jackpot outcome, if any, is part of this sum.
            for (Outcome outcome : spin.getOutcomes()) credits += outcome.getCreditsValue();
            System.out.println((spin.isBonus() ? "FREE" : "BASE") + " stops " + Arrays.toString(spin.getStops())
                    + " window " + Arrays.deepToString(spin.getVisibleWindow()) + " credits " + credits + " spins " + spin.getSpinsWon());
        }
        System.out.println("total bet " + bet.getTotalBet() + " social jackpot " + response.getSocialJackpotWin());
    }
}
