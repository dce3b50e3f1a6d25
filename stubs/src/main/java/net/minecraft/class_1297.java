// Stand-in for Minecraft's net.minecraft.entity.Entity (intermediary class_1297): position, look, motion, box and flags, held in plain fields.
package net.minecraft;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Holds all state in plain fields with no data tracker, so nothing here is synced to clients or
 * saved.
 */
public abstract class class_1297 implements class_1275, class_5568, class_2165 {
    private static final AtomicInteger CURRENT_ID = new AtomicInteger();

    private final String typeId;
    private class_1937 world;
    private int id = CURRENT_ID.incrementAndGet();
    protected UUID uuid = UUID.randomUUID();
    /** random */
    protected final class_5819 field_5974 = class_5819.method_43047();
    /**
     * Fixed at construction; Minecraft's entities take their size from the current pose and can
     * change it.
     */
    private final float width;
    private final float height;
    private double x, y, z;
    private float yaw, pitch;
    /** prevX */
    public double field_6014;
    /** prevY */
    public double field_6036;
    /** prevZ */
    public double field_5969;
    /** prevYaw */
    public float field_5982;
    /** prevPitch */
    public float field_6004;
    private class_243 velocity = class_243.field_1353;
    private class_238 boundingBox;
    private boolean onGround;
    private boolean removed;
    private boolean sneaking, sprinting, silent;
    private int fireTicks;
    /**
     * Nothing here sets it, so the entity never counts as riding.
     */
    private class_1297 vehicle;
    /** fallDistance */
    public float field_6017;
    /** age */
    public int field_6012;
    /** timeUntilRegen */
    public int field_6008;

    /** {@code typeId} names the entity type (entity.minecraft.{@code typeId}); width and height size its box. */
    protected class_1297(String typeId, class_1937 world, float width, float height) {
        this.typeId = typeId;
        this.world = world;
        this.width = width;
        this.height = height;
        method_5814(0.0, 0.0, 0.0);
    }

    // --- identity ---
    @Override
    public int method_5628() { return id; }

    /** setId */
    public void method_5838(int id) { this.id = id; }

    @Override
    public UUID method_5667() { return uuid; }

    @Override
    public class_2561 method_5477() { return class_2561.method_43471("entity.minecraft." + typeId); }

    @Override
    public class_1937 method_37908() { return world; }

    /** getDamageSources */
    public class_8109 method_48923() { return world.method_48963(); }

    // --- position and box ---
    /** getX */
    public final double method_23317() { return x; }

    /** getY */
    public final double method_23318() { return y; }

    /** getZ */
    public final double method_23321() { return z; }

    @Override
    public final class_243 method_19538() { return new class_243(x, y, z); }

    @Override
    public class_2338 method_24515() { return class_2338.method_49637(x, y, z); }

    @Override
    public final class_238 method_5829() { return boundingBox; }

    /** getHeight */
    public float method_17682() { return height; }

    /** setPosition: moves the entity and its box. */
    public void method_5814(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
        float w = width / 2.0F;
        this.boundingBox = new class_238(x - w, y, z - w, x + w, y + height, z + w);
    }

    /** refreshPositionAndAngles: places the entity, with no movement since the last tick. */
    public void method_5808(double x, double y, double z, float yaw, float pitch) {
        method_5814(x, y, z);
        method_36456(yaw);
        method_36457(pitch);
        method_22862();
    }

    /** requestTeleport */
    public void method_5859(double destX, double destY, double destZ) {
        method_5808(destX, destY, destZ, yaw, pitch);
    }

    /** resetPosition: the previous position and look become the current ones (the world does this before each tick). */
    public void method_22862() {
        field_6014 = x;
        field_6036 = y;
        field_5969 = z;
        field_5982 = yaw;
        field_6004 = pitch;
    }

    /** squaredDistanceTo */
    public double method_5649(double x, double y, double z) {
        double dx = this.x - x, dy = this.y - y, dz = this.z - z;
        return dx * dx + dy * dy + dz * dz;
    }

    /** squaredDistanceTo */
    public double method_5707(class_243 vector) { return method_5649(vector.field_1352, vector.field_1351, vector.field_1350); }

    /** squaredDistanceTo */
    public double method_5858(class_1297 entity) { return method_5649(entity.x, entity.y, entity.z); }

    // --- motion ---
    /** getVelocity */
    public class_243 method_18798() { return velocity; }

    /** setVelocity */
    public void method_18799(class_243 velocity) { this.velocity = velocity; }

    /** setVelocity */
    public void method_18800(double x, double y, double z) { method_18799(new class_243(x, y, z)); }

    /** isOnGround */
    public boolean method_24828() { return onGround; }

    /** setOnGround */
    public void method_24830(boolean onGround) { this.onGround = onGround; }

    // --- look ---
    /** getYaw */
    public float method_36454() { return yaw; }

    /** setYaw */
    public void method_36456(float yaw) { this.yaw = yaw; }

    /** getPitch */
    public float method_36455() { return pitch; }

    /** setPitch */
    public void method_36457(float pitch) { this.pitch = Math.max(-90.0F, Math.min(90.0F, pitch % 360.0F)); }

    /** getYaw(tickDelta) */
    public float method_5705(float tickDelta) {
        return tickDelta == 1.0F ? yaw : field_5982 + tickDelta * (yaw - field_5982);
    }

    /** getPitch(tickDelta) */
    public float method_5695(float tickDelta) {
        return tickDelta == 1.0F ? pitch : field_6004 + tickDelta * (pitch - field_6004);
    }

    /** getStandingEyeHeight */
    public float method_5751() { return height * 0.85F; }

    /** getEyeY */
    public final double method_23320() { return y + method_5751(); }

    /** getEyePos */
    public final class_243 method_33571() { return new class_243(x, method_23320(), z); }

    /** getCameraPosVec */
    public final class_243 method_5836(float tickDelta) {
        double px = field_6014 + tickDelta * (x - field_6014);
        double py = field_6036 + tickDelta * (y - field_6036) + method_5751();
        double pz = field_5969 + tickDelta * (z - field_5969);
        return new class_243(px, py, pz);
    }

    /** getRotationVec */
    public class_243 method_5828(float tickDelta) { return method_5631(method_5695(tickDelta), method_5705(tickDelta)); }

    /** getRotationVector */
    public final class_243 method_5720() { return method_5631(pitch, yaw); }

    /** getRotationVector(pitch, yaw) */
    protected final class_243 method_5631(float pitch, float yaw) {
        float f = pitch * ((float) Math.PI / 180F);
        float g = -yaw * ((float) Math.PI / 180F);
        float h = class_3532.method_15362(g);
        float i = class_3532.method_15374(g);
        float j = class_3532.method_15362(f);
        float k = class_3532.method_15374(f);
        return new class_243(i * j, -k, h * j);
    }

    /** raycast: along the look, through the world's blocks (and fluids when asked). */
    public class_239 method_5745(double maxDistance, float tickDelta, boolean includeFluids) {
        class_243 start = method_5836(tickDelta);
        class_243 look = method_5828(tickDelta);
        class_243 end = start.method_1031(look.field_1352 * maxDistance, look.field_1351 * maxDistance, look.field_1350 * maxDistance);
        return world.method_17742(new class_3959(start, end, class_3959.class_3960.field_17559,
                includeFluids ? class_3959.class_242.field_1347 : class_3959.class_242.field_1348, this));
    }

    /** isSubmergedIn: the fluid at the eyes is in the tag and reaches above them. */
    public boolean method_5777(class_6862<class_3611> fluidTag) {
        double eyeY = method_23320();
        class_2338 pos = class_2338.method_49637(x, eyeY, z);
        class_3610 fluid = world.method_8316(pos);
        // Computed on each call from the fluid at the eyes, where Minecraft reads tags it stored
        // during the last tick.
        return fluid.method_15767(fluidTag) && eyeY < pos.method_10264() + fluid.method_15763(world, pos);
    }

    // --- flags ---
    /** isSneaking */
    public boolean method_5715() { return sneaking; }

    /** setSneaking */
    public void method_5660(boolean sneaking) { this.sneaking = sneaking; }

    /** isSprinting */
    public boolean method_5624() { return sprinting; }

    /** setSprinting */
    public void method_5728(boolean sprinting) { this.sprinting = sprinting; }

    /** isSilent */
    public boolean method_5701() { return silent; }

    /** setSilent */
    public void method_5803(boolean silent) { this.silent = silent; }

    /** isSpectator */
    public boolean method_7325() { return false; }

    /** hasVehicle */
    public boolean method_5765() { return vehicle != null; }

    /** canHit */
    public boolean method_5863() { return false; }

    /** isAlive */
    public boolean method_5805() { return !removed; }

    // --- removal ---
    @Override
    public final boolean method_31481() { return removed; }

    /** discard: the entity leaves its world (the world drops removed entities). */
    public void method_31472() { removed = true; }

    // --- fire and damage ---
    /** setOnFireFor */
    public void method_5639(int seconds) {
        if (fireTicks < seconds * 20) fireTicks = seconds * 20;
    }

    /** damage: a plain entity takes no damage. */
    public boolean method_5643(class_1282 source, float amount) { return false; }

    // --- ticking ---
    /** tick */
    public void method_5773() { method_5670(); }

    /** baseTick */
    public void method_5670() {
        // Only fire is handled, with no fire immunity and on either side; Minecraft's base tick
        // also tracks water and lava and burns entities only on the server.
        if (fireTicks > 0) {
            if (fireTicks % 20 == 0) method_5643(method_48923().method_48817(), 1.0F);
            fireTicks--;
        }
    }

    // --- command output ---
    @Override
    public void method_43496(class_2561 message) {}

    @Override
    public String toString() {
        // Omits the world and prints raw doubles, where Minecraft's Entity names the world and
        // formats coordinates to two decimals.
        return getClass().getSimpleName() + "['" + method_5477().method_10851() + "'/" + id + ", x=" + x + ", y=" + y + ", z=" + z + "]";
    }
}
