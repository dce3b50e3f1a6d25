/*
 * Item form of the storehouse block. It adds nothing to MachineBlockItem beyond passing the block
 * and properties to its constructor.
 */
package torririo.quantumflux_reforged.machine.storehouse;

import torririo.quantumflux_reforged.machine.MachineBlockItem;

import net.minecraft.class_1792;
import net.minecraft.class_2248;

public class StorehouseBlockItem extends MachineBlockItem {

    public StorehouseBlockItem(class_2248 block, class_1792.class_1793 properties) {
        super(block, properties);
    }
}
