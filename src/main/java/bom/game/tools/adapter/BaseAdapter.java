/*
 * Base class for the RecyclerView adapters that follow. It holds the Context that each subclass
 * uses to inflate rows and start screens, and it offers helpers that launch an activity by its
 * class. findActivity walks through wrapped contexts to reach the hosting Activity, which the
 * result-returning and finishing helpers need.
 */
package bom.game.tools.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public abstract class BaseAdapter<T extends ViewBinding> extends RecyclerView.Adapter<ViewHolder<T>> {

    protected final Context mContext;

    protected BaseAdapter(Context mContext) {
        this.mContext = mContext;
    }

    protected void toActivity(Class<?> targetClass) {
        mContext.startActivity(new Intent(mContext, targetClass));
    }

    /**
     * Does nothing when no Activity sits behind mContext, so in that case no result request is
     * ever made.
     */
    protected void toActivityForResult(Class<?> targetClass, int requestCode) {
        Activity activity = findActivity(mContext);
        if (activity != null) activity.startActivityForResult(new Intent(mContext, targetClass), requestCode);
    }

    protected void toActivityAndFinish(Class<?> targetClass) {
        mContext.startActivity(new Intent(mContext, targetClass));
        Activity activity = findActivity(mContext);
        if (activity != null) activity.finish();
    }

    /**
     * Recursively unwraps ContextWrapper base contexts until one is an Activity, and returns null
     * once it reaches a context that is neither.
     */
    protected Activity findActivity(Context context) {
        if (context instanceof Activity) {
            return (Activity) context;
        } else if (context instanceof ContextWrapper) {
            return findActivity(((ContextWrapper) context).getBaseContext());
        } else {
            return null;
        }
    }
}
