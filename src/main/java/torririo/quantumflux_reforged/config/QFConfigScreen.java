package torririo.quantumflux_reforged.config;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;

/**
 * Paged in-game editor for QFConfig. One page per top-level section in QFConfig's spec
 * ("wireless_receiver", "hud", etc.), a < / > page-turner at the top and a Done button at the
 * bottom. Fields are only flushed to their config values when leaving a page (by paging away,
 * pressing Done, or closing) or when the window is resized; only Done saves the spec.
 */
public class QFConfigScreen extends class_437 {

    private static final int ROW_HEIGHT = 22;
    private static final int CONTENT_TOP = 44;

    private final class_437 parent;
    /**
     * One inner list per top-level section. A list is only created when a value is added to it, so
     * no page is ever empty.
     */
    private final List<List<ConfigSpec.ConfigValue<?>>> pages;
    /** This visit's editable field for each ConfigValue on the current page, in page order - only ever
     * holds one page's worth at a time, rebuilt on every page turn. */
    private final List<class_342> currentFields = new ArrayList<>();
    private int pageIndex;

    public QFConfigScreen(class_437 parent) {
        super(class_2561.method_43471("config.quantumflux_reforged.title"));
        this.parent = parent;
        this.pages = buildPages();
    }

    /** One page per top-level config section, e.g. "wireless_receiver", in QFConfig field declaration order. */
    private static List<List<ConfigSpec.ConfigValue<?>>> buildPages() {
        // Keeps sections in the order their first value is met, which fixes the page order.
        Map<String, List<ConfigSpec.ConfigValue<?>>> byCategory = new LinkedHashMap<>();
        for (Field field : QFConfig.class.getDeclaredFields()) {
            try {
                // The type check runs before field.get, so fields that are not config entries,
                // such as the private BUILDER, are never read.
                if (ConfigSpec.ConfigValue.class.isAssignableFrom(field.getType())) {
                    addValue(byCategory, (ConfigSpec.ConfigValue<?>) field.get(null));
                } else if (field.getType() == QFConfig.MachineConfigEntry.class) {
                    QFConfig.MachineConfigEntry entry = (QFConfig.MachineConfigEntry) field.get(null);
                    addValue(byCategory, entry.baseCapacity());
                    addValue(byCategory, entry.baseTransferRate());
                    addValue(byCategory, entry.tierMultiplier());
                }
                // anything else in QFConfig that isn't a config entry (e.g. the builder or spec) is skipped
            } catch (IllegalAccessException e) {
                // reflecting over our own public static fields - this should be unreachable
                throw new RuntimeException("Failed to read QFConfig field " + field.getName() + " for the config screen", e);
            }
        }
        return new ArrayList<>(byCategory.values());
    }

    private static void addValue(Map<String, List<ConfigSpec.ConfigValue<?>>> byCategory, ConfigSpec.ConfigValue<?> value) {
        // This is the grouping key. A value defined outside any push would have a one-element path
        // and get a page named after its own key.
        String category = value.getPath().get(0);
        byCategory.computeIfAbsent(category, k -> new ArrayList<>()).add(value);
    }

    @Override
    protected void method_25426() {
        // On first open currentFields is still empty, and applying then would index past its end.
        if (!currentFields.isEmpty()) applyCurrentPage(); // a resize re-inits: keep the page's edits
        buildWidgets();
    }

    /** (Re)builds every widget for the current page only - called on open and on every page turn. */
    private void buildWidgets() {
        method_37067();
        // Emptied so that index i in currentFields matches index i of the new page.
        currentFields.clear();

        List<ConfigSpec.ConfigValue<?>> page = pages.get(pageIndex);
        int fieldX = this.field_22789 / 2 + 10;
        // Width floor: with field_22789 at 320, the box starts at 170 and is 120 wide. At 160 the
        // width would be 40, so 60 is used instead.
        int fieldWidth = Math.max(this.field_22789 / 2 - 40, 60);
        for (int i = 0; i < page.size(); i++) {
            ConfigSpec.ConfigValue<?> value = page.get(i);
            // Row 0 sits at y 44 and row 3 at 110. The labels in method_25394 use the same formula
            // plus 5, which keeps each label beside its box.
            int y = CONTENT_TOP + i * ROW_HEIGHT;
            class_342 box = new class_342(this.field_22793, fieldX, y, fieldWidth, 18,
                    class_2561.method_43470(lastPathSegment(value)));
            box.method_1852(String.valueOf(value.get()));
            box.method_1880(32);
            method_37063(box);
            currentFields.add(box);
        }

        method_37063(class_4185.method_46430(class_2561.method_43470("<"), b -> changePage(-1))
                .method_46434(10, 10, 20, 20).method_46431());
        method_37063(class_4185.method_46430(class_2561.method_43470(">"), b -> changePage(1))
                .method_46434(this.field_22789 - 30, 10, 20, 20).method_46431());
        method_37063(class_4185.method_46430(class_2561.method_43471("gui.done"), b -> onDone())
                .method_46434(this.field_22789 / 2 - 100, this.field_22790 - 28, 200, 20).method_46431());
    }

    /** Flushes the current page's fields, then turns to another one (wrapping at either end). */
    private void changePage(int delta) {
        // Must run before pageIndex changes, because applyCurrentPage pairs the fields with
        // pages.get(pageIndex).
        applyCurrentPage();
        // floorMod also wraps backwards: with n pages, -1 from page 0 gives n - 1, whereas % would
        // give -1.
        pageIndex = Math.floorMod(pageIndex + delta, pages.size());
        buildWidgets();
    }

    /** Parses this page's fields back into their ConfigValues. A field typed as invalid for the
     * value's own type is just left unapplied (keeps its previous value) rather than erroring the whole
     * screen over one bad cell. Assumes currentFields and the current page's value list are in the
     * same order buildWidgets() built them in. */
    private void applyCurrentPage() {
        List<ConfigSpec.ConfigValue<?>> page = pages.get(pageIndex);
        for (int i = 0; i < page.size(); i++) {
            applyValue(page.get(i), currentFields.get(i).method_1882());
        }
    }

    private static void applyValue(ConfigSpec.ConfigValue<?> value, String text) {
        // Surrounding spaces are dropped. An empty field still fails to parse and keeps its old
        // value.
        text = text.trim();
        try {
            Object current = value.get();
            Object parsed;
            // The current value's runtime type picks the parser, so the value passed to set always
            // has that same type.
            if (current instanceof Integer) {
                // Text beyond int range, such as 3000000000, throws here, and the catch below
                // keeps the previous value.
                parsed = Integer.parseInt(text);
            } else if (current instanceof Double) {
                parsed = Double.parseDouble(text);
            } else if (current instanceof Long) {
                parsed = Long.parseLong(text);
            } else if (current instanceof Boolean) {
                // parseBoolean turns any other text into false, so only the two literal words are
                // accepted.
                if (!text.equalsIgnoreCase("true") && !text.equalsIgnoreCase("false")) return;
                parsed = Boolean.parseBoolean(text);
            } else {
                // Values of any other type cannot be edited here and are left as they are.
                return;
            }
            // the parsed value has the same type as the current one
            @SuppressWarnings({"unchecked", "rawtypes"})
            ConfigSpec.ConfigValue raw = value;
            raw.set(parsed);
        } catch (NumberFormatException ignored) {
            // leave this field's previous value untouched
        }
    }

    private void onDone() {
        applyCurrentPage();
        // This is the only place the spec is saved. Closing any other way keeps the edits only in
        // the config values.
        QFConfig.SPEC.save();
        field_22787.method_1507(parent);
    }

    private static String lastPathSegment(ConfigSpec.ConfigValue<?> value) {
        List<String> path = value.getPath();
        // The last segment is the value's own key, used as both the box label and the row text.
        return path.get(path.size() - 1);
    }

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        method_25420(graphics);
        super.method_25394(graphics, mouseX, mouseY, partialTick);

        graphics.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, 15, 0xFFFFFF);

        List<ConfigSpec.ConfigValue<?>> page = pages.get(pageIndex);
        // Every page holds at least one value, so get(0) always exists.
        String category = page.get(0).getPath().get(0);
        graphics.method_25300(this.field_22793, category + " (" + (pageIndex + 1) + "/" + pages.size() + ")",
                this.field_22789 / 2, 30, 0xAAAAAA);

        for (int i = 0; i < page.size(); i++) {
            int y = CONTENT_TOP + i * ROW_HEIGHT + 5;
            graphics.method_51433(this.field_22793, lastPathSegment(page.get(i)), 20, y, 0xFFFFFF, false);
        }
    }

    @Override
    public void method_25419() {
        // Edits are applied to the values but, unlike in onDone, not saved.
        applyCurrentPage();
        field_22787.method_1507(parent);
    }

    @Override
    public boolean method_25421() {
        return false;
    }
}
