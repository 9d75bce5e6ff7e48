/*
 * Reads a text file from the app's assets folder into a UTF-8 string.
 */
package bom.game.tools.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * 原生工具类
 */
public class Utils {

    /**
     * assets文件夹下文件读取
     */
    public static String getTxtContent(Context context, String fileName) {
        try {
            InputStream is = context.getAssets().open(fileName);
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] tempbyte = new byte[1024];
            int byteread = 0;

            // Copies in 1024-byte chunks until read stops returning bytes. Any exception, such as
            // a missing file, returns null.
            while ((byteread = is.read(tempbyte)) > 0) {
                bos.write(tempbyte, 0, byteread);
            }

            is.close();
            bos.close();
            return bos.toString("UTF-8");
        } catch (Exception e) {
            return null;
        }
    }

}
