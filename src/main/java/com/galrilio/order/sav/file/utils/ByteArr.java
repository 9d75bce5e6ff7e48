package com.galrilio.order.sav.file.utils;

import java.util.Arrays;

/**
 * Byte array helpers shared by the GVAS reader and the app's SavNewUtils / Unpack.
 * Ints and shorts are big-endian here; SavNewUtils swaps the bytes of little-endian values itself.
 */
public class ByteArr {

    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    /** Upper-case hex, two chars per byte (the same form as StringUtils.byteToHex). */
    public static String bytesToHexStr(byte[] bytes) {
        char[] chars = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            chars[i * 2] = HEX[(bytes[i] >> 4) & 0xF];
            chars[i * 2 + 1] = HEX[bytes[i] & 0xF];
        }
        return new String(chars);
    }

    public static byte[] hexStrToBytes(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return bytes;
    }

    /** The first n bytes (fewer if the array is shorter). */
    public static byte[] getByteLeft(byte[] bytes, int n) {
        return Arrays.copyOfRange(bytes, 0, Math.max(0, Math.min(n, bytes.length)));
    }

    /** The last n bytes (fewer if the array is shorter). */
    public static byte[] getByteRight(byte[] bytes, int n) {
        return Arrays.copyOfRange(bytes, bytes.length - Math.max(0, Math.min(n, bytes.length)), bytes.length);
    }

    public static int bytesToInt(byte[] bytes) {
        int value = 0;
        for (byte b : bytes) {
            value = (value << 8) | (b & 0xFF);
        }
        return value;
    }

    public static int bytesToShort(byte[] bytes) {
        return (short) bytesToInt(bytes);
    }

    public static byte[] intToBytes(int value) {
        return new byte[]{(byte) (value >>> 24), (byte) (value >>> 16), (byte) (value >>> 8), (byte) value};
    }
}
