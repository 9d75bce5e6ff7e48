/*
 * Holds a byte or enum property's leading name string and its value bytes as hex.
 */
package com.galrilio.order.sav.file.Data;

public class BytePropertyData {
    public String title;
    public String value;
}
