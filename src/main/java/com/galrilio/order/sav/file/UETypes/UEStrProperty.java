package com.galrilio.order.sav.file.UETypes;

import com.galrilio.order.sav.file.utils.ByteArr;
import com.galrilio.order.sav.file.utils.SerializerRead;

public class UEStrProperty extends UEProperty {
    public String value;

    public UEStrProperty(String value) {
        this.value = value;
    }

    public static UEStrProperty read(SerializerRead reader, long b){
        // skip one byte
        if(b != -1) reader.readByte();
        String value = ByteArr.bytesToHexStr(reader.readBytes((int) b));
        return new UEStrProperty(value);
    }
}
