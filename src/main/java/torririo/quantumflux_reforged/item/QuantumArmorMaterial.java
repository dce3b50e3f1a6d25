/*
 * Defines two armor materials. Shared fields hold the durability multiplier, enchantment value,
 * toughness and knockback resistance, while each constant supplies its own per-slot defense and
 * repair ingredient through the two abstract methods. Durability is a per-slot base times the
 * multiplier.
 */
package torririo.quantumflux_reforged.item;

import net.minecraft.class_1738;
import net.minecraft.class_1741;
import net.minecraft.class_1856;
import net.minecraft.class_1935;
import net.minecraft.class_3414;
import net.minecraft.class_3417;

public enum QuantumArmorMaterial implements class_1741 {

    /**
     * Constructor arguments: name, durability multiplier 45, enchantment value 30, and zero
     * toughness and knockback resistance.
     */
    TITANIUM("titanium", 45, 30, 0f, 0f) {
        @Override
        public int method_48403(class_1738.class_8051 type) {
            return switch (type) {
                case field_41937 -> 3;
                case field_41936 -> 9;
                case field_41935 -> 7;
                case field_41934 -> 3;
                // Any other slot type gives no defense.
                default          -> 0;
            };
        }

        @Override
        public class_1856 method_7695() {
            // The ingredient is rebuilt on every call, so the ingot is looked up only when asked
            // for, not when the enum loads.
            return class_1856.method_8091(new class_1935[] { QuantumItems.TITANIUM_INGOT.get() });
        }
    },

    /**
     * Lower durability multiplier (33) but higher enchantment value (50) than TITANIUM, and one
     * point less defense on two slots.
     */
    BATTLESUIT("battlesuit", 33, 50, 0f, 0f) {
        @Override
        public int method_48403(class_1738.class_8051 type) {
            return switch (type) {
                case field_41937 -> 3;
                case field_41936 -> 8;
                case field_41935 -> 6;
                case field_41934 -> 3;
                default          -> 0;
            };
        }

        @Override
        public class_1856 method_7695() {
            return class_1856.method_8091(new class_1935[] { QuantumItems.BATTLESUIT_PLATE.get() });
        }
    };

    private final String name;
    private final int durabilityMultiplier;
    private final int enchantmentValue;
    private final float toughness;
    private final float knockbackResistance;

    QuantumArmorMaterial(String name, int durabilityMultiplier, int enchantmentValue,
                         float toughness, float knockbackResistance) {
        this.name = name;
        this.durabilityMultiplier = durabilityMultiplier;
        this.enchantmentValue = enchantmentValue;
        this.toughness = toughness;
        this.knockbackResistance = knockbackResistance;
    }

    @Override
    public int method_48402(class_1738.class_8051 type) {
        // Base durability per slot, scaled by the material's multiplier.
        int base = switch (type) {
            case field_41937 -> 13;
            case field_41936 -> 15;
            case field_41935 -> 16;
            case field_41934 -> 11;
            // Unlisted slot types fall back to the same base of 13 as the first case.
            default          -> 13;
        };
        // For the slot with base 15, TITANIUM gives 15 * 45 = 675 and BATTLESUIT gives 15 * 33 =
        // 495.
        return base * durabilityMultiplier;
    }

    @Override
    public abstract int method_48403(class_1738.class_8051 type);

    @Override
    public int method_7699() {
        return enchantmentValue;
    }

    @Override
    public class_3414 method_7698() {
        return class_3417.field_14862;
    }

    @Override
    public abstract class_1856 method_7695();

    @Override
    public String method_7694() {
        // Prefixes the namespace, giving for example "quantumflux_reforged:titanium".
        return "quantumflux_reforged:" + name;
    }

    @Override
    public float method_7700() {
        return toughness;
    }

    @Override
    public float method_24355() {
        return knockbackResistance;
    }
}
