package bom.game.tools.util;

import java.io.ByteArrayOutputStream;

/**
 * 打包操作工具: collects bytes in the order they are set.
 */
public class Pack {
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();

    public void setByte(byte b) {
        out.write(b);
    }

    public void setBin(byte[] b) {
        out.write(b, 0, b.length);
    }

    public byte[] getAll() {
        return out.toByteArray();
    }
}
