/*
 * Lists the user's feedback threads and submits new ones through WebApi. Both requests send "did"
 * and "token" from the Common singleton. A successful submit (code 0) calls feedbackList again,
 * which replaces the list view's adapter with a fresh one built from the response.
 */
package bom.game.tools.activity.normal;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;

import bom.game.tools.Common;
import bom.game.tools.activity.BaseAppCompatActivity;
import bom.game.tools.adapter.normal.FeedbackAdapter;
import bom.game.tools.databinding.ActivityFeedbackBinding;
import bom.game.tools.item.FeedbackItem;
import bom.game.tools.util.WebApi;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//反馈
public class FeedbackActivity extends BaseAppCompatActivity {
    private ActivityFeedbackBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityFeedbackBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        mBinding.ivBack.setOnClickListener(view -> {
            finish();
        });

        mBinding.rvFeedBack.setLayoutManager(new LinearLayoutManager(this));

        // Both fields must be non-empty; otherwise only a toast is shown and nothing is sent.
        mBinding.btSend.setOnClickListener(view -> {
            String title = mBinding.edTitle.getText().toString();
            String content = mBinding.edContent.getText().toString();
            if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(content)) {
                WebApi.send("submit_feedback", new WebApi.onWebApiListener() {
                    @Override
                    public void onSetParameter(TreeMap<String, String> requestParaMap) {
                        // The did value is turned into a string by concatenation because the
                        // parameter map holds strings only.
                        requestParaMap.put("did", Common.getInstance().getDid() + "");
                        requestParaMap.put("token", Common.getInstance().getToken());
                        requestParaMap.put("title", title);
                        requestParaMap.put("content", content);
                    }

                    @Override
                    public void onRequest(JSONObject response) throws JSONException {
                        if (response.getInt("code") == 0) {
                            feedbackList();
                        }
                        // The server's message is shown on success and on failure alike.
                        tw(response.getString("msg"));
                    }

                    @Override
                    public void onRequestError(String msg) {
                        tw(msg);
                    }
                });
            } else {
                tw("未输入标题或内容");
            }
        });

        feedbackList();
    }


    //获取反馈列表
    private void feedbackList() {
        WebApi.send("feedback_list", new WebApi.onWebApiListener() {
            @Override
            public void onSetParameter(TreeMap<String, String> requestParaMap) {
                requestParaMap.put("did", Common.getInstance().getDid() + "");
                requestParaMap.put("token", Common.getInstance().getToken());
            }

            @Override
            public void onRequest(JSONObject response) throws JSONException {
                if (response.getInt("code") == 0) {
                    JSONArray array = response.getJSONArray("data");
                    List<FeedbackItem> list = new ArrayList<>();
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject f = array.getJSONObject(i);
                        // Each entry must have id, title and status; a missing key makes getInt or
                        // getString throw JSONException out of onRequest.
                        list.add(new FeedbackItem(f.getInt("id"), f.getString("title"), f.getInt("status")));
                    }
                    mBinding.rvFeedBack.setAdapter(new FeedbackAdapter(FeedbackActivity.this, list));
                }
            }

            @Override
            public void onRequestError(String msg) {
                tw(msg);
            }
        });
    }
}
