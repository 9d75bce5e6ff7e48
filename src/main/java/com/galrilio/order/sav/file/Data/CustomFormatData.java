/*
 * Holds the custom format entry count and the entries read from the save header.
 */
package com.galrilio.order.sav.file.Data;

public class CustomFormatData {
    public int count;
    public CustomFormatDataEntry[] entries;
}
