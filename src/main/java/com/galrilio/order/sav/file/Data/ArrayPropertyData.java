/*
 * Holds an array property's element type name and its raw body as hex.
 */
package com.galrilio.order.sav.file.Data;

public class ArrayPropertyData {
    public String arrayType;
    public String value;
}
