/*
 * One custom format entry: a 16-byte GUID and its 32-bit value.
 */
package com.galrilio.order.sav.file.Data;

import java.util.UUID;

public class CustomFormatDataEntry {
    public UUID id;
    public int value;
}
