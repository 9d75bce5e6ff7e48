/*
 * Plain holder pairing one UEProperty key with a list of UEProperty properties.
 */
package com.galrilio.order.sav.file.Data;

import com.galrilio.order.sav.file.UETypes.UEProperty;

import java.util.List;

public class MapPropertyValueData {
    public UEProperty key;
    public List<UEProperty> properties;
}
