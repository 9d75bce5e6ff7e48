package com.galrilio.order.sav.file.utils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

/**
 * Sequential reader over a GVAS save: numbers are little-endian, strings are an int32 length
 * that counts the terminating NUL, then the text.
 */
public class SerializerRead {
    private final ByteBuffer buffer;

    public SerializerRead(byte[] bytes) {
        buffer = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
    }

    /** Up to n bytes as text (fewer when the data ends first). */
    public String readString(int n) {
        return new String(readBytes(Math.min(n, buffer.remaining())), StandardCharsets.UTF_8);
    }

    public String readStringAndLength() {
        int length = readInt32();
        if (length <= 0) {
            return "";
        }
        byte[] bytes = readBytes(length);
        return new String(bytes, 0, length - 1, StandardCharsets.UTF_8);
    }

    public short readInt16() {
        return buffer.getShort();
    }

    public int readInt32() {
        return buffer.getInt();
    }

    public long readLong64() {
        return buffer.getLong();
    }

    public byte readByte() {
        return buffer.get();
    }

    public byte[] readBytes(int n) {
        byte[] bytes = new byte[n];
        buffer.get(bytes);
        return bytes;
    }
}
