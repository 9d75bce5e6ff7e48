/*
 * Root of a parsed save, filled field by field by SavFile.read and then serialized to JSON. header
 * holds the magic the file must start with.
 */
package com.galrilio.order.sav.file.Data;

import com.galrilio.order.sav.file.UETypes.UEProperty;

import java.util.ArrayList;
import java.util.List;

public class Gvas {
    public String header = "GVAS";
    public int saveGameVersion;
    public int packageVersion;

    public EngineVersion engineVersion = new EngineVersion();

    public int customFormatVersion;
    public CustomFormatData customFormatData = new CustomFormatData();

    public String saveGameType;
    public List<UEProperty> properties = new ArrayList<>();
}
