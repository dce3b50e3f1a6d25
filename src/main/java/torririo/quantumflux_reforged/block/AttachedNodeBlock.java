package torririo.quantumflux_reforged.block;

import javax.annotation.Nullable;

import torririo.quantumflux_reforged.energy.flux.NetworkAttune;
import torririo.quantumflux_reforged.energy.flux.NetworkColored;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1750;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2753;
import net.minecraft.class_3965;
import net.minecraft.class_4970;

/**
 * Base of the wireless transmitter and receiver: a network machine attached to the face of the
 * block it was placed against. {@link #ATTACH_FACE} points from the node to that block, where its
 * block entity draws or delivers energy.
 */
public abstract class AttachedNodeBlock extends QuantumEntityBlock implements NetworkColored {
    public static final class_2753 ATTACH_FACE = class_2753.method_11845("attach_face", class_2350.values());

    protected AttachedNodeBlock(class_4970.class_2251 properties) {
        super(properties);
        method_9590(method_9564().method_11657(ATTACH_FACE, class_2350.field_11033));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        super.method_9515(builder);
        builder.method_11667(ATTACH_FACE);
    }

    @Nullable
    @Override
    public class_2680 method_9605(class_1750 context) {
        class_2680 state = super.method_9605(context);
        return state == null ? null : state.method_11657(ATTACH_FACE, context.method_8038().method_10153());
    }

    /** A flux link attunes the node; any other click opens its menu. */
    @Override
    protected class_1269 onUse(class_1937 level, class_2338 pos, class_2680 state, class_1657 player, class_1268 hand, class_3965 hit) {
        return NetworkAttune.use(level, pos, player, hand);
    }
}
