// Stand-in for Minecraft's net.minecraft.client.MinecraftClient (intermediary class_310): one client, a fixed 427x240 scaled window, no rendering.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Queue;
import java.util.concurrent.Executor;

import net.fabricmc.fabric.impl.client.screen.ScreenEventHooks;

public class class_310 implements Executor {
    public static final int SCALED_WIDTH = 427;
    public static final int SCALED_HEIGHT = 240;
    private static class_310 instance;

    /** world */
    public class_638 field_1687;
    /** player */
    public class_746 field_1724;
    /** options */
    public final class_315 field_1690 = new class_315();
    /** currentScreen */
    public class_437 field_1755;
    /** textRenderer */
    public final class_327 field_1772 = new class_327();
    private final class_1041 window = new class_1041(1L, SCALED_WIDTH, SCALED_HEIGHT);
    private final class_5599 entityModelLoader = new class_5599();
    private final class_824 blockEntityRenderDispatcher = new class_824();
    private final class_776 blockRenderManager = new class_776();
    private final class_918 itemRenderer = new class_918();
    /** Each host frame follows one tick: no partial tick, one tick per frame. */
    private final float tickDelta = 0.0F;
    private final float lastFrameDuration = 1.0F;

    private final Thread thread = Thread.currentThread();
    private final Queue<Runnable> tasks = new ArrayDeque<>();

    private class_310() {
        instance = this;
    }

    /** execute: at once on the client's thread, otherwise queued for the next tick. */
    @Override
    public void execute(Runnable task) {
        if (Thread.currentThread() == thread) {
            task.run();
        } else {
            synchronized (tasks) { tasks.add(task); }
        }
    }

    /** getInstance */
    public static synchronized class_310 method_1551() {
        return instance != null ? instance : new class_310();
    }

    /**
     * setScreen: the old screen is removed, the new one initialised at the window's scaled size,
     * with Fabric API's before-init hook just before (where its mixin puts it).
     */
    public void method_1507(class_437 screen) {
        if (field_1755 != null) field_1755.method_25432();
        field_1755 = screen;
        if (screen != null) {
            class_304.method_1437();
            ScreenEventHooks.beforeInit(this, screen, window.method_4486(), window.method_4502());
            screen.method_25423(this, window.method_4486(), window.method_4502());
        }
    }

    /** tick: queued tasks run, then the open screen and the client world tick. */
    public void method_1574() {
        Runnable task;
        while ((task = pollTask()) != null) task.run();
        if (field_1755 != null) field_1755.method_25393();
        if (field_1687 != null) field_1687.method_8441(() -> true);
    }

    private Runnable pollTask() {
        synchronized (tasks) { return tasks.poll(); }
    }

    /** getWindow */
    public class_1041 method_22683() { return window; }

    /** getTickDelta */
    public float method_1488() { return tickDelta; }

    /** getLastFrameDuration */
    public float method_1534() { return lastFrameDuration; }

    /** getItemRenderer */
    public class_918 method_1480() { return itemRenderer; }

    /** getBlockRenderManager */
    public class_776 method_1541() { return blockRenderManager; }

    /** getEntityModelLoader */
    public class_5599 method_31974() { return entityModelLoader; }

    /** getBlockEntityRenderDispatcher */
    public class_824 method_31975() { return blockEntityRenderDispatcher; }
}
