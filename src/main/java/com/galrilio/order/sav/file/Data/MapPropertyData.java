/*
 * Plain holder for key and value strings, a count, and a list of MapPropertyValueData entries.
 */
package com.galrilio.order.sav.file.Data;

import java.util.List;

public class MapPropertyData {
    public String mapKey;
    public String mapValue;
    public int count;

    public List<MapPropertyValueData> mapPropertyData;
}
