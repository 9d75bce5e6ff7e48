package com.galrilio.order.sav.file.utils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.UUID;

public class Guid {

    /**
     * 16 bytes in the mixed-endian GUID layout (first int, then two shorts little-endian, the last
     * 8 bytes as they are), as a UUID.
     */
    public static UUID convertBytesToGuid(byte[] bytes) {
        ByteBuffer le = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
        long a = le.getInt() & 0xFFFFFFFFL;
        long b = le.getShort() & 0xFFFFL;
        long c = le.getShort() & 0xFFFFL;
        long low = ByteBuffer.wrap(bytes, 8, 8).getLong();
        return new UUID((a << 32) | (b << 16) | c, low);
    }
}
