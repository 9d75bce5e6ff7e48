/*
 * Parses a GVAS save from a byte array into a Gvas object and returns it as JSON. It returns null
 * when the magic does not match or the custom format count is out of range. It reads the header
 * fields in file order, then the property list, passing each property to UEType.read until a
 * "None" name is met.
 */
package com.galrilio.order.sav.file;

import com.galrilio.order.sav.file.Data.CustomFormatDataEntry;
import com.galrilio.order.sav.file.Data.Gvas;
import com.galrilio.order.sav.file.UETypes.UENoneProperty;
import com.galrilio.order.sav.file.UETypes.UEProperty;
import com.galrilio.order.sav.file.UETypes.UEType;
import com.galrilio.order.sav.file.utils.Guid;
import com.galrilio.order.sav.file.utils.SerializerRead;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class SavFile {

    public static String read(byte[] arr) {
        String header;
        Gvas gvas = new Gvas();
        SerializerRead reader = new SerializerRead(arr);
        header = reader.readString(4);
        if (!header.equals(gvas.header)) {
            return null;
        }
        gvas.saveGameVersion = reader.readInt32();
        gvas.packageVersion = reader.readInt32();
        gvas.engineVersion.Major = reader.readInt16();
        gvas.engineVersion.Minor = reader.readInt16();
        gvas.engineVersion.Patch = reader.readInt16();
        gvas.engineVersion.Build = reader.readInt32();
        gvas.engineVersion.BuildId = reader.readStringAndLength();

        gvas.customFormatVersion = reader.readInt32();
        // For a 1000-byte array at most 50 entries pass the check below, so a corrupt count cannot
        // allocate an array larger than the data could fill.
        int count = reader.readInt32();
        // each entry takes 16 bytes of guid and 4 bytes of value
        if (count < 0 || count > arr.length / 20) {
            return null;
        }
        CustomFormatDataEntry[] entries = new CustomFormatDataEntry[count];
        for (int i = 0; i < count; i++) {
            CustomFormatDataEntry entry = new CustomFormatDataEntry();
            entry.id = Guid.convertBytesToGuid(reader.readBytes(16));
            entry.value = reader.readInt32();
            entries[i] = entry;
        }
        gvas.customFormatData.count = count;
        gvas.customFormatData.entries = entries;
        gvas.saveGameType = reader.readStringAndLength();
        String type;
        List<UEProperty> list = new ArrayList<>();
        // The loop variable holds the property name. Java evaluates arguments left to right, so
        // the type string is read before the 64-bit length.
        while (!(type = reader.readStringAndLength()).equals("None")) {
            list.add(UEType.read(type, reader.readStringAndLength(), reader, reader.readLong64()));
        }
        // The terminating None is kept so that the output lists every entry the file had.
        list.add(new UENoneProperty());
        gvas.properties = list;
        Gson gson = new Gson();
        return gson.toJson(gvas);
    }

}
