/*
 * Reads a string-like property as raw hex bytes rather than as decoded text.
 */
package com.galrilio.order.sav.file.UETypes;

import com.galrilio.order.sav.file.utils.ByteArr;
import com.galrilio.order.sav.file.utils.SerializerRead;

public class UEStrProperty extends UEProperty {
    public String value;

    public UEStrProperty(String value) {
        this.value = value;
    }

    public static UEStrProperty read(SerializerRead reader, long len){
        // skip one byte; a map key or value (len == -1) has no size, so its length prefix gives it
        if(len != -1) reader.readByte();
        // With len -1, a 32-bit count comes first: a count of 5 reads 5 bytes and yields 10 hex
        // characters.
        String value = ByteArr.bytesToHexStr(reader.readBytes(len != -1 ? (int) len : reader.readInt32()));
        return new UEStrProperty(value);
    }
}
