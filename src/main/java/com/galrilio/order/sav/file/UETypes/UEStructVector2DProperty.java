/*
 * Reads a two-float vector: two 32-bit values, x then y, each reinterpreted as a float, eight
 * bytes in all.
 */
package com.galrilio.order.sav.file.UETypes;

import com.galrilio.order.sav.file.utils.SerializerRead;

public class UEStructVector2DProperty extends UEProperty {
    public float x;
    public float y;

    public UEStructVector2DProperty(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public static UEStructVector2DProperty read(SerializerRead reader){
        float x = Float.intBitsToFloat(reader.readInt32());
        float y = Float.intBitsToFloat(reader.readInt32());
        return new UEStructVector2DProperty(x, y);
    }
}
