/*
 * Declares the mod's items as public static handles, each made by registering a named supplier
 * with one shared item registry. Static fields are set up top to bottom when the class first
 * loads, so each register call runs in declaration order against ITEMS, which must stay first. The
 * basic helper builds most plain crafting materials. Tools, staff modules, armor pieces and armor
 * modules pass their own constructors and settings. The custom-rendered items and the wrench are
 * built through Services.PLATFORM rather than by a constructor in this class.
 */
package torririo.quantumflux_reforged.item;

import torririo.quantumflux_reforged.client.AmplificationCrystalRenderer;
import torririo.quantumflux_reforged.client.IronCasingRenderer;
import torririo.quantumflux_reforged.item.armor.ArmorModule;
import torririo.quantumflux_reforged.item.armor.ArmorModuleItem;
import torririo.quantumflux_reforged.item.staff.ModuleBagItem;
import torririo.quantumflux_reforged.item.staff.QuantumStaffItem;
import torririo.quantumflux_reforged.item.staff.StaffModule;
import torririo.quantumflux_reforged.item.staff.StaffModuleItem;
import torririo.quantumflux_reforged.platform.ModRegistry;
import torririo.quantumflux_reforged.platform.RegistrySupplier;
import torririo.quantumflux_reforged.platform.Services;

import net.minecraft.class_1738;
import net.minecraft.class_1792;
import net.minecraft.class_7924;

/**
 * Item registry. The Iron Casing and Amplification Crystal are created through the platform
 * as custom-rendered items backed by their renderers.
 */
public class QuantumItems {
    /**
     * Every field below registers into this registry over class_7924.field_41197. Java runs static
     * initializers in textual order, so moving any register field or basic call above this line
     * would read ITEMS while it is still null and fail during class initialization.
     */
    public static final ModRegistry<class_1792> ITEMS = ModRegistry.create(class_7924.field_41197);

    /**
     * Each string is the registry id, not the field name. Renaming a field is harmless, but
     * changing the string changes the id that every other reference to the item must match.
     */
    public static final RegistrySupplier<class_1792> QUIBIT_CRYSTAL = basic("quibit_crystal");
    public static final RegistrySupplier<class_1792> SILICA = basic("silica");
    public static final RegistrySupplier<class_1792> TITANIUM_CARBIDE = basic("titanium_carbide");
    public static final RegistrySupplier<class_1792> BLANK_CIRCUIT = basic("blank_circuit");
    public static final RegistrySupplier<class_1792> MYSTIC_QUARTZ = basic("mystic_quartz");
    public static final RegistrySupplier<class_1792> ADVANCED_CIRCUIT = basic("advanced_circuit");
    public static final RegistrySupplier<class_1792> UNSTABLE_PEARL = basic("unstable_pearl");
    public static final RegistrySupplier<class_1792> RAW_TITANIUM = basic("raw_titanium");
    public static final RegistrySupplier<class_1792> TITANIUM_INGOT = basic("titanium_ingot");
    public static final RegistrySupplier<class_1792> TITANIUM_NUGGET = basic("titanium_nugget");
    /**
     * The renderer is wrapped in a supplier of a supplier. INSTANCE is read only when the inner
     * supplier is invoked, so registering this item does not by itself initialize
     * IronCasingRenderer; when that happens is left to the platform's createCustomRenderedItem.
     * The Amplification Crystal below follows the same shape.
     */
    public static final RegistrySupplier<class_1792> IRON_CASING = ITEMS.register("iron_casing",
            () -> Services.PLATFORM.createCustomRenderedItem(new class_1792.class_1793(), () -> () -> IronCasingRenderer.INSTANCE));
    public static final RegistrySupplier<class_1792> AMPLIFICATION_CRYSTAL = ITEMS.register("amplification_crystal",
            () -> Services.PLATFORM.createCustomRenderedItem(new class_1792.class_1793(), () -> () -> AmplificationCrystalRenderer.INSTANCE));
    /**
     * Unlike basic, this passes 16 to method_7889 on its settings, the same call made for every
     * armor module below; the wrench passes 1 instead.
     */
    public static final RegistrySupplier<class_1792> ZBQ7 = ITEMS.register("zbq7",
            () -> new class_1792(new class_1792.class_1793().method_7889(16)));
    public static final RegistrySupplier<class_1792> ENERGIZED_CRYSTAL = basic("energized_crystal");
    public static final RegistrySupplier<class_1792> MANGALLOY_INGOT = basic("mangalloy_ingot");
    public static final RegistrySupplier<class_1792> STEEL_INGOT = basic("steel_ingot");
    public static final RegistrySupplier<class_1792> GLOWING_MANGALLOY_INGOT = basic("glowing_mangalloy_ingot");
    public static final RegistrySupplier<class_1792> EVISCERATOR_ROD = basic("eviscerator_rod");
    public static final RegistrySupplier<class_1792> STAFF_HEAD = basic("staff_head");
    public static final RegistrySupplier<class_1792> QUANTUM_DISK = basic("quantum_disk");
    public static final RegistrySupplier<class_1792> HARMONIC_OSCILLATOR = basic("harmonic_oscillator");
    public static final RegistrySupplier<class_1792> BATTLESUIT_PLATE = basic("battlesuit_plate");
    /**
     * This is also platform-built, so its concrete class and behaviour come from
     * Services.PLATFORM.createWrenchItem, not from this class.
     */
    public static final RegistrySupplier<class_1792> WRENCH = ITEMS.register("wrench",
            () -> Services.PLATFORM.createWrenchItem(new class_1792.class_1793().method_7889(1)));
    public static final RegistrySupplier<class_1792> FLUX_LINK = ITEMS.register("flux_link",
            () -> new FluxLinkItem(new class_1792.class_1793()));
    public static final RegistrySupplier<class_1792> FLUX_REGULATOR = ITEMS.register("flux_regulator",
            () -> new FluxRegulatorItem(new class_1792.class_1793()));
    public static final RegistrySupplier<class_1792> PHASE_ANKLET = ITEMS.register("phase_anklet",
            () -> new PhaseAnkletItem(new class_1792.class_1793()));
	public static final RegistrySupplier<class_1792> MAGNET = ITEMS.register("magnet",
        	() -> new MagnetItem(new class_1792.class_1793()));
    public static final RegistrySupplier<class_1792> QUANTUM_STAFF = ITEMS.register("quantum_staff",
        	() -> new QuantumStaffItem(new class_1792.class_1793()));
	/**
	 * Each staff module item differs only in the StaffModule value passed in. A new module needs a
	 * new registration here that pairs its own id with a StaffModule value.
	 */
	public static final RegistrySupplier<class_1792> EXCAVATE_MODULE = ITEMS.register("excavate_module",
			() -> new StaffModuleItem(new class_1792.class_1793(), StaffModule.EXCAVATE));
	public static final RegistrySupplier<class_1792> BORE_MODULE = ITEMS.register("bore_module",
			() -> new StaffModuleItem(new class_1792.class_1793(), StaffModule.BORE));
	public static final RegistrySupplier<class_1792> LASER_MODULE = ITEMS.register("laser_module",
			() -> new StaffModuleItem(new class_1792.class_1793(), StaffModule.LASER));
	public static final RegistrySupplier<class_1792> WRENCH_MODULE = ITEMS.register("wrench_module",
			() -> new StaffModuleItem(new class_1792.class_1793(), StaffModule.WRENCH));
	public static final RegistrySupplier<class_1792> INFUSER_MODULE = ITEMS.register("infuser_module",
			() -> new StaffModuleItem(new class_1792.class_1793(), StaffModule.INFUSER));
    public static final RegistrySupplier<class_1792> TIME_MODULE = ITEMS.register("time_module",
            () -> new StaffModuleItem(new class_1792.class_1793(), StaffModule.TIME));
	public static final RegistrySupplier<class_1792> MODULE_BAG = ITEMS.register("module_bag",
			() -> new ModuleBagItem(new class_1792.class_1793()));
	/**
	 * The four pieces of each armor set differ only in the class_1738.class_8051 constant:
	 * field_41934, field_41935, field_41936 and field_41937 go to helmet, chestplate, leggings and
	 * boots in both sets. Titanium uses plain class_1738 with QuantumArmorMaterial.TITANIUM.
	 */
	public static final RegistrySupplier<class_1792> TITANIUM_HELMET = ITEMS.register("titanium_helmet",
		() -> new class_1738(QuantumArmorMaterial.TITANIUM, class_1738.class_8051.field_41934, new class_1792.class_1793()));
	public static final RegistrySupplier<class_1792> TITANIUM_CHESTPLATE = ITEMS.register("titanium_chestplate",
		() -> new class_1738(QuantumArmorMaterial.TITANIUM, class_1738.class_8051.field_41935, new class_1792.class_1793()));
	public static final RegistrySupplier<class_1792> TITANIUM_LEGGINGS = ITEMS.register("titanium_leggings",
		() -> new class_1738(QuantumArmorMaterial.TITANIUM, class_1738.class_8051.field_41936, new class_1792.class_1793()));
	public static final RegistrySupplier<class_1792> TITANIUM_BOOTS = ITEMS.register("titanium_boots",
		() -> new class_1738(QuantumArmorMaterial.TITANIUM, class_1738.class_8051.field_41937, new class_1792.class_1793()));
	/**
	 * Battlesuit pieces use the BattlesuitArmorItem subclass with QuantumArmorMaterial.BATTLESUIT,
	 * in the same slot order as the titanium set.
	 */
	public static final RegistrySupplier<class_1792> BATTLESUIT_HELMET = ITEMS.register("battlesuit_helmet",
		() -> new BattlesuitArmorItem(QuantumArmorMaterial.BATTLESUIT, class_1738.class_8051.field_41934, new class_1792.class_1793()));
	public static final RegistrySupplier<class_1792> BATTLESUIT_CHESTPLATE = ITEMS.register("battlesuit_chestplate",
		() -> new BattlesuitArmorItem(QuantumArmorMaterial.BATTLESUIT, class_1738.class_8051.field_41935, new class_1792.class_1793()));
	public static final RegistrySupplier<class_1792> BATTLESUIT_LEGGINGS = ITEMS.register("battlesuit_leggings",
		() -> new BattlesuitArmorItem(QuantumArmorMaterial.BATTLESUIT, class_1738.class_8051.field_41936, new class_1792.class_1793()));
	public static final RegistrySupplier<class_1792> BATTLESUIT_BOOTS = ITEMS.register("battlesuit_boots",
		() -> new BattlesuitArmorItem(QuantumArmorMaterial.BATTLESUIT, class_1738.class_8051.field_41937, new class_1792.class_1793()));
	/**
	 * Armor module ids leave out the word armor that the field names carry; for example,
	 * EFFICIENCY_ARMOR_MODULE is registered as efficiency_module. Each module item pairs one
	 * ArmorModule value with settings given 16 through method_7889.
	 */
	public static final RegistrySupplier<class_1792> EFFICIENCY_ARMOR_MODULE = ITEMS.register("efficiency_module",
			() -> new ArmorModuleItem(new class_1792.class_1793().method_7889(16), ArmorModule.EFFICIENCY));
	public static final RegistrySupplier<class_1792> NIGHT_VISION_ARMOR_MODULE = ITEMS.register("night_vision_module",
			() -> new ArmorModuleItem(new class_1792.class_1793().method_7889(16), ArmorModule.NIGHT_VISION));
	public static final RegistrySupplier<class_1792> AIR_AFFINITY_ARMOR_MODULE = ITEMS.register("air_affinity_module",
			() -> new ArmorModuleItem(new class_1792.class_1793().method_7889(16), ArmorModule.AIR_AFFINITY));
	public static final RegistrySupplier<class_1792> AUTO_FEED_ARMOR_MODULE = ITEMS.register("auto_feed_module",
			() -> new ArmorModuleItem(new class_1792.class_1793().method_7889(16), ArmorModule.AUTO_FEED));
	public static final RegistrySupplier<class_1792> FLIGHT_ARMOR_MODULE = ITEMS.register("flight_module",
			() -> new ArmorModuleItem(new class_1792.class_1793().method_7889(16), ArmorModule.FLIGHT));
	public static final RegistrySupplier<class_1792> STRENGTH_ARMOR_MODULE = ITEMS.register("strength_module",
			() -> new ArmorModuleItem(new class_1792.class_1793().method_7889(16), ArmorModule.STRENGTH));
	public static final RegistrySupplier<class_1792> ELYTRA_ARMOR_MODULE = ITEMS.register("elytra_module",
			() -> new ArmorModuleItem(new class_1792.class_1793().method_7889(16), ArmorModule.ELYTRA));
	public static final RegistrySupplier<class_1792> SPRINT_SPEED_ARMOR_MODULE = ITEMS.register("sprint_speed_module",
			() -> new ArmorModuleItem(new class_1792.class_1793().method_7889(16), ArmorModule.SPRINT_SPEED));
	public static final RegistrySupplier<class_1792> JUMP_HEIGHT_ARMOR_MODULE = ITEMS.register("jump_height_module",
			() -> new ArmorModuleItem(new class_1792.class_1793().method_7889(16), ArmorModule.JUMP_HEIGHT));
	public static final RegistrySupplier<class_1792> SILENT_ARMOR_MODULE = ITEMS.register("silent_module",
			() -> new ArmorModuleItem(new class_1792.class_1793().method_7889(16), ArmorModule.SILENT));
	public static final RegistrySupplier<class_1792> BUOYANT_ARMOR_MODULE = ITEMS.register("buoyant_module",
			() -> new ArmorModuleItem(new class_1792.class_1793().method_7889(16), ArmorModule.BUOYANT));
	public static final RegistrySupplier<class_1792> NEGATE_FALL_ARMOR_MODULE = ITEMS.register("negate_fall_module",
			() -> new ArmorModuleItem(new class_1792.class_1793().method_7889(16), ArmorModule.NEGATE_FALL));

    /**
     * Registers a plain class_1792 with fresh default settings under the given name. Each call
     * makes its own settings object and supplier, so items registered through this helper share no
     * state.
     */
    private static RegistrySupplier<class_1792> basic(String name) {
        return ITEMS.register(name, () -> new class_1792(new class_1792.class_1793()));
    }
}
