package torririo.quantumflux_reforged.energy.flux;

import torririo.quantumflux_reforged.energy.ChargeableItem;

import net.minecraft.class_1767;
import net.minecraft.class_1769;
import net.minecraft.class_1792;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_4970;
import net.minecraft.class_5819;
import net.minecraft.class_7923;

/** Items of "another mod" that the tests register once: a plain gem, a red dye, and batteries; and a crop block. */
public final class TestItems {
    /**
     * These are static fields, so each id is registered once per run no matter how many tests
     * touch the class.
     */
    public static final class_1792 GEM = register("gem", new class_1792(new class_1792.class_1793()));
    public static final class_1792 RED_DYE = register("red_dye", new class_1769(class_1767.RED, new class_1792.class_1793()));
    /**
     * The crop goes into a different registry from the items, under the same test namespace.
     */
    public static final Crop CROP = class_2378.method_10230(class_7923.field_41175, new class_2960("quantumflux_test", "crop"), new Crop());

    private TestItems() {}

    /**
     * Public so other test helpers, such as GearKit, can add their own items under the test
     * namespace.
     */
    public static class_1792 register(String path, class_1792 item) {
        return class_2378.method_10230(class_7923.field_41178, new class_2960("quantumflux_test", path), item);
    }

    /** Another mod's energy item: the mod's {@link ChargeableItem} marker with its own capacity and rate. */
    public static final class Battery extends class_1792 implements ChargeableItem {
        /**
         * Fixed per instance; GearKit's battery uses 1_000_000 for both values.
         */
        private final int capacity;
        private final int maxTransfer;

        public Battery(class_1792.class_1793 settings, int capacity, int maxTransfer) {
            super(settings);
            this.capacity = capacity;
            this.maxTransfer = maxTransfer;
        }

        @Override
        public int getEnergyCapacity() {
            return capacity;
        }

        @Override
        public int getEnergyMaxTransfer() {
            return maxTransfer;
        }
    }

    /** A block that grows on random ticks, counting them. */
    public static final class Crop extends class_2248 {
        /**
         * Public and mutable so a test can read the count. Nothing here resets it.
         */
        public int randomTicks;

        Crop() {
            super(class_4970.class_2251.method_9637());
        }

        @Override
        public boolean method_9542(class_2680 state) {
            return true;
        }

        @Override
        public void method_9514(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) {
            // Only counts the tick; the block state is left as it is.
            randomTicks++;
        }
    }
}
