/*
 * Draws the receiver's status screen, a flat 176 by 88 panel with a one-pixel border, and then
 * text read from the menu's NetworkStatusData. The rows show the network name for the color id and
 * stored against capacity. Below them come inflow in green and outflow in red on a shared row,
 * then this device's flow against its rate. Every figure goes through FluxText.compact before
 * display.
 */
package torririo.quantumflux_reforged.machine.receiver;

import torririo.quantumflux_reforged.energy.flux.FluxText;
import torririo.quantumflux_reforged.energy.flux.NetworkKey;
import torririo.quantumflux_reforged.energy.flux.NetworkStatusData;

import net.minecraft.class_1661;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_465;

public class WirelessReceiverScreen extends class_465<WirelessReceiverMenu> {

    /**
     * Colors are ARGB with a full alpha byte.
     */
    private static final int PANEL_BACKGROUND = 0xFFC6C6C6;
    private static final int PANEL_BORDER = 0xFF373737;
    private static final int GREEN = 0xFF2E8B2E;
    private static final int RED = 0xFFB22222;

    public WirelessReceiverScreen(WirelessReceiverMenu menu, class_1661 playerInventory, class_2561 title) {
        super(menu, playerInventory, title);
        this.field_2792 = 176;
        this.field_2779 = 88;
    }

    @Override
    protected void method_2389(class_332 graphics, float partialTick, int mouseX, int mouseY) {
        int x = this.field_2776;
        int y = this.field_2800;
        int w = this.field_2792;
        int h = this.field_2779;
        // The background fills the whole panel first, then four one-pixel strips draw the border
        // over it along the top, bottom, left and right edges. With x=100 and w=176, the right
        // strip spans x 275 to 276.
        graphics.method_25294(x, y, x + w, y + h, PANEL_BACKGROUND);
        graphics.method_25294(x, y, x + w, y + 1, PANEL_BORDER);
        graphics.method_25294(x, y + h - 1, x + w, y + h, PANEL_BORDER);
        graphics.method_25294(x, y, x + 1, y + h, PANEL_BORDER);
        graphics.method_25294(x + w - 1, y, x + w, y + h, PANEL_BORDER);
    }

    @Override
    protected void method_2388(class_332 graphics, int mouseX, int mouseY) {
        // Text rows sit at y 6, 20, 32, 44 and 58. The in and out figures share y 44 at x 8 and
        // 70.
        graphics.method_51439(this.field_22793, this.field_22785, 6, 6, 0x404040, false);

        NetworkStatusData status = this.field_2797.getStatus();
        // NetworkKey.displayName turns the synced color id into the network name shown in the
        // translated line.
        graphics.method_51439(this.field_22793, class_2561.method_43469("gui.quantumflux_reforged.network",
                NetworkKey.displayName(status.colorId())), 8, 20, 0x404040, false);
        graphics.method_51439(this.field_22793, class_2561.method_43469("gui.quantumflux_reforged.network.stored",
                FluxText.compact(status.stored()), FluxText.compact(status.capacity())), 8, 32, 0x404040, false);
        // The sign and the /t suffix are joined as literal text around the compact figure rather
        // than coming from a translation key.
        graphics.method_51439(this.field_22793, class_2561.method_43470("+" + FluxText.compact(status.networkIn()) + "/t"), 8, 44, GREEN, false);
        graphics.method_51439(this.field_22793, class_2561.method_43470("-" + FluxText.compact(status.networkOut()) + "/t"), 70, 44, RED, false);
        graphics.method_51439(this.field_22793, class_2561.method_43469("gui.quantumflux_reforged.wireless_receiver.device",
                FluxText.compact(status.deviceFlow()), FluxText.compact(status.deviceRate())), 8, 58, 0x404040, false);
    }
}
