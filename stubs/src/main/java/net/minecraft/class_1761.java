// Stand-in for Minecraft's net.minecraft.item.ItemGroup (intermediary class_1761).
package net.minecraft;

import java.util.function.Supplier;

public class class_1761 {
    class_1761(class_7915 row, int column, class_2561 displayName, Supplier<class_1799> iconSupplier, class_7914 entryCollector) {
    }

    /** ItemGroup.Row */
    public enum class_7915 {
        /** TOP */
        field_41049,
        /** BOTTOM */
        field_41050
    }

    /** ItemGroup.StackVisibility */
    public enum class_7703 {
        /** PARENT_AND_SEARCH_TABS */
        field_40191,
        /** PARENT_TAB_ONLY */
        field_40192,
        /** SEARCH_TAB_ONLY */
        field_40193
    }

    /** ItemGroup.DisplayContext (the stand-in keeps only the permission flag). */
    public record class_8128(boolean hasPermissions) {
    }

    /** ItemGroup.EntryCollector */
    @FunctionalInterface
    public interface class_7914 {
        void accept(class_8128 displayContext, class_7704 entries);
    }

    /** ItemGroup.Entries */
    public interface class_7704 {
        /** add(stack, visibility) */
        void method_45417(class_1799 stack, class_7703 visibility);

        /** add(item, visibility) */
        default void method_45418(class_1935 item, class_7703 visibility) { method_45417(new class_1799(item), visibility); }

        /** add(item) */
        default void method_45421(class_1935 item) { method_45418(item, class_7703.field_40191); }
    }

    /** ItemGroup.Builder */
    public static class class_7913 {
        private final class_7915 row;
        private final int column;
        private class_2561 displayName = class_2561.method_43473();
        private Supplier<class_1799> iconSupplier = () -> class_1799.field_8037;
        private class_7914 entryCollector = (displayContext, entries) -> {};

        public class_7913(class_7915 row, int column) {
            this.row = row;
            this.column = column;
        }

        /** displayName */
        public class_7913 method_47321(class_2561 displayName) { this.displayName = displayName; return this; }

        /** icon */
        public class_7913 method_47320(Supplier<class_1799> iconSupplier) { this.iconSupplier = iconSupplier; return this; }

        /** entries */
        public class_7913 method_47317(class_7914 entryCollector) { this.entryCollector = entryCollector; return this; }

        /** build */
        public class_1761 method_47324() { return new class_1761(row, column, displayName, iconSupplier, entryCollector); }
    }
}
