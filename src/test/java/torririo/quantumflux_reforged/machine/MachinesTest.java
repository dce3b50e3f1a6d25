/*
 * Tests the energy machines and the wrench. Each test places machines from their items through the
 * player, opens menus, ticks the host, and then checks energy, menu values, block state and drops
 * against fixed numbers. tagged builds placement stacks with preset Tier or Energy in
 * BlockEntityTag. placeAt lays a darkstone block under each target so the player always has a
 * surface to click, and open and shiftClick drive a machine menu the way a player would. The
 * values a player sees are read from the client player's open menu, so they also show that menu
 * syncing works.
 */
package torririo.quantumflux_reforged.machine;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import host.HostExample;
import net.minecraft.class_1268;
import net.minecraft.class_1542;
import net.minecraft.class_1703;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_238;
import net.minecraft.class_2338;
import net.minecraft.class_2482;
import net.minecraft.class_2771;
import net.minecraft.class_2350;
import net.minecraft.class_2487;
import net.minecraft.class_3218;

import torririo.quantumflux_reforged.TestHost;
import torririo.quantumflux_reforged.block.QuantumBlocks;
import torririo.quantumflux_reforged.block.QuantumEntityBlock;
import torririo.quantumflux_reforged.energy.IQFEnergyStorage;
import torririo.quantumflux_reforged.energy.flux.TestItems;
import torririo.quantumflux_reforged.item.QuantumItems;
import torririo.quantumflux_reforged.machine.cluster.QuibitClusterBlockEntity;
import torririo.quantumflux_reforged.machine.cluster.QuibitClusterMenu;
import torririo.quantumflux_reforged.machine.entropyaccelerator.EntropyAcceleratorBlockEntity;
import torririo.quantumflux_reforged.machine.entropyaccelerator.EntropyAcceleratorMenu;
import torririo.quantumflux_reforged.machine.fabricator.ItemFabricatorBlockEntity;
import torririo.quantumflux_reforged.machine.fabricator.ItemFabricatorMenu;
import torririo.quantumflux_reforged.machine.zeropointextractor.ZeroPointExtractorBlock;

/** The energy machines, each placed from its item by the host's player and ticked by the host. */
class MachinesTest {
    /** Another mod's battery: an energy item the cluster can charge. */
    static final class_1792 BATTERY = TestItems.register("battery",
            new TestItems.Battery(new class_1792.class_1793(), 10_000, 500));

    /** A stack of {@code item} whose BlockEntityTag holds {@code key}: {@code value} pairs. */
    static class_1799 tagged(class_1792 item, Object... pairs) {
        class_1799 stack = new class_1799(item);
        class_2487 tag = new class_2487();
        // Pairs alternate String key and Integer value. A wrong type throws ClassCastException,
        // and an odd count throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < pairs.length; i += 2) tag.method_10569((String) pairs[i], (Integer) pairs[i + 1]);
        stack.method_7959("BlockEntityTag", tag);
        return stack;
    }

    /** The player places {@code stack} at {@code pos}, clicking the top of a darkstone block set under it. */
    static class_2338 placeAt(HostExample host, class_1799 stack, class_2338 pos) {
        // Flag 3 makes the setBlockState-style call update neighbours and clients.
        host.server.method_30002().method_8652(pos.method_10074(), QuantumBlocks.DARKSTONE.getBlock().method_9564(), 3);
        host.player.method_6122(class_1268.field_5808, stack);
        host.use(class_1268.field_5808, pos.method_10074(), class_2350.field_11036);
        // Returns pos as given. The placed block's actual position is not checked here.
        return pos;
    }

    static class_2338 placeAt(HostExample host, class_1792 item, class_2338 pos) {
        return placeAt(host, new class_1799(item), pos);
    }

    /** The player, standing two blocks north of {@code pos} and looking at it, clicks it with an empty hand. */
    @SuppressWarnings("unchecked")
    static <M extends class_1703> M open(HostExample host, class_2338 pos) {
        // The z offset of -1.5 puts the player's x and z on the block column north of pos. The
        // click below is on the block's north face.
        host.player.method_5808(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() - 1.5, 0, 0);
        host.player.method_6122(class_1268.field_5808, class_1799.field_8037);
        host.use(class_1268.field_5808, pos, class_2350.field_11043);
        // The cast is unchecked, so a wrong menu type fails only where the caller uses it.
        return (M) host.player.field_7512;
    }

    /** Shift-clicks the player's inventory slot {@code invSlot} (9-35) in {@code menu}, whose own slots come first. */
    static void shiftClick(HostExample host, class_1703 menu, int ownSlots, int invSlot, class_1799 stack) {
        host.player.method_31548().method_5447(invSlot, stack);
        // Example: with 1 own slot, inventory slot 9 is menu slot 1 + 9 - 9 = 1.
        menu.method_7601(host.player, ownSlots + invSlot - 9);
    }

    static void tick(HostExample host, int ticks) {
        for (int i = 0; i < ticks; i++) host.tick();
    }

    static List<class_1799> drops(class_3218 world, class_2338 pos) {
        // Collects drops from pos's block grown by one block on every side.
        return world.method_8390(class_1542.class, new class_238(pos).method_1014(1), e -> true).stream()
                .map(class_1542::method_6983).toList();
    }

    @Test
    void placingAMachineFromItsItem() {
        HostExample host = TestHost.start();
        class_3218 world = host.server.method_30002();
        // The player stands to the south looking north, so the machine is placed facing south,
        // toward the player.
        host.player.method_5808(0.5, 64, 3.5, 180, 0); // south of it, looking north
        // Tier 3 is ELITE: the placed block carries it in both its state and its block entity, and
        // its capacity is 32_000.
        class_1799 item = tagged(QuantumBlocks.ENTROPY_ACCELERATOR.getItem(), "Tier", 3);
        String itemName = item.method_7964().method_10851();
        class_2338 pos = placeAt(host, item, new class_2338(0, 64, 0));

        EntropyAcceleratorBlockEntity machine = (EntropyAcceleratorBlockEntity) world.method_8321(pos);
        String name = machine.method_5476().method_10851();
        System.out.println("job 1: " + world.method_8320(pos) + ", item '" + itemName + "', block '" + name + "', capacity " + machine.getMaxEnergyStored());
        assertEquals(List.of(class_2350.field_11035, MachineTier.ELITE, MachineTier.ELITE, 32_000),
                List.of(world.method_8320(pos).method_11654(QuantumEntityBlock.FACING), world.method_8320(pos).method_11654(QuantumEntityBlock.TIER),
                        machine.getTier(), machine.getMaxEnergyStored()));
        // The block entity's name must equal the item's name, including the tier suffix.
        assertEquals(List.of("Entropy Accelerator (Elite)", itemName), List.of(itemName, name));

        // Fuel put in before breaking must drop as well, alongside the machine item.
        machine.getFuelHandler().setStackInSlot(0, new class_1799(QuantumItems.SILICA.get(), 5));
        world.method_22352(pos, true);
        List<class_1799> dropped = drops(world, pos);
        System.out.println("job 1: broken, dropped " + dropped);
        assertTrue(dropped.stream().anyMatch(s -> s.method_7909() == QuantumItems.SILICA.get() && s.method_7947() == 5));
        assertTrue(dropped.stream().anyMatch(s -> s.method_7909() == QuantumBlocks.ENTROPY_ACCELERATOR.getItem()), dropped.toString());

        class_2338 ore = pos.method_10069(4, 0, 0);
        class_2338 stone = pos.method_10069(-4, 0, 0);
        world.method_8652(ore, QuantumBlocks.TITANIUM_ORE.getBlock().method_9564(), 3);
        world.method_8652(stone, QuantumBlocks.DARKSTONE.getBlock().method_9564(), 3);
        class_2338 slab = pos.method_10069(0, 0, 4);
        class_2338 doubleSlab = pos.method_10069(0, 0, -4);
        world.method_8652(slab, QuantumBlocks.DARKSTONE_SLAB.getBlock().method_9564(), 3);
        // A double slab is built by setting the slab type property. Breaking it must drop 2 slabs,
        // while a single slab drops 1.
        world.method_8652(doubleSlab, QuantumBlocks.DARKSTONE_SLAB.getBlock().method_9564().method_11657(class_2482.field_11501, class_2771.field_12682), 3);
        for (class_2338 broken : List.of(ore, stone, slab, doubleSlab)) world.method_22352(broken, true);
        String ores = drops(world, ore) + " " + drops(world, stone) + " " + drops(world, slab) + " " + drops(world, doubleSlab);
        System.out.println("job 1: titanium ore, darkstone, a slab and a double slab dropped " + ores);
        assertEquals("[1 quantumflux_reforged:raw_titanium] [1 quantumflux_reforged:darkstone] [1 quantumflux_reforged:darkstone_slab] [2 quantumflux_reforged:darkstone_slab]", ores);

        // A pickaxe harvests exactly the blocks that require a tool.
        JsonObject pickaxe = JsonParser.parseReader(new InputStreamReader(
                MachinesTest.class.getResourceAsStream("/data/minecraft/tags/blocks/mineable/pickaxe.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        // Collects every registered block whose default state requires a tool, in registry order.
        // The tag file must list the same 29 ids in the same order.
        List<String> needTool = QuantumBlocks.BLOCKS.getEntries().stream().filter(b -> b.get().method_9564().method_29291())
                .map(b -> b.getId().toString()).toList();
        assertEquals(29, needTool.size());
        assertEquals(needTool, pickaxe.getAsJsonArray("values").asList().stream().map(JsonElement::getAsString).toList());
    }

    @Test
    void zeroPointExtractor() {
        HostExample host = TestHost.start();
        class_3218 world = host.server.method_30002();
        // Extractors at y = -63, -30, 0 and 1, with a cluster east of the deepest one.
        class_2338 deep = placeAt(host, QuantumBlocks.ZERO_POINT_EXTRACTOR.getItem(), new class_2338(0, -63, 0));
        class_2338 cluster = placeAt(host, QuantumBlocks.QUIBIT_CLUSTER.getItem(), new class_2338(1, -63, 0));
        class_2338 ramp = placeAt(host, QuantumBlocks.ZERO_POINT_EXTRACTOR.getItem(), new class_2338(4, -30, 0));
        class_2338 surface = placeAt(host, QuantumBlocks.ZERO_POINT_EXTRACTOR.getItem(), new class_2338(6, 0, 0));
        class_2338 above = placeAt(host, QuantumBlocks.ZERO_POINT_EXTRACTOR.getItem(), new class_2338(8, 1, 0));
        host.tick();

        List<Integer> made = List.of(energy(world, deep), energy(world, cluster), energy(world, ramp), energy(world, surface), energy(world, above));
        tick(host, 2);
        List<Object> later = List.of(energy(world, cluster), world.method_8320(deep).method_11654(ZeroPointExtractorBlock.ACTIVE),
                world.method_8320(above).method_11654(ZeroPointExtractorBlock.ACTIVE));
        System.out.println("job 2: after 1 tick (y=-63, its cluster, y=-30, y=0, y=1) " + made + "; after 3: cluster, active at -63 and 1 " + later);
        // After one tick the extractor at -63 holds 0 because its 150 went into the cluster beside
        // it. The lone extractors keep 72 at -30 and 2 at 0, and the one at y=1 makes nothing.
        assertEquals(List.of(0, 150, 72, 2, 0), made);
        // After three ticks the cluster holds 3 × 150 = 450. The deep extractor's block state
        // shows it active, and the one at y=1 shows it inactive.
        assertEquals(List.of(450, true, false), later);
    }

    static int energy(class_3218 world, class_2338 pos) {
        return ((MachineBlockEntity) world.method_8321(pos)).getEnergyStored();
    }

    @Test
    void entropyAccelerator() {
        HostExample host = TestHost.start();
        class_3218 world = host.server.method_30002();
        class_2338 pos = placeAt(host, QuantumBlocks.ENTROPY_ACCELERATOR.getItem(), new class_2338(0, 64, 0));
        EntropyAcceleratorMenu menu = open(host, pos);
        // The accelerator menu has one own slot, so inventory slot 9 lands in menu slot 1.
        shiftClick(host, menu, 1, 9, new class_1799(QuantumItems.SILICA.get(), 3));
        EntropyAcceleratorBlockEntity machine = (EntropyAcceleratorBlockEntity) world.method_8321(pos);

        tick(host, 20);
        int fuelAfter20 = machine.getFuelHandler().getStackInSlot(0).method_7947();
        tick(host, 5);
        EntropyAcceleratorMenu shown = (EntropyAcceleratorMenu) host.client.field_1724.field_7512;
        List<Integer> bars = List.of(shown.getCurrentBurnTime(), shown.getMaxBurnTime(), shown.getEnergyStored(), shown.getMaxEnergyStored());
        System.out.println("job 3: fuel after 20 ticks " + fuelAfter20 + ", after 25 " + machine.getFuelHandler().getStackInSlot(0)
                + "; menu shows burn time, of, energy, of " + bars);
        // One silica is used up every 20 ticks: 2 left after 20 ticks, 1 after 25.
        assertEquals(List.of(2, 1), List.of(fuelAfter20, machine.getFuelHandler().getStackInSlot(0).method_7947()));
        // The client menu shows 5 of 20 burn ticks and 50 of 2000 energy.
        assertEquals(List.of(5, 20, 50, 2000), bars);

        // A cluster placed beside the accelerator takes all of its energy in one tick: the cluster
        // shows 52 and the accelerator 0.
        class_2338 cluster = placeAt(host, QuantumBlocks.QUIBIT_CLUSTER.getItem(), new class_2338(1, 64, 0));
        host.tick();
        System.out.println("job 3: cluster beside it got " + energy(world, cluster) + ", accelerator left " + machine.getEnergyStored());
        assertEquals(List.of(52, 0), List.of(energy(world, cluster), machine.getEnergyStored()));
    }

    @Test
    void quibitCluster() {
        HostExample host = TestHost.start();
        class_3218 world = host.server.method_30002();
        class_2338 basic = placeAt(host, tagged(QuantumBlocks.QUIBIT_CLUSTER.getItem(), "Energy", 5000), new class_2338(0, -63, 0));
        class_2338 advanced = placeAt(host, tagged(QuantumBlocks.QUIBIT_CLUSTER.getItem(), "Tier", 2), new class_2338(4, -63, 0));
        QuibitClusterBlockEntity cluster = (QuibitClusterBlockEntity) world.method_8321(basic);
        int advancedMax = ((MachineBlockEntity) world.method_8321(advanced)).getMaxEnergyStored();
        System.out.println("job 4: capacity basic " + cluster.getMaxEnergyStored() + ", advanced " + advancedMax);
        // A basic cluster holds 333_333 and an advanced one ten times that, 3_333_333.
        assertEquals(List.of(333_333, 3_333_333), List.of(cluster.getMaxEnergyStored(), advancedMax));

        host.player.method_6122(class_1268.field_5808, new class_1799(QuantumItems.WRENCH.get()));
        host.use(class_1268.field_5808, basic, class_2350.field_11034);
        // The face mode is read from the block-state property for the east face, not from the
        // block entity.
        FaceIOMode once = world.method_8320(basic).method_11654(ConfigurableIOMachineBlockEntity.FACE_PROPERTIES.get(class_2350.field_11034));
        // The east storage is taken while the face is INPUT: it may receive but not extract. After
        // the second click (OUTPUT) a freshly fetched east storage refuses input.
        IQFEnergyStorage east = cluster.getEnergyStorage(class_2350.field_11034);
        host.use(class_1268.field_5808, basic, class_2350.field_11034);
        FaceIOMode twice = cluster.getFaceMode(class_2350.field_11034);
        System.out.println("job 4: wrench on east: " + once + " (receive " + east.canReceive() + ", extract " + east.canExtract()
                + "), again: " + twice + ", state " + world.method_8320(basic));
        assertEquals(List.of(FaceIOMode.INPUT, true, false, FaceIOMode.OUTPUT, false), List.of(once, east.canReceive(), east.canExtract(),
                twice, cluster.getEnergyStorage(class_2350.field_11034).canReceive()));

        // An extractor north of the cluster feeds it 150 per tick. North is not the face that was
        // set to OUTPUT.
        placeAt(host, QuantumBlocks.ZERO_POINT_EXTRACTOR.getItem(), new class_2338(0, -63, -1));
        QuibitClusterMenu menu = open(host, basic);
        shiftClick(host, menu, 1, 9, new class_1799(BATTERY));
        tick(host, 2);
        QuibitClusterMenu shown = (QuibitClusterMenu) host.client.field_1724.field_7512;
        class_1799 battery = cluster.getChargeHandler().getStackInSlot(0);
        System.out.println("job 4: battery " + battery.method_7969() + "; menu shows " + shown.getEnergyStored() + "/"
                + shown.getMaxEnergyStored() + ", in " + shown.getReportedIn() + ", out " + shown.getReportedOut());
        // Over 2 ticks the cluster gains 2 × 150 = 300 and sends 2 × 500 = 1000 into the battery,
        // ending at 5000 + 300 - 1000 = 4300. The menu reports 150 in and 500 out.
        assertEquals(List.of(1000, 5000 + 300 - 1000, 150, 500), List.of(battery.method_7969().method_10550("Energy"),
                shown.getEnergyStored(), shown.getReportedIn(), shown.getReportedOut()));
    }

    @Test
    void itemFabricator() {
        HostExample host = TestHost.start();
        class_3218 world = host.server.method_30002();
        // The extractor east of the fabricator is its only energy source.
        placeAt(host, QuantumBlocks.ZERO_POINT_EXTRACTOR.getItem(), new class_2338(1, -63, 0));
        class_2338 pos = placeAt(host, QuantumBlocks.ITEM_FABRICATOR.getItem(), new class_2338(0, -63, 0));
        ItemFabricatorBlockEntity fabricator = (ItemFabricatorBlockEntity) world.method_8321(pos);
        ItemFabricatorMenu menu = open(host, pos);
        // The fabricator menu has 3 own slots, so inventory slots 9, 10 and 11 map to menu slots
        // 3, 4 and 5.
        shiftClick(host, menu, 3, 9, new class_1799(QuantumItems.QUIBIT_CRYSTAL.get()));
        shiftClick(host, menu, 3, 10, new class_1799(QuantumItems.BLANK_CIRCUIT.get(), 3));
        tick(host, 5);
        // With one crystal nothing is reserved after 5 ticks. Adding the second crystal starts a
        // craft that needs 5600 and has 2000 reserved 100 ticks later.
        int reservedShort = fabricator.getEnergyReserved();

        shiftClick(host, menu, 3, 11, new class_1799(QuantumItems.QUIBIT_CRYSTAL.get()));
        tick(host, 100);
        ItemFabricatorMenu shown = (ItemFabricatorMenu) host.client.field_1724.field_7512;
        System.out.println("job 5: 1 crystal + circuits: reserved " + reservedShort + "; 2 crystals, 100 ticks: menu shows "
                + shown.getEnergyReserved() + "/" + shown.getEnergyNeeded() + ", energy " + shown.getEnergyStored());
        assertEquals(List.of(0, 2000, 5600), List.of(reservedShort, shown.getEnergyReserved(), shown.getEnergyNeeded()));

        tick(host, 180);
        List<class_1799> slots = List.of(fabricator.getInventory().getStackInSlot(0),
                fabricator.getInventory().getStackInSlot(1), fabricator.getInventory().getStackInSlot(2));
        System.out.println("job 5: after 280 ticks slots " + slots + ", reserved " + fabricator.getEnergyReserved());
        // After 280 ticks the two crystals and one blank circuit have become one advanced circuit,
        // and the reservation is back to 0.
        assertEquals("[0 minecraft:air, 2 quantumflux_reforged:blank_circuit, 1 quantumflux_reforged:advanced_circuit]", slots.toString());
        assertEquals(0, fabricator.getEnergyReserved());
    }

    @Test
    void wrench() {
        HostExample host = TestHost.start();
        class_3218 world = host.server.method_30002();
        // A cluster preset to Tier 2 (ADVANCED) holding 7000.
        class_2338 pos = placeAt(host, tagged(QuantumBlocks.QUIBIT_CLUSTER.getItem(), "Tier", 2, "Energy", 7000), new class_2338(0, 64, 0));
        host.player.method_6122(class_1268.field_5808, new class_1799(QuantumItems.WRENCH.get()));
        host.use(class_1268.field_5808, pos, class_2350.field_11036);
        QuibitClusterBlockEntity cluster = (QuibitClusterBlockEntity) world.method_8321(pos);
        FaceIOMode up = cluster.getFaceMode(class_2350.field_11036);
        // A link in the charge slot must drop separately rather than staying in the picked-up
        // block.
        cluster.getChargeHandler().method_5447(0, new class_1799(QuantumItems.FLUX_LINK.get()));

        host.player.method_5660(true);
        host.use(class_1268.field_5808, pos, class_2350.field_11036);
        host.player.method_5660(false);
        List<class_1799> dropped = drops(world, pos);
        System.out.println("job 12: wrench click on top: " + up + "; sneaking click: block now " + world.method_8320(pos)
                + ", dropped " + dropped + " " + dropped.get(1).method_7969());
        assertEquals(FaceIOMode.INPUT, up);
        assertTrue(world.method_8320(pos).method_26215());
        assertEquals(List.of(QuantumItems.FLUX_LINK.get(), QuantumBlocks.QUIBIT_CLUSTER.getItem()), dropped.stream().map(class_1799::method_7909).toList());
        class_2487 data = dropped.get(1).method_7941("BlockEntityTag");
        assertEquals(List.of(2, 7000), List.of(data.method_10550("Tier"), data.method_10550("Energy")));

        // Placing the dropped stack again restores tier 2, the 7000 energy and INPUT on top, with
        // an empty charge slot.
        class_2338 again = placeAt(host, dropped.get(1), new class_2338(3, 64, 0));
        QuibitClusterBlockEntity placed = (QuibitClusterBlockEntity) world.method_8321(again);
        assertEquals(List.of(MachineTier.ADVANCED, 7000, FaceIOMode.INPUT, true), List.of(placed.getTier(), placed.getEnergyStored(),
                placed.getFaceMode(class_2350.field_11036), placed.getChargeHandler().method_5438(0).method_7960()));
    }
}
