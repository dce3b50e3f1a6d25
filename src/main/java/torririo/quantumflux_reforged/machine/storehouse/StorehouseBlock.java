/*
 * Block for the storehouse, whose items belong to its network rather than to the block. When a
 * player places it, the block records that player as owner and attunes it through
 * NetworkAttune.onPlaced. Use goes to NetworkAttune.use. openMenu either reports that there is no
 * network or opens an extended menu whose buffer carries the position and the slot count. Breaking
 * drops only the legacy items.
 */
package torririo.quantumflux_reforged.machine.storehouse;

import javax.annotation.Nullable;

import torririo.quantumflux_reforged.block.QuantumEntityBlock;
import torririo.quantumflux_reforged.energy.flux.NetworkAttune;
import torririo.quantumflux_reforged.energy.flux.NetworkColored;
import torririo.quantumflux_reforged.platform.Services;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2498;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3222;
import net.minecraft.class_3620;
import net.minecraft.class_3965;
import net.minecraft.class_4970;

public class StorehouseBlock extends QuantumEntityBlock implements NetworkColored {

    public StorehouseBlock(class_4970.class_2251 properties) {
        super(properties);
    }

    public StorehouseBlock() {
        this(class_4970.class_2251.method_9637().method_31710(class_3620.field_16005).method_9629(2.5f, 6f).method_9626(class_2498.field_11533).method_29292());
    }

    @Override
    @Nullable public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new StorehouseBlockEntity(pos, state);
    }

    @Override
    public void method_9567(class_1937 level, class_2338 pos, class_2680 state, @Nullable class_1309 placer, class_1799 stack) {
        super.method_9567(level, pos, state, placer, stack);
        if (!level.field_9236 && placer instanceof class_1657 player
                && level.method_8321(pos) instanceof StorehouseBlockEntity storehouse) {
            // setOwner replaces any stored owner, unlike the receiver's assignOwnerIfUnset.
            storehouse.setOwner(player.method_5667());
            NetworkAttune.onPlaced(storehouse, player);
        }
    }

    /** The storage is the network's: it stays with the network when a storehouse is broken. Only the
     * block's own items from an older save, not yet carried into the network, drop. */
    @Override
    protected void dropContents(class_1937 level, class_2338 pos, class_2586 be) {
        // An entity of another type drops nothing at all.
        if (be instanceof StorehouseBlockEntity storehouse) {
            storehouse.dropLegacy(level, pos);
        }
    }

    @Override
    protected class_1269 onUse(class_1937 level, class_2338 pos, class_2680 state, class_1657 player, class_1268 hand, class_3965 hit) {
        return NetworkAttune.use(level, pos, player, hand);
    }

    @Override
    protected class_1269 openMenu(class_1937 level, class_2338 pos, class_1657 player) {
        // With no storehouse entity at pos, field_5811 is returned and nothing else happens.
        if (!(level.method_8321(pos) instanceof StorehouseBlockEntity storehouse)) {
            return class_1269.field_5811;
        }
        if (!level.field_9236) {
            // With no network key, the player gets the no_network message and no menu opens,
            // though field_5812 is still returned.
            if (storehouse.getNetworkKey() == null) {
                player.method_7353(class_2561.method_43471("message.quantumflux_reforged.storehouse.no_network"), true);
                return class_1269.field_5812;
            }
            // The buffer holds the position and then the slot count, and anything reading it must
            // use that order.
            Services.PLATFORM.openExtendedMenu((class_3222) player, storehouse, buf -> {
                buf.method_10807(pos);
                buf.method_10804(storehouse.getSlotCount());
            });
        }
        // field_5812 is returned whatever the value of field_9236, but only the branch where it is
        // false opens a menu.
        return class_1269.field_5812;
    }
}
