/*
 * Reads a boolean property whose value is true only when the number read equals 1, so a stored 2
 * reads as false.
 */
package com.galrilio.order.sav.file.UETypes;

import com.galrilio.order.sav.file.utils.SerializerRead;

public class UEBoolProperty extends UEProperty {
    public boolean value;

    public UEBoolProperty(boolean value) {
        this.value = value;
    }

    public static UEBoolProperty read(SerializerRead reader, long len){
        // a map value (len == -1) is the value byte alone
        boolean v = (len != -1 ? reader.readInt16() : reader.readByte()) == 1;
        return new UEBoolProperty(v);
    }
}
