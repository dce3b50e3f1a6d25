// The host example: stands in for Minecraft's launcher and its integrated server and client. It runs the mods of fabric.mod.json, makes a server with an overworld and one player, ticks it and runs console commands.
package host;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import com.terraformersmc.modmenu.api.ModMenuApi;

import dev.emi.trinkets.api.LivingEntityTrinketComponent;
import dev.emi.trinkets.api.TrinketsApi;

import mezz.jei.api.IModPlugin;
import mezz.jei.library.load.registration.GuiHandlerRegistration;
import mezz.jei.library.load.registration.RecipeCatalystRegistration;
import mezz.jei.library.load.registration.RecipeCategoryRegistration;
import mezz.jei.library.load.registration.RecipeRegistration;
import mezz.jei.library.load.registration.SubtypeRegistration;
import mezz.jei.library.runtime.JeiHelpers;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.fabricmc.fabric.api.client.screen.v1.ScreenMouseEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerType;
import net.fabricmc.fabric.impl.client.rendering.BlockEntityRendererRegistryImpl;
import net.fabricmc.fabric.impl.client.rendering.WorldRenderContextImpl;
import net.fabricmc.fabric.impl.networking.LoopbackConnection;
import net.fabricmc.loader.impl.FabricLoaderImpl;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1799;
import net.minecraft.class_2165;
import net.minecraft.class_2168;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2622;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.class_332;
import net.minecraft.class_3929;
import net.minecraft.class_3965;
import net.minecraft.class_4184;
import net.minecraft.class_437;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5614;
import net.minecraft.class_638;
import net.minecraft.class_746;
import net.minecraft.server.MinecraftServer;

public final class HostExample {
    public static final String PLAYER_NAME = "Player";
    private static boolean modsLoaded;
    private static HostExample current;

    public final MinecraftServer server;
    public final class_3222 player;
    public final class_310 client = class_310.method_1551();
    /** The console's command source (permission 4). */
    public final class_2168 console;
    /** What the JEI plugins registered. */
    public final SubtypeRegistration jeiSubtypes = new SubtypeRegistration();
    public final RecipeCategoryRegistration jeiCategories = new RecipeCategoryRegistration(new JeiHelpers());
    public final RecipeRegistration jeiRecipes = new RecipeRegistration();
    public final RecipeCatalystRegistration jeiCatalysts = new RecipeCatalystRegistration();
    public final GuiHandlerRegistration jeiGuiHandlers = new GuiHandlerRegistration();
    /** The mods' Mod Menu entrypoints. */
    public final List<ModMenuApi> modMenus = new ArrayList<>();
    /** Blocks changed since they were last sent to the client. */
    private final Set<class_2338> changedBlocks = new LinkedHashSet<>();

    /**
     * Runs the mods' {@code main} and {@code client} entrypoints once per process (config in
     * {@code gameDir/config}), then makes a new server with one player joined, and runs the JEI and
     * Mod Menu entrypoints for it. The player of the previous server, if still connected, leaves it first.
     */
    public static synchronized HostExample start(Path gameDir) {
        FabricLoaderImpl loader = FabricLoaderImpl.INSTANCE;
        if (!modsLoaded) {
            modsLoaded = true;
            loader.setGameDir(gameDir);
            loader.setConfigDir(gameDir.resolve("config"));
            loader.getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
            loader.getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
        }
        if (current != null && LoopbackConnection.isConnected()) current.disconnect();
        current = new HostExample(loader);
        return current;
    }

    private HostExample(FabricLoaderImpl loader) {
        server = new MinecraftServer();
        class_3218 overworld = server.method_30002();
        player = new class_3222(server, overworld, PLAYER_NAME, UUID.nameUUIDFromBytes(PLAYER_NAME.getBytes(StandardCharsets.UTF_8)));
        new class_3244(server, player).screenSink = this::openClientMenu;
        server.method_3760().method_14570(player);
        client.method_1507(null); // joining a world leaves no screen open
        client.field_1687 = new class_638(class_3218.OVERWORLD, server.method_3772());
        client.field_1724 = new class_746(client, client.field_1687, PLAYER_NAME, player.method_5667());
        client.field_1724.method_5838(player.method_5628()); // as the game's join packet does: the server player's id, in the client world
        client.field_1687.method_8649(client.field_1724);
        overworld.blockSink = changedBlocks::add;
        LoopbackConnection.connect(server, player);
        console = new class_2168(class_2165.field_17395, class_243.field_1353, overworld, 4, "Server",
                class_2561.method_43470("Server"), server, null);
        for (IModPlugin plugin : loader.getEntrypoints("jei_mod_plugin", IModPlugin.class)) {
            plugin.registerItemSubtypes(jeiSubtypes);
            plugin.registerCategories(jeiCategories);
            plugin.registerRecipes(jeiRecipes);
            plugin.registerRecipeCatalysts(jeiCatalysts);
            plugin.registerGuiHandlers(jeiGuiHandlers);
        }
        modMenus.addAll(loader.getEntrypoints("modmenu", ModMenuApi.class));
    }

    /** The client side of an opened menu (after the changed blocks): built from the written buffer, then shown in its registered screen. */
    private void openClientMenu(class_3244.OpenScreen open) {
        sendBlocks();
        class_746 clientPlayer = client.field_1724;
        class_1703 menu = open.type() instanceof ExtendedScreenHandlerType<?> extended
                ? extended.create(open.syncId(), clientPlayer.method_31548(), open.openingData())
                : open.type().method_17404(open.syncId(), clientPlayer.method_31548());
        clientPlayer.field_7512 = menu;
        openScreen(menu, open);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void openScreen(class_1703 menu, class_3244.OpenScreen open) {
        class_3929.class_3930 provider = class_3929.method_17540((net.minecraft.class_3917) open.type());
        if (provider != null) {
            client.method_1507(provider.method_17543(menu, client.field_1724.method_31548(), open.title()));
        }
    }

    /**
     * One tick: the server's and each player's equipped trinkets', then the changed blocks reach the client
     * world, then the client's tick; the player's inventory then reaches the client player (as the player
     * menu's updates do), and the open menu's slots and properties the client menu, or its closing the client screen.
     */
    public void tick() {
        server.tick();
        server.method_3760().method_14571().forEach(p -> ((LivingEntityTrinketComponent) TrinketsApi.getTrinketComponent(p).orElseThrow()).tick());
        sendBlocks();
        ClientTickEvents.START_CLIENT_TICK.invoker().onStartTick(client);
        client.method_1574();
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
        class_1661 inventory = player.method_31548();
        for (int i = 0; i < inventory.method_5439(); i++) {
            class_1799 stack = inventory.method_5438(i);
            class_1799 seen = client.field_1724.method_31548().method_5438(i);
            if (stack.method_7947() != seen.method_7947() || !class_1799.method_31577(stack, seen)) {
                client.field_1724.method_31548().method_5447(i, stack.method_7972());
            }
        }
        class_1703 serverMenu = player.field_7512;
        class_1703 clientMenu = client.field_1724.field_7512;
        if (serverMenu != player.field_7498 && clientMenu != client.field_1724.field_7498) {
            serverMenu.copyStateTo(clientMenu);
        } else if (serverMenu == player.field_7498 && clientMenu != client.field_1724.field_7498) {
            client.field_1724.field_7512 = client.field_1724.field_7498; // the server closed the menu
            client.method_1507(null);
        }
    }

    /**
     * The player's use on a block face, as Minecraft's client and interaction manager do it: the block's
     * onUse and the stack's useOnBlock, then, if that passed, the item's use.
     */
    public class_1269 use(class_1268 hand, class_2338 pos, class_2350 side) {
        class_3965 hit = new class_3965(class_243.method_24953(pos).method_1031(side.method_10148() * 0.5, side.method_10164() * 0.5, side.method_10165() * 0.5),
                side, pos, false);
        class_1269 result = player.field_13974.method_14262(player, player.method_37908(), player.method_5998(hand), hand, hit);
        return result.method_23665() ? result : use(hand);
    }

    /** The player's use in the air: the item's use (holding it starts its use time). */
    public class_1269 use(class_1268 hand) {
        return player.field_13974.method_14256(player, player.method_37908(), player.method_5998(hand), hand);
    }

    /** The player lets go of use: the item in use is released. */
    public void releaseUse() {
        player.method_6075();
    }

    /** Runs a console command; returns the command's result. */
    public int command(String line) {
        return server.method_3734().method_44252(console, line);
    }

    /** The changed blocks reach the client world: each one's server state, then its block entity's update tag read by the client's copy. */
    private void sendBlocks() {
        class_3218 world = server.method_30002();
        for (class_2338 pos : List.copyOf(changedBlocks)) {
            client.field_1687.method_8652(pos, world.method_8320(pos), 19);
            class_2586 be = world.method_8321(pos);
            if (be != null && be.method_38235() instanceof class_2622 update && update.method_11290() != null) {
                client.field_1687.method_8321(pos).method_11014(update.method_11290());
            }
        }
        changedBlocks.clear();
    }

    /** Renders the HUD of one frame: Fabric's HUD callbacks draw into a new recording draw context, returned. */
    public class_332 renderHud() {
        class_332 context = new class_332(client, new class_4597.class_4598());
        HudRenderCallback.EVENT.invoker().onHudRender(context, client.method_1488());
        return context;
    }

    /** Renders the open screen with the pointer at {@code mouseX, mouseY} into a new recording draw context, returned. */
    public class_332 renderScreen(int mouseX, int mouseY) {
        class_332 context = new class_332(client, new class_4597.class_4598());
        client.field_1755.method_25394(context, mouseX, mouseY, client.method_1488());
        return context;
    }

    /** A mouse click on the open screen: the screen gets it unless a Fabric allow-click listener refuses; returns whether it got it. */
    public boolean click(double mouseX, double mouseY, int button) {
        class_437 screen = client.field_1755;
        if (!ScreenMouseEvents.allowMouseClick(screen).invoker().allowMouseClick(screen, mouseX, mouseY, button)) return false;
        screen.method_25402(mouseX, mouseY, button);
        return true;
    }

    /**
     * Renders the client world of one frame, the camera at the player's eyes: each block entity through its
     * registered renderer, then the after-translucent event; returns the vertex consumers (vertices per layer).
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public class_4597.class_4598 renderWorld() {
        class_4587 matrices = new class_4587();
        class_4597.class_4598 consumers = new class_4597.class_4598();
        class_5614.class_5615 context = new class_5614.class_5615(client.method_31975(), client.method_1541(),
                client.method_1480(), client.method_31974(), client.field_1772);
        for (class_2586 be : List.copyOf(client.field_1687.blockEntities())) {
            class_5614 factory = BlockEntityRendererRegistryImpl.getFactories().get(be.method_11017());
            if (factory != null) {
                factory.method_32144(context).method_3569(be, client.method_1488(), matrices, consumers, 0xF000F0, class_4608.field_21444);
            }
        }
        class_4184 camera = new class_4184();
        camera.method_19322(client.field_1724.method_5836(client.method_1488()));
        WorldRenderEvents.AFTER_TRANSLUCENT.invoker().afterTranslucent(
                new WorldRenderContextImpl(matrices, client.method_1488(), camera, consumers));
        return consumers;
    }

    /** The client leaves the server. */
    public void disconnect() {
        ServerPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(player.field_13987, server);
        ClientPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(LoopbackConnection.clientHandler(), client);
        LoopbackConnection.disconnect();
    }

    /** Starts in the working folder, ticks 20 times a second and runs the commands typed at the console until {@code stop}. */
    public static void main(String[] args) throws InterruptedException {
        HostExample host = start(Path.of(""));
        host.console.sink = text -> System.out.println(text.method_10851());
        BlockingQueue<String> lines = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
                for (String line; (line = in.readLine()) != null; ) lines.add(line.trim());
            } catch (IOException ignored) {
                // the console closed
            }
            lines.add("stop");
        }, "Console reader");
        reader.setDaemon(true);
        reader.start();
        System.out.println("Server started with " + PLAYER_NAME + " in the overworld. Type a command (flux info), or stop.");
        long next = System.nanoTime();
        while (true) {
            String line = lines.poll(Math.max(0, next - System.nanoTime()), TimeUnit.NANOSECONDS);
            if (line != null) {
                if (line.equals("stop")) break;
                if (!line.isEmpty()) host.command(line);
                continue;
            }
            host.tick();
            next += 50_000_000L;
        }
        host.disconnect();
        host.server.method_30002().method_17983().method_125();
        System.out.println("Stopping the server");
    }
}
