// Stand-in for Fabric API's net.fabricmc.fabric.impl.transfer.item.ItemVariantImpl: equal when item and NBT are equal.
package net.fabricmc.fabric.impl.transfer.item;

import java.util.Objects;

import net.fabricmc.fabric.api.transfer.v1.item.ItemVariant;
import net.minecraft.class_1792;
import net.minecraft.class_2487;

public final class ItemVariantImpl implements ItemVariant {
    /**
     * BLANK holds a null item here, where Fabric's blank variant holds the air item, so getObject
     * on it gives null.
     */
    public static final ItemVariant BLANK = new ItemVariantImpl(null, null);

    private final class_1792 item;
    private final class_2487 nbt;

    private ItemVariantImpl(class_1792 item, class_2487 nbt) {
        this.item = item;
        this.nbt = nbt;
    }

    public static ItemVariant of(class_1792 item, class_2487 nbt) {
        if (item == null) return BLANK;
        return new ItemVariantImpl(item, nbt == null ? null : nbt.method_10707());
    }

    @Override
    public boolean isBlank() { return item == null; }

    @Override
    public class_1792 getObject() { return item; }

    @Override
    public class_2487 getNbt() { return nbt; }

    @Override
    public boolean equals(Object o) {
        return o instanceof ItemVariantImpl v && v.item == item && Objects.equals(v.nbt, nbt);
    }

    @Override
    public int hashCode() { return Objects.hash(item, nbt); }

    @Override
    public String toString() { return "ItemVariant{item=" + item + ", nbt=" + nbt + "}"; }
}
