package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the QQ SDK's user profile request (not served). With a valid session it answers
 * the profile with its avatar address figureurl_qq_2, made from the open id; the address is on a
 * reserved ".invalid" host, so it names no real server.
 */
public class UserInfo {

    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    public void getUserInfo(IUiListener listener) {
        if (token == null || !token.isSessionValid()) {
            listener.onError(new UiError(-1, "QQ登录已失效", null));
            return;
        }
        // Answers at once with only ret and figureurl_qq_2; the SDK's networked reply also carries
        // nickname and more.
        try {
            JSONObject info = new JSONObject();
            info.put("ret", 0);
            info.put("figureurl_qq_2", "https://qq-head.invalid/" + token.getAppId() + "/" + token.getOpenId() + "/100");
            listener.onComplete(info);
        } catch (JSONException e) {
            listener.onError(new UiError(-4, e.getMessage(), null));
        }
    }
}
