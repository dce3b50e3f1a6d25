// Stand-in for Minecraft's net.minecraft.sound.SoundEvents (intermediary class_3417): the sounds the mod plays.
package net.minecraft;

/**
 * Only the sounds listed here are registered, unlike Minecraft's SoundEvents, which registers
 * every vanilla sound when the class loads.
 */
public final class class_3417 {
    /** BLOCK_NOTE_BLOCK_PLING */
    public static final class_6880.class_6883<class_3414> field_14622 = registerReference("block.note_block.pling");
    /** ENTITY_EXPERIENCE_ORB_PICKUP */
    public static final class_3414 field_14627 = register("entity.experience_orb.pickup");
    /** ENTITY_PLAYER_LEVELUP */
    public static final class_3414 field_14709 = register("entity.player.levelup");
    /** BLOCK_PORTAL_AMBIENT */
    public static final class_3414 field_14802 = register("block.portal.ambient");
    /** ITEM_ARMOR_EQUIP_IRON */
    public static final class_3414 field_14862 = register("item.armor.equip_iron");
    /** ENTITY_ENDERMAN_TELEPORT */
    public static final class_3414 field_14879 = register("entity.enderman.teleport");
    /** BLOCK_FURNACE_FIRE_CRACKLE */
    public static final class_3414 field_15006 = register("block.furnace.fire_crackle");
    /** BLOCK_BEACON_AMBIENT (name not recorded) */
    public static final class_3414 field_15013 = register("block.beacon.ambient");
    /** BLOCK_BREWING_STAND_BREW (name not recorded) */
    public static final class_3414 field_15045 = register("block.brewing_stand.brew");
    /** ENTITY_ITEM_PICKUP */
    public static final class_3414 field_15197 = register("entity.item.pickup");

    private class_3417() {}

    private static class_3414 register(String id) {
        class_2960 identifier = new class_2960(id);
        return class_2378.method_10230(class_7923.field_41172, identifier, class_3414.method_47908(identifier));
    }

    private static class_6880.class_6883<class_3414> registerReference(String id) {
        class_2960 identifier = new class_2960(id);
        return class_2378.method_47984(class_7923.field_41172, identifier, class_3414.method_47908(identifier));
    }
}
