// Stand-in for Minecraft's net.minecraft.item.ArmorItem (intermediary class_1738).
package net.minecraft;

/**
 * Armour item: its material gives enchantability and its type the equipment slot; unlike
 * Minecraft's, no armour attribute modifiers are built.
 */
public class class_1738 extends class_1792 implements class_5151 {
    private final class_8051 type;
    private final class_1741 material;

    public class_1738(class_1741 material, class_8051 type, class_1792.class_1793 settings) {
        super(settings);
        this.type = type;
        this.material = material;
    }

    @Override
    public int method_7837() { return material.method_7699(); }

    @Override
    public class_1304 method_7685() { return type.method_48399(); }

    /** ArmorItem.Type */
    public enum class_8051 {
        /** HELMET */
        field_41934(class_1304.field_6169, "helmet"),
        /** CHESTPLATE */
        field_41935(class_1304.field_6174, "chestplate"),
        /** LEGGINGS */
        field_41936(class_1304.field_6172, "leggings"),
        /** BOOTS */
        field_41937(class_1304.field_6166, "boots");

        private final class_1304 equipmentSlot;
        private final String name;

        class_8051(class_1304 equipmentSlot, String name) {
            this.equipmentSlot = equipmentSlot;
            this.name = name;
        }

        /** getEquipmentSlot */
        public class_1304 method_48399() { return equipmentSlot; }
    }
}
