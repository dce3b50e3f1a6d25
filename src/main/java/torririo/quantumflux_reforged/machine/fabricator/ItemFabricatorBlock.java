/*
 * Defines the fabricator block, which carries a boolean ACTIVE state property and creates an
 * ItemFabricatorBlockEntity for each placed block. Server ticking is handed to that entity's
 * static serverTick. The entity switches ACTIVE while it works, and the block reads it back only
 * to play an occasional sound.
 */
package torririo.quantumflux_reforged.machine.fabricator;

import javax.annotation.Nullable;

import torririo.quantumflux_reforged.block.QuantumBlocks;
import torririo.quantumflux_reforged.block.QuantumEntityBlock;

import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2498;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2746;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3620;
import net.minecraft.class_4970;
import net.minecraft.class_5558;
import net.minecraft.class_5819;

public class ItemFabricatorBlock extends QuantumEntityBlock {
    public static final class_2746 ACTIVE = class_2746.method_11825("active");

    public ItemFabricatorBlock(class_4970.class_2251 properties) {
        super(properties);
        // Placed blocks start with ACTIVE false, and the block entity flips it once work begins.
        this.method_9590(this.method_9564().method_11657(ACTIVE, false));
    }

    @Nullable
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new ItemFabricatorBlockEntity(pos, state);
    }

    public void method_9496(class_2680 state, class_1937 level, class_2338 pos, class_5819 random) {
        // Idle machines stay silent because the sound depends entirely on ACTIVE.
        if (!state.method_11654(ACTIVE)) return;
        // There is a 1-in-20 chance per call; the sound plays at volume 0.4 and a pitch from 0.9
        // up to just under 1.1.
        if (random.method_43048(20) == 0) {
            level.method_8486(pos.method_10263() + 0.5D, pos.method_10264() + 0.5D, pos.method_10260() + 0.5D,
                    class_3417.field_15045, class_3419.field_15245, 0.4F, random.method_43057() * 0.2F + 0.9F, false);
        }
    }

    @Nullable
    public <T extends class_2586> class_5558<T> method_31645(class_1937 level, class_2680 state, class_2591<T> type) {
        // The fabricator's registered entity type is passed next to the requested one so the
        // helper can match them. The lambda only forwards, and serverTick ignores any entity of
        // another class.
        return createTickerHelper(type, QuantumBlocks.ITEM_FABRICATOR.getBlockEntityType(), (tickLevel, tickPos, tickState, tickEntity) -> {
            ItemFabricatorBlockEntity.serverTick(tickLevel, tickPos, tickState, tickEntity);
        });
    }

    public ItemFabricatorBlock() {
        // Hardness is 3 and blast resistance is 8, and a proper tool is required to harvest the
        // block.
        this(class_4970.class_2251.method_9637()
                .method_31710(class_3620.field_15993)
                .method_9629(3.0f, 8.0f)
                .method_9626(class_2498.field_11533)
                .method_29292());
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        super.method_9515(builder);
        // ACTIVE is added after the parent's properties; without it, setting ACTIVE in the
        // constructor would fail because the state would lack that property.
        builder.method_11667(ACTIVE);
    }
}
