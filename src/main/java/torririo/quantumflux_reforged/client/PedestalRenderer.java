/*
 * Block entity renderer for the pedestal: while the pedestal holds a module stack, it draws that
 * stack as a fixed-size item slightly above the block. The item bobs and turns in time with the
 * level's game time.
 */
package torririo.quantumflux_reforged.client;

import torririo.quantumflux_reforged.machine.pedestal.PedestalBlockEntity;

import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5614;
import net.minecraft.class_7833;
import net.minecraft.class_811;
import net.minecraft.class_827;

/** The inserted module hovers above the pedestal, turning. */
public class PedestalRenderer implements class_827<PedestalBlockEntity> {

    public PedestalRenderer(class_5614.class_5615 context) {}

    @Override
    public void method_3569(PedestalBlockEntity pedestal, float partialTick, class_4587 pose,
            class_4597 buffers, int light, int overlay) {
        class_1799 module = pedestal.getModuleStack();
        // An empty module stack or a missing level leaves the pedestal with nothing drawn above
        // it.
        if (module.method_7960() || pedestal.method_10997() == null) return;

        float time = pedestal.method_10997().method_8510() + partialTick;
        double bob = 0.05 * Math.sin(time * 0.08);
        pose.method_22903();
        // The item is placed 1.15 blocks above the block's corner, moved by up to 0.05 blocks of
        // bob.
        pose.method_22904(0.5, 1.15 + bob, 0.5);
        pose.method_22907(class_7833.field_40716.rotationDegrees(time * 2.5F));
        pose.method_22905(0.9F, 0.9F, 0.9F);
        // The seed is the block position's packed long cast to int, so each pedestal keeps a
        // stable seed.
        class_310.method_1551().method_1480().method_23178(
                module, class_811.field_4318, light, class_4608.field_21444,
                pose, buffers, pedestal.method_10997(), (int) pedestal.method_11016().method_10063());
        pose.method_22909();
    }

    @Override
    public boolean method_3563(PedestalBlockEntity pedestal) {
        return false;
    }
}
