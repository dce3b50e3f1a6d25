/*
 * Checks the upgrade progress state for a tier-2 item. A step below the required rate gives NONE.
 * Steps at the rate end in LEVEL_UP after exactly DURATION ticks. Percent survives a tag round
 * trip mid-way, and progress restarts at 0 after the level up. Tier 5 refuses both the upgrade and
 * any step.
 */
package torririo.quantumflux_reforged.energy.flux;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import org.junit.jupiter.api.Test;

import torririo.quantumflux_reforged.energy.flux.upgrade.UpgradeProgress;

import net.minecraft.class_2487;

class UpgradeProgressTest {

    @Test
    void feedingAtTheRequiredRateEndsInLevelUpAndRestarts() {
        UpgradeProgress.State state = new UpgradeProgress.State();
        long rate = UpgradeProgress.requiredRate(2);

        // A step at one below the rate adds no time, because the loop below still needs exactly
        // DURATION steps.
        assertEquals(UpgradeProgress.Outcome.NONE, UpgradeProgress.step(state, 2, rate - 1));
        UpgradeProgress.Outcome last = UpgradeProgress.Outcome.NONE;
        int ticks = 0;
        // The 10_000 cap stops the loop if LEVEL_UP never comes, and the count assertion then
        // fails.
        while (last != UpgradeProgress.Outcome.LEVEL_UP && ticks < 10_000) {
            last = UpgradeProgress.step(state, 2, rate);
            ticks++;
            if (ticks == 10) {
                // On the tenth step the state is written to a tag and read back, and its percent
                // must match.
                UpgradeProgress.State reread = UpgradeProgress.read(writeTo(state));
                assertEquals(UpgradeProgress.percent(state, 2), UpgradeProgress.percent(reread, 2));
            }
        }
        assertEquals(UpgradeProgress.DURATION, ticks);
        // After LEVEL_UP, the same state starts again from zero.
        assertEquals(0, UpgradeProgress.percent(state, 2));
        assertFalse(UpgradeProgress.canUpgrade(5));
        // Even unlimited energy does not advance a tier that cannot upgrade.
        assertEquals(UpgradeProgress.Outcome.NONE, UpgradeProgress.step(state, 5, Long.MAX_VALUE));
    }

    private static class_2487 writeTo(UpgradeProgress.State state) {
        class_2487 tag = new class_2487();
        UpgradeProgress.write(tag, state);
        return tag;
    }
}
