// Stand-in for Minecraft's net.minecraft.network.PacketByteBuf (intermediary class_2540): a heap Netty buffer with Minecraft's encodings.
package net.minecraft;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.UnpooledByteBufAllocator;
import io.netty.buffer.UnpooledHeapByteBuf;
import java.nio.charset.StandardCharsets;

public class class_2540 extends UnpooledHeapByteBuf {
    private static final int DEFAULT_MAX_STRING_LENGTH = 32767;

    /** A buffer holding a copy of the parent's readable bytes. */
    public class_2540(ByteBuf parent) {
        // Copies the parent's readable bytes and leaves the parent's reader index alone;
        // Minecraft's PacketByteBuf wraps the parent instead, so its reads and writes move the
        // parent's indices.
        super(UnpooledByteBufAllocator.DEFAULT, Math.max(parent.readableBytes(), 256), Integer.MAX_VALUE);
        writeBytes(parent, parent.readerIndex(), parent.readableBytes());
    }

    /** writeVarInt */
    public class_2540 method_10804(int value) {
        while ((value & -128) != 0) {
            writeByte(value & 127 | 128);
            value >>>= 7;
        }
        writeByte(value);
        return this;
    }

    /** readVarInt */
    public int method_10816() {
        int value = 0, shift = 0;
        byte b;
        do {
            b = readByte();
            value |= (b & 127) << shift;
            shift += 7;
            if (shift > 35) throw new IllegalStateException("VarInt too big");
        } while ((b & 128) != 0);
        return value;
    }

    /** writeVarLong */
    public class_2540 method_10791(long value) {
        while ((value & -128L) != 0L) {
            writeByte((int) (value & 127L) | 128);
            value >>>= 7;
        }
        writeByte((int) value);
        return this;
    }

    /** readVarLong */
    public long method_10792() {
        long value = 0;
        int shift = 0;
        byte b;
        do {
            b = readByte();
            value |= (long) (b & 127) << shift;
            shift += 7;
            if (shift > 70) throw new IllegalStateException("VarLong too big");
        } while ((b & 128) != 0);
        return value;
    }

    /** writeString */
    public class_2540 method_10788(String string, int maxLength) {
        if (string.length() > maxLength) {
            throw new IllegalArgumentException("String too big (was " + string.length() + " characters, max " + maxLength + ")");
        }
        byte[] bytes = string.getBytes(StandardCharsets.UTF_8);
        method_10804(bytes.length);
        writeBytes(bytes);
        return this;
    }

    /** writeString */
    public class_2540 method_10814(String string) { return method_10788(string, DEFAULT_MAX_STRING_LENGTH); }

    /** readString */
    public String method_10800(int maxLength) {
        int length = method_10816();
        if (length > maxLength * 3 || length < 0) {
            throw new IllegalStateException("The received encoded string buffer length is invalid: " + length);
        }
        String string = toString(readerIndex(), length, StandardCharsets.UTF_8);
        readerIndex(readerIndex() + length);
        if (string.length() > maxLength) {
            throw new IllegalStateException("The received string length is longer than maximum allowed (" + string.length() + " > " + maxLength + ")");
        }
        return string;
    }

    /** readString */
    public String method_19772() { return method_10800(DEFAULT_MAX_STRING_LENGTH); }

    /** writeIdentifier */
    public class_2540 method_10812(class_2960 id) { return method_10814(id.toString()); }

    /** readIdentifier */
    public class_2960 method_10810() { return new class_2960(method_19772()); }

    /** writeBlockPos */
    public class_2540 method_10807(class_2338 pos) {
        writeLong(pos.method_10063());
        return this;
    }

    /** readBlockPos */
    public class_2338 method_10811() { return class_2338.method_10092(readLong()); }

    /** writeEnumConstant: its ordinal as a varint. */
    public class_2540 method_10817(Enum<?> instance) { return method_10804(instance.ordinal()); }

    /** readEnumConstant */
    public <T extends Enum<T>> T method_10818(Class<T> enumClass) { return enumClass.getEnumConstants()[method_10816()]; }

    /** writeNbt: a null compound is written as an end tag. */
    public class_2540 method_10794(class_2487 compound) {
        if (compound == null) writeByte(0);
        else writeElement(compound);
        return this;
    }

    /** readNbt: null when an end tag was written. */
    public class_2487 method_10798() {
        // No size limit applies while reading; Minecraft's readNbt stops oversized NBT with a size
        // tracker.
        byte type = readByte();
        if (type == 0) return null;
        if (type != class_2520.COMPOUND_TYPE) throw new IllegalStateException("Expected a compound tag, got type " + type);
        return (class_2487) readPayload(type);
    }

    /** writeItemStack: presence, item id, count and NBT. */
    public class_2540 method_10793(class_1799 stack) {
        if (stack.method_7960()) {
            writeBoolean(false);
        } else {
            writeBoolean(true);
            // Writes the item's identifier as a string, where Minecraft writes its raw registry id
            // as a varint; the NBT also always goes out, while Minecraft sends it only for
            // damageable items or ones whose NBT is synced.
            method_10812(class_7923.field_41178.method_10221(stack.method_7909()));
            writeByte(stack.method_7947());
            method_10794(stack.method_7969());
        }
        return this;
    }

    /** readItemStack */
    public class_1799 method_10819() {
        if (!readBoolean()) return class_1799.field_8037;
        class_1792 item = class_7923.field_41178.method_10223(method_10810());
        class_1799 stack = new class_1799(item, readByte());
        stack.method_7980(method_10798());
        return stack;
    }

    private void writeElement(class_2520 element) {
        writeByte(element.method_10711());
        writePayload(element);
    }

    private void writePayload(class_2520 element) {
        if (element instanceof class_2514 n) {
            switch (n.method_10711()) {
                case class_2520.BYTE_TYPE -> writeByte(n.method_10698());
                case class_2520.SHORT_TYPE -> writeShort((short) n.method_10701());
                case class_2520.INT_TYPE -> writeInt(n.method_10701());
                case class_2520.LONG_TYPE -> writeLong(n.method_10699());
                case class_2520.FLOAT_TYPE -> writeFloat(n.method_10700());
                default -> writeDouble(n.method_10697());
            }
        } else if (element instanceof class_2519 s) {
            // Strings, compound keys, list sizes and int array lengths all use varints here; real
            // NBT uses a two-byte length with modified UTF-8 for strings and an int for list and
            // array lengths, so only readPayload in this class reads this form.
            method_10814(s.method_10714());
        } else if (element instanceof class_2495 a) {
            int[] values = a.method_10588();
            method_10804(values.length);
            for (int v : values) writeInt(v);
        } else if (element instanceof class_2499 list) {
            writeByte(list.method_10601());
            method_10804(list.size());
            for (class_2520 e : list) writePayload(e);
        } else if (element instanceof class_2487 compound) {
            for (String key : compound.method_10541()) {
                class_2520 e = compound.method_10580(key);
                writeByte(e.method_10711());
                method_10814(key);
                writePayload(e);
            }
            writeByte(0);
        } else {
            throw new IllegalArgumentException("Unsupported NBT element " + element.getClass());
        }
    }

    private class_2520 readPayload(byte type) {
        switch (type) {
            case class_2520.BYTE_TYPE: return new class_2514(type, readByte());
            case class_2520.SHORT_TYPE: return new class_2514(type, readShort());
            case class_2520.INT_TYPE: return new class_2514(type, readInt());
            case class_2520.LONG_TYPE: return new class_2514(type, readLong());
            case class_2520.FLOAT_TYPE: return new class_2514(type, readFloat());
            case class_2520.DOUBLE_TYPE: return new class_2514(type, readDouble());
            case class_2520.STRING_TYPE: return class_2519.method_23256(method_19772());
            case class_2520.INT_ARRAY_TYPE: {
                int[] values = new int[method_10816()];
                for (int i = 0; i < values.length; i++) values[i] = readInt();
                return new class_2495(values);
            }
            case class_2520.LIST_TYPE: {
                byte elementType = readByte();
                int size = method_10816();
                class_2499 list = new class_2499();
                for (int i = 0; i < size; i++) list.add(readPayload(elementType));
                return list;
            }
            case class_2520.COMPOUND_TYPE: {
                class_2487 compound = new class_2487();
                byte entryType;
                while ((entryType = readByte()) != 0) {
                    String key = method_19772();
                    compound.method_10566(key, readPayload(entryType));
                }
                return compound;
            }
            default: throw new IllegalStateException("Unknown NBT type " + type);
        }
    }
}
