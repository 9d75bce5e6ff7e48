/*
 * Base of all parsed properties: name, type string and length, where length is -1 for map keys and
 * values.
 */
package com.galrilio.order.sav.file.UETypes;

public class UEProperty {
    public String name;
    public String type;
    public long length;

}
