// Small working replacement for the colour-picker library, written from MainActivity's calls.
package petrov.kristiyan.colorpicker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.GridLayout;

import java.util.ArrayList;

/**
 * Builds an AlertDialog holding a grid of 48dp swatches, one per colour string parsed with
 * Color.parseColor; tapping a swatch passes its index and colour to the listener and closes the
 * dialog, while the Cancel button calls onCancel.
 */
public class ColorPicker {

    private final AlertDialog.Builder builder;
    private final GridLayout grid;
    private ArrayList<String> colors;
    private boolean roundColorButton;
    private OnChooseColorListener listener;

    public interface OnChooseColorListener {
        void onChooseColor(int position, int color);

        void onCancel();
    }

    public ColorPicker(Activity activity) {
        grid = new GridLayout(activity);
        grid.setUseDefaultMargins(true);
        builder = new AlertDialog.Builder(activity).setView(grid);
    }

    public ColorPicker setColors(ArrayList<String> colors) {
        this.colors = colors;
        return this;
    }

    public ColorPicker setTitle(String title) {
        builder.setTitle(title);
        return this;
    }

    public ColorPicker setColumns(int columns) {
        grid.setColumnCount(columns);
        return this;
    }

    public ColorPicker setRoundColorButton(boolean roundColorButton) {
        this.roundColorButton = roundColorButton;
        return this;
    }

    public ColorPicker setOnChooseColorListener(OnChooseColorListener listener) {
        this.listener = listener;
        return this;
    }

    public void show() {
        final AlertDialog dialog = builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                listener.onCancel();
            }
        }).create();

        int size = (int) (48 * grid.getResources().getDisplayMetrics().density);
        for (int i = 0; i < colors.size(); i++) {
            final int position = i;
            final int color = Color.parseColor(colors.get(i));

            GradientDrawable shape = new GradientDrawable();
            shape.setShape(roundColorButton ? GradientDrawable.OVAL : GradientDrawable.RECTANGLE);
            shape.setColor(color);

            View swatch = new View(grid.getContext());
            swatch.setBackground(shape);
            swatch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onChooseColor(position, color);
                    dialog.dismiss();
                }
            });
            grid.addView(swatch, size, size);
        }
        dialog.show();
    }
}
