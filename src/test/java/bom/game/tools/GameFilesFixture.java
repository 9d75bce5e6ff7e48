/*
 * Builds the game's files for tests and reads one value back without the app's code. activeSav and
 * parts both rest on two encoders. le writes a number low byte first at a fixed width. str writes
 * an int32 length that counts a trailing NUL, then the ASCII bytes and the NUL. savValue reverses
 * the record layout activeSav writes, so a file built here can be checked after the app rewrites
 * it.
 */
package bom.game.tools;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Test-only builder of the game's files: a GVAS save whose type is "SettingConfig_C" (readable by
 * SavFile and by SavNewUtils) and a UserCustom.ini with its backup section, plus a reader that
 * finds one record's value in a save without the app's code.
 */
public final class GameFilesFixture {

    /**
     * name, value pairs: Integer -> IntProperty, Float -> FloatProperty, Boolean -> BoolProperty,
     * byte[] -> the record's type, size and body as given.
     */
    public static byte[] activeSav(Object... nameValues) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Header fields follow the magic in a fixed order, each at the width given to le. SavFile
        // reports the custom format entry written next under customFormatData.
        out.writeBytes("GVAS".getBytes(StandardCharsets.US_ASCII));
        le(out, 4, 2);
        le(out, 4, 522);
        le(out, 2, 4);
        le(out, 2, 26);
        le(out, 2, 0);
        le(out, 4, 0);
        str(out, "++UE4+Release-4.26");
        le(out, 4, 3);
        le(out, 4, 1);                                  // one custom format entry: guid bytes 1..16, value 7
        for (int i = 1; i <= 16; i++) {
            out.write(i);
        }
        le(out, 4, 7);
        str(out, "SettingConfig_C");
        for (int i = 0; i < nameValues.length; i += 2) {
            Object v = nameValues[i + 1];
            str(out, (String) nameValues[i]);
            if (v instanceof byte[]) {
                out.writeBytes((byte[]) v);
                continue;
            }
            str(out, v instanceof Boolean ? "BoolProperty" : v instanceof Float ? "FloatProperty" : "IntProperty");
            // A BoolProperty gets size 0 and carries its value before the guid flag. Int and Float
            // get size 4 and write the flag first; savValue relies on this order.
            le(out, 8, v instanceof Boolean ? 0 : 4);   // int64 size
            if (v instanceof Boolean) {
                out.write((Boolean) v ? 1 : 0);
                out.write(0);                           // guid flag
            } else {
                out.write(0);                           // guid flag
                le(out, 4, v instanceof Float ? Float.floatToIntBits((Float) v) : (Integer) v);
            }
        }
        str(out, "None");
        le(out, 4, 0);
        return out.toByteArray();
    }

    /** The value of record name in a save built as above (Integer, Float or Boolean), or null. */
    public static Object savValue(byte[] sav, String name) {
        // The key is the name encoded exactly as str writes it: FPSLevel becomes 13 bytes (int32
        // 9, eight letters, NUL). The first match wins, so a record written before a nested copy
        // of the same name is the one read.
        ByteArrayOutputStream key = new ByteArrayOutputStream();
        str(key, name);
        byte[] k = key.toByteArray();
        for (int i = 0; i + k.length <= sav.length; i++) {
            if (ByteBuffer.wrap(sav, i, k.length).equals(ByteBuffer.wrap(k))) {
                ByteBuffer b = ByteBuffer.wrap(sav, i + k.length, sav.length - i - k.length).order(ByteOrder.LITTLE_ENDIAN);
                byte[] type = new byte[b.getInt()];
                b.get(type);
                b.getLong();
                // The stored type length includes the NUL, so the last byte is dropped before
                // comparing.
                String t = new String(type, 0, type.length - 1, StandardCharsets.US_ASCII);
                if (t.equals("BoolProperty")) return b.get() != 0;
                b.get();
                return t.equals("FloatProperty") ? (Object) b.getFloat() : (Object) b.getInt();
            }
        }
        return null;
    }

    /** A UserCustom.ini: the profile lines, then "[BackUp DeviceProfile]" and backupLine, as the game stores them (+CVars lines encoded). */
    public static String userCustomIni(String backupLine, String... profileLines) {
        StringBuilder s = new StringBuilder("[UserCustom DeviceProfile]");
        for (String line : profileLines) {
            s.append("\n").append(line);
        }
        s.append("\n[BackUp DeviceProfile]\n").append(backupLine);
        // The whole text, headers included, goes through CodeEncryption.encryption. The last line
        // has no trailing newline.
        return bom.game.tools.util.CodeEncryption.encryption(s.toString());
    }

    /** Save bytes in order: String -> length-prefixed text, Integer -> int32, Long -> int64, byte[] as given. */
    public static byte[] parts(Object... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (Object part : parts) {
            if (part instanceof String) {
                str(out, (String) part);
            } else if (part instanceof byte[]) {
                out.writeBytes((byte[]) part);
            } else {
                // A Long takes 8 bytes. Any other Number is written as the low 4 bytes of its
                // longValue(), so a Float would lose its fraction.
                le(out, part instanceof Long ? 8 : 4, ((Number) part).longValue());
            }
        }
        return out.toByteArray();
    }

    public static File write(String path, byte[] data) throws Exception {
        File file = new File(path);
        // Parent folders are created first, so a nested game path can be written on an empty disk.
        // An existing file is replaced.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), data);
        return file;
    }

    private static void str(ByteArrayOutputStream out, String s) {
        byte[] b = s.getBytes(StandardCharsets.US_ASCII);
        le(out, 4, b.length + 1);
        out.writeBytes(b);
        out.write(0);
    }

    private static void le(ByteArrayOutputStream out, int size, long v) {
        for (int i = 0; i < size; i++) {
            // The unsigned shift brings byte i of v to the bottom, and write keeps only its low 8
            // bits. Size 4 therefore truncates a long, and size 8 writes a negative value's
            // sign-extended bytes.
            out.write((int) (v >>> (8 * i)));
        }
    }
}
