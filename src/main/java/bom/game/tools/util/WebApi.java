/*
 * Sends signed POST requests to a web API on a background thread and hands checked results back
 * through a Handler. send builds a sorted parameter map from appId, the caller's parameters and a
 * random mark, signs it in postBodyPackage, and retries the POST while no response arrives. A
 * reply is accepted only if it is JSON with code 1, echoes the same mark and carries a sign equal
 * to getReturnSign. Its data object then goes to onRequest, and every other outcome goes to
 * onRequestError.
 */
package bom.game.tools.util;

import android.os.Handler;
import android.text.TextUtils;

import bom.game.tools.Common;

import java.util.Random;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class WebApi {

    private static final String SIGN_KEY = "YOUR_SIGN_KEY";
    private static final String URL_START = "https://api.tools.example/api/v1/";
    /**
     * Joins the non-empty parameters in the TreeMap's sorted key order as key=value&. It then
     * hashes that string, without its trailing '&' and followed by SIGN_KEY, with MD5. For
     * {appId=a1, mark=123456} the signed text is "appId=a1&mark=123456" plus the key, and the body
     * becomes "appId=a1&mark=123456&sign=<hash>". The mark is never empty, so at least one pair
     * exists and the trim always removes an '&'.
     */
    private static String postBodyPackage(TreeMap<String, String> parms) {
        StringBuilder result = new StringBuilder();
        for (String key : parms.keySet()) {
            String value = parms.get(key);
            if (!TextUtils.isEmpty(value)) {
                result.append(key).append("=").append(value).append("&");
            }
        }
        String sign =  result.substring(0, result.length() - 1) + SIGN_KEY;
        sign = StringUtils.MD5Encryption(sign);
        result.append("sign=").append(sign);
        return result.toString();
    }

    private static String makeMark(TreeMap<String, String> parms){
        Random r = new Random();
        // nextInt(900000) gives 0 to 899999, so the mark is always a six-digit number from 100000
        // to 999999.
        String mark = r.nextInt(900000) + 100000 + "";
        parms.put("mark", mark);
        return mark;
    }

    private static String makeUrl(String function){
        // When the webapi.url system property is set, it replaces the default base URL.
        return System.getProperty("webapi.url", URL_START) + function;
    }

    private static boolean isJSONValid(String test) {
        try {
            new JSONObject(test);
            return true;
        } catch (JSONException ex) {
            return false;
        }
    }

    public static void send(String function, onWebApiListener listener){
        // new Handler() binds to the calling thread's Looper, so send must be called from a thread
        // that has one, and all callbacks run there.
        Handler handler = new Handler();
        new Thread(() -> {
            String appId, mark = "", postBody, responseBody;
            int errorCount = 0;
            appId = Common.getInstance().getAppId();
            // Each attempt rebuilds the map, calls onSetParameter again and draws a fresh mark. A
            // null response counts as a failure, so at most five posts are made.
            do {
                TreeMap<String, String> parms = new TreeMap<String, String>();
                parms.put("appId", appId);
                listener.onSetParameter(parms);
                mark = makeMark(parms);
                postBody = postBodyPackage(parms);
                responseBody = HttpRequest.Build(makeUrl(function)).addBody(postBody).doPost();
                if(responseBody == null){
                    if(++errorCount > 4) break;
                }else break;
            }while (true);
            if(!TextUtils.isEmpty(responseBody)) {
                if(isJSONValid(responseBody)) {
                    try {
                        JSONObject obj = new JSONObject(responseBody);
                        if(obj.getInt("code") == 1){
                            // The mark compared here is the one from the last attempt, which is
                            // the request this reply answers.
                            if (mark.equals(obj.getString("mark"))) {
                                String sign = getReturnSign(responseBody);
                                if (sign.equals(obj.getString("sign"))) {
                                    JSONObject res = obj.getJSONObject("data");
                                    handler.post(() -> {
                                        try {
                                            listener.onRequest(res);
                                        } catch (JSONException e) {
                                            requestError(handler, listener, e.getMessage());
                                        }
                                    });
                                }else {
                                    requestError(handler, listener, "签名异常");
                                }
                            } else {
                                requestError(handler, listener, "标识异常");
                            }
                        }else {
                            requestError(handler, listener, obj.getString("msg"));
                        }
                    } catch (Exception e) {
                        requestError(handler, listener, e.getMessage());
                    }
                }else {
                    if(responseBody.contains("<title>系统发生错误</title>")){
                        responseBody = StringUtils.cutText(responseBody, "<h1>", "</h1>");
                    }
                    requestError(handler, listener, responseBody);
                }
            }else {
                requestError(handler, listener, "网络异常");
            }
        }).start();
    }

    /**
     * Hashes the text that cutText gives for no start marker and the ,"sign":" end marker, with
     * "}" appended. The check therefore passes only when sign is the last field in the raw
     * response text.
     */
    private static String getReturnSign(String s){
        return StringUtils.MD5Encryption(StringUtils.cutText(s, null, ",\"sign\":\"") + "}");
    }

    private static void requestError(Handler handler, onWebApiListener listener, String msg){
        handler.post(() -> listener.onRequestError(msg));
    }

    public interface onWebApiListener {
        void onRequest(JSONObject res) throws JSONException;
        void onRequestError(String msg);
        void onSetParameter(TreeMap<String, String> parms);
    }
}
