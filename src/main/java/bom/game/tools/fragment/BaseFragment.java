/*
 * Base for the app's fragments: it inflates a view binding once and keeps the root view across
 * view re-creations, and it runs the subclass's InitLazy only once per view lifetime, after the
 * fragment has been resumed and is visible. Visibility comes from isHidden in onResume and
 * onHiddenChanged, or from setUserVisibleHint once that has been called, and each of these
 * callbacks then tries lazyLoadIfReady. It also provides helpers for toasts, launching another app
 * or activity, and a loading sheet that the user cannot dismiss.
 */
package bom.game.tools.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import bom.game.tools.databinding.SheetLoadingBinding;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public abstract class BaseFragment<T extends ViewBinding>  extends Fragment {
    private boolean isLoaded = false;
    private boolean isVisible = false;
    private boolean isCallResume = false;
    private boolean isCallHint = false;
    private T binding;
    private View view;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding and root are created only on the first call, and later calls return the same
        // view, so the subclass's onCreateViewBinding setup runs once per instance.
        if (view == null) {
            binding = onCreateViewBinding(inflater, container);
            view = binding.getRoot();
        }

        // A reused root may still be attached to the container of the previous view, and adding a
        // view that already has a parent throws, so it is detached first.
        ViewGroup viewGroup = (ViewGroup) view.getParent();
        if (viewGroup != null) {
            viewGroup.removeView(view);
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the flags lets InitLazy run again after the view is recreated, even though the
        // binding itself is kept.
        isLoaded = false;
        isVisible = false;
        isCallResume = false;
        isCallHint = false;
    }

    protected abstract T onCreateViewBinding(LayoutInflater inflater, @Nullable ViewGroup group);

    /**
     * 懒加载
     */
    public abstract void InitLazy();

    public T binding() {
        return binding;
    }


    @Override
    public void onResume() {
        super.onResume();
        isCallResume = true;
        // Once setUserVisibleHint has been called, only the hint decides visibility; otherwise a
        // fragment resumed while hidden stays unloaded until onHiddenChanged(false) arrives.
        if (!isCallHint) {
            isVisible = !isHidden();
        }
        lazyLoadIfReady();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isVisible = !isHidden();
        lazyLoadIfReady();
    }

    @Deprecated
    @Override
    public void setUserVisibleHint(boolean isVisible) {
        super.setUserVisibleHint(isVisible);
        this.isVisible = isVisible;
        isCallHint = true;
        lazyLoadIfReady();
    }

    private void lazyLoadIfReady() {
        if (!isLoaded && isVisible && isCallResume) {
            InitLazy();
            isLoaded = true;
        }
    }

    public void runOnUiThread(Runnable runnable) {
        // Does nothing once the fragment is detached, since requireActivity would throw there,
        // whether it is detached before the post or before the runnable runs.
        if (!isAdded()) return;
        requireActivity().runOnUiThread(() -> {
            if (isAdded()) runnable.run();
        });
    }

    //跳转app
    protected void toApp(String packageName) {
        Intent intent = requireContext().getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            startActivity(intent);
        } else {
            Toast.makeText(requireContext(), "启动失败", Toast.LENGTH_LONG).show();
        }
    }

    //跳转Activity
    protected void toActivity(Class<?> targetClass) {
        startActivity(new Intent(requireContext(), targetClass));
    }

    //浮动文本
    protected void tw(String text) {
        Toast.makeText(requireContext(), text, Toast.LENGTH_LONG).show();
    }

    /**
     * The sheet is shown at once and cannot be cancelled by the user, so the caller must dismiss
     * it.
     */
    protected BottomSheetDialog loadDialog() {
        BottomSheetDialog dialog = new BottomSheetDialog(requireContext());
        dialog.setContentView(SheetLoadingBinding.inflate(getLayoutInflater()).getRoot());
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }
}
