/*
 * Engine version fields in read order: three 16-bit numbers, a 32-bit build, then a build id
 * string.
 */
package com.galrilio.order.sav.file.Data;

public class EngineVersion {
    public short Major;
    public short Minor;
    public short Patch;
    public int Build;
    public String BuildId;
}
