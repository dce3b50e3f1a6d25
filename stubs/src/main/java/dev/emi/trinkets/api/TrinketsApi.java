// Stand-in for Trinkets' dev.emi.trinkets.api.TrinketsApi.
package dev.emi.trinkets.api;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.WeakHashMap;

import net.minecraft.class_1309;
import net.minecraft.class_1792;

public final class TrinketsApi {
    private static final Trinket DEFAULT_TRINKET = new Trinket() {};
    private static final Map<class_1792, Trinket> TRINKETS = new HashMap<>();
    private static final Map<class_1309, TrinketComponent> COMPONENTS = new WeakHashMap<>();

    private TrinketsApi() {}

    public static void registerTrinket(class_1792 item, Trinket trinket) {
        TRINKETS.put(item, trinket);
    }

    /** The registered trinket of the item, or one that does nothing. */
    public static Trinket getTrinket(class_1792 item) {
        return TRINKETS.getOrDefault(item, DEFAULT_TRINKET);
    }

    /** Every living entity has one (created on first access). */
    public static Optional<TrinketComponent> getTrinketComponent(class_1309 livingEntity) {
        return Optional.of(COMPONENTS.computeIfAbsent(livingEntity, LivingEntityTrinketComponent::new));
    }
}
