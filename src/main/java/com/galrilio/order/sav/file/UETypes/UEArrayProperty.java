/*
 * Reads an array property without parsing its elements: the element type name first, then len body
 * bytes kept as hex.
 */
package com.galrilio.order.sav.file.UETypes;

import com.galrilio.order.sav.file.Data.ArrayPropertyData;
import com.galrilio.order.sav.file.utils.ByteArr;
import com.galrilio.order.sav.file.utils.SerializerRead;

public class UEArrayProperty extends UEProperty {
    public ArrayPropertyData arrayPropertyData;

    public UEArrayProperty(ArrayPropertyData arrayPropertyData) {
        this.arrayPropertyData = arrayPropertyData;
    }

    public static UEArrayProperty read(SerializerRead reader, long len){
        String arrayType = reader.readStringAndLength();
        // One byte between the type name and the body is read and dropped.
        reader.readByte();
        String value = ByteArr.bytesToHexStr(reader.readBytes((int) len));
        ArrayPropertyData arrayPropertyData = new ArrayPropertyData();
        arrayPropertyData.arrayType = arrayType;
        arrayPropertyData.value = value;
        return new UEArrayProperty(arrayPropertyData);
    }
}
