/*
 * Plays the battlesuit through the test server. Armor pieces get modules from the smithing
 * recipes. A player wearing them on a filled flux network is then ticked in set situations, while
 * the energy drawn per tick and the resulting effects, flight, fall distance, food, position and
 * speed are read. The second test runs a chestplate through a flux core's first gear slot until it
 * reaches tier 2, then compares damage absorbed before and after. Both tests form a core at
 * CENTER, fill its network and keep a switched-on flux link in slot 8.
 */
package torririo.quantumflux_reforged.item;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

import host.HostExample;
import net.fabricmc.fabric.api.entity.event.v1.EntityElytraEvents;
import net.minecraft.class_1268;
import net.minecraft.class_1277;
import net.minecraft.class_1294;
import net.minecraft.class_1304;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3956;
import net.minecraft.class_5134;

import torririo.quantumflux_reforged.FluxFixtures;
import torririo.quantumflux_reforged.TestHost;
import torririo.quantumflux_reforged.energy.flux.FluxNetworkManager;
import torririo.quantumflux_reforged.energy.flux.GearTiers;
import torririo.quantumflux_reforged.energy.flux.NetworkKey;
import torririo.quantumflux_reforged.machine.fluxcore.FluxCoreBlockEntity;
import torririo.quantumflux_reforged.platform.RegistrySupplier;

class BattlesuitTest {
    private static final class_2338 CENTER = new class_2338(0, 70, 0);

    /** A smithing table's result for a piece and a module: empty when no recipe matches. */
    private static class_1799 smith(class_3218 world, class_1799 piece, RegistrySupplier<class_1792> module) {
        // Slot 0 stays empty; slot 1 takes the piece and slot 2 one module.
        class_1277 table = new class_1277(3);
        table.method_5447(1, piece);
        table.method_5447(2, new class_1799(module.get()));
        // The first matching smithing recipe crafts the result; with no match the empty stack
        // comes back.
        return world.method_8433().method_8132(class_3956.field_25388, table, world)
                .map(recipe -> recipe.method_8116(table, null)).orElse(class_1799.field_8037);
    }

    private static class_1799 suitPiece(class_3218 world, RegistrySupplier<class_1792> piece, List<RegistrySupplier<class_1792>> modules) {
        class_1799 stack = new class_1799(piece.get());
        // Each module is smithed onto the previous result, so a failed step turns the rest of the
        // chain into the empty stack.
        for (RegistrySupplier<class_1792> module : modules) stack = smith(world, stack, module);
        return stack;
    }

    @Test
    void battlesuit() {
        HostExample host = TestHost.start();
        class_3222 player = host.player;
        class_3218 world = host.server.method_30002();
        NetworkKey key = FluxFixtures.formedCore(host, CENTER, 1).getNetworkKey();
        // A tier-1 core network holding 3000.
        GearKit.fill(host, key, 3000);
        GearKit.activeLink(host, 8);
        FluxNetworkManager manager = FluxNetworkManager.get(host.server);

        class_1799 helmet = suitPiece(world, QuantumItems.BATTLESUIT_HELMET,
                List.of(QuantumItems.NIGHT_VISION_ARMOR_MODULE, QuantumItems.AUTO_FEED_ARMOR_MODULE, QuantumItems.AIR_AFFINITY_ARMOR_MODULE));
        class_1799 chest = suitPiece(world, QuantumItems.BATTLESUIT_CHESTPLATE,
                List.of(QuantumItems.FLIGHT_ARMOR_MODULE, QuantumItems.STRENGTH_ARMOR_MODULE, QuantumItems.EFFICIENCY_ARMOR_MODULE));
        class_1799 glider = suitPiece(world, QuantumItems.BATTLESUIT_CHESTPLATE, List.of(QuantumItems.ELYTRA_ARMOR_MODULE));
        class_1799 legs = suitPiece(world, QuantumItems.BATTLESUIT_LEGGINGS,
                List.of(QuantumItems.SPRINT_SPEED_ARMOR_MODULE, QuantumItems.JUMP_HEIGHT_ARMOR_MODULE));
        class_1799 boots = suitPiece(world, QuantumItems.BATTLESUIT_BOOTS,
                List.of(QuantumItems.SILENT_ARMOR_MODULE, QuantumItems.NEGATE_FALL_ARMOR_MODULE, QuantumItems.BUOYANT_ARMOR_MODULE));
        // Four smithings that must find no recipe: flight on a helmet, a fourth module on the
        // three-module chestplate, silent boots again, and a module on a titanium helmet.
        assertEquals(List.of(true, true, true, true), List.of(
                smith(world, helmet, QuantumItems.FLIGHT_ARMOR_MODULE).method_7960(),
                smith(world, chest, QuantumItems.ELYTRA_ARMOR_MODULE).method_7960(),
                smith(world, boots, QuantumItems.SILENT_ARMOR_MODULE).method_7960(),
                smith(world, new class_1799(QuantumItems.TITANIUM_HELMET.get()), QuantumItems.NIGHT_VISION_ARMOR_MODULE).method_7960()));
        // Tag type 8 reads the Modules list as strings, one per module smithed on, so the counts
        // match the lists above; the glider carries 1.
        assertEquals(List.of(3, 3, 1, 2, 3), List.of(helmet, chest, glider, legs, boots).stream()
                .map(piece -> piece.method_7969().method_10554("Modules", 8).size()).toList());

        player.method_5673(class_1304.field_6169, helmet);
        player.method_5673(class_1304.field_6174, chest);
        player.method_5673(class_1304.field_6172, legs);
        player.method_5673(class_1304.field_6166, boots);
        // Sets up one tick: a block at y 99, the player at 99.85, on the ground, with fall
        // distance 5, food level 6 and two bread in slot 3.
        world.method_8652(new class_2338(0, 99, 0), class_2246.field_10382.method_9564(), 3);
        player.method_5814(0.5, 99.85, 0.5);
        player.method_5728(true);
        player.field_6017 = 5.0F;
        player.method_7344().method_7580(6);
        player.method_31548().method_5447(3, new class_1799(GearKit.BREAD, 2));
        long onWater = GearKit.paidOverATick(host, key);
        // That tick costs 143. Food goes 6 + 5 (one bread's nutrition) = 11, bread goes 2 to 1,
        // fall distance resets to 0, and y ends at 99 + 8/9. Speed is rounded to three places.
        assertEquals(List.of(143L, true, true, true, true, true, 0.0F, 11, 1, (double) (99 + 8 / 9.0F), 0.135),
                List.of(onWater, player.method_6059(class_1294.field_5925), player.method_6059(class_1294.field_5910),
                        player.method_6059(class_1294.field_5913), player.method_31549().field_7478, player.method_5701(),
                        player.field_6017, player.method_7344().method_7586(), player.method_31548().method_5438(3).method_7947(),
                        player.method_23318(), Math.round(player.method_26825(class_5134.field_23719) * 1000) / 1000.0));

        // Up at y 110, flying and off the ground.
        player.method_5814(0.5, 110, 0.5);
        player.method_31549().field_7479 = true;
        player.method_24830(false);
        long flying = GearKit.paidOverATick(host, key);
        float breakSpeed = BattlesuitEvents.breakSpeedFactor(player);
        long stored = manager.stored(key);
        float damage = BattlesuitEvents.absorbDamage(player, 10.0F);
        // Measured around the absorb call alone, so the flying tick's 41 is not in it.
        long absorbed = stored - manager.stored(key);

        player.method_31549().field_7479 = false;
        player.method_5673(class_1304.field_6174, glider);
        player.method_23669();
        long gliding = GearKit.paidOverATick(host, key);
        boolean glides = EntityElytraEvents.CUSTOM.invoker().useCustomElytra(player, true);
        // Flying costs 41 per tick, and the break speed factor is 5. A 10 hit drops to 2 for 1110
        // energy. Gliding costs 25 per tick, and the custom elytra event allows it.
        assertEquals(List.of(41L, 5.0F, 2.0F, 1110L, 25L, true, true, false),
                List.of(flying, breakSpeed, damage, absorbed, gliding, glides, player.method_6128(), player.method_31549().field_7478));

        int ticks = 0;
        while (manager.stored(key) > 0 && ticks++ < 500) host.tick();
        host.tick();
        // With no energy left, all status effects are gone, nothing glides or stays silent, and
        // speed is back to 0.1.
        assertEquals(List.of(true, false, false, 0.1), List.of(player.method_6026().isEmpty(), player.method_5701(), player.method_6128(),
                player.method_26825(class_5134.field_23719)));

        // 1 FE left, less than Night Vision's 2: the helmet alone takes nothing and stays off.
        player.method_5673(class_1304.field_6172, class_1799.field_8037);
        player.method_5673(class_1304.field_6166, class_1799.field_8037);
        // Deposited at the server's current tick, so this tick's budget applies.
        manager.deposit(key, 1, false, host.server.method_3780());
        host.tick();
        // The 1 stays stored and night vision stays off.
        assertEquals(List.of(1L, false), List.of(manager.stored(key), player.method_6059(class_1294.field_5925)));
    }

    @Test
    void gearTier() {
        HostExample host = TestHost.start();
        class_3222 player = host.player;
        // This test uses a tier-2 core.
        FluxCoreBlockEntity core = FluxFixtures.formedCore(host, CENTER, 2);
        GearKit.fill(host, core.getNetworkKey(), 500_000);
        GearKit.activeLink(host, 8);
        class_1799 chest = new class_1799(QuantumItems.BATTLESUIT_CHESTPLATE.get());
        player.method_5673(class_1304.field_6174, chest);
        // At tier 1, a 10 hit drops to 8.
        float atTier1 = BattlesuitEvents.absorbDamage(player, 10.0F);
        player.method_5673(class_1304.field_6174, class_1799.field_8037);
        // The chest is moved into slot 9 so the core menu's quick move can reach it.
        player.method_31548().method_5447(9, chest);
        host.use(class_1268.field_5808, CENTER, class_2350.field_11036);
        player.field_7512.method_7601(player, 5); // into the core's first gear slot
        int ticks = 0;
        while (GearTiers.get(core.getInterfaceSlots().method_5438(0)) < 2 && ticks++ < 300) host.tick();
        // Takes the upgraded chestplate out of that slot and wears it, where a 10 hit now drops to
        // 7.5.
        player.method_5673(class_1304.field_6174, core.getInterfaceSlots().method_5441(0));
        assertEquals(List.of(8.0F, 200, 7.5F), List.of(atTier1, ticks, BattlesuitEvents.absorbDamage(player, 10.0F)));
    }
}
