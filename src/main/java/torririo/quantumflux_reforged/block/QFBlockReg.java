package torririo.quantumflux_reforged.block;

import java.util.function.Function;
import java.util.function.Supplier;

import javax.annotation.Nullable;

import torririo.quantumflux_reforged.item.QuantumItems;
import torririo.quantumflux_reforged.platform.RegistrySupplier;

import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_2248;
import net.minecraft.class_2586;
import net.minecraft.class_2591;

/**
 * One block's registration: the block into {@link QuantumBlocks#BLOCKS}, its item into
 * {@link QuantumItems#ITEMS} and, where a factory is given, its block-entity type into
 * {@link QuantumBlocks#BLOCK_ENTITIES}, all under the same name.
 */
public class QFBlockReg<B extends class_2248, I extends class_1792, E extends class_2586> {
    private final RegistrySupplier<B> block;
    private final RegistrySupplier<I> item;
    @Nullable
    private final RegistrySupplier<class_2591<E>> blockEntityType;

    /** A block with a plain {@link class_1747} and no block entity. */
    @SuppressWarnings("unchecked")
    public QFBlockReg(String name, Supplier<B> block) {
        this(name, block, b -> (I) new class_1747(b, new class_1792.class_1793()), null);
    }

    public QFBlockReg(String name, Supplier<B> block, Function<B, I> item,
            @Nullable class_2591.class_5559<E> blockEntityFactory) {
        RegistrySupplier<B> registeredBlock = QuantumBlocks.BLOCKS.register(name, block);
        this.block = registeredBlock;
        this.item = QuantumItems.ITEMS.register(name, () -> item.apply(registeredBlock.get()));
        this.blockEntityType = blockEntityFactory == null ? null : QuantumBlocks.BLOCK_ENTITIES.register(name,
                () -> class_2591.class_2592.method_20528(blockEntityFactory, registeredBlock.get()).method_11034(null));
    }

    public B getBlock() {
        return block.get();
    }

    public I getItem() {
        return item.get();
    }

    /** The registered type, the same instance on every call; null for a block without a block entity. */
    @Nullable
    public class_2591<E> getBlockEntityType() {
        return blockEntityType == null ? null : blockEntityType.get();
    }
}
