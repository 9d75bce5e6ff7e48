/*
 * Loads the user custom ini for the current game package, decrypts it, and lists each line before
 * the "[BackUp DeviceProfile]" marker as an editable row. Save joins the rows with newlines,
 * encrypts them, and writes them back, followed by the marker and the file's existing backup
 * section. Copy puts the joined plain text on the clipboard, and refresh reloads from the file.
 * File reads and writes run on new threads. A loading sheet from loadDialog covers the work and is
 * dismissed on the UI thread on every exit path.
 */
package bom.game.tools.activity.normal;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import bom.game.tools.App;
import bom.game.tools.Path;
import bom.game.tools.activity.BaseAppCompatActivity;
import bom.game.tools.adapter.normal.LineByLineParsingAdapter;
import bom.game.tools.databinding.ActivityLineByLineParsingBinding;
import bom.game.tools.item.LineByLineParsingItem;
import bom.game.tools.util.CodeEncryption;
import bom.game.tools.util.StringUtils;

import com.galrilio.order.ultra.file.UltraFile;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.List;

public class LineByLineParsingActivity extends BaseAppCompatActivity {
    /**
     * Stays null until the first successful load, which is why save and copy check it first.
     */
    private LineByLineParsingAdapter mLineByLineParsingAdapter;

    private ActivityLineByLineParsingBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityLineByLineParsingBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        mBinding.ivBack.setOnClickListener(view -> finish());

        mBinding.rvList.setLayoutManager(new LinearLayoutManager(this));

        initFileText();

        mBinding.ivSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLineByLineParsingAdapter == null) {
                    tw("异常错误");
                    return;
                }

                // The sheet is dismissed by whichever branch of the worker thread ends the save.
                BottomSheetDialog sheetDialog = loadDialog();

                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        StringBuilder joined = new StringBuilder();

                        List<LineByLineParsingItem> list = mLineByLineParsingAdapter.getLists();
                        // Rows are joined with newlines but no trailing one, so "a", "b", "c"
                        // become "a\nb\nc".
                        for (int i = 0; i < list.size(); i++) {
                            if (i != 0)
                                joined.append("\n");
                            joined.append(list.get(i).getValue());
                        }

                        // The file path is the USER_CUSTOM_INI pattern filled with the current
                        // game package name.
                        UltraFile file = UltraFile.file(String.format(Path.USER_CUSTOM_INI.get(), App.getGamePackageName()));

                        // Only the edited rows are encrypted; the backup section is appended as it
                        // was read.
                        String encrypted = CodeEncryption.encryption(joined.toString());

                        // Read errors are swallowed and leave null, which the emptiness check
                        // below treats like an empty file.
                        String readText = null;
                        try {
                            readText = file.readString();
                        } catch (Exception ignore) {

                        }

                        if (TextUtils.isEmpty(readText)) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    tw("文件不存在/权限异常，请前往修复文件");
                                    sheetDialog.dismiss();
                                }
                            });
                            return;
                        }

                        // The backup section after this marker is written back unchanged
                        String backup = StringUtils.cutText(readText, "[BackUp DeviceProfile]", null);
                        // Without a backup section nothing is written, so the file never loses it.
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

                        // Layout written: the encrypted rows, a newline, the marker, then the
                        // backup text. initFileText later stops at the marker line when building
                        // rows.
                        boolean written = file.writeString(encrypted + "\n[BackUp DeviceProfile]" + backup);

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The write result is reported on the UI thread, where the sheet
                                // is closed.
                                tw(written ? "保存成功" : "保存失败");
                                sheetDialog.dismiss();
                            }
                        });
                    }
                }).start();
            }
        });

        mBinding.ivRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initFileText();
            }
        });

        mBinding.ivCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copy needs a loaded adapter, just as save does.
                if (mLineByLineParsingAdapter == null) {
                    tw("异常错误");
                    return;
                }

                StringBuilder joined = new StringBuilder();

                List<LineByLineParsingItem> list = mLineByLineParsingAdapter.getLists();
                for (int i = 0; i < list.size(); i++) {
                    if (i != 0)
                        joined.append("\n");
                    joined.append(list.get(i).getValue());
                }

                String text = joined.toString();

                ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the joined plain text, not the encrypted form that save writes.
                ClipData clipData = ClipData.newPlainText("label", text);
                clipboardManager.setPrimaryClip(clipData);

                tw("复制成功");
            }
        });
    }

    private void initFileText() {
        BottomSheetDialog sheetDialog = loadDialog();

        // Old rows are cleared at once, so stale data is not shown while the file reloads or if
        // the load fails.
        if (mLineByLineParsingAdapter != null)
            mLineByLineParsingAdapter.setLists(new ArrayList<>());

        new Thread(new Runnable() {
            @Override
            public void run() {
                List<LineByLineParsingItem> list = new ArrayList<>();

                UltraFile file = UltraFile.file(String.format(Path.USER_CUSTOM_INI.get(), App.getGamePackageName()));

                String readText = null;
                try {
                    readText = file.readString();
                } catch (Exception ignore) {

                }

                // An empty or unreadable file ends the load with the list left empty.
                if (TextUtils.isEmpty(readText)) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            sheetDialog.dismiss();
                            tw("数据异常");
                        }
                    });
                    return;
                }

                String text = CodeEncryption.decrypt(readText);

                // Splitting on "\n" alone leaves any "\r" at the end of a line inside the row
                // value.
                String[] split = text.split("\n");

                // Rows stop at the first line containing the marker. For example,
                // "x=1\ny=2\n[BackUp DeviceProfile]..." gives two rows, and nothing after the
                // marker becomes a row.
                for (String str : split) {
                    if (str.contains("[BackUp DeviceProfile]"))
                        break;

                    list.add(new LineByLineParsingItem(str));
                }

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The first load creates and attaches the adapter; later loads only
                        // replace its list.
                        if (mLineByLineParsingAdapter == null) {
                            mLineByLineParsingAdapter = new LineByLineParsingAdapter(LineByLineParsingActivity.this, list);
                            mBinding.rvList.setAdapter(mLineByLineParsingAdapter);
                        } else
                            mLineByLineParsingAdapter.setLists(list);

                        sheetDialog.dismiss();
                    }
                });
            }
        }).start();
    }
}
