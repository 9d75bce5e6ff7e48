package com.galrilio.order.sav.file.UETypes;

import com.galrilio.order.sav.file.utils.SerializerRead;

public class UEBoolProperty extends UEProperty {
    public boolean value;

    public UEBoolProperty(boolean value) {
        this.value = value;
    }

    public static UEBoolProperty read(SerializerRead reader, long len){
        boolean v = reader.readInt16() == 1;
        return new UEBoolProperty(v);
    }
}
