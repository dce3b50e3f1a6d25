package torririo.quantumflux_reforged.config;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import torririo.quantumflux_reforged.QuantumFlux;

/**
 * A small config layer: a {@link Builder} with {@code push}/{@code pop},
 * {@code defineInRange} for ints/doubles, comments, and a flat
 * {@code key = value} file grouped under {@code [section]} headers. Values
 * are read with {@link ConfigValue#get()}, so a reload takes effect
 * immediately.
 */
public final class ConfigSpec {

    /** Builds a {@link ConfigSpec}. */
    public static final class Builder {
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private final List<String> currentPath = new ArrayList<>();
        private String pendingComment = "";

        public Builder push(String category) {
            currentPath.add(category);
            return this;
        }

        public Builder pop() {
            // push and pop must pair; a pop with no open category throws.
            currentPath.remove(currentPath.size() - 1);
            return this;
        }

        public Builder comment(String comment) {
            this.pendingComment = comment;
            return this;
        }

        public IntValue defineInRange(String name, int defaultValue, int min, int max) {
            IntValue value = new IntValue(pathFor(name), takeComment(), defaultValue, min, max);
            values.add(value);
            return value;
        }

        public DoubleValue defineInRange(String name, double defaultValue, double min, double max) {
            DoubleValue value = new DoubleValue(pathFor(name), takeComment(), defaultValue, min, max);
            values.add(value);
            return value;
        }

        public ConfigSpec build() {
            // Only values defined before build() belong to the spec and get an owner.
            ConfigSpec spec = new ConfigSpec(List.copyOf(values));
            for (ConfigValue<?> v : values) {
                // The owner link lets ConfigValue.save() rewrite the whole file.
                v.owner = spec;
            }
            return spec;
        }

        private List<String> pathFor(String name) {
            List<String> path = new ArrayList<>(currentPath);
            path.add(name);
            return path;
        }

        /**
         * A comment applies only to the next defined value; clearing it keeps it from carrying
         * over to later ones.
         */
        private String takeComment() {
            String c = pendingComment;
            pendingComment = "";
            return c;
        }
    }

    private final List<ConfigValue<?>> values;
    /** Where {@link #save()} writes.  {@code null} until {@link #load(Path)} runs. */
    private Path file;

    private ConfigSpec(List<ConfigValue<?>> values) {
        this.values = values;
    }

    /** Reads overrides out of the file if it exists, then writes the full
     *  config back (creating it with defaults if absent); a file that can't
     *  be read is left as it is. */
    public synchronized void load(Path file) {
        this.file = file;
        if (Files.isRegularFile(file)) {
            try {
                readFrom(Files.readAllLines(file, StandardCharsets.UTF_8));
            } catch (IOException e) {
                QuantumFlux.LOGGER.error("Could not read config {}, using defaults", file, e);
                // Returning skips save(), so an unreadable file is not overwritten with defaults
                // here; the path stays set, so a later save() still writes to it.
                return;
            }
        }
        // Writing back after reading adds keys missing from the file and rewrites its layout and
        // comments.
        save();
    }

    /** Writes the full config (values + comments) back to the file. */
    public synchronized void save() {
        // Until load() has set a path there is nowhere to write, so save is a no-op.
        if (file == null) return;
        try {
            Files.createDirectories(file.getParent());
            Files.write(file, render(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            QuantumFlux.LOGGER.error("Could not write config {}", file, e);
        }
    }

    /** Applies {@code key = value} lines (under their {@code [section]}) to
     *  whichever {@link ConfigValue} owns each one; unknown keys are ignored. */
    private void readFrom(List<String> lines) {
        Map<String, ConfigValue<?>> byPath = new HashMap<>();
        for (ConfigValue<?> v : values) {
            byPath.put(String.join(".", v.getPath()), v);
        }
        String section = "";
        for (String raw : lines) {
            String line = raw.trim();
            // Only whole lines starting with # are comments, so "size = 5 # note" keeps "5 # note"
            // as its value; that fails to parse and falls back to the default.
            if (line.isEmpty() || line.startsWith("#")) continue;
            if (line.startsWith("[") && line.endsWith("]")) {
                section = line.substring(1, line.length() - 1).trim();
                continue;
            }
            int eq = line.indexOf('=');
            if (eq < 0) continue;
            String key = line.substring(0, eq).trim();
            // For example, "speed = 5" under "[machines.fabricator]" looks up
            // "machines.fabricator.speed". Keys that match nothing are skipped, and if a key
            // appears twice the later line wins.
            ConfigValue<?> v = byPath.get(section.isEmpty() ? key : section + "." + key);
            if (v != null) {
                v.loadFromText(line.substring(eq + 1).trim());
            }
        }
    }

    /** Groups values by the parent segments of their path, rendering a
     *  {@code [section]} header per group; the section is everything in
     *  the path but the leaf. */
    private List<String> render() {
        List<String> out = new ArrayList<>();
        String currentSection = null;
        for (ConfigValue<?> v : values) {
            List<String> path = v.getPath();
            // A top-level value, whose path has one segment, gets section "" and renders as "[]";
            // reading "[]" sets the section back to "", so it round-trips as a bare key.
            String section = String.join(".", path.subList(0, path.size() - 1));
            // A new header starts whenever the section differs from the previous value's, so
            // returning to a section after a pop repeats its header; reading accepts repeated
            // headers.
            if (!section.equals(currentSection)) {
                if (currentSection != null) out.add("");
                out.add("[" + section + "]");
                currentSection = section;
            }
            // Each line of a multi-line comment gets its own # prefix, and empty lines are
            // dropped.
            for (String line : v.comment().split("\n")) {
                if (!line.isEmpty()) out.add("\t#" + line);
            }
            out.add("\t#Range: " + v.rangeDescription());
            out.add("\t" + path.get(path.size() - 1) + " = " + v.formatted());
        }
        return out;
    }

    /** A single configurable value — readable/settable at runtime, not a
     *  fixed field. */
    public abstract static class ConfigValue<T> {
        private final List<String> path;
        private final String comment;
        private final T defaultValue;
        /**
         * The field is volatile so a reload or set on one thread is seen by readers on others
         * without locking.
         */
        private volatile T value;
        private ConfigSpec owner;

        ConfigValue(List<String> path, String comment, T defaultValue) {
            this.path = List.copyOf(path);
            this.comment = comment;
            this.defaultValue = defaultValue;
            // The default is stored as given and not clamped; only set() and values read from the
            // file are.
            this.value = defaultValue;
        }

        public T get() {
            return value;
        }

        /** Clamps into range, as values read from the file are. */
        public void set(T newValue) {
            // This changes only the in-memory value; call save() to write it to the file.
            this.value = clamp(newValue);
        }

        public List<String> getPath() {
            return path;
        }

        public void save() {
            ConfigSpec spec = owner;
            if (spec != null) {
                spec.save();
            }
        }

        String comment() {
            return comment;
        }

        String formatted() {
            return String.valueOf(value);
        }

        void loadFromText(String text) {
            try {
                // Out-of-range numbers are clamped, not rejected: with range 1 ~ 10, "25" loads as
                // 10.
                value = clamp(parse(text));
            } catch (NumberFormatException e) {
                // Unparsable text resets to the default, not to the previous value.
                value = defaultValue;
            }
        }

        abstract T parse(String text);

        abstract T clamp(T candidate);

        abstract String rangeDescription();
    }

    public static final class IntValue extends ConfigValue<Integer> {
        private final int min, max;

        IntValue(List<String> path, String comment, int defaultValue, int min, int max) {
            super(path, comment, defaultValue);
            this.min = min;
            this.max = max;
        }

        @Override
        Integer parse(String text) {
            // Underscores act as digit separators, so "1_000_000" reads as 1000000.
            return Integer.parseInt(text.replace("_", ""));
        }

        @Override
        Integer clamp(Integer candidate) {
            return Math.max(min, Math.min(max, candidate));
        }

        @Override
        String rangeDescription() {
            return min + " ~ " + max;
        }
    }

    public static final class DoubleValue extends ConfigValue<Double> {
        private final double min, max;

        DoubleValue(List<String> path, String comment, double defaultValue, double min, double max) {
            super(path, comment, defaultValue);
            this.min = min;
            this.max = max;
        }

        @Override
        Double parse(String text) {
            return Double.parseDouble(text.replace("_", ""));
        }

        @Override
        Double clamp(Double candidate) {
            return Math.max(min, Math.min(max, candidate));
        }

        @Override
        String rangeDescription() {
            // For example, a range of 0.0 to 1.0 renders as "0.0 ~ 1.0".
            return String.format(Locale.ROOT, "%s ~ %s", min, max);
        }
    }
}
