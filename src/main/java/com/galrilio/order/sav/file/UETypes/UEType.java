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
                ueProperty = UEStrProperty.read(reader, len);
                break;
        }
        if(ueProperty != null) {
            ueProperty.name = propertyName;
            ueProperty.type = type;
            ueProperty.length = len;
        }
        return ueProperty;
    }
}
