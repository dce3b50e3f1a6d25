package torririo.quantumflux_reforged.machine;

import java.util.EnumMap;
import java.util.Map;

import javax.annotation.Nullable;

import torririo.quantumflux_reforged.energy.FaceFilteredEnergyStorage;
import torririo.quantumflux_reforged.energy.IQFEnergyStorage;

import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2487;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_2754;

/**
 * Base for machines with six independently configurable faces. Each face's
 * mode can be cycled.
 *
 * The mode is kept in two places:
 * <ul>
 *   <li>On the block state via {@link #FACE_PROPERTIES}.</li>
 *   <li>In the block entity's own NBT.</li>
 * </ul>
 * Subclasses define the per-face defaults via {@link #getDefaultFaceMode}.
 */
public abstract class ConfigurableIOMachineBlockEntity extends MachineBlockEntity {
    /**
     * Immutable copy. Its iteration order is not guaranteed, so callers loop over the directions
     * and look each property up.
     */
    public static final Map<class_2350, class_2754<FaceIOMode>> FACE_PROPERTIES = buildFaceProperties();

    private static Map<class_2350, class_2754<FaceIOMode>> buildFaceProperties() {
        Map<class_2350, class_2754<FaceIOMode>> map = new EnumMap<>(class_2350.class);
        for (class_2350 direction : class_2350.values()) {
            // One property per face, with an id of "mode_" followed by the direction's name.
            map.put(direction, class_2754.method_11850("mode_" + direction.method_15434(), FaceIOMode.class));
        }
        return Map.copyOf(map);
    }

    /**
     * Holds all six faces from construction onward. This map, not the block state, is what gets
     * saved.
     */
    private final Map<class_2350, FaceIOMode> faceModes = new EnumMap<>(class_2350.class);
    /**
     * Each cached wrapper bakes in its face's mode and the current buffer, so it must be dropped
     * whenever either of them changes.
     */
    private final Map<class_2350, IQFEnergyStorage> faceStorages = new EnumMap<>(class_2350.class);

    protected ConfigurableIOMachineBlockEntity(class_2591<?> type, class_2338 pos, class_2680 state,
                                               MachineTier startingTier) {
        super(type, pos, state, startingTier);

        for (class_2350 direction : class_2350.values()) {
            // This runs before subclass fields are initialised, so overrides of getDefaultFaceMode
            // must not read them.
            faceModes.put(direction, this.getDefaultFaceMode(direction));
        }
    }

    /** The mode a face has before the player configures it. */
    protected FaceIOMode getDefaultFaceMode(class_2350 direction) {
        return FaceIOMode.INPUT_OUTPUT;
    }

    public FaceIOMode getFaceMode(class_2350 direction) {
        // Every face is filled in the constructor, so the default only applies to a null
        // direction.
        return faceModes.getOrDefault(direction, FaceIOMode.INPUT_OUTPUT);
    }

    /** Sets a face's mode and keeps the block state in sync. */
    public void setFaceMode(class_2350 direction, FaceIOMode mode) {
        faceModes.put(direction, mode);
        // Drop the cached wrapper so the next lookup filters with the new mode.
        faceStorages.remove(direction);
        this.syncFaceModeToBlockState(direction, mode);
        this.method_5431();
        this.sendUpdate();
    }

    public void cycleFaceMode(class_2350 direction) {
        this.setFaceMode(direction, this.getFaceMode(direction).next());
    }

    private void syncFaceModeToBlockState(class_2350 direction, FaceIOMode mode) {
        // With field_11863 null the block state is left as it is, but faceModes still holds the
        // new mode.
        if (this.field_11863 == null) {
            return;
        }

        class_2754<FaceIOMode> property = FACE_PROPERTIES.get(direction);
        class_2680 state = this.field_11863.method_8320(this.field_11867);
        // The state is written only when it has this property and its value differs. Blocks
        // without the face properties are never touched, and an unchanged mode causes no write.
        if (state.method_28498(property) && state.method_11654(property) != mode) {
            this.field_11863.method_8652(this.field_11867, state.method_11657(property, mode), 2);
        }
    }

    private void syncAllFaceModesToBlockState() {
        for (class_2350 direction : class_2350.values()) {
            this.syncFaceModeToBlockState(direction, this.getFaceMode(direction));
        }
    }

    /**
     * Rebuilds the internal buffer; the per-face wrappers hold a reference to
     * it and must be dropped with it. The null check covers the call from the
     * super constructor, before this class's fields are initialised.
     */
    @Override
    protected void rebuildEnergyStorage() {
        super.rebuildEnergyStorage();
        if (this.faceStorages != null) {
            this.faceStorages.clear();
        }
    }

    @Override
    @Nullable
    public IQFEnergyStorage getEnergyStorage(@Nullable class_2350 side) {
        // A null side gets the unfiltered buffer. Each face gets its mode-filtered wrapper, built
        // on first use.
        if (side == null) {
            return super.getEnergyStorage(null);
        }

        return this.faceStorages.computeIfAbsent(side,
                face -> new FaceFilteredEnergyStorage(this.getEnergyStorageInternal(), this.getFaceMode(face)));
    }

    @Override
    protected void writeData(class_2487 tag, boolean forSync) {
        super.writeData(tag, forSync);

        class_2487 faceModesTag = new class_2487();
        for (class_2350 direction : class_2350.values()) {
            // Modes are saved by ordinal, so reordering the FaceIOMode constants changes what
            // existing saves load as.
            faceModesTag.method_10569(direction.method_15434(), this.getFaceMode(direction).ordinal());
        }
        tag.method_10566("FaceModes", faceModesTag);
    }

    @Override
    protected void readData(class_2487 tag, boolean forSync) {
        super.readData(tag, forSync);

        if (tag.method_10545("FaceModes")) {
            class_2487 faceModesTag = tag.method_10562("FaceModes");
            for (class_2350 direction : class_2350.values()) {
                String key = direction.method_15434();
                // A face missing from the tag keeps its current mode. A missing FaceModes tag
                // leaves all six unchanged.
                if (faceModesTag.method_10545(key)) {
                    this.faceModes.put(direction, FaceIOMode.values()[faceModesTag.method_10550(key)]);
                }
            }
        }
        // super.readData already cleared the cache through rebuildEnergyStorage, but the modes may
        // have changed since then, so clear it again.
        this.faceStorages.clear();
        this.syncAllFaceModesToBlockState();
    }
}
