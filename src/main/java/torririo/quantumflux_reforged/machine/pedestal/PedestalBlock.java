/*
 * Defines a horizontally facing pedestal block with a composite hitbox, a server-only tick and a
 * block entity that holds a staff module. On right-click, network attunement is tried first.
 * Otherwise one held module is seated in an empty seat, or the seated module goes back to an empty
 * hand. Placement records the placing player as owner and attunes the pedestal. Replacement by a
 * different block drops the held items and calls the entity's stopBreaking.
 */
package torririo.quantumflux_reforged.machine.pedestal;

import javax.annotation.Nullable;

import torririo.quantumflux_reforged.block.QuantumBlocks;
import torririo.quantumflux_reforged.energy.flux.NetworkAttune;
import torririo.quantumflux_reforged.energy.flux.NetworkColored;
import torririo.quantumflux_reforged.item.staff.StaffModuleItem;

import net.minecraft.class_1264;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1750;
import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2383;
import net.minecraft.class_2464;
import net.minecraft.class_2586;
import net.minecraft.class_259;
import net.minecraft.class_2591;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2753;
import net.minecraft.class_3726;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5558;

public class PedestalBlock extends class_2237 implements NetworkColored {

    public static final class_2753 FACING = class_2383.field_11177;

    /**
     * Four stacked boxes in 1/16 units: a base slab, a column, a wider cap and a small top nub
     * reaching 15.5.
     */
    private static final class_265 SHAPE = class_259.method_17786(
            class_2248.method_9541(1, 0, 1, 15, 3, 15),
            class_2248.method_9541(5, 3, 5, 11, 12, 11),
            class_2248.method_9541(3, 12, 3, 13, 14, 13),
            class_2248.method_9541(6.5, 14, 6.5, 9.5, 15.5, 9.5));

    public PedestalBlock(class_4970.class_2251 properties) {
        super(properties);
        // The default state faces north until placement sets a direction.
        method_9590(this.field_10647.method_11664().method_11657(FACING, class_2350.field_11043));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(FACING);
    }

    @Override
    @Nullable
    public class_2680 method_9605(class_1750 context) {
        // Uses the opposite of the placer's horizontal facing, so the front turns toward the
        // player.
        return this.method_9564().method_11657(FACING, context.method_8042().method_10153());
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
        return SHAPE;
    }

    @Override
    public class_2464 method_9604(class_2680 state) {
        // Blocks with block entities default to an invisible render type; returning the model type
        // makes the block's model draw.
        return class_2464.field_11458;
    }

    @Nullable
    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new PedestalBlockEntity(pos, state);
    }

    @Nullable
    @Override
    public <T extends class_2586> class_5558<T> method_31645(class_1937 level, class_2680 state, class_2591<T> type) {
        // Ticks only on the server and only for the pedestal's own block entity type, so the cast
        // in the lambda holds.
        return !level.field_9236 && type == QuantumBlocks.PEDESTAL.getBlockEntityType()
                ? (lvl, pos, st, be) -> ((PedestalBlockEntity) be).serverTick()
                : null;
    }

    @Override
    public class_1269 method_9534(class_2680 state, class_1937 level, class_2338 pos,
                                  class_1657 player, class_1268 hand, class_3965 hit) {
        if (!(level.method_8321(pos) instanceof PedestalBlockEntity pedestal)) {
            return class_1269.field_5811;
        }

        class_1799 held = player.method_5998(hand);

        // Attunement gets the first claim on the click; any result other than pass ends handling
        // here.
        class_1269 attuned = NetworkAttune.use(level, pos, player, hand);
        if (attuned != class_1269.field_5811) {
            return attuned;
        }

        // Holding a module while the seat is empty: insert one.
        if (pedestal.getModuleStack().method_7960() && held.method_7909() instanceof StaffModuleItem) {
            if (!level.field_9236) {
                // Seats a one-item copy, and the held stack shrinks only outside creative mode.
                // Only the server changes state, while the client still returns success.
                pedestal.setModuleStack(held.method_46651(1));
                if (!player.method_31549().field_7477) {
                    held.method_7934(1);
                }
            }
            return class_1269.method_29236(level.field_9236);
        }

        // Empty hand with a module seated: take it back.
        if (held.method_7960() && !pedestal.getModuleStack().method_7960()) {
            if (!level.field_9236) {
                class_1799 taken = pedestal.takeModuleStack();
                // When the inventory cannot take the module, it is dropped at the player instead.
                if (!player.method_31548().method_7394(taken)) {
                    player.method_7328(taken, false);
                }
            }
            return class_1269.method_29236(level.field_9236);
        }

        return class_1269.field_5811;
    }

    @Override
    public void method_9567(class_1937 level, class_2338 pos, class_2680 state, @Nullable class_1309 placer,
                            class_1799 stack) {
        super.method_9567(level, pos, state, placer, stack);
        // Owner and attunement are set only on the server and only when a player did the placing.
        if (!level.field_9236 && placer instanceof class_1657 player
                && level.method_8321(pos) instanceof PedestalBlockEntity pedestal) {
            pedestal.setOwner(player.method_5667());
            NetworkAttune.onPlaced(pedestal, player);
        }
    }

    @Override
    public void method_9536(class_2680 state, class_1937 level, class_2338 pos, class_2680 newState, boolean isMoving) {
        // Only a change to a different block counts as removal, so a state change such as facing
        // keeps the contents. The staff and module are taken out and dropped, and stopBreaking
        // runs before super handles the removal.
        if (state.method_26204() != newState.method_26204()
                && level.method_8321(pos) instanceof PedestalBlockEntity pedestal) {
            class_1264.method_5449(level, pos.method_10263(), pos.method_10264(), pos.method_10260(), pedestal.takeLeftoverStaff());
            class_1264.method_5449(level, pos.method_10263(), pos.method_10264(), pos.method_10260(), pedestal.takeModuleStack());
            pedestal.stopBreaking();
        }
        super.method_9536(state, level, pos, newState, isMoving);
    }
}
