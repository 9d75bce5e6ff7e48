/*
 * Holder that keeps the generated view binding next to its root view, so adapters reach child
 * views through the view field.
 */
package bom.game.tools.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public class ViewHolder<T extends ViewBinding> extends RecyclerView.ViewHolder {

    public final T view;

    public ViewHolder(@NonNull T view) {
        super(view.getRoot());
        this.view = view;
    }
}
