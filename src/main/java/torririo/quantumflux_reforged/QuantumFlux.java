package torririo.quantumflux_reforged;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** Common entry point of the mod: its id and logger. */
public final class QuantumFlux {
    public static final String MOD_ID = "quantumflux_reforged";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    private QuantumFlux() {}
}
