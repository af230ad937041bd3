/*
 * Checks Michelangelo through doSpin and calculate on small fixed strips, with gaffe rows fixing
 * the stops. The game helper applies the shared configuration. Each test calls initializeEngine
 * after its own extra setters and before spinning, and then traces exact stops, windows and
 * credits.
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
import org.junit.Test;

import java.util.List;

import static org.junit.Assert.*;

/**
 * Symbol 0 is the wild, 1 the bonus (3 from the left win 2 free spins). Line 0 is row 1, line 1
 * row 0, line 2 row 2.
 */
public class MichelangeloTest {
    private static Michelangelo game(byte[][] strips, short[][] pays, int[][] paylines, int rows) {
        Michelangelo game = new Michelangelo();
        // Null names, one for each pays row, so the symbol count matches the pays.
        game.setSymbols(new String[pays.length]);
        game.setReelStrips(strips);
        game.setNumberOfStops(rows);
        game.setMaxOfAKind(5);
        game.setPaylines(paylines);
        game.setPays(pays);
        game.setBonusSymbolType(1);
        game.setNumBonusToTrigger(3);
        // Always draws 2 free spins, which keeps the spin counts asserted below fixed.
        game.setBonusWeights(new WeightedTable(new int[]{2}, new int[]{1}));
        return game;
    }

    private static Michelangelo game() {
        return game(new byte[][]{{3, 2, 4, 1, 4, 3}, {4, 2, 3, 1, 3, 4}, {3, 2, 4, 1, 4, 3}, {4, 0, 3, 2, 3, 4}, {4, 3, 4, 2, 3, 3}},
                new short[][]{{0, 0, 40, 100, 500}, {0, 0, 2, 5, 20}, {0, 0, 10, 20, 50}, {0, 0, 5, 10, 25}, {0, 0, 2, 4, 8}},
                new int[][]{{1, 1, 1, 1, 1}, {0, 0, 0, 0, 0}, {2, 2, 2, 2, 2}}, 3);
    }

    /**
     * totalBet stays 0; a null gaffe lets the stops come from the reel weights.
     */
    private static EngineRequest request(int multiplier, int lines, int[][] gaffe) {
        Bet bet = new Bet();
        bet.setMultiplier(multiplier);
        bet.setLinesPlayed(lines);
        EngineRequest request = new EngineRequest();
        request.setBet(bet);
        request.setGaffe(gaffe);
        return request;
    }

    /**
     * Sums credits over all outcomes, the jackpot included.
     */
    private static long credits(SpinRecord spin) {
        long credits = 0;
        for (Outcome outcome : spin.getOutcomes()) credits += outcome.getCreditsValue();
        return credits;
    }

    @Test
    public void baseGamePaysBestRunOfPlayedLinesAndTumbles() {
        Michelangelo game = game();
        game.initializeEngine();
        // Line 0 shows 2 2 2 0 3: four 2s with the wild, 20 times 2.
        List<SpinRecord> spins = game.doSpin(request(2, 3, new int[][]{{0, 0, 0, 0, 0}})).getSpins();
        assertEquals(2, spins.size());
        assertArrayEquals(new byte[][]{{3, 2, 4}, {4, 2, 3}, {3, 2, 4}, {4, 0, 3}, {4, 3, 4}}, spins.get(0).getVisibleWindow());
        assertEquals(40, credits(spins.get(0)));
        // Reels 0 to 3 lose row 1, so each stop moves back from 0 to 5 and strip position 5, a 3,
        // fills the top; reel 4 is untouched.
        assertArrayEquals(new int[]{5, 5, 5, 5, 0}, spins.get(1).getStops());
        assertArrayEquals(new byte[][]{{3, 3, 4}, {4, 4, 3}, {3, 3, 4}, {4, 4, 3}, {4, 3, 4}}, spins.get(1).getVisibleWindow());
        // Unplayed lines 1 (2 2 2) and 2 (1 1 1) neither pay nor trigger.
        spins = game.doSpin(request(1, 1, new int[][]{{1, 1, 1, 2, 2}})).getSpins();
        assertEquals(1, spins.size());
        assertTrue(spins.get(0).getOutcomes().isEmpty());
    }

    @Test
    public void bonusPlaysFreeSpinsOnAllLinesBeforeTheNextTumble() {
        Michelangelo game = game();
        game.initializeEngine();
        // The gaffe rows give the base stops, then free spins 1 and 2.
        EngineRequest request = request(1, 1, new int[][]{{2, 2, 2, 2, 2}, {1, 1, 1, 2, 2}, {0, 0, 0, 0, 0}});
        List<SpinRecord> spins = game.doSpin(request).getSpins();
        // Base window, free spin 1 and its tumble, free spin 2 and its tumble, then the base
        // tumble.
        assertEquals(6, spins.size());
        // Line 0 shows 1 1 1 2 2: three bonus symbols pay 2 and win 2 spins.
        assertEquals(2, credits(spins.get(0)));
        assertEquals(2, spins.get(0).getSpinsWon());
        // Free spin 1: line 1 pays 10; on line 2 the 1s are wild and 0 0 0 (40) beats five 3s (25).
        assertArrayEquals(new int[]{1, 1, 1, 2, 2}, spins.get(1).getStops());
        assertEquals(50, credits(spins.get(1)));
        // Free spin 1 pops row 0 and row 2 of reels 0 to 2, so their stops move back two, from 1
        // to 5.
        assertArrayEquals(new int[]{5, 5, 5, 2, 2}, spins.get(2).getStops());
        assertArrayEquals(new byte[][]{{3, 3, 4}, {4, 4, 3}, {3, 3, 4}, {3, 2, 3}, {4, 2, 3}}, spins.get(2).getVisibleWindow());
        // Free spin 2 takes the third gaffe row and shows the base test's window, where four 2s
        // pay 20.
        assertArrayEquals(new int[]{0, 0, 0, 0, 0}, spins.get(3).getStops());
        assertEquals(20, credits(spins.get(3)));
        for (int i = 1; i < 5; i++) assertTrue(spins.get(i).isBonus());
        // The base tumble shows 2 2 2 on unplayed line 1.
        assertFalse(spins.get(5).isBonus());
        assertArrayEquals(new int[]{1, 1, 1, 2, 2}, spins.get(5).getStops());
        assertTrue(spins.get(5).getOutcomes().isEmpty());
        // Free spins use all lines, yet the request's bet still holds one played line.
        assertEquals(1, request.getBet().getLinesPlayed());
    }

    /**
     * Weight 1 only at the given stop on every reel, so every weighted draw lands there and the
     * stops show which weights were used.
     */
    private static Reels oneStop(int stop) {
        int[][] weights = new int[5][6];
        for (int[] reel : weights) reel[stop] = 1;
        return new Reels(weights);
    }

    @Test
    public void versionsSwitchBaseReelWeights() {
        Michelangelo game = game();
        game.setVersion1WeightedReels(oneStop(1));
        game.setVersion2WeightedReels(oneStop(2));
        game.initializeEngine();
        // Only versions 1 and 2 have reels here, so 3, null, 9 and 4 must leave the default
        // weights in use.
        for (Integer version : new Integer[]{1, 2, 3, null, 9, 4}) {
            EngineRequest request = request(1, 3, null);
            request.setVersionConfig(version);
            int[] stops = game.doSpin(request).getSpins().get(0).getStops();
            if (version != null && version < 3) assertArrayEquals(new int[]{version, version, version, version, version}, stops);
            else assertSame(game.getDefaultReelWeights(), game.getReelWeights());
        }
        // Set after initializeEngine and still used on the next version-4 spin.
        game.setVersion4WeightedReels(oneStop(4));
        EngineRequest request = request(1, 3, null);
        request.setVersionConfig(4);
        assertArrayEquals(new int[]{4, 4, 4, 4, 4}, game.doSpin(request).getSpins().get(0).getStops());
    }

    @Test
    public void socialJackpotPaysOnTheFirstWindowOnly() {
        Michelangelo game = game();
        game.setSocialJackpot(new SocialJackpot());
        game.initializeEngine();
        EngineRequest request = request(2, 3, new int[][]{{0, 0, 0, 0, 0}});
        // Value 0 has weight 0, so the draw always gives 7, which multiplier 2 turns into 14.
        request.setProgressiveConfig(new WeightedTable(new int[]{0, 7}, new int[]{0, 1}));
        EngineResponse response = game.doSpin(request);
        assertEquals(14, response.getSocialJackpotWin());
        assertEquals(14 + 40, credits(response.getSpins().get(0)));
        // The tumbled window draws no jackpot.
        assertTrue(response.getSpins().get(1).getOutcomes().isEmpty());
        // This window shows the bonus symbol.
        request.setGaffe(new int[][]{{1, 1, 1, 2, 2}});
        assertEquals(0, game.doSpin(request).getSocialJackpotWin());
        request.setGaffe(new int[][]{{0, 0, 0, 0, 0}});
        request.setProgressiveConfig(null);
        assertEquals(0, game.doSpin(request).getSocialJackpotWin());
    }

    @Test
    public void calculateTabulatesEveryStopCombination() {
        // One row; only three 1s (the bonus, 2) and three 2s (10) pay.
        Michelangelo game = game(new byte[][]{{1, 3}, {1}, {1}, {3}, {3}},
                new short[][]{{0, 0, 0, 0, 0}, {0, 0, 2, 2, 2}, {0, 0, 10, 10, 10}, {0, 0, 0, 0, 0}},
                new int[][]{{0, 0, 0, 0, 0}, {0, 0, 0, 0, 0}}, 1);
        // Reel 0 has two stops and the others one, so only two stop combinations exist; symbol 2
        // is on no strip and pays only through wilds.
        game.initializeEngine();
        // Base: 1 1 1 3 3 pays 2 and triggers, then tumbles to 3 1 1 3 3. Free spins: the 1s
        // turn wild and 0 0 0 3 3 pays three 2s, 10; 3 0 0 3 3 pays nothing.
        assertEquals("LINE #\t\tBASE COIN OUT\tBONUSES TRIG.\tBONUS COIN OUT\n1\t\t2\t\t1\t\t10\n2\t\t2\t\t1\t\t10\n", game.calculate());
    }
}
