// Stand-in for Minecraft's net.minecraft.inventory.Inventory (intermediary class_1263).
package net.minecraft;

public interface class_1263 {
    int method_5439();

    boolean method_5442();

    class_1799 method_5438(int slot);

    class_1799 method_5434(int slot, int amount);

    class_1799 method_5441(int slot);

    void method_5447(int slot, class_1799 stack);

    void method_5431();


    void method_5448();

    default int method_5444() { return 64; }

    default boolean method_5437(int slot, class_1799 stack) { return true; }
}
