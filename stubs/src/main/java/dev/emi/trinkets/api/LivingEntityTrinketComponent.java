// Stand-in for Trinkets' dev.emi.trinkets.api.LivingEntityTrinketComponent; tick() is what Trinkets' entity mixin does each tick.
package dev.emi.trinkets.api;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_3545;

public class LivingEntityTrinketComponent implements TrinketComponent {
    private final class_1309 entity;
    /**
     * Starts empty and is filled only through getInventory, unlike Trinkets, whose component
     * builds one inventory per slot type from the entity's slot groups when made.
     */
    private final Map<String, Map<String, TrinketInventory>> inventory = new LinkedHashMap<>();

    public LivingEntityTrinketComponent(class_1309 entity) {
        this.entity = entity;
    }

    @Override
    public Map<String, Map<String, TrinketInventory>> getInventory() { return inventory; }

    @Override
    public List<class_3545<SlotReference, class_1799>> getAllEquipped() {
        List<class_3545<SlotReference, class_1799>> list = new ArrayList<>();
        for (Map<String, TrinketInventory> group : inventory.values()) {
            for (TrinketInventory inv : group.values()) {
                for (int i = 0; i < inv.method_5439(); i++) {
                    class_1799 stack = inv.method_5438(i);
                    if (!stack.method_7960()) list.add(new class_3545<>(new SlotReference(inv, i), stack));
                }
            }
        }
        return list;
    }

    /** Ticks the trinket of every equipped stack. */
    public void tick() {
        for (class_3545<SlotReference, class_1799> equipped : getAllEquipped()) {
            class_1799 stack = equipped.method_15441();
            TrinketsApi.getTrinket(stack.method_7909()).tick(stack, equipped.method_15442(), entity);
        }
    }
}
