// Stand-in for Minecraft's net.minecraft.network.packet.s2c.play.WorldEventS2CPacket (intermediary class_2673).
package net.minecraft;

public class class_2673 implements class_2596<class_2602> {
    private final class_2338 pos;
    private final int data;

    /**
     * Drops eventId and global, which Minecraft's packet keeps.
     */
    public class_2673(int eventId, class_2338 pos, int data, boolean global) {
        this.pos = pos.method_10062();
        this.data = data;
    }

    public class_2673(class_2540 buf) {
        this(buf.readInt(), buf.method_10811(), buf.readInt(), buf.readBoolean());
    }
}
