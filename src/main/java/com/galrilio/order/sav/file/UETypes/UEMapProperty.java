/*
 * Reads a map property: the key and value type names, a count, then count entries. Each key is
 * read as one property, or as a None-ended list when the key type is StructProperty. Each value is
 * one property, or a None-ended list of named properties when the value type is StructProperty.
 */
package com.galrilio.order.sav.file.UETypes;

import com.galrilio.order.sav.file.Data.MapPropertyData;
import com.galrilio.order.sav.file.Data.MapPropertyValueData;
import com.galrilio.order.sav.file.utils.SerializerRead;

import java.util.ArrayList;
import java.util.List;

public class UEMapProperty extends UEProperty {
    public MapPropertyData mapPropertyData;

    public UEMapProperty(MapPropertyData mapPropertyData) {
        this.mapPropertyData = mapPropertyData;
    }

    public static UEMapProperty read(SerializerRead reader, long len){
        String mapKey = reader.readStringAndLength();
        String mapValue = reader.readStringAndLength();
        // A byte and a 32-bit value between the type names and the count are read and dropped.
        reader.readByte();
        reader.readInt32();
        int count = reader.readInt32();
        List<MapPropertyValueData> entries = new ArrayList<>();
        for (int i = 0; i < count; i++){
            MapPropertyValueData valueData = new MapPropertyValueData();
            // a struct key, like a struct value, is a property list that ends with a "None" entry
            valueData.key = mapKey.equals("StructProperty") ? UEStructAnchorsProperty.read(reader) : UEType.read(null, mapKey, reader, -1);
            String type;
            List<UEProperty> properties = new ArrayList<>();
            // Non-struct values are read as a single property with no name and len -1.
            if(!mapValue.equals("StructProperty")){
                properties.add(UEType.read(null, mapValue, reader, -1));
                valueData.properties = properties;
                entries.add(valueData);
            }
            // Each struct value repeats name, type and 64-bit length for every field until a None
            // name, which is added as a UENoneProperty. With a count of 0, nothing after the count
            // is read.
            while (mapValue.equals("StructProperty")) {
                String name = reader.readStringAndLength();
                if (name.equals("None")) {
                    properties.add(new UENoneProperty());
                    valueData.properties = properties;
                    entries.add(valueData);
                    break;
                }
                type = reader.readStringAndLength();
                long length = reader.readLong64();
                UEProperty ueProperty = UEType.read(name, type, reader, length);
                ueProperty.type = type;
                ueProperty.length = length;
                properties.add(ueProperty);
            }
        }
        MapPropertyData propertyData = new MapPropertyData();
        propertyData.mapKey = mapKey;
        propertyData.mapValue = mapValue;
        propertyData.count = count;
        propertyData.mapPropertyData = entries;
        return new UEMapProperty(propertyData);
    }
}
