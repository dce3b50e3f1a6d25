// The host example: stands in for Minecraft's launcher and its integrated server and client. It runs the mods of fabric.mod.json, makes a server with an overworld and one player, ticks it and runs console commands.
package host;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import com.terraformersmc.modmenu.api.ModMenuApi;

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
import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerType;
import net.fabricmc.fabric.impl.networking.LoopbackConnection;
import net.fabricmc.loader.impl.FabricLoaderImpl;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1703;
import net.minecraft.class_2165;
import net.minecraft.class_2168;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.class_3929;
import net.minecraft.class_3965;
import net.minecraft.class_638;
import net.minecraft.class_746;
import net.minecraft.server.MinecraftServer;

public final class HostExample {
    public static final String PLAYER_NAME = "Player";
    private static boolean modsLoaded;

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

    /**
     * Runs the mods' {@code main} and {@code client} entrypoints once per process (config in
     * {@code gameDir/config}), then makes a new server with one player joined, and runs the JEI and
     * Mod Menu entrypoints for it.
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
        return new HostExample(loader);
    }

    private HostExample(FabricLoaderImpl loader) {
        server = new MinecraftServer();
        class_3218 overworld = server.method_30002();
        player = new class_3222(server, overworld, PLAYER_NAME, UUID.nameUUIDFromBytes(PLAYER_NAME.getBytes(StandardCharsets.UTF_8)));
        new class_3244(server, player).screenSink = this::openClientMenu;
        server.method_3760().method_14570(player);
        client.field_1687 = new class_638(class_3218.OVERWORLD, server.method_3772());
        client.field_1724 = new class_746(client, client.field_1687, PLAYER_NAME, player.method_5667());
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

    /** The client side of an opened menu: built from the written buffer, then shown in its registered screen. */
    private void openClientMenu(class_3244.OpenScreen open) {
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

    /** One tick: the server's, then the client's; the open menu's slots and properties then reach the client menu. */
    public void tick() {
        server.tick();
        ClientTickEvents.START_CLIENT_TICK.invoker().onStartTick(client);
        client.method_1574();
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
        class_1703 serverMenu = player.field_7512;
        class_1703 clientMenu = client.field_1724.field_7512;
        if (serverMenu != player.field_7498 && clientMenu != client.field_1724.field_7498) {
            serverMenu.copyStateTo(clientMenu);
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

    /** The client leaves the server. */
    public void disconnect() {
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
