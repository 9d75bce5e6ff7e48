/*
 * Dispatches on a property type name to the matching reader, then stamps name, type and len on the
 * result. A len of -1 marks a map key or value, for which the Bool, Float, Int and Str readers
 * skip no leading byte.
 */
package com.galrilio.order.sav.file.UETypes;

import com.galrilio.order.sav.file.utils.SerializerRead;

public class UEType {

    public static UEProperty read(String propertyName, String type, SerializerRead reader, long len){
        UEProperty ueProperty = null;
        switch(type){
            case "FloatProperty":
                ueProperty = UEFloatProperty.read(reader, len);
                break;
            case "BoolProperty":
                ueProperty = UEBoolProperty.read(reader, len);
                break;
            case "ArrayProperty":
                ueProperty = UEArrayProperty.read(reader, len);
                break;
            case "StructProperty":
                ueProperty = UEStructProperty.read(reader, len);
                break;
            case "EnumProperty": // the same layout as a byte: enum name, guid flag, value
            case "ByteProperty":
                ueProperty = UEByteProperty.read(reader, len);
                break;
            case "MapProperty":
                ueProperty = UEMapProperty.read(reader, len);
                break;
            case "IntProperty":
                ueProperty = UEIntProperty.read(reader, len);
                break;
            case "StrProperty":
            default: // other types: the guid flag, then the body kept as hex
                ueProperty = UEStrProperty.read(reader, len);
                break;
        }
        // For example, read("Health", "FloatProperty", r, 4) skips one byte, reads four bytes as a
        // float, and returns it named Health with length 4.
        if(ueProperty != null) {
            ueProperty.name = propertyName;
            ueProperty.type = type;
            ueProperty.length = len;
        }
        return ueProperty;
    }
}
