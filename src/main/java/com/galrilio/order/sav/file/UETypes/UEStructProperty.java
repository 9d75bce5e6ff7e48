/*
 * Reads a struct property: its struct type name, a 16-byte GUID and one byte, then a body chosen
 * by that name. Vector2D and Anchors bodies are parsed, and any other struct is kept as length
 * bytes of hex.
 */
package com.galrilio.order.sav.file.UETypes;

import com.galrilio.order.sav.file.utils.ByteArr;
import com.galrilio.order.sav.file.utils.SerializerRead;

public class UEStructProperty extends UEProperty {
    public UEProperty property;

    public UEStructProperty(UEProperty property) {
        this.property = property;
    }

    public static UEStructProperty read(SerializerRead reader, long length){
        String structType = reader.readStringAndLength();
        reader.readBytes(16); // skip guid
        reader.readByte(); // skip one byte
        UEProperty p = null;
        switch (structType) {
            case "Vector2D":
                p = UEStructVector2DProperty.read(reader);
                break;
            case "Anchors":
                p = UEStructAnchorsProperty.read(reader);
                break;
            default: // other structs are kept as their body's hex
                p = new UEStrProperty(ByteArr.bytesToHexStr(reader.readBytes((int) length)));
                break;
        }
        if(p != null){
            // The inner property takes the struct name as its type, while UEType.read sets
            // StructProperty on the wrapper.
            p.type = structType;
            p.length = length;
        }
        return new UEStructProperty(p);
    }
}
