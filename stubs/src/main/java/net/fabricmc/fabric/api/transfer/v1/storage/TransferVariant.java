// Stand-in for Fabric API's net.fabricmc.fabric.api.transfer.v1.storage.TransferVariant: an immutable object of type O with optional NBT.
package net.fabricmc.fabric.api.transfer.v1.storage;

import net.minecraft.class_2487;

public interface TransferVariant<O> {
    boolean isBlank();

    O getObject();

    /** The NBT, not a copy: do not modify it. */
    class_2487 getNbt();

    default boolean isOf(O object) {
        return getObject() == object;
    }

    default class_2487 copyNbt() {
        class_2487 nbt = getNbt();
        return nbt == null ? null : nbt.method_10707();
    }
}
