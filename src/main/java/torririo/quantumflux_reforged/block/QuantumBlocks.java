/*
 * Declares each block of the mod as a public static QFBlockReg constant, pairing an id with a
 * block supplier and, for the core, machine and pedestal entries, an item factory and a
 * block-entity constructor. Decorative and metal entries pass only an id and a supplier. The
 * stairsOf, slabOf and wallOf helpers derive variant entries from an already declared base entry
 * by suffixing an id root and copying the base's settings. Static fields initialise in textual
 * order, so every base entry must sit above the variants built from it, and the two registry
 * handles come before all entries.
 */
package torririo.quantumflux_reforged.block;

import torririo.quantumflux_reforged.machine.MachineBlockItem;
import torririo.quantumflux_reforged.machine.cluster.QuibitClusterBlock;
import torririo.quantumflux_reforged.machine.cluster.QuibitClusterBlockEntity;
import torririo.quantumflux_reforged.machine.entropyaccelerator.EntropyAcceleratorBlock;
import torririo.quantumflux_reforged.machine.entropyaccelerator.EntropyAcceleratorBlockEntity;
import torririo.quantumflux_reforged.machine.fabricator.ItemFabricatorBlock;
import torririo.quantumflux_reforged.machine.fabricator.ItemFabricatorBlockEntity;
import torririo.quantumflux_reforged.machine.fluxcore.FluxCoreBlock;
import torririo.quantumflux_reforged.machine.fluxcore.FluxCoreBlockEntity;
import torririo.quantumflux_reforged.machine.pedestal.PedestalBlock;
import torririo.quantumflux_reforged.machine.pedestal.PedestalBlockEntity;
import torririo.quantumflux_reforged.machine.receiver.WirelessReceiverBlock;
import torririo.quantumflux_reforged.machine.receiver.WirelessReceiverBlockEntity;
import torririo.quantumflux_reforged.machine.storehouse.StorehouseBlock;
import torririo.quantumflux_reforged.machine.storehouse.StorehouseBlockEntity;
import torririo.quantumflux_reforged.machine.storehouse.StorehouseBlockItem;
import torririo.quantumflux_reforged.machine.transmitter.WirelessTransmitterBlock;
import torririo.quantumflux_reforged.machine.transmitter.WirelessTransmitterBlockEntity;
import torririo.quantumflux_reforged.machine.zeropointextractor.ZeroPointExtractorBlock;
import torririo.quantumflux_reforged.machine.zeropointextractor.ZeroPointExtractorBlockEntity;
import torririo.quantumflux_reforged.platform.ModRegistry;

import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_2248;
import net.minecraft.class_2482;
import net.minecraft.class_2498;
import net.minecraft.class_2510;
import net.minecraft.class_2544;
import net.minecraft.class_2591;
import net.minecraft.class_3619;
import net.minecraft.class_3620;
import net.minecraft.class_4970;
import net.minecraft.class_7924;

/**
 * Registers every block, its block item and block entity (where applicable).
 */
public class QuantumBlocks {
    /**
     * Registry handle for the key class_7924.field_41254, declared ahead of every entry so it is
     * initialised before any QFBlockReg field below.
     */
    public static final ModRegistry<class_2248> BLOCKS =
            ModRegistry.create(class_7924.field_41254);
    /**
     * Companion handle for the key class_7924.field_41255, likewise created before any entry
     * field.
     */
    public static final ModRegistry<class_2591<?>> BLOCK_ENTITIES =
            ModRegistry.create(class_7924.field_41255);

    // ---- Darkstone ----
    public static final QFBlockReg<QuantumBlock, class_1747, ?> DARKSTONE = new QFBlockReg<>("darkstone", () ->
            new QuantumBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_16023)
                    .method_9632(1.0F).method_9626(class_2498.field_11544).method_29292()));
    /**
     * DARKSTONE is declared above, so it is already assigned when passed here, and stairsOf
     * appends "_stairs" to give darkstone_stairs. Declaring DARKSTONE below this line would hand
     * null to stairsOf, and the failure would only show when the supplier runs.
     */
    public static final QFBlockReg<class_2510, class_1747, ?> DARKSTONE_STAIRS = stairsOf(DARKSTONE, "darkstone");
    /**
     * Same base and id root; slabOf appends "_slab", giving darkstone_slab.
     */
    public static final QFBlockReg<class_2482, class_1747, ?> DARKSTONE_SLAB = slabOf(DARKSTONE, "darkstone");
    public static final QFBlockReg<class_2544, class_1747, ?> DARKSTONE_WALL = wallOf(DARKSTONE, "darkstone");

    /**
     * Same settings as DARKSTONE: the same method_31710 value, method_9632 with 1.0F, sound
     * field_11544 and method_29292.
     */
    public static final QFBlockReg<QuantumBlock, class_1747, ?> DARKSTONE_TILE = new QFBlockReg<>("darkstone_tile", () ->
            new QuantumBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_16023)
                    .method_9632(1.0F).method_9626(class_2498.field_11544).method_29292()));
    /**
     * The id root is passed separately and never read from the base entry, so it must be kept in
     * step with the base's id by hand; here it yields darkstone_tile_stairs, darkstone_tile_slab
     * and darkstone_tile_wall.
     */
    public static final QFBlockReg<class_2510, class_1747, ?> DARKSTONE_TILE_STAIRS = stairsOf(DARKSTONE_TILE, "darkstone_tile");
    public static final QFBlockReg<class_2482, class_1747, ?> DARKSTONE_TILE_SLAB = slabOf(DARKSTONE_TILE, "darkstone_tile");
    public static final QFBlockReg<class_2544, class_1747, ?> DARKSTONE_TILE_WALL = wallOf(DARKSTONE_TILE, "darkstone_tile");

    public static final QFBlockReg<QuantumBlock, class_1747, ?> DARKSTONE_ORNATE = new QFBlockReg<>("darkstone_ornate", () ->
            new QuantumBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_16023)
                    .method_9632(1.0F).method_9626(class_2498.field_11544).method_29292()));
    /**
     * Ornate variants follow the same pattern, giving darkstone_ornate_stairs, _slab and _wall.
     */
    public static final QFBlockReg<class_2510, class_1747, ?> DARKSTONE_ORNATE_STAIRS = stairsOf(DARKSTONE_ORNATE, "darkstone_ornate");
    public static final QFBlockReg<class_2482, class_1747, ?> DARKSTONE_ORNATE_SLAB = slabOf(DARKSTONE_ORNATE, "darkstone_ornate");
    public static final QFBlockReg<class_2544, class_1747, ?> DARKSTONE_ORNATE_WALL = wallOf(DARKSTONE_ORNATE, "darkstone_ornate");

    /**
     * Differs from the other darkstone entries: method_9632 takes 0.5F, and method_9631 gets a
     * function returning 15 for every state.
     */
    public static final QFBlockReg<QuantumBlock, class_1747, ?> DARKSTONE_LAMP = new QFBlockReg<>("darkstone_lamp", () ->
            new QuantumBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_16023)
                    .method_9632(0.5F).method_9626(class_2498.field_11544).method_9631(state -> 15)));

    /**
     * Uses the darkstone settings but, unlike DARKSTONE, DARKSTONE_TILE and DARKSTONE_ORNATE, gets
     * no stairs, slab or wall entries.
     */
    public static final QFBlockReg<QuantumBlock, class_1747, ?> DARKSTONE_PILLAR = new QFBlockReg<>("darkstone_pillar", () ->
            new QuantumBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_16023)
                    .method_9632(1.0F).method_9626(class_2498.field_11544).method_29292()));

    // ---- Titanium ----
    public static final QFBlockReg<QuantumBlock, class_1747, ?> TITANIUM_ORE = new QFBlockReg<>("titanium_ore", () ->
            new QuantumBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_16023)
                    .method_9632(10.0F).method_9626(class_2498.field_11544).method_29292()));
    /**
     * Unlike TITANIUM_ORE, which calls the one-argument method_9632, this entry passes two values,
     * 5.0F and 6.0F, to method_9629 and uses sound field_11533.
     */
    public static final QFBlockReg<QuantumBlock, class_1747, ?> RAW_TITANIUM_BLOCK = new QFBlockReg<>("raw_titanium_block", () ->
            new QuantumBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_33533)
                    .method_9629(5.0F, 6.0F).method_9626(class_2498.field_11533).method_29292()));

    // ---- Metal blocks ----
    private static final int GLOWING_MIN_LIGHT = 7;

    /**
     * Metal entries pass FluxLayerBlock::formedLight to method_9631, so the value depends on each
     * block state rather than being a constant.
     */
    public static final QFBlockReg<FluxLayerBlock, class_1747, ?> TITANIUM_BLOCK = new QFBlockReg<>("titanium_block", () ->
            new FluxLayerBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_16005)
                    .method_9629(6.0F, 8.0F).method_9626(class_2498.field_11533).method_9631(FluxLayerBlock::formedLight)
                    .method_29292()));
    public static final QFBlockReg<FluxLayerBlock, class_1747, ?> STEEL_BLOCK = new QFBlockReg<>("steel_block", () ->
            new FluxLayerBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_16005)
                    .method_9629(5.0F, 7.0F).method_9626(class_2498.field_11533).method_9631(FluxLayerBlock::formedLight)
                    .method_29292()));
    public static final QFBlockReg<FluxLayerBlock, class_1747, ?> MANGALLOY_BLOCK = new QFBlockReg<>("mangalloy_block", () ->
            new FluxLayerBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_15987)
                    .method_9629(8.0F, 10.0F).method_9626(class_2498.field_11533).method_9631(FluxLayerBlock::formedLight)
                    .method_29292()));
    /**
     * Math.max makes GLOWING_MIN_LIGHT a floor: a state for which formedLight gives 3 yields 7,
     * while one giving 12 yields 12.
     */
    public static final QFBlockReg<FluxLayerBlock, class_1747, ?> GLOWING_MANGALLOY_BLOCK = new QFBlockReg<>("glowing_mangalloy_block", () ->
            new FluxLayerBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_16010)
                    .method_9629(8.0F, 10.0F).method_9626(class_2498.field_11533)
                    .method_9631(state -> Math.max(GLOWING_MIN_LIGHT, FluxLayerBlock.formedLight(state)))
                    .method_29292()));

    // ---- Core ----
    public static final QFBlockReg<FluxCoreBlock, class_1747, FluxCoreBlockEntity> FLUX_CORE = new QFBlockReg<>("flux_core",
            () -> new FluxCoreBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_16024)
                    .method_9629(10.0F, 1200.0F).method_9626(class_2498.field_11533).method_9631(state -> 10)
                    .method_50012(class_3619.field_15972).method_29292()),
            b -> new class_1747(b, new class_1792.class_1793()),
            FluxCoreBlockEntity::new);

    // ---- Machines ----
    public static final QFBlockReg<QuantumBlock, class_1747, ?> MACHINE_BLOCK = new QFBlockReg<>("machine_block", () ->
            new QuantumBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_16005)
                    .method_9629(5.0F, 6.0F).method_9626(class_2498.field_11533).method_29292()));

    /**
     * Machine entries pass a constructor reference as the supplier, so their block settings come
     * from the block classes and not from this file. This is the only entry that gives
     * MachineBlockItem a third argument, 2.
     */
    public static final QFBlockReg<ZeroPointExtractorBlock, MachineBlockItem, ZeroPointExtractorBlockEntity> ZERO_POINT_EXTRACTOR =
            new QFBlockReg<>("zero_point_extractor", ZeroPointExtractorBlock::new,
                    b -> new MachineBlockItem(b, new class_1792.class_1793(), 2),
                    ZeroPointExtractorBlockEntity::new);

    /**
     * The block-entity constructor reference fills the third type parameter; entries with ? there,
     * such as MACHINE_BLOCK, use the two-argument form and have none.
     */
    public static final QFBlockReg<QuibitClusterBlock, MachineBlockItem, QuibitClusterBlockEntity> QUIBIT_CLUSTER =
            new QFBlockReg<>("quibit_cluster", QuibitClusterBlock::new,
                    b -> new MachineBlockItem(b, new class_1792.class_1793()), QuibitClusterBlockEntity::new);

    public static final QFBlockReg<EntropyAcceleratorBlock, MachineBlockItem, EntropyAcceleratorBlockEntity> ENTROPY_ACCELERATOR =
            new QFBlockReg<>("entropy_accelerator", EntropyAcceleratorBlock::new,
                    b -> new MachineBlockItem(b, new class_1792.class_1793()), EntropyAcceleratorBlockEntity::new);

    /**
     * Transmitter and receiver use the plain class_1747 item rather than MachineBlockItem, as
     * FLUX_CORE and PEDESTAL do.
     */
    public static final QFBlockReg<WirelessTransmitterBlock, class_1747, WirelessTransmitterBlockEntity> WIRELESS_TRANSMITTER =
            new QFBlockReg<>("wireless_transmitter", WirelessTransmitterBlock::new,
                    b -> new class_1747(b, new class_1792.class_1793()), WirelessTransmitterBlockEntity::new);

    public static final QFBlockReg<WirelessReceiverBlock, class_1747, WirelessReceiverBlockEntity> WIRELESS_RECEIVER =
            new QFBlockReg<>("wireless_receiver", WirelessReceiverBlock::new,
                    b -> new class_1747(b, new class_1792.class_1793()), WirelessReceiverBlockEntity::new);

    /**
     * Only entry with its own item class, StorehouseBlockItem.
     */
    public static final QFBlockReg<StorehouseBlock, StorehouseBlockItem, StorehouseBlockEntity> STOREHOUSE =
            new QFBlockReg<>("storehouse", StorehouseBlock::new,
                    b -> new StorehouseBlockItem(b, new class_1792.class_1793()), StorehouseBlockEntity::new);

    public static final QFBlockReg<ItemFabricatorBlock, MachineBlockItem, ItemFabricatorBlockEntity> ITEM_FABRICATOR =
            new QFBlockReg<>("item_fabricator", ItemFabricatorBlock::new,
                    b -> new MachineBlockItem(b, new class_1792.class_1793()), ItemFabricatorBlockEntity::new);

    /**
     * Pedestal settings add method_22488 and method_50012 with class_3619.field_15972, the latter
     * also set on FLUX_CORE.
     */
    public static final QFBlockReg<PedestalBlock, class_1747, PedestalBlockEntity> PEDESTAL =
            new QFBlockReg<>("pedestal", () ->
                    new PedestalBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_16023)
                            .method_9629(2.5F, 8.0F).method_9626(class_2498.field_11544).method_22488()
                            .method_50012(class_3619.field_15972).method_29292()),
                    b -> new class_1747(b, new class_1792.class_1793()),
                    PedestalBlockEntity::new);

    /**
     * The supplier reads base.getBlock() only when it runs, not when this method is called. The
     * variant takes the base's default state from method_9564 and a copy of its settings from
     * method_9630.
     */
    private static QFBlockReg<class_2510, class_1747, ?> stairsOf(QFBlockReg<? extends class_2248, ?, ?> base, String id) {
        return new QFBlockReg<>(id + "_stairs", () -> new class_2510(base.getBlock().method_9564(),
                class_4970.class_2251.method_9630(base.getBlock())));
    }

    /**
     * Same deferred lookup as stairsOf; the variant needs only the copied settings, not the base's
     * default state.
     */
    private static QFBlockReg<class_2482, class_1747, ?> slabOf(QFBlockReg<? extends class_2248, ?, ?> base, String id) {
        return new QFBlockReg<>(id + "_slab", () -> new class_2482(class_4970.class_2251.method_9630(base.getBlock())));
    }

    /**
     * Same as slabOf with the suffix "_wall"; for DARKSTONE_TILE this yields darkstone_tile_wall.
     */
    private static QFBlockReg<class_2544, class_1747, ?> wallOf(QFBlockReg<? extends class_2248, ?, ?> base, String id) {
        return new QFBlockReg<>(id + "_wall", () -> new class_2544(class_4970.class_2251.method_9630(base.getBlock())));
    }
}
