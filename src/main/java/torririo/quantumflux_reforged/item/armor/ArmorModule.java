package torririo.quantumflux_reforged.item.armor;

import javax.annotation.Nullable;

import net.minecraft.class_1304;
import net.minecraft.class_2561;

/**
 * An upgrade module that can be installed in an armor piece. Each module has an id, the
 * armor slot it fits and a cost.
 */
public enum ArmorModule {
    //id, slot (null = any slot), cost
    EFFICIENCY("efficiency", null, 0),
    NIGHT_VISION("night_vision", class_1304.field_6169, 2),
    AIR_AFFINITY("air_affinity", class_1304.field_6169, 0),
    AUTO_FEED("auto_feed", class_1304.field_6169, 0),
    FLIGHT("flight", class_1304.field_6174, 40),
    STRENGTH("strength", class_1304.field_6174, 4),
    ELYTRA("elytra", class_1304.field_6174, 15),
    SPRINT_SPEED("sprint_speed", class_1304.field_6172, 6),
    JUMP_HEIGHT("jump_height", class_1304.field_6172, 1),
    SILENT("silent", class_1304.field_6166, 1),
    BUOYANT("buoyant", class_1304.field_6166, 5),
    NEGATE_FALL("negate_fall", class_1304.field_6166, 25);

    private final String id;
    private final @Nullable class_1304 slot;
    private final int cost;

    ArmorModule(String id, @Nullable class_1304 slot, int cost) {
        this.id = id;
        this.slot = slot;
        this.cost = cost;
    }

    public String id() {
        return id;
    }

    /** The slot this module occupies, or null if it fits any armor slot. */
    public @Nullable class_1304 slot() {
        return slot;
    }

    public int cost() {
        return cost;
    }

    /**
     * A module with a null slot fits every piece; any other module fits only its exact slot.
     */
    public boolean fits(class_1304 slot) {
        return this.slot == null || this.slot == slot;
    }

    /** Modules that can never be installed together. */
    public boolean conflictsWith(ArmorModule other) {
        // The check is symmetric, so it gives the same answer whichever module is the receiver.
        // FLIGHT and ELYTRA are the only pair that conflicts.
        return (this == FLIGHT && other == ELYTRA) || (this == ELYTRA && other == FLIGHT);
    }

    public class_2561 displayName() {
        // The key is built from the id, e.g. "armor_module.quantumflux_reforged.flight".
        return class_2561.method_43471("armor_module.quantumflux_reforged." + id);
    }

    /**
     * Linear, case-sensitive match on id. Returns null for an unknown id, and callers skip it.
     */
    public static @Nullable ArmorModule byId(String id) {
        for (ArmorModule module : values()) {
            if (module.id.equals(id)) {
                return module;
            }
        }
        return null;
    }
}
