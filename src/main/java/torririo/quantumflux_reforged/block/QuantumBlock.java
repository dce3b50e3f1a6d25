package torririo.quantumflux_reforged.block;

import net.minecraft.class_2248;
import net.minecraft.class_4970;

/** A plain block with no behaviour of its own, used by the decorative and ore entries. */
public class QuantumBlock extends class_2248 {

    public QuantumBlock(class_4970.class_2251 properties) {
        super(properties);
    }
}
