package androidx.viewbinding;

import android.view.View;

/**
 * Stand-in for androidx.viewbinding's ViewBinding, which no registry here serves: the generated
 * bindings implement it.
 */
public interface ViewBinding {
    View getRoot();
}
