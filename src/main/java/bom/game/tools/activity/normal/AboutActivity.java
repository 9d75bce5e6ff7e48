/*
 * Builds the about screen: it shows the app version and wires each row to an action. The website
 * lookup at startup and the group and kuai_shou rows each ask WebApi's config endpoint for one
 * value by key. Each request fills its parameter map in onSetParameter and reacts in onRequest or
 * onRequestError. The check-for-updates row calls check_for_updates instead. Handlers started by a
 * click open a blocking loadDialog first and dismiss it in both callbacks. officialWebsite is
 * filled by the startup request and read by the website row's click.
 */
package bom.game.tools.activity.normal;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import bom.game.tools.activity.BaseAppCompatActivity;
import bom.game.tools.databinding.ActivityAboutBinding;
import bom.game.tools.util.AppUtils;
import bom.game.tools.util.JumpUtils;
import bom.game.tools.util.ShowDialogSheet;
import bom.game.tools.util.WebApi;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class AboutActivity extends BaseAppCompatActivity {

    private ActivityAboutBinding mBinding;
    private String officialWebsite;// 官网地址

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityAboutBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        mBinding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // 设置版本号
        mBinding.tvVersionName.setText("v" + AppUtils.getVersionName(this));

        // 设置官方网站
        WebApi.send("config", new WebApi.onWebApiListener() {
            @Override
            public void onSetParameter(TreeMap<String, String> map) {
                map.put("key", "official_website");
            }

            @Override
            public void onRequest(JSONObject response) throws JSONException {
                officialWebsite = response.getString("value");
                if (!TextUtils.isEmpty(officialWebsite)) {
                    mBinding.tvOfficialWebsite.setText(officialWebsite.replace("http://", "").replace("https://", ""));
                }
            }

            @Override
            public void onRequestError(String msg) {
                tw(msg);
            }
        });

        mBinding.linOfficialWebsite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toOutBrowser(officialWebsite);
            }
        });

        mBinding.linJoinQQGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet blocks the screen until the config reply arrives; both callbacks
                // dismiss it before doing anything else.
                BottomSheetDialog bottomSheetDialog = loadDialog();
                WebApi.send("config", new WebApi.onWebApiListener() {
                    @Override
                    public void onSetParameter(TreeMap<String, String> map) {
                        map.put("key", "qq_group");
                    }

                    @Override
                    public void onRequest(JSONObject response) throws JSONException {
                        bottomSheetDialog.dismiss();
                        String value = response.getString("value");
                        // An empty qq_group value gets a toast; otherwise the value goes to
                        // JumpUtils.toJump with 1 as the first argument.
                        if (TextUtils.isEmpty(value))
                            tw("未设置交流群");
                        else
                            JumpUtils.toJump(1, value, AboutActivity.this);
                    }

                    @Override
                    public void onRequestError(String msg) {
                        bottomSheetDialog.dismiss();
                        tw(msg);
                    }
                });
            }
        });

        mBinding.linKuaishou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BottomSheetDialog bottomSheetDialog = loadDialog();
                WebApi.send("config", new WebApi.onWebApiListener() {
                    @Override
                    public void onSetParameter(TreeMap<String, String> map) {
                        map.put("key", "kuai_shou");
                    }

                    @Override
                    public void onRequest(JSONObject response) throws JSONException {
                        bottomSheetDialog.dismiss();
                        String kuaiShou = response.getString("value");
                        // Two separate toasts: one when kuai_shou is unset, and another when
                        // joinKuaiShou reports that no activity accepted the profile URI.
                        if (TextUtils.isEmpty(kuaiShou))
                            tw("未设置快手号");
                        else if (!joinKuaiShou(kuaiShou))
                            tw("未安装快手或安装的版本不支持");
                    }

                    @Override
                    public void onRequestError(String msg) {
                        bottomSheetDialog.dismiss();
                        tw(msg);
                    }
                });
            }
        });

        mBinding.linVersion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toActivity(UpdateLogActivity.class);
            }
        });

        // 检查更新
        mBinding.linCheckForUpdates.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BottomSheetDialog bottomSheetDialog = loadDialog();
                WebApi.send("check_for_updates", new WebApi.onWebApiListener() {
                    @Override
                    public void onSetParameter(TreeMap<String, String> map) {
                        // The installed version code is sent as a string together with check=1;
                        // the reply's code field decides the branch below.
                        map.put("version", AppUtils.getVersionCode(AboutActivity.this) + "");
                        map.put("check", "1");
                    }

                    @Override
                    public void onRequest(JSONObject response) throws JSONException {
                        bottomSheetDialog.dismiss();
                        int code = response.getInt("code");
                        // Only code 1 is read as an available update carrying a renew object; any
                        // other code just shows the server's msg text.
                        if (code == 1) {
                            // 有更新
                            JSONObject renew = response.getJSONObject("renew");
                            String version_name = renew.getString("version_name");
                            // renew.mode is read as a boolean and passed on as forceUpdate, which
                            // decides whether the sheet can be cancelled.
                            boolean forceUpdate = renew.getBoolean("mode");
                            String download_url = renew.getString("download_url"); // 下载地址
                            String content = renew.getString("content"); // 提示内容
                            dialogUpdate(version_name, content, forceUpdate, download_url);
                        } else
                            tw(response.getString("msg"));
                    }

                    @Override
                    public void onRequestError(String msg) {
                        bottomSheetDialog.dismiss();
                        tw(msg);
                    }
                });
            }//onClick
        });

    }

    /**
     * 检查更新弹窗
     */
    private void dialogUpdate(String version_name, String content, boolean forceUpdate, String download_url) {
        final ShowDialogSheet sheet = new ShowDialogSheet(this);
        // The version name is wrapped in an HTML font tag so it is coloured red inside the title.
        sheet.setTitle("发现了新版本<font color=\"red\">" + version_name + "</font>");
        sheet.setMassage(content);
        // With forceUpdate true, back and outside touches do not close the sheet, but the cancel
        // button still dismisses it.
        sheet.setCancelable(!forceUpdate);
        sheet.setDefineButton("立即更新", v ->{
                    // The sheet is closed before leaving for the download address; toOutBrowser
                    // toasts instead if no app can open it.
                    sheet.dismiss();
                    toOutBrowser(download_url);
        });
        sheet.setCancelButton("暂不更新", v -> sheet.dismiss());
        sheet.show();
    }

    /**
     * 加入快手
     */
    public boolean joinKuaiShou(String kwaiId) {
        // Appends the id to the profile path of the ksnebula scheme and reports success through
        // the return value. When startActivity throws because nothing handles the URI, the result
        // is false, so the caller shows its own toast rather than the base class's browser toast.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        StringBuilder url = new StringBuilder();
        url.append("ksnebula://profile/");
        url.append(kwaiId);
        intent.setData(Uri.parse(url.toString()));
        try {
            startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
