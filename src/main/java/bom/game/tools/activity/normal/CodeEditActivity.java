/*
 * A text editor for one or more files whose paths arrive comma-separated in the fileList extra; a
 * menu on the label switches between them by file name. loadString reads the current mPath on a
 * worker thread and passes the text to setEditorText, which updates the views on the UI thread.
 * The save item writes the editor text back on another worker thread. A file named UserCustom.ini
 * goes through CodeEncryption both ways and is split at the [BackUp DeviceProfile] marker, so that
 * section is kept out of the editor and taken from the stored file on save. A gutter of line
 * numbers is rebuilt after every edit.
 */
package bom.game.tools.activity.normal;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import bom.game.tools.activity.BaseAppCompatActivity;
import bom.game.tools.databinding.ActivityCodeEditBinding;
import bom.game.tools.util.CodeEncryption;
import bom.game.tools.util.StringUtils;

import com.galrilio.order.ultra.file.UltraFile;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CodeEditActivity extends BaseAppCompatActivity {

    private ActivityCodeEditBinding mBinding;
    /**
     * Path of the file being edited. It starts as the first fileList entry, is replaced by the
     * label menu, and is read by load and save at the moment they run.
     */
    private String mPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityCodeEditBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        mBinding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        String file_list = getIntent().getStringExtra("fileList");
        // A missing or empty extra leaves nothing to edit, so the activity closes at once.
        if (file_list == null) {
            finish();
            return;
        } else if (file_list.isEmpty()) {
            finish();
            return;
        }
        // For a,b the path a is opened first. String.split drops trailing empty entries, so a
        // trailing comma adds no path.
        String[] paths = file_list.split(",");
        mPath = paths[0];

        // 启动线程加载Ini文件
        loadString();

        // Keys are bare file names, so two paths with the same name collide and the later one
        // wins; the earlier path cannot be chosen from the menu.
        final Map<String, String> pathsByName = new HashMap<String, String>();
        for (String s : paths) {
            pathsByName.put(new File(s).getName(), s);
        }

        mBinding.ivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupMenu popupMenu = new PopupMenu(CodeEditActivity.this, v);
                Menu menu = popupMenu.getMenu();

                menu.add("保存").setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem menuItem) {
                        // The blocking sheet stays up while the worker thread writes; each exit
                        // from the thread dismisses it on the UI thread.
                        final BottomSheetDialog sheetDialog = loadDialog();
                        new Thread(new Runnable() {
                            @Override
                            public void run() {

                                String content = mBinding.edText.getText().toString();
                                UltraFile file = UltraFile.file(mPath);
                                // This save test uses contains on the whole path, while loadString
                                // tests for an exact file name after the last slash.
                                if (mPath.contains("UserCustom.ini")) {
                                    // 用户自定义机型配置文件需要特殊处理
                                    content = CodeEncryption.encryption(content);
                                    String old;
                                    try {
                                        // A read failure counts as an empty file: without the
                                        // stored text there is no backup section to keep, so
                                        // nothing is written.
                                        old = file.readString();
                                    } catch (Exception e) {
                                        old = null;
                                    }
                                    if (TextUtils.isEmpty(old)) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                tw("文件不存在/权限异常");
                                                sheetDialog.dismiss();
                                            }
                                        });
                                        return;
                                    }
                                    // The backup comes from the stored file, not the editor,
                                    // because loading cut the editor text at this marker; it is
                                    // what cutText returns with the marker as its first bound.
                                    String backup = StringUtils.cutText(old, "[BackUp DeviceProfile]", null);
                                    if (TextUtils.isEmpty(backup)) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                tw("BackUp DeviceProfile 读取失败");
                                                sheetDialog.dismiss();
                                            }
                                        });
                                        return;
                                    }
                                    // backup is cut from the raw stored text, so it is
                                    // copied as it sits in the file, after the newly encrypted
                                    // content.
                                    content = content + "\n" + "[BackUp DeviceProfile]" + backup; // 需要带上原文件中的Backup配置
                                }
                                // The boolean result of writeString chooses the toast, and the
                                // sheet is dismissed after the toast in either case.
                                final boolean written = file.writeString(content);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (written)
                                            tw("保存成功");
                                        else
                                            tw("保存失败");
                                        sheetDialog.dismiss();
                                    }
                                });
                            }//run
                        }).start();

                        return true;
                    }
                });

                menu.add("刷新").setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem menuItem) {
                        // Reloading replaces the editor text with the file's current contents,
                        // which discards unsaved edits.
                        loadString();
                        return true;
                    }
                });

                menu.add("复制").setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem menuItem) {
                        String s = mBinding.edText.getText().toString();
                        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        // The whole editor text goes to the clipboard as plain text; the label
                        // string is only the clip's description.
                        clipboardManager.setPrimaryClip(ClipData.newPlainText("label", s));
                        tw("复制成功");
                        return true;
                    }
                });

                popupMenu.show();
            }//onClick
        });


        mBinding.tvLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Menu entries follow HashMap key order, which need not match the order in
                // fileList.
                Set<String> keys = pathsByName.keySet();
                PopupMenu popupMenu = new PopupMenu(CodeEditActivity.this, v);
                Menu menu = popupMenu.getMenu();//添加条目
                for (String s : keys) {
                    MenuItem menuItem = menu.add(s);
                    menuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem menuItem) {
                            // Picking an entry points mPath at that file and reloads it, so
                            // unsaved edits to the previous file are replaced.
                            mPath = pathsByName.get(s);
                            loadString();
                            return true;
                        }
                    });
                }
                popupMenu.show();
            }//onClick
        });

        mBinding.edText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // 在后台线程计算行号. The text is read here, on the main thread that changes it.
                final String text = editable.toString();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        StringBuilder sb = new StringBuilder();
                        {
                            // Numbering starts at 1, so even empty text shows one line, and each
                            // newline adds the next number. For a\nb\nc the two matches give
                            // 1\n2\n3\n.
                            sb.append("1\n");
                            Pattern p = Pattern.compile("\n");
                            Matcher m = p.matcher(text);
                            int count = 1;
                            while (m.find()) {
                                count++;
                                sb.append(count).append("\n");
                            }
                        }

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A count for text that has changed since is stale.
                                if (text.contentEquals(editable))
                                    mBinding.tvLines.setText(sb.toString());
                            }
                        });

                    }
                }).start();
            }
        });

    }//onCreate

    /**
     * 启动线程加载Ini文件
     */
    private void loadString() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                UltraFile file = UltraFile.file(mPath);
                // If the path has no slash, lastIndexOf returns -1 and the label is the whole
                // path; /sdcard/x.ini gives x.ini.
                int lastSlash = mPath.lastIndexOf("/");
                String label = mPath.substring(lastSlash + 1);
                try {
                    String str = file.readString();
                    // Only an exact UserCustom.ini name is decrypted, and the editor then gets
                    // what cutText returns with the backup marker as its end bound.
                    if (label.equals("UserCustom.ini")) {
                        // 用户自定义机型配置文件需要特殊处理
                        String decrypted = CodeEncryption.decrypt(str);
                        str = StringUtils.cutText(decrypted, null, "[BackUp DeviceProfile]");
                    }
                    setEditorText(str, label);
                } catch (Exception e) {
                    // On failure, the exception message is placed in the editor under the file's
                    // label, so the read error shows where the content would be.
                    setEditorText(e.getMessage(), label);
                }
            }
        }).start();
    }

    private void setEditorText(final String text, final String label) {
        // The view updates are posted to the UI thread because loadString calls this from a worker
        // thread; setting the text also fires the line-number watcher.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mBinding.edText.setText(text);
                mBinding.tvLabel.setText(label);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
