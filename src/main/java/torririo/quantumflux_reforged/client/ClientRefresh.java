package torririo.quantumflux_reforged.client;

import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_310;
import net.minecraft.class_638;

/** Client-side redraw requests. */
public final class ClientRefresh {

    private ClientRefresh() {}

    /** Redraws the block at {@code pos}, so that its tint follows a new network colour; nothing without a client world. */
    public static void remesh(class_2338 pos) {
        class_638 world = class_310.method_1551().field_1687;
        if (world == null) return;
        class_2680 state = world.method_8320(pos);
        world.method_8413(pos, state, state, 8);
    }
}
