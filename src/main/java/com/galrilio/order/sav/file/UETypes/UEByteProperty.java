/*
 * Reads a byte or enum property as a name string, then one dropped byte, then len value bytes kept
 * as hex.
 */
package com.galrilio.order.sav.file.UETypes;

import com.galrilio.order.sav.file.Data.BytePropertyData;
import com.galrilio.order.sav.file.utils.ByteArr;
import com.galrilio.order.sav.file.utils.SerializerRead;

public class UEByteProperty extends UEProperty {
    public BytePropertyData bytePropertyData;

    public UEByteProperty(BytePropertyData bytePropertyData) {
        this.bytePropertyData = bytePropertyData;
    }

    public static UEByteProperty read(SerializerRead reader, long len){
        String title = reader.readStringAndLength();
        // The byte after the name is read and dropped, the same way as in UEArrayProperty.
        reader.readByte();
        String value = ByteArr.bytesToHexStr(reader.readBytes((int) len));
        BytePropertyData bytePropertyData = new BytePropertyData();
        bytePropertyData.title = title;
        bytePropertyData.value = value;
        return new UEByteProperty(bytePropertyData);
    }
}
