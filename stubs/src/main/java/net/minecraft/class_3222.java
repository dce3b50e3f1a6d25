// Stand-in for Minecraft's net.minecraft.server.network.ServerPlayerEntity (intermediary class_3222).
package net.minecraft;

import java.util.OptionalInt;
import java.util.UUID;

import io.netty.buffer.Unpooled;
import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerFactory;
import net.minecraft.server.MinecraftServer;

public class class_3222 extends class_1657 {
    /** networkHandler */
    public class_3244 field_13987;
    /** interactionManager */
    public final class_3225 field_13974;
    private int screenHandlerSyncId;

    public class_3222(MinecraftServer server, class_3218 world, String name, UUID uuid) {
        super(world, name, uuid);
        this.field_13974 = new class_3225(this);
        new class_3244(server, this);
    }

    /** getServerWorld */
    public class_3218 method_51469() { return (class_3218) method_37908(); }

    @Override
    public boolean method_7337() { return field_13974.method_14257() == class_1934.field_9220; }

    @Override
    public boolean method_7325() { return field_13974.method_14257() == class_1934.field_9219; }

    @Override
    public class_1542 method_7329(class_1799 stack, boolean throwRandomly, boolean retainOwnership) {
        class_1542 item = super.method_7329(stack, throwRandomly, retainOwnership);
        if (item != null) method_37908().method_8649(item);
        return item;
    }

    /** openHandledScreen: the factory's menu, under the next sync id, becomes the current one; the client is sent the open-screen packet with Fabric's opening data. */
    @Override
    public OptionalInt method_17355(class_3908 factory) {
        if (factory == null) return OptionalInt.empty();
        if (field_7512 != field_7498) method_7346();
        screenHandlerSyncId = screenHandlerSyncId % 100 + 1;
        class_1703 menu = factory.createMenu(screenHandlerSyncId, method_31548(), this);
        if (menu == null) return OptionalInt.empty();
        class_2540 data = null;
        if (factory instanceof ExtendedScreenHandlerFactory extended) {
            data = new class_2540(Unpooled.buffer());
            extended.writeScreenOpeningData(this, data);
        }
        field_13987.sendOpenScreen(new class_3244.OpenScreen(screenHandlerSyncId, menu.method_17358(), factory.method_5476(), data));
        field_7512 = menu;
        return OptionalInt.of(screenHandlerSyncId);
    }

    /** closeHandledScreen: the open menu is closed (its cursor stack goes back) and the inventory menu is current again. */
    @Override
    public void method_7346() {
        field_7512.method_7595(this);
        super.method_7346();
    }
}
