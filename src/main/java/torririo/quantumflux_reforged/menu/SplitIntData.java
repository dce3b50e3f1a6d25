package torririo.quantumflux_reforged.menu;

import net.minecraft.class_3913;

/**
 * Menu data for the game's sync, which sends each property as a 16-bit short: every int of the
 * wrapped data travels as two properties, its low and high halves, and is rebuilt on the client.
 */
public final class SplitIntData implements class_3913 {
    private final class_3913 data;

    public SplitIntData(class_3913 data) {
        this.data = data;
    }

    @Override
    public int method_17390(int index) {
        return (short) (this.data.method_17390(index / 2) >>> (index % 2 * 16));
    }

    @Override
    public void method_17391(int index, int value) {
        int shift = index % 2 * 16;
        int old = this.data.method_17390(index / 2);
        this.data.method_17391(index / 2, old & ~(0xFFFF << shift) | (value & 0xFFFF) << shift);
    }

    @Override
    public int method_17389() {
        return this.data.method_17389() * 2;
    }
}
