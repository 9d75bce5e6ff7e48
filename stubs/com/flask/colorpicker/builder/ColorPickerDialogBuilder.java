/*
 * Stand-in for the ColorPickerDialogBuilder of the colour picker library com.flask.colorpicker,
 * which no registry here serves. Own code: an AlertDialog holding a ColorPickerView of `density`
 * hue swatches; the positive button hands the selected colour to its listener. Only the members
 * CompassActivity calls.
 */
package com.flask.colorpicker.builder;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.flask.colorpicker.ColorPickerView;

public class ColorPickerDialogBuilder {

    private final AlertDialog.Builder builder;
    private final Context context;
    private int density = 8;
    private CharSequence positiveText;
    private ColorPickerClickListener positiveListener;

    private ColorPickerDialogBuilder(Context context) {
        this.context = context;
        builder = new AlertDialog.Builder(context);
    }

    public static ColorPickerDialogBuilder with(Context context) {
        return new ColorPickerDialogBuilder(context);
    }

    public ColorPickerDialogBuilder setTitle(String title) {
        builder.setTitle(title);
        return this;
    }

    /** Accepted for the library's API; the stand-in shows every wheel type as one swatch grid. */
    public ColorPickerDialogBuilder wheelType(ColorPickerView.WHEEL_TYPE wheelType) {
        return this;
    }

    /** Number of colours offered around the hue wheel. */
    public ColorPickerDialogBuilder density(int density) {
        this.density = density;
        return this;
    }

    public ColorPickerDialogBuilder setPositiveButton(CharSequence text, ColorPickerClickListener listener) {
        positiveText = text;
        positiveListener = listener;
        return this;
    }

    public ColorPickerDialogBuilder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(text, listener);
        return this;
    }

    public AlertDialog build() {
        ColorPickerView picker = new ColorPickerView(context, density);
        builder.setView(picker);
        if (positiveListener != null) {
            builder.setPositiveButton(positiveText, (dialog, which) -> {
                int color = picker.getSelectedColor();
                positiveListener.onClick(dialog, color, new Integer[]{color});
            });
        }
        return builder.create();
    }
}
