package torririo.quantumflux_reforged.item;

import java.util.List;

import javax.annotation.Nullable;

import torririo.quantumflux_reforged.energy.flux.PersonalTints;
import torririo.quantumflux_reforged.energy.flux.upgrade.UpgradeableItem;

import net.minecraft.class_1738;
import net.minecraft.class_1741;
import net.minecraft.class_1768;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2561;

/**
 * A battlesuit piece. Its modules are run by {@link BattlesuitEvents}; its tinted layer takes the
 * piece's own colour from {@link PersonalTints}. A flux core raises its gear tier, which grows the
 * share of a hit it soaks.
 */
public class BattlesuitArmorItem extends class_1738 implements class_1768, UpgradeableItem {

    public BattlesuitArmorItem(class_1741 material, class_1738.class_8051 type, class_1792.class_1793 properties) {
        super(material, type, properties);
    }

    /** Tint of layer 1. */
    @Override
    public int method_7800(class_1799 stack) {
        return PersonalTints.of(this, false);
    }

    // Upgrade progress bar.
    @Override
    public boolean method_31567(class_1799 stack) {
        return UpgradeableItem.hasProgress(stack);
    }

    @Override
    public int method_31569(class_1799 stack) {
        return UpgradeableItem.barWidth(stack);
    }

    @Override
    public int method_31571(class_1799 stack) {
        return 0x3FBFFF;
    }

    @Override
    public void method_7851(class_1799 stack, @Nullable class_1937 level, List<class_2561> tooltip, class_1836 flag) {
        UpgradeableItem.appendTooltip(stack, tooltip);
    }
}
