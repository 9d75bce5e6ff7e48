package com.galrilio.order.sav.file.UETypes;

import com.galrilio.order.sav.file.utils.ByteArr;
import com.galrilio.order.sav.file.utils.SerializerRead;

public class UEStrProperty extends UEProperty {
    public String value;

    public UEStrProperty(String value) {
        this.value = value;
    }

    public static UEStrProperty read(SerializerRead reader, long b){
        // skip one byte; a map key or value (b == -1) has no size, so its length prefix gives it
        if(b != -1) reader.readByte();
        String value = ByteArr.bytesToHexStr(reader.readBytes(b != -1 ? (int) b : reader.readInt32()));
        return new UEStrProperty(value);
    }
}
