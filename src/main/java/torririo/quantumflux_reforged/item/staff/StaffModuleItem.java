/*
 * An item bound to one staff module, forced to stack size one, whose tooltip shows a line keyed to
 * that module plus a hint line shared by every module.
 */
package torririo.quantumflux_reforged.item.staff;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.class_124;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2561;

/**
 * A quantum staff <em>module</em>; carrying it, loose or inside a module bag, makes the module available.
 */
public class StaffModuleItem extends class_1792 {
    /**
     * Fixed at construction; StaffModules reads it through module() for loose stacks and for
     * stacks inside module bags.
     */
    private final StaffModule module;

    public StaffModuleItem(class_1792.class_1793 properties, StaffModule module) {
        super(properties.method_7889(1)); // modules don't stack
        this.module = module;
    }

    public StaffModule module() {
        return module;
    }

    @Override
    public void method_7851(class_1799 stack, @Nullable class_1937 level, List<class_2561> tooltip, class_1836 flag) {
        // The key is built from the module's id, so each module needs its own translation entry.
        tooltip.add(class_2561.method_43471("tooltip.quantumflux_reforged.staff_module." + module.id())
                .method_27692(class_124.field_1080));
        tooltip.add(class_2561.method_43471("tooltip.quantumflux_reforged.staff_module.hint")
                .method_27692(class_124.field_1063));
    }
}
