package torririo.quantumflux_reforged.energy.flux;

import javax.annotation.Nullable;

import net.minecraft.class_1937;
import net.minecraft.class_3913;

/**
 * Network status sync for machine menus: stored and capacity split into 32-bit halves, the
 * average in/out clamped to int, the colour id and the device rate, plus the device flow in
 * a ninth slot. The filler, when given, repopulates the values on every read. Unknown slots
 * read as 0.
 */
public final class NetworkStatusData implements class_3913 {
    /**
     * Eight int slots; deviceFlow sits at index SIZE, giving nine synced values.
     */
    private static final int SIZE = 8;

    private final int[] values = new int[SIZE];
    private final Filler filler;
    private int deviceFlow;

    public NetworkStatusData(@Nullable Filler serverFiller) {
        this.filler = serverFiller;
    }

    /** Server side: snapshot the network behind {@code key} plus this device's own rates. */
    public void set(class_1937 level, @Nullable NetworkKey key, int colorId, int deviceRate, int deviceFlow) {
        long stored = FluxNetworks.stored(level, key);
        long capacity = FluxNetworks.capacity(level, key);

        // Low half first, high half second. Example: 3,000,000,000 is stored as -1,294,967,296 and
        // 0.
        this.values[0] = (int) stored;
        this.values[1] = (int) (stored >>> 32);
        this.values[2] = (int) capacity;
        this.values[3] = (int) (capacity >>> 32);
        // Averages above Integer.MAX_VALUE are pinned there instead of wrapping.
        this.values[4] = (int) Math.min(Integer.MAX_VALUE, FluxNetworks.averageIn(level, key));
        this.values[5] = (int) Math.min(Integer.MAX_VALUE, FluxNetworks.averageOut(level, key));
        this.values[6] = colorId;
        this.values[7] = deviceRate;
        this.deviceFlow = deviceFlow;
    }

    public long stored() {
        // Unsigned widening stops a low half with its top bit set from sign-extending into the
        // high half, so the example rebuilds as 3,000,000,000.
        return Integer.toUnsignedLong(this.values[0]) | (Integer.toUnsignedLong(this.values[1]) << 32);
    }

    public long capacity() {
        return Integer.toUnsignedLong(this.values[2]) | (Integer.toUnsignedLong(this.values[3]) << 32);
    }

    public int networkIn() {
        return this.values[4];
    }

    public int networkOut() {
        return this.values[5];
    }

    /** The network colour id, or -1 for the personal network. */
    public int colorId() {
        return this.values[6];
    }

    /** This device's rate as last set or synced. */
    public int deviceRate() {
        return this.values[7];
    }

    @Override
    public int method_17390(int index) {
        // The filler runs before every read, so reading all nine slots snapshots the network nine
        // times.
        if (this.filler != null) this.filler.fill(this);

        if (index == SIZE) return this.deviceFlow;

        return index >= 0 && index < SIZE ? this.values[index] : 0;
    }

    @Override
    public void method_17391(int index, int value) {
        // Writes bypass the filler and ignore indices outside 0-8.
        if (index == SIZE) this.deviceFlow = value;
        else if (index >= 0 && index < SIZE) this.values[index] = value;
    }

    @Override
    public int method_17389() {
        return SIZE + 1;
    }

    /** The device's own flow as last set or synced. */
    public int deviceFlow() {
        return this.deviceFlow;
    }

    @FunctionalInterface
    public interface Filler {
        void fill(NetworkStatusData data);
    }
}
