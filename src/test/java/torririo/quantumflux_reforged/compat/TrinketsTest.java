/*
 * Checks that the mod's worn gear works from Trinkets slots. A formed core is set up with a tuned
 * flux link, a switched-on magnet, a tier 3 regulator, a tier 2 phase anklet and a laser module,
 * all placed in trinket slots built from the mod's Trinkets data. After one tick it checks that
 * the battery was charged, the dropped silica was collected, network flux was spent, and the
 * regulator and laser module take effect. It then sends a blink packet and checks the move and its
 * cost.
 */
package torririo.quantumflux_reforged.compat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import dev.emi.trinkets.api.SlotType;
import dev.emi.trinkets.api.TrinketComponent;
import dev.emi.trinkets.api.TrinketInventory;
import dev.emi.trinkets.api.TrinketsApi;
import host.HostExample;
import net.minecraft.class_1268;
import net.minecraft.class_1542;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_3218;
import net.minecraft.class_7923;

import torririo.quantumflux_reforged.FluxFixtures;
import torririo.quantumflux_reforged.TestHost;
import torririo.quantumflux_reforged.energy.flux.FluxNetworks;
import torririo.quantumflux_reforged.energy.flux.GearTiers;
import torririo.quantumflux_reforged.energy.flux.NetworkKey;
import torririo.quantumflux_reforged.energy.flux.TestItems;
import torririo.quantumflux_reforged.item.FluxRegulatorItem;
import torririo.quantumflux_reforged.item.QuantumItems;
import torririo.quantumflux_reforged.item.staff.StaffModule;
import torririo.quantumflux_reforged.item.staff.StaffModules;
import torririo.quantumflux_reforged.network.BlinkPacket;
import torririo.quantumflux_reforged.network.QuantumNetworking;

class TrinketsTest {
    /** Another mod's energy item, for the link to charge. */
    private static final class_1792 BATTERY = TestItems.register("compat_battery",
            new TestItems.Battery(new class_1792.class_1793(), 100_000, 100_000));

    @Test
    void trinkets() {
        HostExample host = TestHost.start();
        class_3218 world = host.server.method_30002();
        class_2338 center = new class_2338(40, 80, 0);
        NetworkKey key = FluxFixtures.formedCore(host, center, 1).getNetworkKey();
        // The link is tuned to the core at center, while the magnet gets no core and is only
        // switched on.
        class_1799 link = switchedOn(host, QuantumItems.FLUX_LINK.get(), center);
        class_1799 magnet = switchedOn(host, QuantumItems.MAGNET.get(), null);
        class_1799 regulator = new class_1799(QuantumItems.FLUX_REGULATOR.get());
        GearTiers.set(regulator, 3);
        class_1799 anklet = new class_1799(QuantumItems.PHASE_ANKLET.get());
        GearTiers.set(anklet, 2);
        // wear fails the test if any of these five stacks finds no tagged slot.
        wear(host, link, magnet, regulator, anklet, new class_1799(QuantumItems.LASER_MODULE.get()));
        host.player.method_31548().method_5447(9, new class_1799(BATTERY));
        // Five silica dropped 2 blocks away, for the worn magnet to collect within one tick.
        class_1542 drop = new class_1542(world, 2, 0, 0, new class_1799(QuantumItems.SILICA.get(), 5));
        world.method_8649(drop);
        // All 5000 deposited are accepted, which gives the figures below their starting point.
        assertEquals(5000, FluxNetworks.deposit(world, key, 5000, false));

        host.tick();
        int charged = host.player.method_31548().method_5438(9).method_7969().method_10550("Energy");
        System.out.println("after one tick: battery " + charged + ", drop removed " + drop.method_31481()
                + ", network " + FluxNetworks.stored(world, key) + ", reduction " + FluxRegulatorItem.reduction(host.player)
                + ", laser module " + StaffModules.has(host.player, StaffModule.LASER));
        // The battery in slot 9 holds 80 energy after one tick.
        assertEquals(80, charged);
        assertTrue(drop.method_31481());
        assertTrue(host.player.method_31548().field_7547.stream()
                .anyMatch(s -> s.method_7909() == QuantumItems.SILICA.get() && s.method_7947() == 5));
        // One tick takes 97 + 10 = 107 from the network.
        assertEquals(5000 - 97 - 10, FluxNetworks.stored(world, key));
        // The tier 3 regulator gives a reduction of 0.03.
        assertEquals(0.03F, FluxRegulatorItem.reduction(host.player));
        assertTrue(StaffModules.has(host.player, StaffModule.LASER));

        double z = host.player.method_23321();
        QuantumNetworking.sendToServer(new BlinkPacket());
        System.out.println("blink: z " + z + " -> " + host.player.method_23321() + ", network " + FluxNetworks.stored(world, key));
        // The blink moves the player 8 along z and spends 970 more, for a total of 107 + 970 taken
        // from 5000.
        assertEquals(z + 8, host.player.method_23321());
        assertEquals(5000 - 107 - 970, FluxNetworks.stored(world, key));
    }

    /** The player tunes the item to the core if one is given (sneak-use on it) and switches it on (sneak-use in the air). */
    private static class_1799 switchedOn(HostExample host, class_1792 item, class_2338 core) {
        // Sneaking stays on for both uses and is turned off before the stack is read.
        host.player.method_5660(true);
        host.player.method_6122(class_1268.field_5808, new class_1799(item));
        if (core != null) host.use(class_1268.field_5808, core, class_2350.field_11036);
        host.use(class_1268.field_5808);
        host.player.method_5660(false);
        // The held stack is read after the uses, then the hand is emptied so the next call starts
        // with nothing held.
        class_1799 stack = host.player.method_6047();
        host.player.method_6122(class_1268.field_5808, class_1799.field_8037);
        return stack;
    }

    /** Puts each stack in a free trinket slot whose slot tag (the mod's Trinkets data) lists its item. */
    private static void wear(HostExample host, class_1799... stacks) {
        TrinketComponent trinkets = TrinketsApi.getTrinketComponent(host.player).orElseThrow();
        List<class_1799> left = new ArrayList<>(List.of(stacks));
        // Each entry is "group/slot". Each gets a new one-slot inventory registered in the
        // player's component, replacing any with that name.
        for (JsonElement slot : read("entities/quantumflux_reforged.json").getAsJsonArray("slots")) {
            String[] name = slot.getAsString().split("/");
            TrinketInventory inventory = new TrinketInventory(new SlotType(name[0], name[1]), trinkets, 1);
            trinkets.getInventory().computeIfAbsent(name[0], group -> new LinkedHashMap<>()).put(name[1], inventory);
            List<String> tagged = read("tags/items/" + slot.getAsString() + ".json").getAsJsonArray("values")
                    .asList().stream().map(JsonElement::getAsString).toList();
            // Each slot takes the first stack still unplaced whose item id its tag lists, so the
            // slot order decides where a stack goes when two tags overlap.
            left.stream().filter(s -> tagged.contains(class_7923.field_41178.method_10221(s.method_7909()).toString()))
                    .findFirst().ifPresent(s -> {
                        inventory.method_5447(0, s);
                        left.remove(s);
                    });
        }
        assertEquals(List.of(), left);
    }

    /**
     * Parses a JSON object from the test classpath under /data/trinkets/.
     */
    private static JsonObject read(String path) {
        return JsonParser.parseReader(new InputStreamReader(
                TrinketsTest.class.getResourceAsStream("/data/trinkets/" + path), StandardCharsets.UTF_8)).getAsJsonObject();
    }
}
