package torririo.quantumflux_reforged.platform;

import torririo.quantumflux_reforged.fabric.FabricPlatform;

/** The loader's {@link QFPlatform}, for the common code. */
public final class Services {
	public static final QFPlatform PLATFORM = new FabricPlatform();

	private Services() {}
}
