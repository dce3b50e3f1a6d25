/*
 * Serializes one beam from server to client. read must consume fields in exactly the order write
 * emits them, and handle hands the decoded values to the client beam list unchanged.
 */
package torririo.quantumflux_reforged.network;

import torririo.quantumflux_reforged.client.ClientBeams;

import net.minecraft.class_243;
import net.minecraft.class_2540;

/** Server->client: paint a beam between two points. */
public record BeamPacket(int owner, class_243 start, class_243 end, int color, int life) {

    public static BeamPacket read(class_2540 buf) {
        return new BeamPacket(buf.readInt(),
                new class_243(buf.readDouble(), buf.readDouble(), buf.readDouble()),
                new class_243(buf.readDouble(), buf.readDouble(), buf.readDouble()),
                buf.readInt(), buf.method_10816());
    }

    public void write(class_2540 buf) {
        buf.writeInt(owner);
        buf.writeDouble(start.field_1352); buf.writeDouble(start.field_1351); buf.writeDouble(start.field_1350);
        buf.writeDouble(end.field_1352); buf.writeDouble(end.field_1351); buf.writeDouble(end.field_1350);
        buf.writeInt(color);
        // life uses a different write call from owner and color, so read must decode it with the
        // paired method_10816 rather than readInt.
        buf.method_10804(life);
    }

    public void handle() {
        ClientBeams.add(owner, start, end, color, life);
    }
}
