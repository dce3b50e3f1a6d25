package torririo.quantumflux_reforged;

import java.nio.file.Path;

import host.HostExample;

/** Boots the mod through the host example, as its start does; each call is a new server with one player. */
public final class TestHost {
    /**
     * Every start uses this directory, relative to the directory the tests run from.
     */
    public static final Path GAME_DIR = Path.of("target", "host-test");

    private TestHost() {}

    public static HostExample start() {
        return HostExample.start(GAME_DIR);
    }
}
