/*
 * Draws the quibit cluster's container screen: a 176×166 background texture, an energy bar filled
 * in proportion to the menu's stored energy, the title with the reported input and output figures,
 * and tooltips for hovered slots and for the bar. Every figure comes from QuibitClusterMenu
 * getters, so the screen reads state and never changes it. The render pass lets the framework draw
 * first, then layers the slot tooltip and the energy-bar tooltip over it. When the first menu slot
 * is hovered, its tooltip also shows the charge rate that would apply to that item.
 */
package torririo.quantumflux_reforged.machine.cluster;

import java.util.List;

import torririo.quantumflux_reforged.client.EnergyBarTooltip;
import torririo.quantumflux_reforged.client.SlotTooltipHelper;
import torririo.quantumflux_reforged.energy.ItemEnergy;

import net.minecraft.class_124;
import net.minecraft.class_1661;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_465;

public class QuibitClusterScreen extends class_465<QuibitClusterMenu> {
    private static final class_2960 TEXTURE = new class_2960("quantumflux_reforged", "textures/gui/quibit_cluster.png");
    /**
     * Energy bar geometry in GUI pixels from the background's top-left: a 12-wide bar whose bottom
     * sits at y 80 and which grows up to 75 rows, so its top is at y 5.
     */
    private static final int ENERGY_BAR_X = 154;
    private static final int ENERGY_BAR_BOTTOM_Y = 80;
    private static final int ENERGY_BAR_WIDTH = 12;
    private static final int ENERGY_BAR_MAX_HEIGHT = 75;
    /**
     * Filled pixels are copied from u 0 of the texture, from rows ending just above v 241, so the
     * source is cropped from the same bottom edge as the target.
     */
    private static final int ENERGY_BAR_SOURCE_X = 0;
    private static final int ENERGY_BAR_SOURCE_BOTTOM_V = 241;

    public QuibitClusterScreen(QuibitClusterMenu menu, class_1661 playerInventory, class_2561 title) {
        super(menu, playerInventory, title);
        // Background size; the centring in the background pass uses these values.
        this.field_2792 = 176;
        this.field_2779 = 166;
    }

    @Override
    protected void method_2389(class_332 graphics, float partialTick, int mouseX, int mouseY) {
        int x = (this.field_22789 - this.field_2792) / 2;
        int y = (this.field_22790 - this.field_2779) / 2;
        graphics.method_25302(TEXTURE, x, y, 0, 0, this.field_2792, this.field_2779);
        int energyStored = this.field_2797.getEnergyStored();
        // Clamping capacity to 1 prevents a division by zero when the menu reports no capacity.
        int maxEnergyStored = Math.max(this.field_2797.getMaxEnergyStored(), 1);
        // Widened to long because 75 × stored energy overflows int once stored energy passes about
        // 28.6 million. Example: 50,000 of 100,000 gives 37 rows, drawn from y+43 using source v
        // 204.
        int filled = (int) ((long) ENERGY_BAR_MAX_HEIGHT * energyStored / maxEnergyStored);
        if (filled > 0) {
            graphics.method_25302(TEXTURE, x + ENERGY_BAR_X, y + ENERGY_BAR_BOTTOM_Y - filled,
                    ENERGY_BAR_SOURCE_X,
                    ENERGY_BAR_SOURCE_BOTTOM_V - filled,
                    ENERGY_BAR_WIDTH,
                    filled);
        }
    }

    @Override
    protected void method_2388(class_332 graphics, int mouseX, int mouseY) {
        // Title at (6,5), with the two reported figures on the lines below, all in the same dark
        // grey and without shadow.
        graphics.method_51439(this.field_22793, this.field_22785, 6, 5, 0x404040, false);
        graphics.method_51439(this.field_22793,
                class_2561.method_43469("gui.quantumflux_reforged.quibit_cluster.in", this.field_2797.getReportedIn()),
                6,
                17,
                0x404040,
                false);
        graphics.method_51439(this.field_22793,
                class_2561.method_43469("gui.quantumflux_reforged.quibit_cluster.out", this.field_2797.getReportedOut()),
                6,
                27,
                0x404040,
                false);
    }

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        super.method_25394(graphics, mouseX, mouseY, partialTick);
        // A tooltip appears only when the hovered slot holds an item and nothing is on the cursor.
        class_1735 hoveredSlot = SlotTooltipHelper.findHoveredSlot(this.field_2797, this.field_2776, this.field_2800, mouseX, mouseY);
        if (hoveredSlot != null && hoveredSlot.method_7681() && this.field_2797.method_34255().method_7960()) {
            class_1799 stack = hoveredSlot.method_7677();
            List<class_2561> tooltip = SlotTooltipHelper.buildTooltip(stack);
            // For slot 0 the rate is added to the second tooltip line, or to the only line when
            // there is one. That line is copied before appending, so the component returned by
            // buildTooltip is not modified.
            if (hoveredSlot == this.field_2797.method_7611(0) && !tooltip.isEmpty()) {
                int chargeLineIndex = Math.min(1, tooltip.size() - 1);
                class_2561 rate = class_2561.method_43469("tooltip.quantumflux_reforged.quibit_cluster.charge_rate", getEffectiveChargeRate(stack))
                        .method_27692(class_124.field_1060);
                tooltip.set(chargeLineIndex, tooltip.get(chargeLineIndex).method_27661().method_10852(class_2561.method_43470(" ")).method_10852(rate));
            }
            graphics.method_51437(this.field_22793, tooltip, stack.method_32347(), mouseX, mouseY);
        }
        // The hover box spans the full 75-row bar from y 5, whatever the fill level.
        EnergyBarTooltip.renderIfHovered(graphics,
                this.field_22793,
                mouseX,
                mouseY,
                this.field_2776 + ENERGY_BAR_X,
                this.field_2800 + ENERGY_BAR_BOTTOM_Y - ENERGY_BAR_MAX_HEIGHT,
                ENERGY_BAR_WIDTH,
                ENERGY_BAR_MAX_HEIGHT,
                this.field_2797.getEnergyStored(),
                this.field_2797.getMaxEnergyStored());
    }

    /**
     * For an item that holds energy, the result is the cluster rate capped by the simulated amount
     * the item would accept, and never below 0; for any other item it is the plain cluster rate.
     * Example: cluster rate 1000 and an item with room for 300 gives 300.
     */
    private int getEffectiveChargeRate(class_1799 stack) {
        int clusterRate = this.field_2797.getChargeRate();
        return ItemEnergy.has(stack)
                ? Math.max(0, Math.min(ItemEnergy.simulateReceive(stack, Integer.MAX_VALUE), clusterRate))
                : clusterRate;
    }
}
