/*
 * Client-side checks of the mod's registrations and of the values its model predicates, colour
 * providers and block remeshes give back. Each test boots a fresh host through TestHost.start, so
 * no test sees another's world. clientStart reads the client registries directly. itemProperties
 * reads predicate values off stacks whose saved data sets a tier, a module or a toggle. tints and
 * colourChange place a wireless transmitter, tune a flux link through tunedLink to a core dyed
 * onto a colour's network, use the link on the transmitter, and then read the client's tint or its
 * remesh list.
 */
package torririo.quantumflux_reforged.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Map;

import org.junit.jupiter.api.Test;

import host.HostExample;
import net.fabricmc.fabric.api.blockrenderlayer.v1.BlockRenderLayerMap;
import net.fabricmc.fabric.api.client.rendering.v1.BuiltinItemRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.ColorProviderRegistry;
import net.fabricmc.fabric.impl.blockrenderlayer.BlockRenderLayerMapImpl;
import net.fabricmc.fabric.impl.client.keybinding.KeyBindingRegistryImpl;
import net.fabricmc.fabric.impl.client.rendering.BlockEntityRendererRegistryImpl;
import net.minecraft.class_1268;
import net.minecraft.class_1767;
import net.minecraft.class_1769;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1921;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2487;
import net.minecraft.class_2960;
import net.minecraft.class_3929;
import net.minecraft.class_5272;

import torririo.quantumflux_reforged.FluxFixtures;
import torririo.quantumflux_reforged.TestHost;
import torririo.quantumflux_reforged.block.QuantumBlocks;
import torririo.quantumflux_reforged.energy.flux.GearTiers;
import torririo.quantumflux_reforged.item.QuantumItems;
import torririo.quantumflux_reforged.item.ToggleableItem;
import torririo.quantumflux_reforged.item.staff.QuantumStaffItem;
import torririo.quantumflux_reforged.item.staff.StaffModule;
import torririo.quantumflux_reforged.machine.MachineBlockItem;
import torririo.quantumflux_reforged.machine.fluxcore.FluxCoreBlockEntity;
import torririo.quantumflux_reforged.menu.QuantumMenus;

class ClientStartTest {

    @Test
    void clientStart() {
        TestHost.start();
        // Every registered menu type must have a screen factory; the menu's id is the failure
        // message, so a miss names the menu.
        QuantumMenus.MENUS.getEntries().forEach(menu -> assertNotNull(class_3929.method_17540(menu.get()), menu.getId().toString()));
        // The menu count is pinned at eight, so adding or removing a menu means changing this
        // number.
        assertEquals(8, QuantumMenus.MENUS.getEntries().size());
        // The tier, module and active model predicates must each be registered under the item they
        // are read from later in itemProperties.
        assertNotNull(class_5272.get(QuantumBlocks.QUIBIT_CLUSTER.getItem(), MachineBlockItem.TIER_PROPERTY));
        assertNotNull(class_5272.get(QuantumItems.QUANTUM_STAFF.get(), new class_2960("quantumflux_reforged", "module")));
        assertNotNull(class_5272.get(QuantumItems.MAGNET.get(), ToggleableItem.ACTIVE_PROPERTY));
        assertTrue(BlockEntityRendererRegistryImpl.getFactories().containsKey(QuantumBlocks.PEDESTAL.getBlockEntityType()));
        // The cast to the Fabric implementation is what exposes the block-to-layer map that the
        // lookups below read.
        Map<class_2248, class_1921> layers = ((BlockRenderLayerMapImpl) BlockRenderLayerMap.INSTANCE).getBlockLayers();
        // Each tinted block needs both a block colour provider and the same render layer; the
        // quibit cluster alone is checked against the layer method_23583 gives.
        for (class_2248 block : ClientRegistration.tintedBlocks()) {
            assertNotNull(ColorProviderRegistry.BLOCK.get(block));
            assertEquals(class_1921.method_23581(), layers.get(block));
        }
        for (class_1792 item : ClientRegistration.tintedItems()) assertNotNull(ColorProviderRegistry.ITEM.get(item));
        assertEquals(class_1921.method_23583(), layers.get(QuantumBlocks.QUIBIT_CLUSTER.getBlock()));
        assertTrue(KeyBindingRegistryImpl.getKeyBindings().contains(QFKeys.STAFF_WHEEL));
        // The staff wheel key's bound key must be R.
        assertEquals("key.keyboard.r", QFKeys.STAFF_WHEEL.method_1428());
        // The iron casing and the amplification crystal must be drawn by built-in item renderers
        // rather than plain item models.
        assertNotNull(BuiltinItemRendererRegistry.INSTANCE.get(QuantumItems.IRON_CASING.get()));
        assertNotNull(BuiltinItemRendererRegistry.INSTANCE.get(QuantumItems.AMPLIFICATION_CRYSTAL.get()));
        System.out.println("CLIENT START screens " + QuantumMenus.MENUS.getEntries().size() + ", layers " + layers.size()
                + ", keys " + KeyBindingRegistryImpl.getKeyBindings());
    }

    @Test
    void itemProperties() {
        HostExample host = TestHost.start();
        class_1799 machine = new class_1799(QuantumBlocks.QUIBIT_CLUSTER.getItem());
        class_2487 blockEntityTag = new class_2487();
        // The tag is nested under BlockEntityTag, the way a placed-and-broken tier-3 machine
        // carries its tier, and the tier predicate reads it from there.
        blockEntityTag.method_10569("Tier", 3);
        machine.method_7948().method_10566("BlockEntityTag", blockEntityTag); // as a tier-3 machine drops
        class_1799 staff = new class_1799(QuantumItems.QUANTUM_STAFF.get());
        // This is read before any module is selected, so it gives the staff's no-module value.
        float noModule = property(staff, "module");
        QuantumStaffItem.select(staff, StaffModule.LASER);
        GearTiers.set(staff, 4);
        class_1799 magnet = new class_1799(QuantumItems.MAGNET.get());
        float off = property(magnet, "active");
        ((ToggleableItem) magnet.method_7909()).toggle(magnet, host.player);
        System.out.println("PROPERTIES machine tier " + property(machine, "tier") + ", staff module " + noModule + " -> "
                + property(staff, "module") + " tier " + property(staff, "tier") + ", magnet " + off + " -> " + property(magnet, "active"));
        // Item predicates here report a tier divided by ten: machine tier 3 gives 0.3 and gear
        // tier 4 gives 0.4.
        assertEquals(0.3F, property(machine, "tier"));
        assertEquals(0.0F, noModule);
        // Modules are offset by one before the division, so 0 can stay free for no module; the
        // first module gives 0.1.
        assertEquals((StaffModule.LASER.ordinal() + 1) / 10.0F, property(staff, "module"));
        assertEquals(0.4F, property(staff, "tier"));
        assertEquals(0.0F, off);
        assertEquals(1.0F, property(magnet, "active"));
    }

    @Test
    void tints() {
        HostExample host = TestHost.start();
        // The transmitter stands at (4, 1, -3) on a darkstone base, placed by the player and so on
        // the player's personal network.
        class_2338 transmitter = ClientRuns.machine(host, QuantumBlocks.WIRELESS_TRANSMITTER.getItem(), 4, -3);
        int personal = blockTint(host, transmitter);
        // This builds its own formed core, apart from the transmitter, and dyes it red before
        // tuning the link.
        class_1799 link = tunedLink(host, class_1767.RED);
        host.player.method_6122(class_1268.field_5808, link);
        host.use(class_1268.field_5808, transmitter, class_2350.field_11043); // the link attunes the transmitter
        host.tick();
        int attuned = blockTint(host, transmitter);
        // The link is toggled on before the item tints are read, so the storehouse item's tint is
        // taken while the player carries an active link.
        ToggleableItem.class.cast(link.method_7909()).toggle(link, host.player);
        host.tick();
        int linkLayer = ColorProviderRegistry.ITEM.get(QuantumItems.FLUX_LINK.get()).method_1704(link, 1);
        int carried = ColorProviderRegistry.ITEM.get(QuantumBlocks.STOREHOUSE.getItem()).method_1704(new class_1799(QuantumBlocks.STOREHOUSE.getItem()), 0);
        class_1799 helmet = new class_1799(QuantumItems.BATTLESUIT_HELMET.get());
        int suit = ColorProviderRegistry.ITEM.get(helmet.method_7909()).method_1704(helmet, 1);
        System.out.printf("TINTS transmitter %06X -> %06X, red link layer 1 %06X, storehouse item with the link %06X, helmet layer 1 %06X, layer 0 %06X%n",
                personal, attuned, linkLayer, carried, suit, ColorProviderRegistry.ITEM.get(helmet.method_7909()).method_1704(helmet, 0));
        // The attuned transmitter, the link's layer 1 and the carried storehouse item all give one
        // colour, the red network's, which differs from the personal tint read before attuning.
        assertEquals(0xFF4989, personal);
        assertEquals(0xB02E26, attuned);
        assertEquals(0xB02E26, linkLayer);
        assertEquals(0xB02E26, carried);
        // The battlesuit helmet's layer 1 is pinned to a fixed colour; layer 0 is only printed.
        assertEquals(0xE5E5E5, suit);
    }

    @Test
    void colourChange() {
        HostExample host = TestHost.start();
        // The transmitter goes at (-4, 1, -3), away from the tints test's spot.
        class_2338 transmitter = ClientRuns.machine(host, QuantumBlocks.WIRELESS_TRANSMITTER.getItem(), -4, -3);
        host.player.method_6122(class_1268.field_5808, tunedLink(host, class_1767.BLUE));
        host.tick();
        // Clearing after the set-up tick leaves only the remeshes that the attuning use causes.
        host.client.field_1687.remeshed.clear();
        host.use(class_1268.field_5808, transmitter, class_2350.field_11043); // the link attunes the transmitter
        host.tick();
        assertEquals(java.util.List.of(transmitter), host.client.field_1687.remeshed); // the block state is unchanged: only the colour's remesh
    }

    /** A flux link tuned (sneak-use) to a core that a dye put on the {@code color} network. */
    private static class_1799 tunedLink(HostExample host, class_1767 color) {
        // A tier-1 core at (0, 3, -8) is formed in the caller's host.
        FluxCoreBlockEntity core = FluxFixtures.formedCore(host, new class_2338(0, 3, -8), 1);
        // The dye is used on the core, which puts the core on that colour's network.
        host.player.method_6122(class_1268.field_5808, new class_1799(new class_1769(color, new class_1792.class_1793())));
        host.use(class_1268.field_5808, core.method_11016(), class_2350.field_11043);
        class_1799 link = new class_1799(QuantumItems.FLUX_LINK.get());
        host.player.method_6122(class_1268.field_5808, link);
        // The link's use happens while sneaking; that sneak-use tunes it to the core. Sneaking is
        // cleared straight after, so later uses are plain.
        host.player.method_5660(true);
        host.use(class_1268.field_5808, core.method_11016(), class_2350.field_11043);
        host.player.method_5660(false);
        host.player.method_6122(class_1268.field_5808, class_1799.field_8037);
        // The link is parked in inventory slot 8 with the hand left empty; callers put it back in
        // the hand when they need it.
        host.player.method_31548().method_5447(8, link);
        return link;
    }

    /** The tint the client draws the block at {@code pos} with, from its client copy. */
    private static int blockTint(HostExample host, class_2338 pos) {
        // The state is read from the client's world and passed to the colour provider registered
        // for its block, tint index 0, so the test sees what the client draws.
        return ColorProviderRegistry.BLOCK.get(host.client.field_1687.method_8320(pos).method_26204())
                .method_1697(host.client.field_1687.method_8320(pos), host.client.field_1687, pos, 0);
    }

    private static float property(class_1799 stack, String name) {
        // The predicate is called with no world and no entity and a seed of 0; the predicates
        // tested here need only the stack.
        return class_5272.get(stack.method_7909(), new class_2960("quantumflux_reforged", name)).call(stack, null, null, 0);
    }
}
