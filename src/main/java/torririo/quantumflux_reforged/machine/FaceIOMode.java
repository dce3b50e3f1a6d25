package torririo.quantumflux_reforged.machine;

import java.util.Locale;

import net.minecraft.class_3542;

/** What a machine face lets through. Ordinals are saved under {@code "FaceModes"}: append only. */
public enum FaceIOMode implements class_3542 {
    INPUT_OUTPUT(true, true),
    INPUT(true, false),
    OUTPUT(false, true),
    DISABLED(false, false);

    private final boolean input;
    private final boolean output;

    FaceIOMode(boolean input, boolean output) {
        this.input = input;
        this.output = output;
    }

    public boolean canInput() {
        return input;
    }

    public boolean canOutput() {
        return output;
    }

    /** The next mode in the wrench cycle. */
    public FaceIOMode next() {
        return values()[(ordinal() + 1) % values().length];
    }

    @Override
    public String method_15434() {
        return name().toLowerCase(Locale.ROOT);
    }
}
