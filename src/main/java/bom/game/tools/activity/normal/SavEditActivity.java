/*
 * Reads the entries stored under "SettingConfig_C" in a save file, whose path comes from the
 * "fileSav" intent extra, and shows them in an editable list. SavNewUtils does every file read and
 * write on a worker thread, and runOnUiThread posts the results back. The menu's save entry writes
 * the adapter's list back to the file, refresh reloads it, and compare reads the file again and
 * merges it into the list on screen. Compare marks changed values and new entries and sets
 * isContrast, which blocks saving until a successful reload clears it.
 */
package bom.game.tools.activity.normal;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import bom.game.tools.activity.BaseAppCompatActivity;
import bom.game.tools.adapter.normal.SavEditorAdapter;
import bom.game.tools.databinding.ActivitySavEditBinding;
import bom.game.tools.item.SavEditorItem;
import bom.game.tools.util.SavNewUtils;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.List;

public class SavEditActivity extends BaseAppCompatActivity {

    private ActivitySavEditBinding mBinding;
    /**
     * Read from the intent in onCreate before the first loadSavData call; every read and write
     * uses this same path.
     */
    private String fileSav;
    /**
     * Stays null until the first load succeeds, which is why the save and compare entries check it
     * first.
     */
    private SavEditorAdapter mSavEditorAdapter;
    /**
     * Set by compare and cleared only by a successful loadSavData, so a failed refresh leaves
     * saving blocked.
     */
    private boolean isContrast; // 是否是对比模式

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivitySavEditBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        mBinding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mBinding.ivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupMenu popupMenu = new PopupMenu(SavEditActivity.this,v);
                Menu menu = popupMenu.getMenu();
                menu.add("保存").setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        //保存
                        if(mSavEditorAdapter == null){
                            // Reached when the first load has not finished yet or has failed.
                            Toast.makeText(SavEditActivity.this,"未知异常",Toast.LENGTH_LONG).show();
                        }else {
                            if(isContrast){
                                // After a compare the list mixes old and new values, so writing it
                                // back is refused.
                                Toast.makeText(SavEditActivity.this,"对比数据的情况下无法保存",Toast.LENGTH_LONG).show();
                            }else {
                                // The sheet is dismissed in the final UI post, which runs whether
                                // the write succeeded, returned false or threw.
                                BottomSheetDialog sheetDialog = loadDialog();
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Stays false when setSavEditor throws, so the user sees
                                        // the exception message and then the save-failed toast.
                                        boolean saved = false;
                                        try {
                                            // The adapter's list is read from the worker thread
                                            // while it may still be shown on screen.
                                            saved = SavNewUtils.setSavEditor(fileSav,"SettingConfig_C",mSavEditorAdapter.getLists());
                                        }catch (Exception e){
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    Toast.makeText(SavEditActivity.this,e.getMessage(),Toast.LENGTH_LONG).show();
                                                }
                                            });
                                        }
                                        // The anonymous Runnable can only capture an effectively
                                        // final variable, so the result is copied first.
                                        boolean finalSaved = saved;
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                sheetDialog.dismiss();
                                                if(finalSaved){
                                                    Toast.makeText(SavEditActivity.this,"保存成功",Toast.LENGTH_LONG).show();
                                                }else {
                                                    Toast.makeText(SavEditActivity.this,"保存失败",Toast.LENGTH_LONG).show();
                                                }
                                            }
                                        });
                                    }
                                }).start();
                            }
                        }
                        return true;
                    }
                });
                // Rebuilds the adapter from the file, which also clears compare mode.
                menu.add("刷新").setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        //刷新
                        loadSavData();
                        return true;
                    }
                });
                menu.add("对比").setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        //刷新对比数据
                        if(mSavEditorAdapter != null){
                            // Set before the worker starts, so saving is already blocked while the
                            // compare is running.
                            isContrast = true;
                            BottomSheetDialog sheetDialog = loadDialog();
                            // The current list is kept here while the adapter is emptied; if the
                            // read fails, this same list is put back.
                            List<SavEditorItem> oldLists = mSavEditorAdapter.getLists();
                            mSavEditorAdapter.setLists(new ArrayList<>());
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    List<SavEditorItem> newLists = null;
                                    try {
                                        newLists = SavNewUtils.getSavEditor(fileSav, "SettingConfig_C");
                                    } catch (Exception e) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                Toast.makeText(SavEditActivity.this,e.getMessage(),Toast.LENGTH_LONG).show();
                                                mSavEditorAdapter.setLists(oldLists);
                                                sheetDialog.dismiss();
                                            }
                                        });
                                        // Ends the worker before the merge, because newLists is
                                        // still null at this point.
                                        return;
                                    }
                                    // Each old item is matched to the first new item with the same
                                    // title. A differing value goes into newValue, and the match
                                    // is removed from newLists so it cannot match twice and only
                                    // unmatched entries are left. Example: old [A=1, B=2] and new
                                    // [A=1, B=3, C=5] give B a newValue of 3 and leave only C.
                                    for(int i=0;i<oldLists.size();i++){
                                        SavEditorItem oldItem = oldLists.get(i);
                                        String szOldTitle = oldItem.getTitle();
                                        for (int j = 0;j<newLists.size();j++) {
                                            SavEditorItem newItem = newLists.get(j);
                                            String szNewTitle = newItem.getTitle();
                                            if(szNewTitle.equals(szOldTitle)){
                                                //获取到时一样的索引
                                                if (!newItem.getValue().equals(oldItem.getValue())) {
                                                    //新旧数据不一样，进行数据的复制到旧数据当中去
                                                    oldLists.get(i).setNewValue(newLists.get(j).getValue());
                                                }
                                                //索引获取了，进行移除新数据当中的数据
                                                newLists.remove(j);
                                                //然后移除当前循环
                                                break;
                                            }
                                        }
                                    }
                                    // The new entries that matched no old title are flagged as new
                                    // and appended. Old entries missing from the file stay in the
                                    // list without a flag.
                                    if(!newLists.isEmpty()){
                                        //将新数据的多余部分添加到旧数据当中
                                        //还需要将添加的新数据颜色搞一下
                                        for(int i=0;i<newLists.size();i++){
                                            newLists.get(i).setNewSav(true);
                                        }
                                        oldLists.addAll(newLists);
                                    }

                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // The merge ran on the worker thread; the adapter gets
                                            // the merged list only on the UI thread.
                                            mSavEditorAdapter.setLists(oldLists);
                                            sheetDialog.dismiss();
                                        }
                                    });
                                }
                            }).start();
                        }else {
                            // Uses tw where the save entry uses a Toast for the same case.
                            tw("未知异常");
                        }
                        return true;
                    }
                });
                popupMenu.show();
            }
        });

        //获取sav路径
        fileSav = getIntent().getStringExtra("fileSav");
        //获取数据
        loadSavData();
    }

    /**
     * Each successful load builds a new layout manager and a new adapter, so edits not yet saved
     * are dropped.
     */
    private void loadSavData() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    List<SavEditorItem> lists = SavNewUtils.getSavEditor(fileSav,"SettingConfig_C");
                    //读取sav成功，开始设置列表
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mBinding.rvSav.setLayoutManager(new LinearLayoutManager(SavEditActivity.this));
                            mSavEditorAdapter = new SavEditorAdapter(SavEditActivity.this,lists);
                            mBinding.rvSav.setAdapter(mSavEditorAdapter);
                            //重新加载后不再是对比数据
                            isContrast = false;
                        }
                    });
                }catch (Exception e){
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // On failure the adapter and isContrast are left as they were, so the
                            // last list and mode stay in effect.
                            Toast.makeText(SavEditActivity.this,e.getMessage(),Toast.LENGTH_LONG).show();
                        }
                    });
                }
            }
        }).start();
    }
}
