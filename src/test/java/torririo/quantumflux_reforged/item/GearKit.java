package torririo.quantumflux_reforged.item;

import host.HostExample;
import net.minecraft.class_1268;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_4174;

import torririo.quantumflux_reforged.energy.flux.FluxNetworkManager;
import torririo.quantumflux_reforged.energy.flux.NetworkKey;
import torririo.quantumflux_reforged.energy.flux.TestItems;

/** What the gear tests share: an energy item and bread, a filled network and a switched-on link. */
final class GearKit {
    /**
     * A battery with 1_000_000 for both capacity and transfer, so the tests are limited by the
     * network and the link, not by the battery.
     */
    static final class_1792 BATTERY = TestItems.register("gear_battery",
            new TestItems.Battery(new class_1792.class_1793().method_7889(1), 1_000_000, 1_000_000));
    /**
     * BattlesuitTest relies on one of these raising hunger from 6 to 11.
     */
    static final class_1792 BREAD = TestItems.register("bread", new class_1792(new class_1792.class_1793()
            .method_19265(new class_4174.class_4175().method_19238(5).method_19237(0.6F).method_19242())));

    private GearKit() {}

    /** Deposits into the network within its rate, tick by tick, until it stores {@code amount}. */
    static void fill(HostExample host, NetworkKey key, long amount) {
        FluxNetworkManager manager = FluxNetworkManager.get(host.server);
        // Each pass deposits only the rest still missing, then ticks so the network's per-tick
        // budget starts over.
        while (manager.stored(key) < amount) {
            manager.deposit(key, amount - manager.stored(key), false, host.server.method_3780());
            host.tick();
        }
    }

    /** What the network pays over one tick. */
    static long paidOverATick(HostExample host, NetworkKey key) {
        FluxNetworkManager manager = FluxNetworkManager.get(host.server);
        long before = manager.stored(key);
        host.tick();
        // This is the net change over the tick, so anything deposited during it would be
        // subtracted from the amount.
        return before - manager.stored(key);
    }

    /** The player sneak-uses {@code stack} in the air from the main hand (a toggle), which keeps holding it. */
    static class_1799 sneakUse(HostExample host, class_1799 stack) {
        host.player.method_6122(class_1268.field_5808, stack);
        host.player.method_5660(true);
        host.use(class_1268.field_5808);
        // Sneaking is turned off again so later uses are plain uses.
        host.player.method_5660(false);
        return stack;
    }

    /** The player switches a flux link on, then keeps it in main slot {@code slot}. */
    static class_1799 activeLink(HostExample host, int slot) {
        class_1799 link = sneakUse(host, new class_1799(QuantumItems.FLUX_LINK.get()));
        // The main hand is emptied so the link is carried in the inventory slot, not held.
        host.player.method_6122(class_1268.field_5808, class_1799.field_8037);
        host.player.method_31548().method_5447(slot, link);
        return link;
    }
}
