/*
 * Runs a tumbling line slot. A spin picks base stops from the reel weights, or from a gaffe, then
 * scores line wins and bonus symbols. It stores each tumble as a SpinRecord and repeats while
 * positions pop. When a bonus triggers, the won free spins play on all paylines with bonus symbols
 * replaced, and each free spin has its own tumble chain. Every spin first resets the weights to
 * the defaults, then may switch to a dynamic play version's weights. calculate walks every base
 * stop combination twice, once for base pays and bonus triggers and once for free-spin pays, and
 * returns a per-line table.
 */
package com.h5g.math.games.michelangelo;

import com.h5g.math.EngineRequest;
import com.h5g.math.EngineResponse;
import com.h5g.math.SlotEngine;
import com.h5g.math.util.ArrayHelper;
import com.h5g.math.util.WeightedTable;
import com.h5g.math.util.beans.Bet;
import com.h5g.math.util.beans.EvalStruct;
import com.h5g.math.util.beans.Reels;
import com.h5g.math.util.beans.SocialJackpot;
import com.h5g.math.util.beans.SpinRecord;
import com.h5g.math.util.beans.dynamicgameplay.DynamicGamePlayVersionIV;
import com.h5g.math.util.beans.outcome.Outcome;
import com.h5g.math.util.beans.outcome.PaylineOutcome;
import com.h5g.math.util.calculators.LinesCalculation;
import com.h5g.math.util.evaluators.LinesEvaluation;
import com.h5g.math.util.logic.ReelStops;
import com.h5g.math.util.logic.Replacement;
import com.h5g.math.util.logic.Tumbling;
import com.h5g.math.util.logic.VisibleWindow;

/**
 * doSpin and calculate read the paytable and default weights, which initializeEngine builds, so it
 * has to run first.
 */
public class Michelangelo extends SlotEngine implements DynamicGamePlayVersionIV{
    private short[][] pays;
    /**
     * Built by initializeEngine from symbols, pays, reel count and max of a kind, which replaces
     * any value set earlier through setPaytable.
     */
    private EvalStruct[][][][][][] paytable;
    private WeightedTable bonusWeights;

    /**
     * Optional; when null, doSpin skips the social jackpot evaluation.
     */
    private SocialJackpot socialJackpot;

    /**
     * Alternate stop weights for dynamic play versions; a null set makes its update method leave
     * the current weights unchanged.
     */
    private Reels version1WeightedReels;
    private Reels version2WeightedReels;
    private Reels version4WeightedReels;
    /**
     * Counted by the bonus evaluation in the base game, and overwritten with symbol 0 in free
     * spins and in the free-spin pass of calculate.
     */
    private int bonusSymbolType;
    private int numBonusToTrigger;
    private int[][] defaultReelWeights;
    /**
     * The weights randomWeightedStops actually uses; after revert it points at the same array as
     * defaultReelWeights.
     */
    private int[][] reelWeights;

    public void initializeEngine() {
        this.paytable = LinesEvaluation.generatePaytable(getSymbols(), getPays(), getNumberOfReels(), getMaxOfAKind());
        // Gives every stop the same weight, so base stops start uniform until a version swaps in
        // other weights.
        this.defaultReelWeights = ArrayHelper.generateEqualReelsWeights(getReelStrips());
        this.reelWeights = defaultReelWeights;
    }

    public void updateToTwoHundredRTP() {
        if(version1WeightedReels != null) setReelWeights(getVersion1WeightedReels().getStopWeights());
    }

    public void updateToGuaranteedBonusTrigger() {
        if(version2WeightedReels != null) setReelWeights(getVersion2WeightedReels().getStopWeights());
    }

    public void updateToLowerRTP() {
        if(version4WeightedReels != null) setReelWeights(getVersion4WeightedReels().getStopWeights());
    }

    /**
     * Low volatility has no separate reel set, so it is the default weights.
     */
    public void updateToLowVolatility() {
        revert();
    }

    public void revert() {
        setReelWeights(getDefaultReelWeights());
    }

    @Override
    public EngineResponse doSpin(EngineRequest request) {
        EngineResponse response = new EngineResponse();
        // Limits the social jackpot evaluation to the first pass of the base tumble chain, so
        // later tumbles cannot award it again.
        boolean firstLaunch = true;
        /**
         * DO NOT REMOVE THIS LINE FROM THE TOP OF doSpin() method ->
         * It ensures that we don't have any surprises when versions are changed and then you revert back to original.
         * revert() will set the reelWeights down to the default, and then code below for version switching will take
         * the additional step to update them to current specified dynamic play version if available in request.
         */
        revert();

        // dynamic play version check.
        if (request.getVersionConfig() != null)
            DynamicGamePlayVersionIV.switchToTargetVersion(this, request.getVersionConfig());

        // A gaffe fixes the base stops; otherwise stops are drawn with the current reelWeights, so
        // the version switch above affects only base spins.
        int[] stops = request.getGaffe() != null ? ReelStops.gaffeBaseStops(request.getGaffe(), getReelStrips()) :
                ReelStops.randomWeightedStops(getRng(), getNumberOfReels(), getReelWeights());
        byte[][] visibleWindow = VisibleWindow.generateVisibleWindow(stops, getReelStrips(), getNumberOfReels(), getNumberOfStops());

        boolean tumbling;
        do {
            // base game visit
            boolean[][] popMatrix = new boolean[getNumberOfReels()][getNumberOfStops()];
            SpinRecord baseSpin = new SpinRecord(stops);
            // social jackpot visit
            if(firstLaunch && getSocialJackpot() != null) {
                getSocialJackpot().setProgressiveConfig(request.getProgressiveConfig());
                // The bonus symbol is passed as a one-element array of symbol types to consider.
                baseSpin.addOutcomes(getSocialJackpot().generateOutcomeAndUpdateResponse(response,
                        request.getBet(), request.getGaffe(), visibleWindow, new int[]{getBonusSymbolType()}, getRng()));
            }
            firstLaunch = false;
            baseSpin.setVisibleWindow(visibleWindow);
            // Line wins are scored before bonus symbols, and both write into the same popMatrix
            // that decides the tumble.
            baseSpin.addOutcomes(LinesEvaluation.evaluateForTumbling(visibleWindow, request.getBet(), getPaylines(), getPaytable(), getPays(), popMatrix));
            baseSpin.addOutcomes(LinesEvaluation.evaluateBonusForTumbling(visibleWindow, request.getBet(), getPaylines(),
                    getPaytable(), getBonusSymbolType(), getNumBonusToTrigger(), getBonusWeights(), getRng(), popMatrix));
            // The decision is taken before the bonus block runs, so free spins sit between this
            // tumble and the next base tumble in the response.
            tumbling = Tumbling.doesTumblingOccur(popMatrix, baseSpin);
            response.addSpin(baseSpin);

            if(baseSpin.bonusTriggered()) {
                // Free spins pay on every payline whatever the player bet. The saved count is put
                // back after the free spins, so later base tumbles use the player's lines again.
                int preBonusLinesPlayed = request.getBet().getLinesPlayed();
                request.getBet().setLinesPlayed(getPaylines().length);
                // Each won spin starts from its own stops; free spins do not chain into each other
                // except through their own tumbles.
                for(int spin = 0; spin < baseSpin.getSpinsWon(); spin++) {
                    int[] bonusStops = (request.getGaffe() != null ?
                            ReelStops.gaffeBonusStops(request.getGaffe(), getReelStrips(), spin, getRng(), getNumberOfReels()) :
                            ReelStops.randomStops(getRng(), getNumberOfReels(), getReelStrips()));
                    byte[][] bonusVisibleWindow = VisibleWindow.generateVisibleWindow(bonusStops, getReelStrips(), getNumberOfReels(), getNumberOfStops());
                    boolean bonusTumbling;
                    do {
                        boolean[][] bonusPopMatrix = new boolean[getNumberOfReels()][getNumberOfStops()];
                        SpinRecord bonusSpin = new SpinRecord(bonusStops);
                        bonusSpin.setIsBonus();
                        bonusSpin.setVisibleWindow(bonusVisibleWindow);
                        // Repeated on every pass, because a tumble can refill the window with new
                        // bonus symbols. The bonus evaluation is not run here, so free spins
                        // cannot retrigger.
                        Replacement.replaceSymbolByAnother(bonusVisibleWindow, getBonusSymbolType(), 0);
                        bonusSpin.addOutcomes(LinesEvaluation.evaluateForTumbling(bonusVisibleWindow, request.getBet(), getPaylines(), getPaytable(), getPays(), bonusPopMatrix));
                        bonusTumbling = Tumbling.doesTumblingOccur(bonusPopMatrix, bonusSpin);
                        response.addSpin(bonusSpin);
                        if(bonusTumbling) {
                            // The loop never regenerates the window, so the next pass scores
                            // bonusVisibleWindow as doTumbling left it, together with the returned
                            // stops.
                            bonusStops = Tumbling.doTumbling(bonusVisibleWindow, bonusStops, getReelStrips(), bonusPopMatrix);
                        }
                    } while (bonusTumbling);
                }
                // restore line played before bonus for next full tumble in base game
                request.getBet().setLinesPlayed(preBonusLinesPlayed);
            }

            if(tumbling) {
                // As in the bonus loop, the next base pass rescores visibleWindow in place with
                // the new stops; stops also seed the next SpinRecord.
                stops = Tumbling.doTumbling(visibleWindow, stops, getReelStrips(), popMatrix);
            }
        } while(tumbling);

        return response;
    }

    @Override
    public String calculate() {
        // Indexed by payline index; these arrays become the three columns of the returned table.
        long[] baseCoinOut = new long[getPaylines().length];
        long[] bonusCoinOut = new long[getPaylines().length];
        long[] baseBonusesTriggered = new long[getPaylines().length];
        int[] stops = new int[getNumberOfReels()];
        // Multiplier 1 on all lines, so credits add up in base units; with, say, 20 paylines the
        // total bet is 1 × 20 = 20.
        Bet bet = new Bet();
        bet.setMultiplier(1);
        bet.setLinesPlayed(getPaylines().length);
        bet.setTotalBet(bet.getMultiplierAsLong() * bet.getLinesPlayed());

        // Scratch record that doesTumblingOccur needs; its contents are never read here.
        SpinRecord dummySpin = new SpinRecord();

        // Visits every stop combination of the strips exactly as placed, ignoring reelWeights; the
        // loop ends when iterateStops returns false.
        do { //ITERATE STOPS
            byte[][] visibleWindow = VisibleWindow.generateVisibleWindow(stops, getReelStrips(), getNumberOfReels(), getNumberOfStops());
            boolean tumbling;

            // Tumbling works on a copy, so the combination counter in stops is not moved by the
            // tumbles.
            int[] currentStops = stops.clone();
            do {
                boolean[][] popMatrix = new boolean[getNumberOfReels()][getNumberOfStops()];

                for (Outcome outcome : LinesEvaluation.evaluateForTumbling(visibleWindow, bet, getPaylines(), getPaytable(), getPays(), popMatrix)) {
                    if (outcome instanceof PaylineOutcome) {
                        PaylineOutcome paylineOutcome = (PaylineOutcome) outcome;
                        baseCoinOut[paylineOutcome.getPaylineIndex()] += paylineOutcome.getCreditsValue();
                    }
                }
                for (Outcome outcome : LinesEvaluation.evaluateBonusForTumbling(visibleWindow, bet, getPaylines(), getPaytable(), getBonusSymbolType(), getNumBonusToTrigger(), getBonusWeights(), getRng(), popMatrix)) {
                    if (outcome instanceof PaylineOutcome) {
                        PaylineOutcome paylineOutcome = (PaylineOutcome) outcome;
                        // Counts triggers per payline, not the number of spins won.
                        if (paylineOutcome.getSpinsValue() > 0) {
                            baseBonusesTriggered[paylineOutcome.getPaylineIndex()] += 1;
                        }
                    }
                }

                tumbling = Tumbling.doesTumblingOccur(popMatrix, dummySpin);
                if (tumbling) {
                    currentStops = Tumbling.doTumbling(visibleWindow, currentStops, getReelStrips(), popMatrix);
                }
            } while (tumbling);
        } while (LinesCalculation.iterateStops(stops, getReelStrips())); // END BASE GAME STOPS.

        // Restarts from all-zero stops so the free-spin pass covers the same combinations.
        stops = new int[getNumberOfReels()];

        do { //ITERATE STOPS
            byte[][] visibleWindow = VisibleWindow.generateVisibleWindow(stops, getReelStrips(), getNumberOfReels(), getNumberOfStops());
            boolean tumbling;

            int[] currentStops = stops.clone();
            do {
                boolean[][] popMatrix = new boolean[getNumberOfReels()][getNumberOfStops()];
                // Mirrors the free-spin rules in doSpin: bonus symbols become symbol 0 and no
                // bonus evaluation runs.
                Replacement.replaceSymbolByAnother(visibleWindow, getBonusSymbolType(), 0);
                for (Outcome outcome : LinesEvaluation.evaluateForTumbling(visibleWindow, bet, getPaylines(), getPaytable(), getPays(), popMatrix)) {
                    if (outcome instanceof PaylineOutcome) {
                        PaylineOutcome paylineOutcome = (PaylineOutcome) outcome;
                        bonusCoinOut[paylineOutcome.getPaylineIndex()] += paylineOutcome.getCreditsValue();
                    }
                }

                tumbling = Tumbling.doesTumblingOccur(popMatrix, dummySpin);
                if (tumbling) {
                    currentStops = Tumbling.doTumbling(visibleWindow, currentStops, getReelStrips(), popMatrix);
                }
            } while (tumbling);
        } while (LinesCalculation.iterateStops(stops, getReelStrips())); // END FREE SPIN STOPS.

        // Columns follow the array order: base pays, base bonus triggers, then free-spin pays per
        // line.
        return "LINE #\t\tBASE COIN OUT\tBONUSES TRIG.\tBONUS COIN OUT\n" + ArrayHelper.prettyPrintIterationByLine(getPaylines().length, new long[][]{baseCoinOut, baseBonusesTriggered, bonusCoinOut});
    }

    public short[][] getPays() {
        return pays;
    }

    public EvalStruct[][][][][][] getPaytable() {
        return paytable;
    }

    public WeightedTable getBonusWeights() {
        return bonusWeights;
    }

    public int getBonusSymbolType() {
        return bonusSymbolType;
    }

    public int getNumBonusToTrigger() {
        return numBonusToTrigger;
    }

    public SocialJackpot getSocialJackpot() {
        return socialJackpot;
    }

    public Reels getVersion1WeightedReels() {
        return version1WeightedReels;
    }

    public Reels getVersion2WeightedReels() {
        return version2WeightedReels;
    }

    public int[][] getDefaultReelWeights() {
        return defaultReelWeights;
    }

    /**
     * The array used for weighted base stops; it may be the default array or a version's stop
     * weights.
     */
    public int[][] getReelWeights() {
        return reelWeights;
    }

    public Reels getVersion4WeightedReels() {
        return version4WeightedReels;
    }

    public void setPays(short[][] pays) {
        this.pays = pays;
    }

    public void setPaytable(EvalStruct[][][][][][] paytable) {
        this.paytable = paytable;
    }

    public void setBonusWeights(WeightedTable bonusWeights) {
        this.bonusWeights = bonusWeights;
    }

    public void setBonusSymbolType(int bonusSymbolType) {
        this.bonusSymbolType = bonusSymbolType;
    }

    public void setNumBonusToTrigger(int numBonusToTrigger) {
        this.numBonusToTrigger = numBonusToTrigger;
    }

    public void setSocialJackpot(SocialJackpot socialJackpot) {
        this.socialJackpot = socialJackpot;
    }

    public void setVersion1WeightedReels(Reels version1WeightedReels) {
        this.version1WeightedReels = version1WeightedReels;
    }

    public void setVersion2WeightedReels(Reels version2WeightedReels) {
        this.version2WeightedReels = version2WeightedReels;
    }

    /**
     * initializeEngine overwrites this unconditionally, so a value set before it is lost.
     */
    public void setDefaultReelWeights(int[][] defaultReelWeights) {
        this.defaultReelWeights = defaultReelWeights;
    }

    /**
     * Stores the reference as given; revert and the update methods rely on it to swap weight sets.
     */
    public void setReelWeights(int[][] reelWeights) {
        this.reelWeights = reelWeights;
    }

    public void setVersion4WeightedReels(Reels version4WeightedReels) {
        this.version4WeightedReels = version4WeightedReels;
    }
}
