/*
 * Stand-in for the ColorPickerClickListener of the colour picker library com.flask.colorpicker,
 * which no registry here serves. Own code: the positive-button callback of ColorPickerDialogBuilder.
 */
package com.flask.colorpicker.builder;

import android.content.DialogInterface;

public interface ColorPickerClickListener {
    /** lastSelectedColor is the picked colour; allColors holds the picked colours (here just that one). */
    void onClick(DialogInterface dialog, int lastSelectedColor, Integer[] allColors);
}
