/*
 * Shows one feedback thread and lets the user post to it. The thread id and title come from the
 * launching intent, and an id of 0 (also the value when the extra is missing) ends the screen at
 * once. One feedback_message request fills the list, and each successful send_message appends the
 * sent text locally instead of reloading.
 */
package bom.game.tools.activity.normal;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import bom.game.tools.activity.BaseAppCompatActivity;
import bom.game.tools.adapter.normal.FeedbackConversationAdapter;
import bom.game.tools.databinding.ActivityFeedbackConversationBinding;
import bom.game.tools.item.FeedbackConversationItem;
import bom.game.tools.util.WebApi;

import java.text.SimpleDateFormat;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//反馈对话
public class FeedbackConversationActivity extends BaseAppCompatActivity {
    private ActivityFeedbackConversationBinding mBinding;
    /**
     * Thread id from the intent's "id" extra; it is never 0 past the check in onCreate.
     */
    private int fid;
    private FeedbackConversationAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityFeedbackConversationBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        Intent intent = getIntent();
        fid = intent.getIntExtra("id", 0);
        if (fid == 0) {
            tw("ID异常");
            finish();
            return;
        }
        String title = intent.getStringExtra("title");
        mBinding.tvLabel.setText(title);
        mBinding.rvFeedbackConversation.setLayoutManager(new LinearLayoutManager(this));
        // Empty until the conversation loads, so a message sent before that still has a list.
        mAdapter = new FeedbackConversationAdapter(this, new ArrayList<>());
        mBinding.rvFeedbackConversation.setAdapter(mAdapter);

        mBinding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mBinding.btSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String message = mBinding.edMessage.getText().toString();
                if (TextUtils.isEmpty(message)) {
                    tw("发送内容不能为空");
                } else {
                    WebApi.send("send_message", new WebApi.onWebApiListener() {
                        @Override
                        public void onSetParameter(TreeMap<String, String> requestParaMap) {
                            // Only the text and the thread id are sent; this request adds no did
                            // or token.
                            requestParaMap.put("message", message);
                            requestParaMap.put("fid", String.valueOf(fid));
                        }

                        @Override
                        public void onRequest(JSONObject response) throws JSONException {

                            if (response.getInt("code") == 0) {
                                // Uses local time in the same yyyy-MM-dd HH:mm:ss layout that is
                                // parsed from create_time, so sent and loaded rows look alike.
                                String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
                                // Gets the same first flag value as loaded messages whose who is
                                // 1, and shows its time. The input is cleared only on success.
                                mAdapter.addList(new FeedbackConversationItem(true, message, time, true));
                                mBinding.edMessage.setText("");
                            }
                            tw(response.getString("msg"));
                        }

                        @Override
                        public void onRequestError(String msg) {
                            tw(msg);
                        }
                    });
                }
            }
        });

        WebApi.send("feedback_message", new WebApi.onWebApiListener() {
            @Override
            public void onSetParameter(TreeMap<String, String> requestParaMap) {
                requestParaMap.put("id", String.valueOf(fid));
            }

            @Override
            public void onRequest(JSONObject response) throws JSONException {
                JSONArray array = response.getJSONArray("messages");
                List<FeedbackConversationItem> list = new ArrayList<>();

                // Seconds of the last message that showed its time. Starting at 0 means the first
                // message shows its time for any timestamp more than five minutes after the epoch.
                long lastTime = 0;
                for (int i = 0; i < array.length(); i++) {
                    JSONObject f = array.getJSONObject(i);
                    String timeStr = f.getString("create_time");
                    DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
                    LocalDateTime dateTime = LocalDateTime.parse(timeStr, formatter);
                    // UTC serves only to get comparable seconds; the offset cancels out when two
                    // times are subtracted.
                    long seconds = dateTime.toEpochSecond(ZoneOffset.UTC);
                    // The gap is measured from the last message that showed a time, not from the
                    // previous message. For example, 10:00:00 is shown, 10:03:00 (180 s) is
                    // hidden, and 10:06:00 (360 s after 10:00) is shown.
                    if (seconds > lastTime + 5 * 60) {
                        //相差五分钟以上 显示时间
                        list.add(new FeedbackConversationItem(f.getInt("who") == 1, f.getString("message"), f.getString("create_time"), true));
                        lastTime = seconds;
                    } else {
                        //相差不足五分钟 不显示时间
                        list.add(new FeedbackConversationItem((f.getInt("who") == 1), f.getString("message"), f.getString("create_time"), false));
                    }
                }

                // Replaces the empty adapter created in onCreate with one holding the loaded
                // messages.
                mAdapter = new FeedbackConversationAdapter(FeedbackConversationActivity.this, list);
                mBinding.rvFeedbackConversation.setAdapter(mAdapter);
            }

            @Override
            public void onRequestError(String msg) {
                tw(msg);
            }
        });
    }
}
