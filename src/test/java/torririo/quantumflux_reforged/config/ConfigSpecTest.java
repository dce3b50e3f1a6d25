/*
 * Builds a two-section config spec, writes a hand-made TOML file and loads it. The load must read
 * values by section, clamp them to their range, fall back to defaults on bad input and write the
 * file back in its own form. A second load shows that a file that cannot be decoded as UTF-8 is
 * left byte for byte as it was.
 */
package torririo.quantumflux_reforged.config;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ConfigSpecTest {

    @Test
    void fileValuesAreReadBySectionClampedAndFallBackWhenBad(@TempDir Path dir) throws IOException {
        ConfigSpec.Builder builder = new ConfigSpec.Builder();
        builder.push("machine");
        ConfigSpec.IntValue capacity = builder.defineInRange("capacity", 100, 0, 1_000_000);
        ConfigSpec.DoubleValue multiplier = builder.defineInRange("multiplier", 2.0, 1.0, 10.0);
        ConfigSpec.IntValue rate = builder.defineInRange("rate", 5, 1, 50);
        builder.pop();
        builder.push("other");
        // Uses the same key as machine's rate, so the check shows keys are scoped by section.
        ConfigSpec.IntValue otherRate = builder.defineInRange("rate", 7, 1, 50);
        builder.pop();
        ConfigSpec spec = builder.build();

        Path file = dir.resolve("quantumflux.toml");
        // 250_000 is read with its underscore, 40 is clamped to 10.0, "lots" falls back to 5,
        // [other] rate is 9, and unknown is ignored.
        Files.write(file, List.of("[machine]", "capacity = 250_000", "multiplier = 40", "rate = lots",
                "[other]", "rate = 9", "unknown = 3"));
        spec.load(file);

        assertEquals(250_000, capacity.get());
        assertEquals(10.0, multiplier.get());
        assertEquals(5, rate.get());
        assertEquals(9, otherRate.get());
        String written = Files.readString(file);
        assertTrue(written.contains("[other]"));
        // The write-back keeps the [other] section and prints capacity without the underscore.
        assertTrue(written.contains("capacity = 250000"));

        // A file that can't be read as UTF-8 is kept as the user left it, not overwritten with defaults.
        byte[] unreadable = {'r', 'a', 't', 'e', ' ', '=', ' ', '9', (byte) 0xC3, '\n'};
        Files.write(file, unreadable);
        spec.load(file);
        assertArrayEquals(unreadable, Files.readAllBytes(file));
    }
}
