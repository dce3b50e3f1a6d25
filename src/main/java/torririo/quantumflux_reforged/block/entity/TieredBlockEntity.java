package torririo.quantumflux_reforged.block.entity;

import javax.annotation.Nonnull;

import torririo.quantumflux_reforged.block.QuantumEntityBlock;
import torririo.quantumflux_reforged.energy.flux.upgrade.UpgradeProgress;
import torririo.quantumflux_reforged.machine.MachineTier;

import net.minecraft.class_1275;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_5250;

public abstract class TieredBlockEntity extends QuantumBlockEntity implements class_1275 {

    private MachineTier tier;
    private final UpgradeProgress.State upgrade = new UpgradeProgress.State();
    /**
     * MIN_VALUE makes the first infuse call always count as interrupted. This field is not saved,
     * so the first call after a load also resets the charge.
     */
    private long lastInfuseTick = Long.MIN_VALUE;

    protected TieredBlockEntity(class_2591<?> type, class_2338 pos, class_2680 state,
                                MachineTier startingTier) {
        super(type, pos, state);
        this.tier = startingTier;
    }

    public MachineTier getTier() {
        return tier;
    }

    public void setTier(MachineTier newTier) {
        // Setting the same tier again does nothing: no hook call, no block state write, no packet.
        if (newTier == this.tier) {
            return;
        }
        // The field is assigned before the hook, so onTierChanged sees the new tier. The block
        // state and client sync follow after it.
        this.tier = newTier;
        onTierChanged();
        syncTierToBlockState();
        method_5431();
        sendUpdate();
    }

    /** Override to react to tier changes (e.g. recompute capacity). */
    protected void onTierChanged() {
    }

    // Nameable contract — build the tier-aware label here and expose it
    // through every name accessor so all callers stay consistent.
    @Nonnull
    @Override
    public class_2561 method_5477() {
        return buildDisplayName();
    }

    @Nonnull
    @Override
    public class_2561 method_5476() {
        return buildDisplayName();
    }

    private class_2561 buildDisplayName() {
        class_5250 baseName = class_2561.method_43471(method_11010().method_26204().method_9539());
        return baseName.method_27693(" (")
            .method_10852(class_2561.method_43471("tier.quantumflux_reforged." + tier.name().toLowerCase()))
            .method_27693(")");
    }

    @Override
    public boolean method_16914() {
        return true;
    }

    @Nonnull
    @Override
    public class_2561 method_5797() {
        return buildDisplayName();
    }

    // ---- Tier infusion ----

    /** Whether the machine can accept power infusion. Creative and non-upgradable tiers cannot. */
    public boolean canInfuse() {
        // Creative tiers never accept infusion, whatever their level.
        return !tier.isCreative() && UpgradeProgress.canUpgrade(tier.level());
    }

    /** Infusion charge progress as a percentage. */
    public int getInfusePercent() {
        return UpgradeProgress.percent(upgrade, tier.level());
    }

    /**
     * One server tick of infusion: moves charge, promotes the tier on
     * completion, marks the BE dirty when something changed. Returns the
     * step result.
     */
    public UpgradeProgress.Outcome infuse(long delivered, long now) {
        if (!canInfuse()) return UpgradeProgress.Outcome.NONE;
        // A gap of more than 10 ticks restarts the charge. With the last call at 100, a call at
        // 110 continues the charge and a call at 111 resets it.
        if (now > lastInfuseTick + 10L) { // infusion was interrupted: restart the charge
            upgrade.time = 0;
            upgrade.grace = 0;
        }
        lastInfuseTick = now;
        UpgradeProgress.Outcome outcome = UpgradeProgress.step(upgrade, tier.level(), delivered);
        if (outcome == UpgradeProgress.Outcome.LEVEL_UP) {
            // setTier already marks dirty and syncs. The other non-NONE outcomes only mark dirty,
            // and NONE changes nothing.
            setTier(tier.next());
        } else if (outcome != UpgradeProgress.Outcome.NONE) {
            method_5431();
        }
        return outcome;
    }

    /** Server: promote to the next tier unless already at the maximum. */
    public boolean tryUpgradeTier() {
        // This path promotes directly and ignores canInfuse and the infusion charge.
        if (tier.isMax()) return false;
        setTier(tier.next());
        return true;
    }

    /** Keep the block state's typed {@link QuantumEntityBlock#TIER} in sync with the BE field. */
    protected void syncTierToBlockState() {
        if (field_11863 == null) {
            return;
        }
        class_2680 state = field_11863.method_8320(field_11867);
        // The block is written only if it has the TIER property and its value differs, which
        // avoids redundant block changes.
        if (state.method_28498(QuantumEntityBlock.TIER) && state.method_11654(QuantumEntityBlock.TIER) != this.tier) {
            field_11863.method_8652(field_11867, state.method_11657(QuantumEntityBlock.TIER, this.tier), 2);
        }
    }

    @Override
    protected void writeData(class_2487 tag, boolean forSync) {
        // The tier is stored by level and restored with MachineTier.byLevel.
        tag.method_10569("Tier", tier.level());
        UpgradeProgress.write(tag, upgrade);
    }

    @Override
    protected void readData(class_2487 tag, boolean forSync) {
        // If the Tier key is missing, the current tier is kept. For a fresh entity that is
        // startingTier.
        if (tag.method_10545("Tier")) {
            this.tier = MachineTier.byLevel(tag.method_10550("Tier"));
        }
        UpgradeProgress.State saved = UpgradeProgress.read(tag);
        // The values are copied into the existing final State rather than replacing the object.
        upgrade.time = saved.time;
        upgrade.grace = saved.grace;
        // This also runs on load. Before a level is attached it returns early.
        syncTierToBlockState();
    }
}
