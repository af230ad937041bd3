/*
 * Collects the results of one doSpin call: the spin records in the order they were added, plus a
 * social jackpot amount that stays 0 unless SocialJackpot sets it.
 */
package com.h5g.math;

import com.h5g.math.util.beans.SpinRecord;

import java.util.ArrayList;
import java.util.List;

public class EngineResponse {
    /**
     * getSpins returns this same list, so callers iterate and can change it directly.
     */
    private final List<SpinRecord> spins = new ArrayList<>();
    private long socialJackpotWin;

    public void addSpin(SpinRecord spin) {
        spins.add(spin);
    }

    public List<SpinRecord> getSpins() {
        return spins;
    }

    public long getSocialJackpotWin() {
        return socialJackpotWin;
    }

    public void setSocialJackpotWin(long socialJackpotWin) {
        this.socialJackpotWin = socialJackpotWin;
    }
}
