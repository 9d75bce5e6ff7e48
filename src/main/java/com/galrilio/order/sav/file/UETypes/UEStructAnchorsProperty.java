package com.galrilio.order.sav.file.UETypes;

import com.galrilio.order.sav.file.utils.SerializerRead;

import java.util.ArrayList;
import java.util.List;

public class UEStructAnchorsProperty extends UEProperty {
    public List<UEProperty> properties;

    public UEStructAnchorsProperty(List<UEProperty> properties) {
        this.properties = properties;
    }

    public static UEStructAnchorsProperty read(SerializerRead reader) {
        String ps;
        String type;
        List<UEProperty> properties = new ArrayList<>();
        while (!(ps = reader.readStringAndLength()).equals("None")) {
            type = reader.readStringAndLength();
            long b = reader.readLong64();
            UEProperty ueProperty = UEType.read(ps, type, reader, b);
            ueProperty.name = ps;
            ueProperty.type = type;
            ueProperty.length = b;
            properties.add(ueProperty);
        }
        properties.add(new UENoneProperty());
        return new UEStructAnchorsProperty(properties);
    }
}
