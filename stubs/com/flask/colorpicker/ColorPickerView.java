/*
 * Stand-in for the ColorPickerView of the colour picker library com.flask.colorpicker, which no
 * registry here serves. Own code: a grid of swatches taken at even steps around the hue wheel, one
 * of them selected. Only what CompassActivity and ColorPickerDialogBuilder use.
 */
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.GridLayout;

/**
 * Extends GridLayout with one child View per swatch, whereas the library's ColorPickerView is a
 * single View that draws its wheel.
 */
public class ColorPickerView extends GridLayout {

    /** Wheel layouts of the library. The stand-in lays out every type the same way. */
    public enum WHEEL_TYPE {
        /**
         * Only FLOWER exists here; the library's WHEEL_TYPE also has CIRCLE.
         */
        FLOWER
    }

    private final int[] colors;
    private int selected;

    public ColorPickerView(Context context, int density) {
        super(context);
        int count = Math.max(density, 1);
        setColumnCount(Math.min(count, 4));
        int size = (int) (40 * context.getResources().getDisplayMetrics().density);
        int margin = size / 5;
        colors = new int[count];
        for (int i = 0; i < count; i++) {
            colors[i] = Color.HSVToColor(new float[]{360f * i / count, 1f, 1f});
            View swatch = new View(context);
            final int index = i;
            swatch.setOnClickListener(v -> select(index));
            LayoutParams params = new LayoutParams();
            params.width = size;
            params.height = size;
            params.setMargins(margin, margin, margin, margin);
            addView(swatch, params);
        }
        select(0);
    }

    /** Marks swatch index with a dark ring and makes its colour the selected one. */
    private void select(int index) {
        selected = index;
        int ring = (int) (3 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < colors.length; i++) {
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(colors[i]);
            shape.setStroke(i == index ? ring : 0, Color.DKGRAY);
            getChildAt(i).setBackground(shape);
        }
    }

    public int getSelectedColor() {
        return colors[selected];
    }
}
