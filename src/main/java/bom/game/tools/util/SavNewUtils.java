/*
 * Reads and rewrites a flat list of typed property records in a save file, starting just after the
 * first match of a caller-supplied marker string. savCheck walks every record up to the one named
 * "None" to check the layout, and stores a failure message in msgError. getSavEditor and
 * setSavEditor both call savCheck first and then parse the same region again. getSavEditor turns
 * each record into a SavEditorItem; setSavEditor re-encodes Int, Float and Bool values from the
 * given items and writes the whole file back. Every length and number in the records is read as
 * four bytes in reversed order through the helpers at the top.
 */
package bom.game.tools.util;

import android.text.TextUtils;
import android.util.Log;

import bom.game.tools.item.SavEditorItem;

import com.galrilio.order.sav.file.utils.ByteArr;
import com.galrilio.order.ultra.file.UltraFile;

import java.util.ArrayList;
import java.util.List;

public class SavNewUtils {
    /**
     * Set by savCheck to a message saying why the check failed. It is not cleared when a check
     * succeeds, so it only means something after savCheck has returned false.
     */
    public static String msgError;
    /**
     * Decodes four bytes stored low byte first as an IEEE float: the hex pairs are reversed before
     * the bits are read as an int. For example, bytes 00 00 80 3F become 3F800000, which is 1.0f.
     */
    public static float getBytesFloat(byte[] b) {
        String hex = ByteArr.bytesToHexStr(b);
        String swappedHex = hex.substring(6,8)+hex.substring(4,6)+hex.substring(2,4)+hex.substring(0,2);
        byte[] bytes = ByteArr.hexStrToBytes(swappedHex);
        return Float.intBitsToFloat(ByteArr.bytesToInt(bytes));
    }
    /**
     * Gives the eight-hex-character, low-byte-first form that getBytesInt reads back. setSavEditor
     * splices it into the file as a four-byte Int value.
     */
    private static String getIntString(int value) {
        String hex = ByteArr.bytesToHexStr(ByteArr.intToBytes(value));
        return hex.substring(6,8)+hex.substring(4,6)+hex.substring(2,4)+hex.substring(0,2);
    }
    /**
     * Uses the same reversed hex encoding as getIntString, applied to the raw IEEE bits of the
     * float.
     */
    private static String getFloatString(float value) {
        int intBits = Float.floatToIntBits(value);
        byte[] bytes = ByteArr.intToBytes(intBits);
        String hex = ByteArr.bytesToHexStr(bytes);
        return hex.substring(6,8)+hex.substring(4,6)+hex.substring(2,4)+hex.substring(0,2);

    }
    /**
     * Only the first four bytes are used, and the substring calls need at least four bytes.
     * Example: bytes 05 00 00 00 give hex 05000000, which is swapped to 00000005, giving 5.
     */
    private static int getBytesInt(byte[] bytes) {
        //按小端字节序读取
        String hex = ByteArr.bytesToHexStr(bytes);
        String swappedHex = hex.substring(6,8)+hex.substring(4,6)+hex.substring(2,4)+hex.substring(0,2);
        return ByteArr.bytesToInt(ByteArr.hexStrToBytes(swappedHex));
    }

    /**
     * Returns an empty list when savCheck fails, and msgError then holds the reason. Otherwise it
     * returns one item per record before the "None" record, in file order.
     */
    public static List<SavEditorItem> getSavEditor(String path,String hex) throws Exception {
        //开始读取过程
        List<SavEditorItem> savEditorItems = new ArrayList<>();
        if (!SavNewUtils.savCheck(path, hex))
        {
            return savEditorItems;
        }
        UltraFile file = UltraFile.file(path);
        //转换hex
        String savHex = StringUtils.byteToHex(file.readBytes());
        //通过hex内容获取存档头，类型，值，含义字符串
        Unpack up = new Unpack();
        // Keeps only the bytes after the first match of the marker. The marker is hex-encoded
        // first so it can be searched for in the hex dump of the file.
        up.setData(ByteArr.hexStrToBytes(StringUtils.cutText(savHex, ByteArr.bytesToHexStr(hex.getBytes()), null)));
        // Skips the one byte between the marker and the first record's name length.
        up.getByte();
        while(true)
        {

            //取出数据
            //名称长度
            int nameLength = getBytesInt(up.getBin(4)) - 1;
            String name = new String(up.getBin(nameLength));
            if(name.equals("None"))
            {
                // Logs whatever bytes follow the end record.
                Log.e("TAG", "run: "+name+"|"+ByteArr.bytesToHexStr(up.getAll()) );
                return savEditorItems;
            }
            up.getByte();
            //值类型长度
            int typeLength = getBytesInt(up.getBin(4)) - 1;
            //值类型
            String sType = new String(up.getBin(typeLength));
            up.getByte();

            //处理不同类型的属性
            if (sType.equals("BoolProperty")) {
                //值
                getBytesInt(up.getBin(4));
                // These are the four bytes after the size plus the two bytes savCheck skips for a
                // bool. Any nonzero byte among the six makes the value "true"; for example,
                // 000000000100 gives true.
                String boolHex = ByteArr.bytesToHexStr(up.getBin(6));
                String boolText;
                if (boolHex.equals("000000000000"))
                {
                    boolText = String.valueOf(false);
                }
                else
                {
                    boolText = String.valueOf(true);
                }

                savEditorItems.add(new SavEditorItem(name,boolText,sType));
            }
            else if (sType.equals("ArrayProperty")) {
                // Layout: size valueSize, 4 bytes, inner type name, its terminator plus one byte
                // (the short), then valueSize body bytes. The item value is "innerType|hex".
                int valueSize = getBytesInt(up.getBin(4));
                // Skips the four bytes that follow the size, as savCheck does for every record.
                up.getInt();

                int innerTypeLength = getBytesInt(up.getBin(4)) - 1;
                String innerType = new String(up.getBin(innerTypeLength));
                up.getShort();
                String bodyHex = ByteArr.bytesToHexStr(up.getBin(valueSize));

                savEditorItems.add(new SavEditorItem(name,innerType + "|" + bodyHex,sType));
            } else if (sType.equals("MapProperty")) {
                // Same layout as ArrayProperty, but with two type names: the key type, one
                // separator byte, then the value type. The item value becomes
                // "keyType=>valueType|hex".
                int valueSize = getBytesInt(up.getBin(4));
                up.getInt();

                int keyTypeLength = getBytesInt(up.getBin(4)) - 1;
                String keyType = new String(up.getBin(keyTypeLength));
                up.getByte();

                int valueTypeLength = getBytesInt(up.getBin(4)) - 1;
                String valueType = new String(up.getBin(valueTypeLength));
                up.getShort();
                byte[] body = up.getBin(valueSize);

                savMapProperty(body);

                savEditorItems.add(new SavEditorItem(name,keyType +"=>"+valueType+ "|" + ByteArr.bytesToHexStr(body),sType));
            }
            else if (sType.equals("ByteProperty")) {
                // An enum name comes before the value bytes; the item value becomes
                // "enumName|hex".
                int valueSize = getBytesInt(up.getBin(4));
                up.getInt();

                int enumNameLength = getBytesInt(up.getBin(4)) - 1;
                String enumName = new String(up.getBin(enumNameLength));
                up.getShort();
                byte[] bytes = up.getBin(valueSize);

                savEditorItems.add(new SavEditorItem(name,enumName + "|" + ByteArr.bytesToHexStr(bytes),sType));
            } else {
                // Other types: size, 4 bytes, one separator byte, then valueSize value bytes. Int
                // and Float decoding assume valueSize is 4; any other type is kept as hex, after
                // the length-prefixed type or enum names that savCheck also skips.
                int valueSize = getBytesInt(up.getBin(4));
                String value = "";
                if (sType.equals("IntProperty")) {
                    up.getInt();
                    up.getByte();
                    // No string run is expected here, so the one byte skipped above is the zero
                    // that ends the run in savCheck.
                    value += getBytesInt(up.getBin(valueSize));
                } else if (sType.equals("FloatProperty")) {
                    up.getInt();
                    up.getByte();
                    value += getBytesFloat(up.getBin(valueSize));
                } else {
                    up.getInt();
                    byte first;
                    // Each nonzero byte starts a four-byte length. The loop skips that many bytes,
                    // covering the text and its terminator, and a zero byte ends the run.
                    while ((first = up.getByte()) != 0) {
                        Pack pack = new Pack();
                        pack.setByte(first);
                        pack.setBin(up.getBin(3));
                        up.getBin(getBytesInt(pack.getAll()));
                    }
                    value = ByteArr.bytesToHexStr(up.getBin(valueSize));
                }
                savEditorItems.add(new SavEditorItem(name,value,sType));
            }
        }
    }

    private static void savMapProperty(byte[] bytes) {
    }

    ///检查存档是否适配
    public static boolean savCheck(String path,String hex) throws Exception{
        // Parses the records the same way the other two methods do. It returns true only when the
        // "None" record is followed by exactly four zero bytes. Each earlier failure sets msgError
        // and returns false.
        UltraFile file = UltraFile.file(path);
        Log.e("TAG", "savCheck: "+file.getName() );
        ///存档校验
        if (!file.exists())
        {
            msgError = "文件不存在";
            return false;
        }
        byte[] bytes = file.readBytes();
        if (bytes == null || bytes.length == 0)
        {
            msgError = "文件读取失败";
            return false;
        }
        String hexStr = StringUtils.byteToHex(bytes);
        if (TextUtils.isEmpty(hexStr))
        {
            msgError = "byte转hex失败";
            return false;
        }
        Unpack up = new Unpack();
        // Uses the same marker cut as getSavEditor, so all three methods start parsing at the same
        // byte.
        up.setData(ByteArr.hexStrToBytes(StringUtils.cutText(hexStr, ByteArr.bytesToHexStr(hex.getBytes()), null)));
        up.getByte();
        while (true)
        {
            //取出数据
            //名称长度
            int nameLength = getBytesInt(up.getBin(4)) - 1;
            String name = new String(up.getBin(nameLength));
            // Here the terminator is skipped before the "None" test, so the tail compared below
            // does not include it.
            up.getByte();
            if (name.equals("None"))
            {
                String tailHex = ByteArr.bytesToHexStr(up.getAll());
                if (tailHex.equals("00000000"))
                {
                    return true;
                }
                else
                {
                    msgError = "文件适配失败";
                    return false;
                }
            }
            //值类型长度
            int typeLength = getBytesInt(up.getBin(4)) - 1;
            //值类型
            String sType = new String(up.getBin(typeLength));
            up.getByte();
            //值长度
            int valueSize = getBytesInt(up.getBin(4));
            // The four bytes after the size are skipped for every type, before the type-specific
            // body.
            up.getBin(4);

            //--处理不同类型的属性
            if (sType.equals("BoolProperty"))
            {
                ////true 2字节 布尔类型
                up.getByte();
                // A bool body is two bytes: the value, then a separator.
                up.getByte();
            }
            else
            {
                // A non-bool body starts with a run of length-prefixed strings, and a zero first
                // byte ends the run. Each string's 4-byte length is rebuilt from the byte already
                // read plus the next 3. The valueSize value bytes follow.
                while (true)
                {
                    byte first = up.getByte();
                    if (first == 0) { break; }
                    byte[] lengthRest = up.getBin(3);
                    Pack pack = new Pack();
                    pack.setByte(first);
                    pack.setBin(lengthRest);
                    int stringLength = getBytesInt(pack.getAll()) - 1;
                    up.getBin(stringLength);
                    up.getByte();
                    //枚举值
                }
                up.getBin(valueSize);
            }
        }
    }

    /**
     * Rewrites Int, Float and Bool records whose name matches an item's title and whose decoded
     * value differs. Matching items of other types leave the record unchanged. Returns false
     * without writing when savCheck fails; otherwise returns the result of writeBytes.
     */
    public static boolean setSavEditor(String path,String hex,List<SavEditorItem> savEditorItems) throws Exception{
        //开始读取过程
        if (!savCheck(path, hex))
        {
            return false;
        }
        UltraFile file = UltraFile.file(path);
        //转换hex
        String savHex = StringUtils.byteToHex(file.readBytes());
        //通过hex内容获取存档头，类型，值，含义字符串
        Unpack up = new Unpack();
        // upn walks the same bytes but moves only once per record, by headLen plus oldLen after up
        // has parsed it. So at the top of each loop it stands on the record's first byte.
        Unpack upn = new Unpack();
        byte[] bytes = ByteArr.hexStrToBytes(StringUtils.cutText(savHex, ByteArr.bytesToHexStr(hex.getBytes()), null));
        up.setData(bytes);

        up.getByte();

        upn.setData(bytes);

        upn.getByte();
        while(true)
        {

            //取出数据
            //名称长度
            int nameLength = getBytesInt(up.getBin(4)) - 1;
            //值
            String name = new String(up.getBin(nameLength));
            up.getByte();
            if(name.equals("None"))
            {
                // savHex holds every replacement made so far, and is written only when the end
                // record is reached.
                return file.writeBytes(ByteArr.hexStrToBytes(savHex));
            }
            //值类型长度
            int typeLength = getBytesInt(up.getBin(4)) - 1;
            //值类型
            String sType = new String(up.getBin(typeLength));
            up.getByte();
            //值长度
            int valueSize = getBytesInt(up.getBin(4));
            up.getBin(4);
            //值之前的头部长度
            int headLen = nameLength + typeLength + 18;
            //旧值长度
            int oldLen;
            //旧值
            Object value;
            //处理不同类型的属性
            if (sType.equals("BoolProperty"))
            {
                value = up.getByte() != 0;

                up.getByte();
                // A bool body is exactly its value byte and separator, matching the two-byte
                // "0100" or "0000" written below.
                oldLen = 2;
            }
            else
            {
                // One more byte counts the zero that ends the string run. Example: name "Level"
                // (prefix 6, nameLength 5) and type "IntProperty" (prefix 12, typeLength 11) give
                // 5 + 11 + 19 = 35.
                headLen = nameLength + typeLength + 19;
                int sLen = 0;
                while (true)
                {
                    byte first = up.getByte();
                    if (first == 0x00) { break; }
                    byte[] lengthRest = up.getBin(3);
                    Pack pack = new Pack();
                    pack.setByte(first);
                    pack.setBin(lengthRest);
                    int stringLength = getBytesInt(pack.getAll()) - 1;
                    // Each string takes 4 length bytes, stringLength text bytes and 1 terminator.
                    sLen += stringLength + 5;
                    up.getBin(stringLength);
                    up.getByte();
                    //枚举值
                }
                oldLen = sLen + valueSize;

                //值类型不统一 强行转换
                switch (sType) {
                    case "FloatProperty": // Float
                        value = getBytesFloat(up.getBin(valueSize));
                        break;
                    case "StrProperty": // 字符
                        value = ByteArr.bytesToHexStr(up.getBin(valueSize));
                        break;
                    case "IntProperty": // int
                        value = getBytesInt(up.getBin(valueSize));
                        break;
                    default: //统一 16
                        value = ByteArr.bytesToHexStr(up.getBin(valueSize));
                        break;
                }
            }

            //锁定反复读取值 替换值判断
            // The record starts where upn stands: its bytes are the end of the file.
            int recordStart = savHex.length() - 2 * upn.getAll().length;
            // These reads also move upn past the whole record, ready for the next loop.
            String headHex = ByteArr.bytesToHexStr(upn.getBin(headLen));
            String oldHex = ByteArr.bytesToHexStr(upn.getBin(oldLen));
            //替换新值并且保存
            for (int i = 0; i < savEditorItems.size(); i++)
            {
                SavEditorItem item = savEditorItems.get(i);
                // value holds the Float, Integer, Boolean or hex String decoded above, and it is
                // compared with the item's value.
                if (name.equals(item.getTitle()) && !value.equals(item.getValue()))
                {
                    //获取类型
                    String type = item.getType();
                    String newHex;
                    switch (type)
                    {
                        case "FloatProperty": // float
                            // Non-numeric text makes parseFloat or parseInt throw. The exception
                            // leaves setSavEditor before anything is written.
                            newHex = getFloatString(Float.parseFloat(item.getValue()));
                            break;
                        case "BoolProperty": // bool
                            if (Boolean.parseBoolean(item.getValue()))
                            {
                                newHex = "0100";
                            }
                            else
                            {
                                newHex = "0000";
                            }
                            break;
                        case "IntProperty": // int
                            newHex = getIntString(Integer.parseInt(item.getValue()));
                            break;
                        default:
                            newHex = null;
                            break;
                    }

                    // Keeps the record's header bytes, puts newHex in place of the oldLen bytes
                    // that follow, and keeps everything from the next record on.
                    if (newHex != null)
                    {
                        //最终替换 (this record only)
                        savHex = savHex.substring(0, recordStart) + headHex + newHex + savHex.substring(recordStart + headHex.length() + oldHex.length());
                    }
                }
            }
        }
    }
}
