/*
 * Declares the mod's tunable numbers as config entries, each with a default and an allowed range,
 * and builds them all into a single spec. Every entry goes through one shared builder, in the
 * order Java runs static initializers. The field initializers for the first five machines run
 * first, then the static block defines the remaining sections and finally builds SPEC. Each
 * section is opened with push and closed with pop, so every define in between is keyed under that
 * section name. The helpers machine and burnTime wrap this push/define/pop pattern, and the record
 * bundles a machine's three values.
 */
package torririo.quantumflux_reforged.config;

/**
 * Static definition of every configurable number in the mod, grouped into one
 * section per machine or feature.
 */
public class QFConfig {

    /**
     * Stays unassigned until the last statement of the static block, so it is built only after
     * every define above it has run.
     */
    public static final ConfigSpec SPEC;

    /**
     * Must be declared above the machine(...) field initializers because static initializers run
     * in textual order. Below them, the first call to machine would see a null builder and throw.
     */
    private static final ConfigSpec.Builder BUILDER = new ConfigSpec.Builder();

    /**
     * Numbers for an energy machine: the tier BASIC capacity and transfer rate, and a multiplier
     * applied per tier above that, so three values define every tier.
     */
    public record MachineConfigEntry(ConfigSpec.IntValue baseCapacity, ConfigSpec.IntValue baseTransferRate, ConfigSpec.DoubleValue tierMultiplier) {}

    /**
     * Opens a section under the given name, defines its three keys inside it, and pops again, so
     * the builder's path is back at the top level for the next caller. The multiplier's floor of
     * 1.0 means a higher tier can never get a smaller value than the one below it.
     */
    private static MachineConfigEntry machine(String name, int baseCapacity, int baseTransferRate, double tierMultiplier) {
        BUILDER.push(name);
        ConfigSpec.IntValue capacity = BUILDER.comment("Base energy capacity at tier BASIC. Scales per tier by tierMultiplier below.")
                .defineInRange("baseCapacity", baseCapacity, 0, Integer.MAX_VALUE);
        ConfigSpec.IntValue transferRate = BUILDER.comment("Base max energy transfer per tick at tier BASIC. Scales per tier by tierMultiplier below.")
                .defineInRange("baseTransferRate", baseTransferRate, 0, Integer.MAX_VALUE);
        ConfigSpec.DoubleValue multiplier = BUILDER.comment("How much baseCapacity/baseTransferRate multiply by per tier above BASIC (e.g. 4.0 = each tier is 4x the last).")
                .defineInRange("tierMultiplier", tierMultiplier, 1.0, 100.0);
        BUILDER.pop();
        return new MachineConfigEntry(capacity, transferRate, multiplier);
    }

    /**
     * Uses the same push/pop pairing as machine, so it can add a key to a section name that
     * machine already used. For example, entropy_accelerator gets burnTimeTicks alongside its
     * three machine keys. The minimum of 1 tick rules out a zero burn time.
     */
    private static ConfigSpec.IntValue burnTime(String name, int defaultValue) {
        BUILDER.push(name);
        ConfigSpec.IntValue value = BUILDER.comment("How many ticks it takes to consume one item from the fuel slot.")
                .defineInRange("burnTimeTicks", defaultValue, 1, Integer.MAX_VALUE);
        BUILDER.pop();
        return value;
    }

    /**
     * These initializers call the helpers before the static block runs. They therefore define
     * their sections ahead of wireless_receiver's efficiency key and everything after it.
     */
    public static final MachineConfigEntry ZERO_POINT_EXTRACTOR = machine("zero_point_extractor", 150, 150, 4.0);
    public static final MachineConfigEntry QUIBIT_CLUSTER = machine("quibit_cluster", 1_000_000, 1000, 4.0);
    public static final MachineConfigEntry ENTROPY_ACCELERATOR = machine("entropy_accelerator", 2000, 2, 4.0);
    /**
     * Reuses the section name entropy_accelerator. The key burnTimeTicks does not clash with the
     * three keys machine defined there.
     */
    public static final ConfigSpec.IntValue ENTROPY_ACCELERATOR_BURN_TIME = burnTime("entropy_accelerator", 20);
    public static final MachineConfigEntry WIRELESS_TRANSMITTER = machine("wireless_transmitter", 2_500_000, 10_000, 4.0);
    /**
     * The default capacity of 1 is the smallest non-zero buffer allowed.
     */
    public static final MachineConfigEntry WIRELESS_RECEIVER = machine("wireless_receiver", 1, 100, 4.0);
    static {
        BUILDER.push("wireless_receiver");
        WIRELESS_RECEIVER_EFFICIENCY = BUILDER.comment("How much of the energy pulled wirelessly actually reaches the target - "
                + "the rest is lost, not refunded to the network. 1.0 = no loss.")
                .defineInRange("wirelessEfficiency", 0.8, 0.2, 1.0);
        BUILDER.pop();
        BUILDER.push("flux_link");
        FLUX_LINK_OUTPUT = BUILDER.comment("How much RF/tick a Flux Link can charge per energy item in your inventory with a tier 1 Flux Core on its network (x10 per core tier). Uses the same wirelessEfficiency as Wireless Receiver above.")
                .defineInRange("output", 100, 0, Integer.MAX_VALUE);
        BUILDER.pop();
        BUILDER.push("hud");
        // The range 0..3 covers exactly the four corners listed in the comment text.
        HUD_ANCHOR = BUILDER.comment("Which screen corner the Flux Link mana bar is anchored to: 0 = top left, 1 = top right, 2 = bottom left, 3 = bottom right.")
                .defineInRange("anchor", 0, 0, 3);
        HUD_OFFSET_X = BUILDER.comment("Distance in pixels from the anchored corner, horizontally.")
                .defineInRange("offsetX", 6, 0, 4000);
        HUD_OFFSET_Y = BUILDER.comment("Distance in pixels from the anchored corner, vertically.")
                .defineInRange("offsetY", 6, 0, 4000);
        HUD_SCALE = BUILDER.comment("Size of the mana bar in percent.")
                .defineInRange("scalePercent", 100, 50, 300);
        BUILDER.pop();
        BUILDER.push("magnet");
        MAGNET_RANGE = BUILDER.comment("How far (in blocks) the magnet pulls dropped items/XP orbs from.")
                .defineInRange("range", 5, 1, 32);
        MAGNET_COST = BUILDER.comment("Flux the Magnet draws per tick while it is switched on. The radius grows by 3 blocks per Magnet tier.")
                .defineInRange("cost", 10, 0, Integer.MAX_VALUE);
        BUILDER.pop();
        BUILDER.push("storehouse");
        // Rows at BASIC. Each later tier multiplies by rowMultiplier and is rounded. With the
        // defaults: 9, 13.5→14, 20.25→20, 30.375→30, 45.5625→46.
        STOREHOUSE_BASE_ROWS = BUILDER.comment("Rows at tier BASIC - 9 rows (81 slots) is triple-chest-sized, the floor for something this expensive to craft. "
                + "Rows, not slots, so every tier's grid is always a clean multiple of 9 with no leftover cells in a partial last row.")
                .defineInRange("baseRows", 9, 1, 111);
        STOREHOUSE_ROW_MULTIPLIER = BUILDER.comment("How much baseRows multiplies by per tier above BASIC - same exponential-scaling convention the energy machines use "
                + "(see MachineConfigEntry.tierMultiplier). 1.5 with the default baseRows of 9 lands on 9/14/20/30/46 rows "
                + "(rounded) across BASIC-QUANTUM.")
                .defineInRange("rowMultiplier", 1.5, 1.0, 100.0);
        // The default of 120 sits above the largest allowed baseRows of 111, so an unscaled base
        // is never clipped by the default cap.
        STOREHOUSE_MAX_ROWS = BUILDER.comment("Hard ceiling on row count for any non-CREATIVE tier, in case baseRows/rowMultiplier are configured high enough to blow past it.")
                .defineInRange("maxRows", 120, 1, 999999);
        // The minimum of 9 guarantees at least one full row of slots.
        STOREHOUSE_CREATIVE_SLOTS = BUILDER.comment("Slots at tier CREATIVE. Not literally infinite - an inventory needs a real, pre-sized backing array - but this default "
                + "is far beyond anything a player will ever fill, which is the practical equivalent. Ignores baseRows/rowMultiplier/maxRows entirely.")
                .defineInRange("creativeSlots", 999999, 9, Integer.MAX_VALUE);
        BUILDER.pop();
        // Assigned inside the static block rather than at its declaration. Its section therefore
        // comes after storehouse in definition order. The push on the next line then adds two more
        // keys to the same item_fabricator section.
        ITEM_FABRICATOR = machine("item_fabricator", 50_000, 80, 4.0);
        BUILDER.push("item_fabricator");
        ITEM_FABRICATOR_ENERGY_PER_TICK = BUILDER.comment("Base energy consumed per tick while actively crafting, at tier BASIC - scales per tier like everything else "
                + "(faster tiers craft faster).")
                .defineInRange("energyPerTick", 20, 1, Integer.MAX_VALUE);
        // Together with energyPerTick, the defaults give a BASIC craft time of 5600 / 20 = 280
        // ticks.
        ITEM_FABRICATOR_ENERGY_PER_CRAFT = BUILDER.comment("Total energy cost to complete one craft - flat, NOT tier-scaled (a higher tier crafts the same total cost faster, not cheaper), same for every recipe.")
                .defineInRange("energyPerCraft", 5600, 1, Integer.MAX_VALUE);
        BUILDER.pop();
        BUILDER.push("time_module");
        // At the default 500 per activation, firing once every 4 ticks averages 125 flux per tick.
        IMAGINARY_TIME_ENERGY_PER_ACTIVATION = BUILDER.comment("Flux the Time module (in a staff or on a Pedestal) costs per activation (every 4 ticks) - flat, NOT tier-scaled: "
                + "a higher tier gets a stronger effect for the same cost, not a cheaper one.")
                .defineInRange("energyPerActivation", 500, 1, Integer.MAX_VALUE);
        IMAGINARY_TIME_BASE_PASSES = BUILDER.comment("Extra random ticks applied per activation, at a Basic staff or Pedestal.")
                .defineInRange("basePasses", 1, 1, 16);
        // Per the comment text, passes are basePasses plus passesPerTier per tier above Basic.
        // With the defaults that is 1, 2, 3 and so on.
        IMAGINARY_TIME_PASSES_PER_TIER = BUILDER.comment("Extra passes added per staff or Pedestal tier above Basic.")
                .defineInRange("passesPerTier", 1, 0, 16);
        BUILDER.pop();
        BUILDER.push("pedestal");
        // With baseRange 3 and rangePerTier 2, tiers reach 3, 5, 7 and so on blocks each way.
        PEDESTAL_BASE_RANGE = BUILDER.comment("How far around itself (in blocks, each way) a Basic Pedestal's module works. "
                + "Vertically its range starts at the floor it stands on and reaches up at least as far as it does sideways.")
                .defineInRange("baseRange", 3, 1, 32);
        PEDESTAL_RANGE_PER_TIER = BUILDER.comment("Range added per Pedestal tier above Basic - linear, since the area grows with the square of it.")
                .defineInRange("rangePerTier", 2, 0, 16);
        BUILDER.pop();
        BUILDER.push("flux_gear");
        ANKLET_COST = BUILDER.comment("Flux one Phase Anklet blink costs.")
                .defineInRange("ankletCost", 1000, 0, Integer.MAX_VALUE);
        BUILDER.pop();
        BUILDER.push("quantum_staff");
        STAFF_EXCAVATE_COST = BUILDER.comment("Flux the Excavate module costs per block it breaks.")
                .defineInRange("excavateCost", 100, 0, Integer.MAX_VALUE);
        // Following the formula in the comment text, a block of hardness 2 at the default 8.0
        // gains 8 / 60 ≈ 0.13 progress per tick. The Bore scales this further by boreSpeed.
        STAFF_BREAK_SPEED = BUILDER.comment("How fast Excavate and Bore break blocks at a Basic staff, in vanilla mining-speed terms "
                + "(+50% per staff tier). Break progress per tick is this / (hardness * 30).")
                .defineInRange("breakSpeed", 8.0, 0.1, 1000.0);
        STAFF_BORE_SPEED = BUILDER.comment("How fast the Bore breaks compared to Excavate (1.0 = as fast).")
                .defineInRange("boreSpeed", 0.5, 0.05, 1.0);
        STAFF_BORE_COST = BUILDER.comment("Flux the Bore module costs per block it breaks (a 3x3 square at a time).")
                .defineInRange("boreCost", 60, 0, Integer.MAX_VALUE);
        STAFF_LASER_COST = BUILDER.comment("Flux the Laser module costs per tick while firing.")
                .defineInRange("laserCost", 150, 0, Integer.MAX_VALUE);
        // The comment text defines damage per pulse, not per tick. With a pulse every 4 ticks, the
        // default 4.0 averages 1.0 per tick at Basic.
        STAFF_LASER_DAMAGE = BUILDER.comment("Laser damage every 4 ticks at a Basic staff (+25% per staff tier).")
                .defineInRange("laserDamage", 4.0, 0.0, 1000.0);
        STAFF_WRENCH_COST = BUILDER.comment("Flux the Wrench module costs per use.")
                .defineInRange("wrenchCost", 50, 0, Integer.MAX_VALUE);
        BUILDER.pop();
        BUILDER.push("battlesuit");
        BATTLESUIT_ENERGY_PER_DAMAGE = BUILDER.comment("Flux a worn piece spends per point of damage it absorbs (before the Efficiency module).")
                .defineInRange("energyPerDamage", 150, 1, Integer.MAX_VALUE);
        BUILDER.pop();
        // Built after the last pop, so the builder's path is at the top level and every section
        // above is already closed.
        SPEC = BUILDER.build();
    }

    /**
     * This and the following finals are blank and get their values by simple-name assignment in
     * the static block above. Java allows that ahead of the declaration, and each one must be
     * assigned exactly once there.
     */
    public static final ConfigSpec.DoubleValue WIRELESS_RECEIVER_EFFICIENCY;
    public static final ConfigSpec.IntValue FLUX_LINK_OUTPUT;
    public static final ConfigSpec.IntValue HUD_ANCHOR;
    public static final ConfigSpec.IntValue HUD_OFFSET_X;
    public static final ConfigSpec.IntValue HUD_OFFSET_Y;
    public static final ConfigSpec.IntValue HUD_SCALE;
    /** The magnet's pull radius in blocks - how far items/XP orbs are pulled in from. */
    public static final ConfigSpec.IntValue MAGNET_RANGE;
    /** Flux the magnet draws per tick while it is switched on. */
    public static final ConfigSpec.IntValue MAGNET_COST;
    /** Rows at tier BASIC - see STOREHOUSE_ROW_MULTIPLIER for the per-tier scaling. */
    public static final ConfigSpec.IntValue STOREHOUSE_BASE_ROWS;
    /**
     * Per-tier factor applied to STOREHOUSE_BASE_ROWS. Its floor of 1.0 keeps row counts from
     * shrinking at higher tiers.
     */
    public static final ConfigSpec.DoubleValue STOREHOUSE_ROW_MULTIPLIER;
    /** Hard cap on row count for any non-CREATIVE tier. */
    public static final ConfigSpec.IntValue STOREHOUSE_MAX_ROWS;
    /** Slots at tier CREATIVE - the practical-infinite one. */
    public static final ConfigSpec.IntValue STOREHOUSE_CREATIVE_SLOTS;
    /**
     * Machine numbers for the fabricator, built by the same machine helper as the fields at the
     * top. It is only assigned in the static block.
     */
    public static final MachineConfigEntry ITEM_FABRICATOR;
    /**
     * Energy drawn per crafting tick at BASIC. Unlike ITEM_FABRICATOR_ENERGY_PER_CRAFT, it scales
     * per tier.
     */
    public static final ConfigSpec.IntValue ITEM_FABRICATOR_ENERGY_PER_TICK;
    /** Total energy one whole craft costs - flat, NOT tier-scaled (unlike ITEM_FABRICATOR_ENERGY_PER_TICK): a higher tier
     * crafts the same total cost faster, not cheaper. Same for every recipe. */
    public static final ConfigSpec.IntValue ITEM_FABRICATOR_ENERGY_PER_CRAFT;
    /**
     * Per-activation energy cost of the Time module, one activation every 4 ticks. Flat, not
     * tier-scaled: a higher staff/Pedestal tier gets a stronger effect for the same cost, not a
     * cheaper one.
     */
    public static final ConfigSpec.IntValue IMAGINARY_TIME_ENERGY_PER_ACTIVATION;
    /** Extra random ticks applied per activation at a basic staff/Pedestal, before tier scaling is added. */
    public static final ConfigSpec.IntValue IMAGINARY_TIME_BASE_PASSES;
    /** Extra passes added per staff/Pedestal tier above basic. */
    public static final ConfigSpec.IntValue IMAGINARY_TIME_PASSES_PER_TIER;
    /** Block radius of a basic Pedestal's module - linear growth with pedestal tier, not configured per-tier-multiplied. */
    public static final ConfigSpec.IntValue PEDESTAL_BASE_RANGE;
    /**
     * Added once per Pedestal tier above Basic on top of PEDESTAL_BASE_RANGE.
     */
    public static final ConfigSpec.IntValue PEDESTAL_RANGE_PER_TIER;
    /** Flux one Phase Anklet blink costs. */
    public static final ConfigSpec.IntValue ANKLET_COST;
    /** Quantum Staff module costs: flux per block for Excavate and Bore; Excavate/Bore break speed at Basic (tier-scaled); a laser stream draws per tick. */
    public static final ConfigSpec.IntValue STAFF_EXCAVATE_COST;
    /**
     * Break speed at a Basic staff for both Excavate and Bore. It is raised 50% per staff tier,
     * per the comment text.
     */
    public static final ConfigSpec.DoubleValue STAFF_BREAK_SPEED;
    public static final ConfigSpec.IntValue STAFF_BORE_COST;
    /**
     * Fraction of Excavate's speed the Bore gets, kept between 0.05 and 1.0, so the Bore is never
     * faster than Excavate.
     */
    public static final ConfigSpec.DoubleValue STAFF_BORE_SPEED;
    /**
     * Drawn every tick the laser fires, unlike the per-pulse damage below it.
     */
    public static final ConfigSpec.IntValue STAFF_LASER_COST;
    /** Laser damage per pulse (fires every 4 ticks) at Basic; tier-scaled. */
    public static final ConfigSpec.DoubleValue STAFF_LASER_DAMAGE;
    /**
     * Charged once per Wrench use. The minimum of 0 allows free use.
     */
    public static final ConfigSpec.IntValue STAFF_WRENCH_COST;
    /** Flux the worn battlesuit spends per point of incoming damage it absorbs. */
    public static final ConfigSpec.IntValue BATTLESUIT_ENERGY_PER_DAMAGE;
}
