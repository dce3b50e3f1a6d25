/*
 * Gives block-entity blocks a shared state layout and interaction: each state carries FACING and
 * TIER, set on placement from the placer's direction and the placed stack's tier. A right-click
 * passes through a chain of handlers (sneak wrench break, held-wrench hook, staff action, the
 * onUse hook, then menu opening), and each step returns field_5811 to hand off to the next. Block
 * entity data travels into item stacks under "BlockEntityTag" in both method_9574 and the wrench
 * break. Replacing the block with a different block spills the block entity's item container into
 * the world.
 */
package torririo.quantumflux_reforged.block;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import torririo.quantumflux_reforged.block.entity.QuantumBlockEntity;
import torririo.quantumflux_reforged.compat.WrenchCompat;
import torririo.quantumflux_reforged.item.staff.QuantumStaffItem;
import torririo.quantumflux_reforged.machine.MachineBlockItem;
import torririo.quantumflux_reforged.machine.MachineTier;
import torririo.quantumflux_reforged.platform.Services;

import net.minecraft.class_1263;
import net.minecraft.class_1264;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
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
import net.minecraft.class_239;
import net.minecraft.class_2415;
import net.minecraft.class_2464;
import net.minecraft.class_2470;
import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2753;
import net.minecraft.class_2754;
import net.minecraft.class_3222;
import net.minecraft.class_3908;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5558;

/**
 * Base class for Quantum Flux machine blocks: horizontal facing, machine tier, wrench/staff
 * interaction, menu opening and dropping of contents on removal.
 */
public abstract class QuantumEntityBlock extends class_2237 {
    public static final class_2753 FACING = class_2383.field_11177;
    public static final class_2754<MachineTier> TIER = class_2754.method_11850("tier", MachineTier.class);

    protected QuantumEntityBlock(class_4970.class_2251 properties) {
        super(properties);
        // Default state faces field_11043 with TIER BASIC; both properties are registered in
        // method_9515 below.
        method_9590(field_10647.method_11664().method_11657(FACING, class_2350.field_11043).method_11657(TIER, MachineTier.BASIC));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(FACING, TIER);
    }

    @Nullable
    @Override
    public class_2680 method_9605(class_1750 context) {
        // FACING is the context's method_8042 direction reversed by method_10153. TIER comes from
        // MachineBlockItem.getTier on the placed stack, so a stack carrying a tier places a block
        // of that tier.
        class_2680 state = method_9564()
                .method_11657(FACING, context.method_8042().method_10153());
        return state.method_11657(TIER, MachineBlockItem.getTier(context.method_8041()));
    }

    @Override
    public class_2680 method_9598(class_2680 state, class_2470 rotation) {
        return state.method_11657(FACING, rotation.method_10503(state.method_11654(FACING)));
    }

    @Override
    public class_2680 method_9569(class_2680 state, class_2415 mirror) {
        // Mirroring turns FACING into a rotation through method_10345 and applies it with
        // method_26186, ending in method_9598 above.
        return state.method_26186(mirror.method_10345(state.method_11654(FACING)));
    }

    @Override
    public class_2464 method_9604(class_2680 state) {
        return class_2464.field_11458;
    }

    /**
     * Not an override: this signature ignores target and player and delegates to method_9574, so
     * both paths copy block entity data.
     */
    public class_1799 getCloneItemStack(class_2680 state, class_239 target, class_1922 level, class_2338 pos, class_1657 player) {
        return method_9574(level, pos, state);
    }

    @Override
    public class_1799 method_9574(class_1922 level, class_2338 pos, class_2680 state) {
        class_1799 stack = super.method_9574(level, pos, state);
        class_2586 be = level.method_8321(pos);
        if (be != null) {
            copyBlockEntityData(be, stack);
        }
        return stack;
    }

    protected void copyBlockEntityData(class_2586 be, class_1799 stack) {
        // An empty tag from method_38244 leaves the stack untouched, so an entity with no saved
        // data yields a stack without a BlockEntityTag entry.
        class_2487 tag = be.method_38244();
        if (!tag.method_33133()) {
            stack.method_7959("BlockEntityTag", tag);
        }
    }

    @Override
    public class_1269 method_9534(class_2680 state, class_1937 level, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        // Checked first, on the player rather than the held stack, so sneaking with a wrench found
        // by WrenchCompat.hasWrench breaks the block before any other handler sees the click.
        if (player.method_5715() && WrenchCompat.hasWrench(player)) {
            return wrenchInstantBreak(level, pos, state, player);
        }
        class_1799 heldStack = player.method_5998(hand);
        if (WrenchCompat.isWrench(heldStack)) {
            class_1269 wrenchResult = onWrenchUse(level, pos, state, player, hit);
            // Each handler below passes with field_5811. For example, a non-sneaking wrench click
            // whose onWrenchUse keeps the default falls through to the staff check, then onUse,
            // then openMenu.
            if (wrenchResult != class_1269.field_5811) {
                return wrenchResult;
            }
        }
        if (heldStack.method_7909() instanceof QuantumStaffItem) {
            // Staff clicks go to QuantumStaffItem.wrenchAction with false as the last argument;
            // only a field_5811 result lets the click continue to onUse.
            class_1269 staffResult = QuantumStaffItem.wrenchAction(player, heldStack, pos, hit, false);
            if (staffResult != class_1269.field_5811) {
                return staffResult;
            }
        }
        class_1269 customResult = onUse(level, pos, state, player, hand, hit);
        if (customResult != class_1269.field_5811) {
            return customResult;
        }
        return openMenu(level, pos, player);
    }

    /** Override to handle the block's custom use. */
    protected class_1269 onUse(class_1937 level, class_2338 pos, class_2680 state, class_1657 player, class_1268 hand, class_3965 hit) {
        return class_1269.field_5811;
    }

    /** Override to let a block react to the player's wrench. */
    protected class_1269 onWrenchUse(class_1937 level, class_2338 pos, class_2680 state, class_1657 player, class_3965 hit) {
        return class_1269.field_5811;
    }

    /** Runs {@link #onWrenchUse}; override that instead. */
    public final class_1269 wrenchAction(class_1937 level, class_2338 pos, class_2680 state, class_1657 player, class_3965 hit) {
        return onWrenchUse(level, pos, state, player, hit);
    }

    /**
     * Shift + right-click with a wrench: break the block instantly and drop it as an item
     * carrying the block entity's data. Item contents still drop via {@link #method_9536}.
     */
    public class_1269 wrenchInstantBreak(class_1937 level, class_2338 pos, class_2680 state, class_1657 player) {
        // The client returns field_5812 and changes nothing; removal and the drop happen only on
        // the server.
        if (level.field_9236) {
            return class_1269.field_5812;
        }
        class_1799 drop = new class_1799(state.method_26204());
        // The block entity is captured before method_8650 removes the block, which also runs
        // method_9536 and spills the container, so its data can still be copied into the drop
        // afterwards.
        class_2586 be = level.method_8321(pos);
        level.method_8650(pos, false);
        if (be != null) {
            copyBlockEntityData(be, drop);
        }
        level.method_20290(2001, pos, class_2248.method_9507(state));
        class_2248.method_9577(level, pos, drop);
        return class_1269.field_21466;
    }

    /** Opens the block entity's menu, if it provides one. */
    protected class_1269 openMenu(class_1937 level, class_2338 pos, class_1657 player) {
        class_2586 be = level.method_8321(pos);
        if (be instanceof class_3908 menuProvider) {
            if (!level.field_9236) {
                // Only the server opens the menu, writing pos into the extra buffer. Both sides
                // return field_5812 for any menu provider, and other entities yield field_5811.
                Services.PLATFORM.openExtendedMenu((class_3222) player, menuProvider, buf -> buf.method_10807(pos));
            }
            return class_1269.field_5812;
        }
        return class_1269.field_5811;
    }

    @Override
    public void method_9536(class_2680 state, @Nonnull class_1937 level, @Nonnull class_2338 pos, class_2680 newState, boolean isMoving) {
        // Contents drop only when the block itself changes; a new FACING or TIER on the same block
        // keeps them.
        if (state.method_26204() != newState.method_26204()) {
            class_2586 be = level.method_8321(pos);
            if (be != null) {
                dropContents(level, pos, be);
            }
        }
        super.method_9536(state, level, pos, newState, isMoving);
    }

    /** Drops the contents of a {@link QuantumBlockEntity}'s item {@link class_1263}. */
    protected void dropContents(class_1937 level, class_2338 pos, class_2586 be) {
        if (be instanceof QuantumBlockEntity quantumBe) {
            // The container is requested with a null argument, and a null container means nothing
            // drops; entities that are not QuantumBlockEntity drop nothing here.
            class_1263 container = quantumBe.getItemContainer(null);
            if (container == null) {
                return;
            }
            for (int i = 0; i < container.method_5439(); i++) {
                class_1799 stack = container.method_5438(i);
                // Empty slots are skipped; each non-empty stack spawns at the block's integer
                // coordinates via method_5449.
                if (!stack.method_7960()) {
                    class_1264.method_5449(level, pos.method_10263(), pos.method_10264(), pos.method_10260(), stack);
                }
            }
            return;
        }
    }

    @Nullable
    protected static <E extends class_2586, A extends class_2586> class_5558<A> createTickerHelper(class_2591<A> givenType, class_2591<E> expectedType, class_5558<? super E> ticker) {
        // The unchecked cast holds only because both types are the same reference; any givenType
        // other than expectedType returns null.
        return expectedType == givenType ? (class_5558<A>) ticker : null;
    }
}
