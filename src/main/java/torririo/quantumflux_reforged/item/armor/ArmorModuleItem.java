/*
 * Holds one ArmorModule and turns it into tooltip lines: a description keyed by the module id, a
 * line naming the armor slot it fits, and a usage hint.
 */
package torririo.quantumflux_reforged.item.armor;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.class_124;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2561;

/** The physical module item. */
public class ArmorModuleItem extends class_1792 {
    private final ArmorModule module;

    /**
     * The module is fixed at construction, and every tooltip line reads its id and slot from this
     * one value.
     */
    public ArmorModuleItem(class_1792.class_1793 properties, ArmorModule module) {
        super(properties);
        this.module = module;
    }

    public ArmorModule module() {
        return module;
    }

    @Override
    public void method_7851(class_1799 stack, @Nullable class_1937 level, List<class_2561> tooltip, class_1836 isAdvanced) {
        tooltip.add(class_2561.method_43471("tooltip.quantumflux_reforged.armor_module." + module.id())
                .method_27692(class_124.field_1080));

        // A null slot means the module fits any armor piece, so the shared "all" key is used
        // instead of a per-slot key built from the slot's method_5923 result.
        class_2561 slot = module.slot() == null
                ? class_2561.method_43471("armor_slot.quantumflux_reforged.all")
                : class_2561.method_43471("armor_slot.quantumflux_reforged." + module.slot().method_5923());
        tooltip.add(class_2561.method_43469("tooltip.quantumflux_reforged.armor_module.fits", slot)
                .method_27692(class_124.field_1063));
        tooltip.add(class_2561.method_43471("tooltip.quantumflux_reforged.armor_module.hint")
                .method_27692(class_124.field_1063));
    }
}
