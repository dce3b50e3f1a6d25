// Stand-in for Minecraft's net.minecraft.client.item.ModelPredicateProviderRegistry (intermediary class_5272): keeps the item model properties.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_5272 {
    private static final Map<class_1792, Map<class_2960, class_6395>> ITEM_SPECIFIC = new HashMap<>();

    /** register (public: Fabric API widens it) */
    public static void method_27879(class_1792 item, class_2960 id, class_6395 provider) {
        ITEM_SPECIFIC.computeIfAbsent(item, k -> new HashMap<>()).put(id, provider);
    }

    /** get: the property registered for the item, or null. */
    public static class_6395 get(class_1792 item, class_2960 id) {
        Map<class_2960, class_6395> providers = ITEM_SPECIFIC.get(item);
        return providers == null ? null : providers.get(id);
    }
}
