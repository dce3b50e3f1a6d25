// Stand-in for Minecraft's net.minecraft.item.Item (intermediary class_1792).
package net.minecraft;

public class class_1792 {
    private final int maxCount;

    public class_1792(class_1793 settings) {
        this.maxCount = settings.maxCount;
    }

    /** getMaxCount */
    public int method_7882() { return maxCount; }

    /** getDefaultStack */
    public class_1799 method_7854() { return new class_1799(this); }

    @Override
    public String toString() {
        return String.valueOf(class_7923.field_41178.method_10221(this));
    }

    /** Item.Settings */
    public static class class_1793 {
        int maxCount = 64;

        /** maxCount */
        public class_1793 method_7889(int maxCount) {
            this.maxCount = maxCount;
            return this;
        }
    }
}
