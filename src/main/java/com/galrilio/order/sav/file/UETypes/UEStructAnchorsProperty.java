/*
 * Reads a struct body as a list of named properties, each given as name, type and 64-bit length,
 * until a name of "None". The None is kept as a UENoneProperty at the end of the list.
 * UEStructProperty uses this for Anchors structs, and UEMapProperty uses it for struct keys.
 */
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
        String name;
        String type;
        List<UEProperty> properties = new ArrayList<>();
        while (!(name = reader.readStringAndLength()).equals("None")) {
            type = reader.readStringAndLength();
            long length = reader.readLong64();
            UEProperty ueProperty = UEType.read(name, type, reader, length);
            ueProperty.name = name;
            ueProperty.type = type;
            ueProperty.length = length;
            properties.add(ueProperty);
        }
        properties.add(new UENoneProperty());
        return new UEStructAnchorsProperty(properties);
    }
}
