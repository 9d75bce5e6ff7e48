/*
 * Reads a float property: one skipped byte when len is set, then 32 bits reinterpreted as an IEEE
 * float.
 */
package com.galrilio.order.sav.file.UETypes;

import com.galrilio.order.sav.file.utils.SerializerRead;

public class UEFloatProperty extends UEProperty {
    public float value;

    public UEFloatProperty(float value) {
        this.value = value;
    }

    public static UEFloatProperty read(SerializerRead reader, long len){
        if(len != -1) reader.readByte();
        return new UEFloatProperty(Float.intBitsToFloat(reader.readInt32()));
    }
}
