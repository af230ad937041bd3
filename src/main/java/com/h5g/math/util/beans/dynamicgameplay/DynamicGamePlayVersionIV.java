/*
 * Lets a game expose four alternative tunings and a revert, chosen by number through
 * switchToTargetVersion.
 */
package com.h5g.math.util.beans.dynamicgameplay;

public interface DynamicGamePlayVersionIV {
    void updateToTwoHundredRTP();

    void updateToGuaranteedBonusTrigger();

    void updateToLowVolatility();

    void updateToLowerRTP();

    void revert();

    /**
     * Versions 1 to 4 in the order above; any other number reverts to the defaults.
     */
    static void switchToTargetVersion(DynamicGamePlayVersionIV game, Integer version) {
        // The version must not be null: switching on it unboxes it, which throws
        // NullPointerException on null.
        switch (version) {
            case 1: game.updateToTwoHundredRTP(); break;
            case 2: game.updateToGuaranteedBonusTrigger(); break;
            case 3: game.updateToLowVolatility(); break;
            case 4: game.updateToLowerRTP(); break;
            default: game.revert();
        }
    }
}
