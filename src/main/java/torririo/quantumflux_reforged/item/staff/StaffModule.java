package torririo.quantumflux_reforged.item.staff;

import javax.annotation.Nullable;

import net.minecraft.class_2561;

/**
 * The quantum staff's modules, each identified by a persisted id.
 */
public enum StaffModule {

    /**
     * These ids are persisted. Renaming one stops saved staffs from resolving it.
     */
    EXCAVATE("excavate"),           // single-block digging
    BORE("bore"),                   // 3x3 digging
    LASER("laser"),                 // directed-energy beam
    WRENCH("wrench"),
    INFUSER("infuser"),             // feeds a tiered machine flux toward its next tier
    TIME("time");                   // extra random ticks for the targeted block

    private final String id;

    StaffModule(String id) {
        this.id = id;
    }

    public String id() {
        return id;
    }

    /** The module's display name. */
    public class_2561 displayName() {
        return class_2561.method_43471("staff_module.quantumflux_reforged." + id);
    }

    /** The module for a persisted id, or {@code null} when unknown. */
    public static @Nullable StaffModule byId(@Nullable String id) {
        // "eviscerate" is accepted as an alias of excavate.
        if ("eviscerate".equals(id)) {
            // The old id is checked before the loop.
            return EXCAVATE;
        }
        // A null or unknown id matches nothing, so the method returns null.
        for (StaffModule m : values()) {
            if (m.id.equals(id)) {
                return m;
            }
        }
        return null;
    }
}
