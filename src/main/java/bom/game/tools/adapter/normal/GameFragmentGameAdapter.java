/*
 * Lists installed games and lets one launch only when the file-access mode the user picked allows
 * it. A tap reads the stored mode, then checks in order that a mode is chosen, that the game
 * supports it and that the mode's permission is granted. Only when all three pass does it record
 * the package name in App and open GameActivity. Each failed check shows a dialog whose confirm
 * button opens SelectFileModelActivity for that package; the two check methods share the mode
 * numbers 0 to 3.
 */
package bom.game.tools.adapter.normal;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import bom.game.tools.App;
import bom.game.tools.activity.normal.GameActivity;
import bom.game.tools.activity.normal.SelectFileModelActivity;
import bom.game.tools.adapter.BaseAdapter;
import bom.game.tools.adapter.ViewHolder;
import bom.game.tools.databinding.ItemGameBinding;
import bom.game.tools.item.GamesItem;
import bom.game.tools.util.ShowDialogAlert;

import com.galrilio.order.ultra.file.UltraFile;
import com.tencent.mmkv.MMKV;

import java.util.List;

public class GameFragmentGameAdapter extends BaseAdapter<ItemGameBinding> {

    private final List<GamesItem> list;

    public GameFragmentGameAdapter(Context context, List<GamesItem> list) {
        super(context);
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder<ItemGameBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Same parentless inflation as the other adapters, so layout parameters are set on the
        // root by hand.
        ItemGameBinding view = ItemGameBinding.inflate(LayoutInflater.from(mContext));
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.getRoot().setLayoutParams(layoutParams);
        ViewHolder<ItemGameBinding> holder = new ViewHolder<>(view);
        holder.itemView.setOnClickListener(v -> {
            // The row index comes from the tag written in onBindViewHolder.
            int i = (int) holder.itemView.getTag();
            GamesItem game = list.get(i);
            // -1 is returned when nothing is stored under "UltraFileModel", and it routes the tap
            // to the not-selected dialog.
            int mode = MMKV.defaultMMKV().decodeInt("UltraFileModel", -1);
            if (mode != -1) {
                if (isSupportFileModel(game, mode)) {
                    if (isFileModelPermission(mode, game.getPackageName())) {
                        Intent intent = new Intent(mContext, GameActivity.class);
                        intent.putExtra("activityNumber", game.getActivityNumber());
                        intent.putExtra("label", game.getLabel());
                        intent.putExtra("packageName", game.getPackageName());
                        // The package name is stored app-wide before GameActivity starts, in
                        // addition to the activityNumber, label and packageName extras.
                        App.setGamePackageName(game.getPackageName());
                        mContext.startActivity(intent);
                    } else {
                        noFileModelPermission(game.getPackageName());
                    }
                } else {
                    noSupportFileModel(game.getPackageName());
                }
            } else {
                noSelectFileModel(game.getPackageName());
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder<ItemGameBinding> holder, int position) {
        holder.itemView.setTag(position);
        GamesItem game = list.get(position);
        holder.view.ivIcon.setImageDrawable(game.getDrawable());
        // Label and tag are joined with no separator between them.
        String title = game.getLabel() + game.getTag();
        holder.view.tvName.setText(title);
        holder.view.tvPackage.setText(game.getPackageName());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Shown when the game supports the chosen mode but that mode's permission check fails; the
     * cancel button only dismisses the dialog.
     */
    private void noFileModelPermission(String packageName) {
        ShowDialogAlert showDialogAlert = new ShowDialogAlert(mContext);
        showDialogAlert.setTitle("温馨提示");
        showDialogAlert.setMassage("当前操作模式权限异常，请前往重新选择操作模式");
        showDialogAlert.setCancelButton("取消", v -> showDialogAlert.dismiss());
        showDialogAlert.setDefineButton("前往", v -> {
            Intent intent = new Intent(mContext, SelectFileModelActivity.class);
            intent.putExtra("packageName", packageName);
            mContext.startActivity(intent);
            showDialogAlert.dismiss();
        });
        showDialogAlert.show();
    }

    /**
     * Shown when the game's flag for the chosen mode is false, which also covers any stored mode
     * outside 0 to 3.
     */
    private void noSupportFileModel(String packageName) {
        ShowDialogAlert showDialogAlert = new ShowDialogAlert(mContext);
        showDialogAlert.setTitle("温馨提示");
        showDialogAlert.setMassage("当前操作模式不支持当前游戏，请前往选择操作模式");
        showDialogAlert.setCancelButton("取消", v -> showDialogAlert.dismiss());
        showDialogAlert.setDefineButton("前往", v -> {
            Intent intent = new Intent(mContext, SelectFileModelActivity.class);
            intent.putExtra("packageName", packageName);
            mContext.startActivity(intent);
            showDialogAlert.dismiss();
        });
        showDialogAlert.show();
    }

    /**
     * Shown when no mode has been stored yet.
     */
    private void noSelectFileModel(String packageName) {
        ShowDialogAlert showDialogAlert = new ShowDialogAlert(mContext);
        showDialogAlert.setTitle("温馨提示");
        showDialogAlert.setMassage("未选择文件操作模式，请前往选择操作模式");
        showDialogAlert.setCancelButton("取消", v -> showDialogAlert.dismiss());
        showDialogAlert.setDefineButton("前往", v -> {
            Intent intent = new Intent(mContext, SelectFileModelActivity.class);
            intent.putExtra("packageName", packageName);
            mContext.startActivity(intent);
            showDialogAlert.dismiss();
        });
        showDialogAlert.show();
    }

    /**
     * Mode 0 accepts either all-files or storage permission, and 1 checks the document permission
     * for this package. Modes 2 and 3 check Shizuku and root permission. Any other mode yields
     * false.
     */
    private boolean isFileModelPermission(int mode, String packageName) {
        boolean permission = false;
        switch (mode) {
            case 0:
                permission = UltraFile.hasAllFilePermission() || UltraFile.hasStoragePermission();
                break;
            case 1:
                permission = UltraFile.hasDocPermission(packageName);
                break;
            case 2:
                permission = UltraFile.hasShizukuPermission();
                break;
            case 3:
                permission = UltraFile.hasRootPermission();
                break;
        }
        return permission;
    }

    /**
     * Maps each mode to the matching GamesItem flag; for example, mode 2 with isShell() true
     * counts as supported. Unknown modes count as unsupported.
     */
    private boolean isSupportFileModel(GamesItem game, int mode) {
        boolean support = false;
        switch (mode) {
            case 0:
                support = game.isFile();
                break;
            case 1:
                support = game.isDoc();
                break;
            case 2:
                support = game.isShell();
                break;
            case 3:
                support = game.isRoot();
                break;
        }
        return support;
    }
}
