/*
 * Shows the logged-in user's profile and lets them bind QQ or an email, or log out. On create it
 * posts "user_info" with the token and fills in the avatar, nick and two bind labels. Each label's
 * selected state means bound, and a click on an unselected label starts binding and disables that
 * label until a result arrives. Email binding runs LoginActivity in bind mode and reads its
 * result. QQ binding logs in through the Tencent SDK, fetches the QQ profile for its avatar, then
 * posts "qq_bind". Logging out clears the login fields in Common and the default MMKV store.
 */
package bom.game.tools.activity.normal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import bom.game.tools.Common;
import bom.game.tools.activity.BaseAppCompatActivity;
import bom.game.tools.databinding.ActivityUserInfoBinding;
import bom.game.tools.util.WebApi;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.tencent.connect.UserInfo;
import com.tencent.connect.auth.QQToken;
import com.tencent.mmkv.MMKV;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoActivity extends BaseAppCompatActivity {

    private ActivityUserInfoBinding mBinding;

    /**
     * Created near the end of onCreate; the click handler reads it only when clicked, after
     * onCreate has finished, so it is set by then.
     */
    private Tencent mTencent;
    private final String qqAppId = "YOUR_QQ_APP_ID";
    /**
     * Shared by the login call and by onActivityResult, which passes the SDK's login result back
     * into it.
     */
    private IUiListener mIUiListener;

    /**
     * Registered as a field initializer, so registration happens before the activity starts, as
     * the result API requires. RESULT_OK marks the email label bound; any other result enables the
     * label again so the user can retry.
     */
    private final ActivityResultLauncher<Intent> bindEmailActivityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() == RESULT_OK) {
            //邮箱绑定成功
            mBinding.tvEmailBindStatus.setText("已绑定");
            mBinding.tvEmailBindStatus.setSelected(true);
        } else {
            mBinding.tvEmailBindStatus.setEnabled(true);
            tw("绑定失败");
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityUserInfoBinding.inflate(getLayoutInflater());
        //设置布局
        setContentView(mBinding.getRoot());

        mBinding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserInfoActivity.this.finish();
            }
        });

        WebApi.send("user_info", new WebApi.onWebApiListener() {

            @Override
            public void onSetParameter(TreeMap<String, String> parameter) {
                parameter.put("token", Common.getInstance().getToken());
            }

            @Override
            public void onRequest(JSONObject data) throws JSONException {
                int code = data.getInt("code");
                // A nonzero code leaves the labels as the layout defines them, with no message.
                if (code == 0) {
                    JSONObject user = data.getJSONObject("data");
                    String head = user.getString("head");
                    String nick = user.getString("nick");
                    boolean qq_bind_status = user.getBoolean("qq_bind_status");
                    boolean email_bind_status = user.getBoolean("email_bind_status");

                    Glide.with(UserInfoActivity.this).load(head).into(mBinding.ivHead);
                    mBinding.tvNick.setText(nick);

                    // The selected state doubles as the bound flag that the click handlers below
                    // read.
                    mBinding.tvQqBindStatus.setText(qq_bind_status ? "已绑定" : "未绑定");
                    mBinding.tvQqBindStatus.setSelected(qq_bind_status);

                    mBinding.tvEmailBindStatus.setText(email_bind_status ? "已绑定" : "未绑定");
                    mBinding.tvEmailBindStatus.setSelected(email_bind_status);
                }
            }

            @Override
            public void onRequestError(String msg) {
                tw(msg);
            }
        });

        mBinding.tvQqBindStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks on a bound label do nothing; disabling the label stops a second login
                // from starting while one is pending.
                if (!mBinding.tvQqBindStatus.isSelected()) {
                    mBinding.tvQqBindStatus.setEnabled(false);
                    mTencent.login(UserInfoActivity.this, "all", mIUiListener);
                }
            }
        });

        mBinding.tvEmailBindStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mBinding.tvEmailBindStatus.isSelected()) {
                    mBinding.tvEmailBindStatus.setEnabled(false);
                    Intent intent = new Intent(UserInfoActivity.this, LoginActivity.class);
                    // The "bind" extra asks LoginActivity for bind mode; its result comes back
                    // through bindEmailActivityResultLauncher.
                    intent.putExtra("bind", true);
                    bindEmailActivityResultLauncher.launch(intent);
                }
            }
        });

        mBinding.btOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Common common = Common.getInstance();
                // Clears both the in-memory Common fields and the matching keys in the default
                // MMKV store, so neither copy of the login remains.
                common.setLogin(false);
                common.setNick(null);
                common.setHead(null);
                common.setToken(null);
                MMKV mmkv = MMKV.defaultMMKV();
                mmkv.remove("login_nick");
                mmkv.remove("login_head");
                mmkv.remove("login_token");
                mmkv.remove("is_login");
                tw("退出成功");
                finish();
            }
        });

        // The third argument is the file provider authority, built from the package name.
        mTencent = Tencent.createInstance(qqAppId, getApplicationContext(), getPackageName() + ".fileprovider");

        mIUiListener = new IUiListener() {
            @Override
            public void onComplete(Object response) {
                // The label is enabled again at once; from here on the loading dialog tracks the
                // rest of the bind, and each path below dismisses it.
                mBinding.tvQqBindStatus.setEnabled(true);
                final BottomSheetDialog bottomSheetDialog = loadDialog();
                try {
                    // The response is turned into text and parsed again, so it works whether the
                    // SDK hands over a JSONObject or a string; ret 0 means the login succeeded.
                    JSONObject object = new JSONObject(String.valueOf(response));
                    int ret = object.getInt("ret");
                    if (ret == 0) {
                        String openid = object.getString("openid");
                        String accessToken = object.getString("access_token");
                        String expiresIn = object.getString("expires_in");

                        // Storing openid and token on mTencent lets getQQToken build the token
                        // that UserInfo needs to fetch the profile.
                        mTencent.setOpenId(openid);
                        mTencent.setAccessToken(accessToken, expiresIn);

                        QQToken qqToken = mTencent.getQQToken();
                        UserInfo userInfo = new UserInfo(getApplicationContext(), qqToken);
                        userInfo.getUserInfo(new IUiListener() {
                            @Override
                            public void onComplete(Object response) {
                                try {
                                    JSONObject object = new JSONObject(String.valueOf(response));
                                    // The avatar URL from the QQ profile is sent as the head field
                                    // of the bind request.
                                    String head = object.getString("figureurl_qq_2");

                                    WebApi.send("qq_bind", new WebApi.onWebApiListener() {
                                        @Override
                                        public void onSetParameter(TreeMap<String, String> parameter) {
                                            parameter.put("token", Common.getInstance().getToken());
                                            // The server receives openid as account and the QQ
                                            // access token as voucher, alongside the app's own
                                            // login token.
                                            parameter.put("account", openid);
                                            parameter.put("voucher", accessToken);
                                            parameter.put("head", head);
                                        }

                                        @Override
                                        public void onRequest(JSONObject data) throws JSONException {
                                            int code = data.getInt("code");
                                            if (code == 0) {
                                                mBinding.tvQqBindStatus.setText("已绑定");
                                                mBinding.tvQqBindStatus.setSelected(true);
                                            }

                                            // The server message is shown whatever the code, so
                                            // failures are reported too; only code 0 marks the
                                            // label bound.
                                            tw(data.getString("msg"));
                                            bottomSheetDialog.dismiss();
                                        }

                                        @Override
                                        public void onRequestError(String msg) {
                                            bottomSheetDialog.dismiss();
                                            tw(msg);
                                        }
                                    });

                                } catch (JSONException e) {
                                    bottomSheetDialog.dismiss();
                                    tw(e.getMessage());
                                }
                            }

                            @Override
                            public void onError(UiError uiError) {
                                bottomSheetDialog.dismiss();
                                tw(uiError.errorMessage);
                            }

                            @Override
                            public void onCancel() {
                                bottomSheetDialog.dismiss();
                                tw("获取QQ用户信息失败");
                            }

                            @Override
                            public void onWarning(int i) {
                                bottomSheetDialog.dismiss();
                                tw("未知错误" + i);
                            }
                        });
                    } else {
                        bottomSheetDialog.dismiss();
                        tw("QQ登录失败");
                    }
                } catch (JSONException e) {
                    bottomSheetDialog.dismiss();
                    tw(e.getMessage());
                }
            }

            @Override
            public void onError(UiError uiError) {
                mBinding.tvQqBindStatus.setEnabled(true);
                tw(uiError.errorMessage);
            }

            @Override
            public void onCancel() {
                mBinding.tvQqBindStatus.setEnabled(true);
                tw("取消QQ登录");
            }

            @Override
            public void onWarning(int i) {
                mBinding.tvQqBindStatus.setEnabled(true);
                tw("未知错误：" + i);
            }
        };
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwarding lets the SDK parse the login result and call mIUiListener; every request
        // code, this one included, still reaches the superclass afterwards.
        if (requestCode == 11101) {
            //QQ登录结果
            Tencent.onActivityResultData(requestCode, resultCode, data, mIUiListener);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }
}
