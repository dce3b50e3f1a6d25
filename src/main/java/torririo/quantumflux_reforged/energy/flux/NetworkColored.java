package torririo.quantumflux_reforged.energy.flux;

/** Marker interface for network-coloured blocks. */
public interface NetworkColored {
}
