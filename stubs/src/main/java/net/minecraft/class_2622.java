// Stand-in for Minecraft's net.minecraft.network.packet.s2c.play.BlockEntityUpdateS2CPacket (intermediary class_2622).
package net.minecraft;

public class class_2622 implements class_2596<class_2602> {
    private final class_2338 pos;
    private final class_2591<?> blockEntityType;
    private final class_2487 nbt;

    private class_2622(class_2338 pos, class_2591<?> blockEntityType, class_2487 nbt) {
        this.pos = pos;
        this.blockEntityType = blockEntityType;
        this.nbt = nbt.method_33133() ? null : nbt;
    }

    public class_2622(class_2540 buf) {
        this.pos = buf.method_10811();
        this.blockEntityType = class_7923.field_41181.method_10223(buf.method_10810());
        this.nbt = buf.method_10798();
    }

    /** create: the block entity's initial chunk data NBT. */
    public static class_2622 method_38585(class_2586 blockEntity) {
        return new class_2622(blockEntity.method_11016(), blockEntity.method_11017(), blockEntity.method_16887());
    }

    /** getNbt: null when the block entity sent no data. */
    public class_2487 method_11290() { return nbt; }
}
