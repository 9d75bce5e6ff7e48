/*
 * Shows the graphics settings screen for one game, identified by the package name passed through
 * newInstance. onCreateViewBinding reads that name, fills the mode, quality and frame-rate tag
 * lists, and wires the repair dialog and the editor buttons through IsMember.check. It also checks
 * on a worker thread whether the ENJOY_CJZC_INI file exists, to label the current mode. Behind a
 * loading sheet and on a worker thread, defineQuality writes the chosen quality to one ini file
 * and the frame rate to the ACTIVE_SAV file, and repairFile deletes and recreates a file. Every
 * path comes from a Path template formatted with the package name.
 */
package bom.game.tools.fragment.normal;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import bom.game.tools.Path;
import bom.game.tools.R;
import bom.game.tools.activity.normal.CodeEditActivity;
import bom.game.tools.activity.normal.LineByLineParsingActivity;
import bom.game.tools.activity.normal.SavEditActivity;
import bom.game.tools.activity.normal.SensitivityActivity;
import bom.game.tools.adapter.normal.TagSingleMultiAdapter;
import bom.game.tools.databinding.FragmentGameModelOneBinding;
import bom.game.tools.fragment.BaseFragment;
import bom.game.tools.util.CodeEncryption;
import bom.game.tools.util.IniCode;
import bom.game.tools.util.IsMember;
import bom.game.tools.util.SavUtils;
import bom.game.tools.util.StringUtils;

import com.galrilio.order.ultra.file.UltraFile;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GameModelOneFragment extends BaseFragment<FragmentGameModelOneBinding> {
    /**
     * Each adapter's positionSet holds its selected positions. defineQuality requires exactly one
     * entry in both the mode set and the quality set.
     */
    private TagSingleMultiAdapter modeAdapter;
    private TagSingleMultiAdapter qualityAdapter;
    private TagSingleMultiAdapter fpsAdapter;
    /**
     * Package name taken from the arguments. It fills every Path template, and it stays null when
     * no arguments were set.
     */
    private String mPackageName;

    /**
     * The name is kept in the arguments rather than only a field, so it comes back when the system
     * recreates the fragment and restores its arguments.
     */
    public static GameModelOneFragment newInstance(String packageName) {
        Bundle args = new Bundle();
        args.putString("packageName", packageName);
        GameModelOneFragment fragment = new GameModelOneFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected FragmentGameModelOneBinding onCreateViewBinding(LayoutInflater inflater, @Nullable ViewGroup group) {
        FragmentGameModelOneBinding binding = FragmentGameModelOneBinding.inflate(inflater);
        Bundle args = getArguments();
        if (args != null) {
            mPackageName = args.getString("packageName", null);
        }

        // Tag positions index these arrays. Mode position 0 selects the USER_CUSTOM_INI branch in
        // defineQuality, and a quality position is used directly as an index into
        // IniCode.Quality.values().
        final String[] modeList = new String[]{"UC模式", "EC模式"};
        final String[] qualityList = new String[]{"流畅", "均衡", "高清", "HDR高清", "超高清", "极清"};
        final String[] fpsList = new String[]{"60帧", "90帧", "120帧"};
        // Each tag list wraps its tags into rows and reports that it cannot scroll vertically, so
        // it never scrolls on its own.
        binding.rvMode.setLayoutManager(new FlexboxLayoutManager(requireContext(), FlexDirection.ROW, FlexWrap.WRAP) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        binding.rvQuality.setLayoutManager(new FlexboxLayoutManager(requireContext(), FlexDirection.ROW, FlexWrap.WRAP) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        binding.rvFps.setLayoutManager(new FlexboxLayoutManager(requireContext(), FlexDirection.ROW, FlexWrap.WRAP) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        //修复文件
        binding.linFileRepair.setOnClickListener(new View.OnClickListener() {
            // Holds the dialog choice, where -1 means nothing was picked.
            private int selectFile;

            @Override
            public void onClick(View v) {
                // Reset on every open, so pressing OK with nothing picked never reuses a choice
                // from an earlier dialog.
                selectFile = -1;
                String[] list = new String[]{"UserCustom.ini", "Active.sav"};
                AlertDialog.Builder builder = new AlertDialog.Builder(requireContext(), R.style.Theme_AlertDialog_Base);
                builder.setTitle("文件修复").setSingleChoiceItems(list, -1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        selectFile = which;
                    }
                }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Choice 0 repairs the USER_CUSTOM_INI path and choice 1 the ACTIVE_SAV
                        // path, matching the order of the list shown. With no choice, only a
                        // message appears.
                        if (selectFile == 0) {
                            repairFile(String.format(Path.USER_CUSTOM_INI.get(), mPackageName));
                        } else if (selectFile == 1) {
                            repairFile(String.format(Path.ACTIVE_SAV.get(), mPackageName));
                        } else {
                            tw("未选择修复的文件");
                        }
                    }
                }).setNegativeButton("取消", null);
                builder.create().show();
            }
        });
        modeAdapter = new TagSingleMultiAdapter(requireContext(), modeList, false, 0);
        binding.rvMode.setAdapter(modeAdapter);
        qualityAdapter = new TagSingleMultiAdapter(requireContext(), qualityList, false, 0);
        binding.rvQuality.setAdapter(qualityAdapter);
        fpsAdapter = new TagSingleMultiAdapter(requireContext(), fpsList, false, 0);
        binding.rvFps.setAdapter(fpsAdapter);
        // This button and the editor buttons below run their action only through IsMember.check's
        // callback.
        binding.btDefine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IsMember.check(requireContext(), new IsMember.toClick() {
                    @Override
                    public void OnClick() {
                        defineQuality();
                    }
                });
            }
        });
        binding.linCodeEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IsMember.check(requireContext(), new IsMember.toClick() {
                    @Override
                    public void OnClick() {
                        Intent intent = new Intent(requireContext(), CodeEditActivity.class);
                        intent.putExtra("packageName", mPackageName);
                        // The three ini files under INI_DIRECTORY are passed as one
                        // comma-separated string. Each name is prefixed with a comma and the first
                        // comma is then dropped, so for files a, b and c the builder holds
                        // ",a,b,c" and the extra holds "a,b,c".
                        String iniDirectory = String.format(Path.INI_DIRECTORY.get(), mPackageName);
                        List<String> list = new ArrayList<>();
                        list.add(iniDirectory + "UserCustom.ini");
                        list.add(iniDirectory + "EnjoyCJZC.ini");
                        list.add(iniDirectory + "UserSettings.ini");
                        StringBuilder fileList = new StringBuilder();
                        for (int i = 0; i < list.size(); i++) {
                            fileList.append(",").append(list.get(i));
                        }
                        intent.putExtra("fileList", fileList.toString().substring(1));
                        startActivity(intent);
                    }
                });
            }
        });

        binding.linSavEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IsMember.check(requireContext(), new IsMember.toClick() {
                    @Override
                    public void OnClick() {
                        Intent intent = new Intent(requireContext(), SavEditActivity.class);
                        intent.putExtra("packageName", mPackageName);
                        // The editor gets the ACTIVE_SAV path, which is the same file
                        // defineQuality writes the frame rate to.
                        intent.putExtra("fileSav", String.format(Path.ACTIVE_SAV.get(), mPackageName));
                        startActivity(intent);
                    }
                });
            }
        });

        binding.linSensitivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IsMember.check(requireContext(), new IsMember.toClick() {
                    @Override
                    public void OnClick() {
                        toActivity(SensitivityActivity.class);
                    }
                });
            }
        });

        binding.linLineByLineParsing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IsMember.check(requireContext(), new IsMember.toClick() {
                    @Override
                    public void OnClick() {
                        toActivity(LineByLineParsingActivity.class);
                    }
                });
            }
        });


        //是否为EC模式
        new Thread(() -> {
            // The existence check runs off the UI thread. The label reads EC模式 when the
            // ENJOY_CJZC_INI file exists; defineQuality writes that file in its EC branch and
            // deletes it in its UC branch.
            boolean ec = UltraFile.file(String.format(Path.ENJOY_CJZC_INI.get(), mPackageName)).exists();
            runOnUiThread(() -> binding.tvMode.setText(ec ? "EC模式" : "UC模式"));
        }).start();

        return binding;
    }

    /**
     * 确定画质
     */
    private void defineQuality() {
        // Both sets must hold exactly one position. Otherwise a message reports a wrong mode or
        // quality choice and nothing is written.
        Set<Integer> positionMode = modeAdapter.positionSet;
        Set<Integer> positionQuality = qualityAdapter.positionSet;
        //只处理单选模式
        if (positionMode.size() == 1) {
            if (positionQuality.size() == 1) {
                // The quality code is built on the UI thread before the loading sheet appears, and
                // all file work then runs on the worker thread.
                String code = IniCode.qualityCode(IniCode.Quality.values()[((Integer) positionQuality.toArray()[0])]);
                BottomSheetDialog sheetDialog = loadDialog();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        //调用UC模式
                        boolean saved;
                        // Mode position 0 rewrites the USER_CUSTOM_INI file, and any other
                        // position writes the ENJOY_CJZC_INI file.
                        if ((Integer) positionMode.toArray()[0] == 0) {
                            UltraFile file = UltraFile.file(String.format(Path.USER_CUSTOM_INI.get(), mPackageName));
                            String encryptedCode = CodeEncryption.encryption(code);
                            String iniText = file.readString();
                            // An empty read is treated as a missing or unreadable file, and the
                            // message points the user to file repair. The sheet is dismissed on
                            // every exit path.
                            if (TextUtils.isEmpty(iniText)) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        tw("文件不存在/权限异常，请前往修复文件");
                                        sheetDialog.dismiss();
                                    }
                                });
                                return;
                            }
                            // The text cut at the [BackUp DeviceProfile] marker is kept and
                            // written back after the new encrypted code, so the file becomes the
                            // code, a newline, the marker and that text. If that text is empty,
                            // nothing is written.
                            String backUp = StringUtils.cutText(iniText, "[BackUp DeviceProfile]", null);
                            if (TextUtils.isEmpty(backUp)) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        tw("BackUp DeviceProfile 读取失败");
                                        sheetDialog.dismiss();
                                    }
                                });
                                return;
                            }

                            saved = file.writeString(encryptedCode + "\n[BackUp DeviceProfile]" + backUp);
                            // Deleting the ENJOY_CJZC_INI file keeps the two modes exclusive, so
                            // the label shows UC模式 the next time the view is built.
                            UltraFile.file(String.format(Path.ENJOY_CJZC_INI.get(), mPackageName)).delete();
                        } else {
                            // The EC file is a fixed [FansSwitcher] block followed by the same
                            // quality code, with its [UserCustom DeviceProfile] header renamed to
                            // [FansCustom] before encryption.
                            saved = UltraFile.file(String.format(Path.ENJOY_CJZC_INI.get(), mPackageName))
                                    .writeString("[FansSwitcher]\n" +
                                            "+CVars=r.PUBGMaxSupportQualityLevel=4\n" +
                                            "+CVars=r.PUBGDeviceFPSDef=8\n" +
                                            "+CVars=r.PUBGDeviceFPSLow=8\n" +
                                            "+CVars=r.PUBGDeviceFPSMid=8\n" +
                                            "+CVars=r.PUBGDeviceFPSHigh=8\n" +
                                            "+CVars=r.PUBGDeviceFPSHDR=8\n" +
                                            "+CVars=r.PUBGDeviceFPSUltralHigh=8\n" +
                                            "+CVars=r.PUBGDeviceFPSUltimateHigh=8\n" +
                                            "+CVars=r.PUBGMSAASupport=4\n" +
                                            "+CVars=r.PUBGLDR=1\n" +
                                            "\n" +
                                            CodeEncryption.encryption(code.replace("[UserCustom DeviceProfile]", "[FansCustom]")));
                        }

                        //设置帧率
                        Map<String, Object> map = new ArrayMap<>();
                        // 60帧, 90帧 and 120帧 map to 6, 7 and 8. This is written in both modes, unless
                        // no frame rate is chosen. Its result does not affect the message, which
                        // reports only the ini write.
                        if (fpsAdapter.positionSet.size() == 1) {
                            map.put("FPSLevel", ((Integer) fpsAdapter.positionSet.toArray()[0]) + 6);
                            SavUtils.sav(String.format(Path.ACTIVE_SAV.get(), mPackageName), "SettingConfig_C", map, false);
                        }

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                tw(saved ? "保存成功" : "保存失败");
                                sheetDialog.dismiss();
                            }
                        });
                    }
                }).start();

            } else {
                tw("画质选择错误");
            }
        } else {
            tw("模式选择错误");
        }

    }

    /**
     * 修复文件
     *
     * @param path 文件路径
     */
    private void repairFile(String path) {
        // The sheet stays up until the worker thread posts its result.
        BottomSheetDialog dialog = loadDialog();
        new Thread(() -> {
            UltraFile file = UltraFile.file(path);
            // Creation is attempted only when the delete reports success, and both steps must
            // succeed for the success message.
            if (file.delete() && file.createNewFileAnd()) {
                runOnUiThread(() -> {
                    tw("修复成功，请重启一下游戏");
                    dialog.dismiss();
                });
            } else {
                runOnUiThread(() -> {
                    tw("修复失败");
                    dialog.dismiss();
                });
            }
        }).start();
    }

    /**
     * Nothing is loaded lazily, since all setup happens in onCreateViewBinding.
     */
    @Override
    public void InitLazy() {

    }
}
