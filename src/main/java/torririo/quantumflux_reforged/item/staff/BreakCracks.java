package torririo.quantumflux_reforged.item.staff;

import java.util.List;

import net.minecraft.class_2338;
import net.minecraft.class_3218;

/**
 * Crack overlays shown on a list of pending blocks. Each block gets its own breaker id,
 * derived from a base id and the block's index, so all of them can crack at once.
 *
 * <p>The ids have the top bit set to keep them apart from ordinary ids.
 */
public final class BreakCracks {
    /** Number of ids reserved per base id. */
    private static final int SPAN = 16;

    private int shown;

    private static int id(int baseId, int index) {
        // Example: baseId 3, index 5 gives 3 * 16 + 5 = 53, or 0x8000_0035 with the top bit. The
        // index must stay below SPAN, or its id runs into the next base id.
        return (baseId * SPAN + index) | 0x8000_0000;
    }

    public void show(class_3218 level, int baseId, List<class_2338> targets, int stage) {
        for (int i = 0; i < targets.size(); i++) {
            level.method_8517(id(baseId, i), targets.get(i), stage);
        }
        // Keeps the largest count shown so far, so clear also reaches overlays left by an earlier,
        // longer list.
        shown = Math.max(shown, targets.size());
    }

    /** Takes off every overlay shown, also those past the end of a shorter {@code targets}. */
    public void clear(class_3218 level, int baseId, List<class_2338> targets) {
        for (int i = 0; i < shown; i++) {
            // Every id gets stage -1. When targets is shorter than shown, the position is clamped
            // to the last target.
            level.method_8517(id(baseId, i), targets.get(Math.min(i, targets.size() - 1)), -1);
        }
        shown = 0;
    }
}
