package torririo.quantumflux_reforged.block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.minecraft.class_1747;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

import torririo.quantumflux_reforged.TestHost;
import torririo.quantumflux_reforged.item.QuantumItems;

class QFBlockRegTest {

    @Test
    void blockItemAndTypeAreRegisteredUnderOneNameAndTheTypeIsOneInstance() {
        TestHost.start();
        class_2960 id = new class_2960("quantumflux_reforged", "flux_core");

        assertSame(QuantumBlocks.FLUX_CORE.getBlock(), class_7923.field_41175.method_10223(id));
        assertSame(QuantumBlocks.FLUX_CORE.getItem(), class_7923.field_41178.method_10223(id));
        assertSame(QuantumBlocks.FLUX_CORE.getBlock(), ((class_1747) QuantumBlocks.FLUX_CORE.getItem()).method_7711());
        assertSame(QuantumBlocks.FLUX_CORE.getBlockEntityType(), QuantumBlocks.FLUX_CORE.getBlockEntityType());
        assertSame(QuantumBlocks.FLUX_CORE.getBlockEntityType(), class_7923.field_41181.method_10223(id));
        assertTrue(QuantumItems.ITEMS.getEntries().stream().anyMatch(e -> e.getId().equals(id)));
        assertNull(QuantumBlocks.DARKSTONE.getBlockEntityType());
        assertEquals(QuantumItems.ITEMS.getEntries().stream().map(e -> e.getId()).toList(),
                class_7923.field_41178.method_10235().stream()
                        .filter(each -> each.method_12836().equals("quantumflux_reforged")).toList());
    }
}
