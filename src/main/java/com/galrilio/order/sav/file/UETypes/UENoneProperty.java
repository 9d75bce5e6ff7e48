/*
 * Marks the end of a property list, with its name fixed to "None".
 */
package com.galrilio.order.sav.file.UETypes;

public class UENoneProperty extends UEProperty{

    public UENoneProperty() {
        this.name = "None";
    }

}
