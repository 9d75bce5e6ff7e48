/*
 * String helpers: an email format check, text extraction between markers, an MD5 hex digest, and
 * the byte-to-hex conversion the save-file parser uses.
 */
package bom.game.tools.util;

import java.security.MessageDigest;
import java.util.regex.Pattern;

/**
 * String工具类
 */
public class StringUtils {
    /**
     * 检查邮箱格式是否有效
     *
     * email 邮箱地址
     */
    public static boolean isValidEmail(String email) {
        // The first lookahead caps the whole address at 254 characters and the second caps the
        // part before @ at 64. Each domain label must start and end with a letter or digit and be
        // at most 63 characters. The pattern is compiled again on every call.
        final Pattern pattern = Pattern.compile("^(?=.{1,254}$)(?=.{1,64}@)[-!#$%&'*+/0-9=?A-Z^_a-z`{|}~]+(\\.[-!#$%&'*+/0-9=?A-Z^_a-z`{|}~]+)*@[A-Za-z0-9]([A-Za-z0-9-]{0,61}[A-Za-z0-9])?(\\.[A-Za-z0-9]([A-Za-z0-9-]{0,61}[A-Za-z0-9])?)*$");
        return pattern.matcher(email).matches();
    }

    /**
     * 截取字符串中间部分
     * body 截取
     * beginStr 开始字串
     * endStr 结束字串
     */
    public static String cutText(String body, String beginStr, String endStr) {
        // A null body, or a beginStr or endStr that is not found, gives null. A null marker means
        // the start or end of the body. Example: cutText("a[b]c", "[", "]") returns "b".
        if (body == null) {
            return null;
        }
        int BodyEnd = body.length();
        int BeginIndex = 0;
        if (beginStr != null) {
            BeginIndex = body.indexOf(beginStr);  //获取要截取的文本的起始下标
            if (BeginIndex == -1) {
                return null;
            }
            BeginIndex = BeginIndex + beginStr.length();
        }

        //去掉起始前半段,减少后续的计算量
        body = body.substring(BeginIndex, BodyEnd);

        //结束下标
        int EndIndex = body.length();
        if (endStr != null) {
            // endStr is searched only after beginStr, so an earlier copy of it is ignored.
            EndIndex = body.indexOf(endStr);//获取要截取文本的末尾下标
        }

        //结束标记未找到或不存在，返回空
        if (EndIndex == -1) {
            return null;
        }

        //获取文本
        return body.substring(0, EndIndex);//返回结果
    }
    /**
     * MD5加密(无盐不可逆)
     *
     * str 加密的字符串
     */
    public static String MD5Encryption(String str) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset.
            md5.update(str.getBytes());
            byte[] digest = md5.digest();
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // & 0xff maps the signed byte to 0..255, and single digits get a leading zero, so
                // the result is 32 lowercase characters.
                String hexStr = Integer.toHexString(b & 0xff);
                if (hexStr.length() == 1) {
                    hexStr = "0" + hexStr;
                }
                sb.append(hexStr);
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    private static final char[] HexChars =
            new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    public static String byteToHex(byte[] bytes) {
        int length = bytes.length;
        // An empty array gives null rather than "", which savCheck reports as a failed conversion.
        if (length == 0) {
            return null;
        }

        char[] chars = new char[length << 1];
        byte b;
        for (int i = 0, j = 0; i < length; i++) {
            b = bytes[i];
            // b >>> 4 works on the sign-extended int, but & 0xf keeps only the high nibble. So
            // 0xAB gives 'a' then 'b', uppercased to "AB".
            chars[j++] = HexChars[b >>> 4 & 0xf];
            chars[j++] = HexChars[b & 0xf];
        }
        return new String(chars).toUpperCase();
    }
}
