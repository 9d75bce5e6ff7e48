/*
 * Reads an int property: one skipped byte unless len is -1, then a 32-bit value.
 */
package com.galrilio.order.sav.file.UETypes;

import com.galrilio.order.sav.file.utils.SerializerRead;

public class UEIntProperty extends UEProperty {
    public int value;

    public UEIntProperty(int value) {
        this.value = value;
    }

    public static UEIntProperty read(SerializerRead reader, long len){
        if(len != -1) reader.readByte();
        return new UEIntProperty(reader.readInt32());
    }
}
