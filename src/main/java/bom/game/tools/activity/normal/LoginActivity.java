/*
 * Collects an email and a password, checks them locally, then sends one WebApi request:
 * email_login on a plain open, or email_bind with the current token when opened to bind. A
 * successful login writes the session to Common and to MMKV and closes the screen; a failed one
 * stays open for another try. Each request shows a loading dialog, and every reply path dismisses
 * it before doing anything else.
 */
package bom.game.tools.activity.normal;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import bom.game.tools.Common;
import bom.game.tools.activity.BaseAppCompatActivity;
import bom.game.tools.databinding.ActivityLoginBinding;
import bom.game.tools.util.StringUtils;
import bom.game.tools.util.WebApi;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.tencent.mmkv.MMKV;

import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Email login. Opened with extra "bind" true (UserInfoActivity), it binds the email to the
 * logged-in account instead and returns RESULT_OK only when the bind succeeded.
 */
public class LoginActivity extends BaseAppCompatActivity {

    private ActivityLoginBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityLoginBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        // Read once; the click listener captures it, so the mode cannot change while the screen is
        // open.
        boolean bind = getIntent().getBooleanExtra("bind", false);
        if (bind) {
            mBinding.tvLabel.setText("绑定邮箱");
            mBinding.btLogin.setText("绑定");
        }

        // Leaving by back sets no result, which the bind launcher reads as RESULT_CANCELED.
        mBinding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mBinding.btLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String email = mBinding.tietEmail.getText().toString();
                String password = mBinding.tietPassword.getText().toString();
                // Empty fields stop here, before the format check, so no request is sent.
                if (TextUtils.isEmpty(email) || TextUtils.isEmpty(password)) {
                    tw("请输入邮箱和密码");
                    return;
                }
                if (!StringUtils.isValidEmail(email)) {
                    tw("邮箱格式不正确");
                    return;
                }
                // Only one of the two requests runs per tap, and both use the same checked inputs.
                if (bind) {
                    bind(email, password);
                } else {
                    login(email, password);
                }
            }
        });
    }

    private void login(String email, String password) {
        BottomSheetDialog bottomSheetDialog = loadDialog();
        WebApi.send("email_login", new WebApi.onWebApiListener() {
            @Override
            public void onSetParameter(TreeMap<String, String> parameter) {
                parameter.put("email", email);
                parameter.put("password", password);
            }

            @Override
            public void onRequest(JSONObject json) throws JSONException {
                bottomSheetDialog.dismiss();
                // Any code other than 0 is a refusal whose msg is shown, and the screen stays
                // open.
                if (json.getInt("code") == 0) {
                    // All three fields are read before Common is touched, so a reply missing one
                    // throws from getString and leaves the old session in place.
                    String token = json.getString("token");
                    String nick = json.getString("nick");
                    String head = json.getString("head");

                    Common common = Common.getInstance();
                    // Common is set first so that screens resumed after finish see the new session
                    // at once; MMKV keeps it for later starts.
                    common.setLogin(true);
                    common.setNick(nick);
                    common.setHead(head);
                    common.setToken(token);

                    // The keys FrameActivity's token check reads on the next start.
                    MMKV mmkv = MMKV.defaultMMKV();
                    mmkv.encode("is_login", true);
                    mmkv.encode("login_token", token);
                    mmkv.encode("login_nick", nick);
                    mmkv.encode("login_head", head);
                    finish();
                } else {
                    tw(json.getString("msg"));
                }
            }

            @Override
            public void onRequestError(String msg) {
                bottomSheetDialog.dismiss();
                tw(msg);
            }
        });
    }

    private void bind(String email, String password) {
        BottomSheetDialog bottomSheetDialog = loadDialog();
        WebApi.send("email_bind", new WebApi.onWebApiListener() {
            @Override
            public void onSetParameter(TreeMap<String, String> parameter) {
                // Taken from Common, so it is the token of whatever session Common holds now, or
                // null if there is none.
                parameter.put("token", Common.getInstance().getToken());
                parameter.put("email", email);
                parameter.put("password", password);
            }

            @Override
            public void onRequest(JSONObject json) throws JSONException {
                bottomSheetDialog.dismiss();
                // Unlike login, the screen closes on every reply, with RESULT_OK only for code 0.
                if (json.getInt("code") == 0) {
                    setResult(RESULT_OK);
                } else {
                    tw(json.getString("msg"));
                    setResult(RESULT_CANCELED);
                }
                finish();
            }

            @Override
            public void onRequestError(String msg) {
                // A network error counts as a failed bind: the message is shown and
                // RESULT_CANCELED is returned.
                bottomSheetDialog.dismiss();
                tw(msg);
                setResult(RESULT_CANCELED);
                finish();
            }
        });
    }
}
