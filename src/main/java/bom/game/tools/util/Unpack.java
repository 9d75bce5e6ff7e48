/*
 * Reads a byte array in sequence: each read takes bytes from the front and keeps the rest, and
 * getAll returns what is left. setData must come first, because the other reads (except getInt)
 * use the array without a null check.
 */
package bom.game.tools.util;

import com.galrilio.order.sav.file.utils.ByteArr;

/**
 * 解包操作工具
 */
public class Unpack {
    private byte[] bytes;
    public void setData(byte[] b){
        bytes = b;
    }



    public int getInt(){
        if(bytes == null){
            return 0;
        }
        byte[] temp = ByteArr.getByteLeft(bytes,4);
        bytes = ByteArr.getByteRight(bytes,bytes.length - 4);
        // Byte order here is whatever ByteArr.bytesToInt uses, unlike the reversed reads in
        // SavNewUtils.
        return ByteArr.bytesToInt(temp);
    }

    public byte[] getBin(int len){
        // Asking for more than remains returns only the remaining bytes and leaves the array
        // empty.
        len = Math.min(len, bytes.length);
        byte[] temp = ByteArr.getByteLeft(bytes,len);
        bytes = ByteArr.getByteRight(bytes,bytes.length - len);
        return temp;
    }
    public byte getByte(){
        byte[] temp = ByteArr.getByteLeft(bytes,1);
        bytes = ByteArr.getByteRight(bytes,bytes.length - 1);
        // Returns 0 when no byte was left to read.
        if(temp.length < 1){
            return 0;
        }else {
            return temp[0];
        }
    }
    public short getShort(){
        byte[] bt = ByteArr.getByteLeft(bytes,2);
        bytes = ByteArr.getByteRight(bytes,bytes.length - 2);
        return (short) ByteArr.bytesToShort(bt);
    }
    public byte[] getAll(){
        return bytes;
    }
}
