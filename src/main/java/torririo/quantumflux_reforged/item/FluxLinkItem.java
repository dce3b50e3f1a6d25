package torririo.quantumflux_reforged.item;

import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import torririo.quantumflux_reforged.block.FluxLayerBlock;
import torririo.quantumflux_reforged.config.QFConfig;
import torririo.quantumflux_reforged.energy.IQFEnergyStorage;
import torririo.quantumflux_reforged.energy.ItemEnergy;
import torririo.quantumflux_reforged.energy.flux.FluxCoreTiers;
import torririo.quantumflux_reforged.energy.flux.FluxLinks;
import torririo.quantumflux_reforged.energy.flux.NetworkKey;
import torririo.quantumflux_reforged.machine.fluxcore.FluxCoreBlock;
import torririo.quantumflux_reforged.machine.fluxcore.FluxCoreBlockEntity;
import torririo.quantumflux_reforged.machine.fluxcore.FluxCoreStructure;

import net.minecraft.class_124;
import net.minecraft.class_1263;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1271;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2680;

/**
 * The Flux Link: sneak-using it on a formed Flux Core tunes it to that core's network; while
 * toggled on, it keeps the energy items in the player's inventory charged from that network.
 */
public class FluxLinkItem extends class_1792 implements ToggleableItem {
    public FluxLinkItem(class_1792.class_1793 properties) { super(properties.method_7889(1)); }

    @Override
    public String toggleKey() { return "flux_link"; }

    @Override
    public @Nonnull class_1271<class_1799> method_7836(class_1937 level, class_1657 player, class_1268 hand) {
        return useToggle(level, player, hand);
    }

    @Override
    public class_1269 method_7884(class_1838 context) {
        class_1657 player = context.method_8036();
        // Only a sneak-use can tune; any other use of it passes.
        if (player == null || !player.method_5715()) return class_1269.field_5811;
        class_1937 level = context.method_8045();
        class_2680 clicked = level.method_8320(context.method_8037());
        // The && binds first: a Flux Core block always counts, but a layer block only when FORMED.
        boolean corePart = clicked.method_26204() instanceof FluxCoreBlock
                || clicked.method_26204() instanceof FluxLayerBlock
                && clicked.method_11654(FluxLayerBlock.FORMED);
        // A clicked core supplies its own block entity. For any other part, the core is searched
        // for through the structure.
        FluxCoreBlockEntity core = corePart
                ? (level.method_8321(context.method_8037()) instanceof FluxCoreBlockEntity direct
                        ? direct : FluxCoreStructure.findCore(level, context.method_8037()))
                : null;
        if (core == null) return class_1269.field_5811;
        // The tag is written and the message sent only on the server; the client just reports the
        // result.
        if (!level.field_9236) {
            setColorId(context.method_8041(), core.getColorId());
            player.method_7353(class_2561.method_43469(
                    "message.quantumflux_reforged.flux_link.tuned", NetworkKey.displayName(core.getColorId())), true);
        }
        return class_1269.method_29236(level.field_9236);
    }

    @Override
    public void method_7888(class_1799 stack, class_1937 level, class_1297 entity, int slot, boolean selected) {
        // Runs on the server every tick the stack sits in a player's inventory.
        if (!level.field_9236 && entity instanceof class_1657 player) tickCharging(stack, player);
    }

    /** Per-tick charging of the player's inventory while the link is active. */
    public static void tickCharging(class_1799 stack, class_1657 player) {
        if (player.method_37908().field_9236 || !ToggleableItem.isActive(stack)) return;
        FluxLinks.Link link = FluxLinks.of(player, stack);
        if (link == null) return;

        class_1263 inventory = player.method_31548();
        for (int slot = 0; slot < inventory.method_5439(); slot++) {
            class_1799 target = inventory.method_5438(slot);
            if (target.method_7960()) continue;
            IQFEnergyStorage store = ItemEnergy.find(inventory, slot);
            // Only slots that expose an energy store are charged.
            if (store != null) chargeOne(player, link, store);
        }
    }

    /** Charge a single FE store from the link's network. */
    private static void chargeOne(class_1657 player, FluxLinks.Link link, IQFEnergyStorage store) {
        // Each core tier above the first multiplies the per-item output by ten, capped at the link's rate.
        int coreTier = Math.max(1, FluxCoreTiers.tierOfRate(link.rate(player.method_37908())));
        // The tier is clamped to at least 1, so the exponent never goes negative. With an output
        // of 1000 and core tier 3, the cap is 100000, and the link's rate may still lower it.
        long tierMax = QFConfig.FLUX_LINK_OUTPUT.get().intValue() * (long) Math.pow(10, coreTier - 1);
        long perItem = Math.min(link.rate(player.method_37908()), tierMax);

        // Simulate the draw and the fill first, then deliver and draw what the target accepts.
        int offered = (int) Math.min(Integer.MAX_VALUE, FluxLinks.draw(player, link, perItem, true));
        int accepted = store.receiveEnergy(offered, true);
        // Delivery loses energy by the wireless receiver efficiency; the network still pays the full amount.
        int delivered = Math.round((float) (accepted * QFConfig.WIRELESS_RECEIVER_EFFICIENCY.get().doubleValue()));
        store.receiveEnergy(delivered, false);
        // The network pays for the accepted amount, not the smaller delivered one.
        FluxLinks.draw(player, link, accepted, false);
    }

    /** The {@code Color} tag is only present while a network is set; -1 otherwise. */
    public static int getColorId(class_1799 stack) {
        class_2487 tag = stack.method_7969();
        return tag != null && tag.method_10545("Color") ? tag.method_10550("Color") : -1;
    }

    public static void setColorId(class_1799 stack, int colorId) {
        // A negative id removes the tag, so getColorId reports -1 again.
        if (colorId < 0) {
            class_2487 tag = stack.method_7969();
            if (tag != null) tag.method_10551("Color");
        } else {
            stack.method_7948().method_10569("Color", colorId);
        }
    }

    @Override
    public void method_7851(class_1799 stack, @Nullable class_1937 level, List<class_2561> tooltip, class_1836 flag) {
        appendToggleTooltip(stack, tooltip);
        tooltip.add(class_2561.method_43469("tooltip.quantumflux_reforged.flux_link.network",
                NetworkKey.displayName(getColorId(stack))).method_27692(class_124.field_1063));
    }
}
