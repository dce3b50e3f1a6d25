package torririo.quantumflux_reforged.item;

import host.HostExample;
import net.minecraft.class_1268;
import net.minecraft.class_1767;
import net.minecraft.class_1769;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_4174;
import net.minecraft.class_7923;

import torririo.quantumflux_reforged.energy.ChargeableItem;
import torririo.quantumflux_reforged.energy.flux.FluxNetworkManager;
import torririo.quantumflux_reforged.energy.flux.NetworkKey;

/** What the gear tests share: an energy item and a red dye, a filled network and a switched-on link. */
final class GearKit {
    static final class_1792 BATTERY = register("i6_battery", new Battery());
    static final class_1792 RED_DYE = register("i6_red_dye", new class_1769(class_1767.RED, new class_1792.class_1793()));
    static final class_1792 BREAD = register("i6_bread", new class_1792(new class_1792.class_1793()
            .method_19265(new class_4174.class_4175().method_19238(5).method_19237(0.6F).method_19242())));

    private GearKit() {}

    private static class_1792 register(String path, class_1792 item) {
        return class_2378.method_10230(class_7923.field_41178, new class_2960("quantumflux_test", path), item);
    }

    /** An energy item of the kind the flux link charges. */
    static final class Battery extends class_1792 implements ChargeableItem {
        Battery() { super(new class_1792.class_1793().method_7889(1)); }

        @Override public int getEnergyCapacity() { return 1_000_000; }

        @Override public int getEnergyMaxTransfer() { return 1_000_000; }
    }


    /** Deposits into the network within its rate, tick by tick, until it stores {@code amount}. */
    static void fill(HostExample host, NetworkKey key, long amount) {
        FluxNetworkManager manager = FluxNetworkManager.get(host.server);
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
        return before - manager.stored(key);
    }

    /** The player sneak-uses {@code stack} in the air from the main hand (a toggle), which keeps holding it. */
    static class_1799 sneakUse(HostExample host, class_1799 stack) {
        host.player.method_6122(class_1268.field_5808, stack);
        host.player.method_5660(true);
        host.use(class_1268.field_5808);
        host.player.method_5660(false);
        return stack;
    }

    /** The player switches a flux link on, then keeps it in main slot {@code slot}. */
    static class_1799 activeLink(HostExample host, int slot) {
        class_1799 link = sneakUse(host, new class_1799(QuantumItems.FLUX_LINK.get()));
        host.player.method_6122(class_1268.field_5808, class_1799.field_8037);
        host.player.method_31548().method_5447(slot, link);
        return link;
    }
}
