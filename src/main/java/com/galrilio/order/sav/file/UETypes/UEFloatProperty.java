package com.galrilio.order.sav.file.UETypes;

import com.galrilio.order.sav.file.utils.SerializerRead;

public class UEFloatProperty extends UEProperty {
    public float value;

    public UEFloatProperty(float value) {
        this.value = value;
    }

    public static UEFloatProperty read(SerializerRead reader, long b){
        if(b != -1) reader.readByte();
        float v = Float.intBitsToFloat(reader.readInt32());
        return new UEFloatProperty(v);
    }
}
