package torririo.quantumflux_reforged.item;

import torririo.quantumflux_reforged.energy.flux.PersonalTints;

import net.minecraft.class_1738;
import net.minecraft.class_1741;
import net.minecraft.class_1768;
import net.minecraft.class_1792;
import net.minecraft.class_1799;

/**
 * A battlesuit piece. Its modules are run by {@link BattlesuitEvents}; its tinted layer takes the
 * piece's own colour from {@link PersonalTints}.
 */
public class BattlesuitArmorItem extends class_1738 implements class_1768 {

    public BattlesuitArmorItem(class_1741 material, class_1738.class_8051 type, class_1792.class_1793 properties) {
        super(material, type, properties);
    }

    /** Tint of layer 1. */
    @Override
    public int method_7800(class_1799 stack) {
        return PersonalTints.of(this, false);
    }
}
