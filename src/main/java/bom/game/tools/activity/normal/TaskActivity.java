/*
 * Shows one task fetched from the server and submits the user's answer to it. onCreate takes the
 * task id from the intent and requests "task_info" through WebApi to fill the header and the step
 * list. It also wires the send button to an "answer" request. The package name from the first
 * response is kept in a field so the answer request can report whether that app is installed. A
 * per-task entry in the "task" MMKV store supplies the is_new value and is removed once an answer
 * is accepted.
 */
package bom.game.tools.activity.normal;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import bom.game.tools.Common;
import bom.game.tools.activity.BaseAppCompatActivity;
import bom.game.tools.adapter.normal.TaskAdapter;
import bom.game.tools.databinding.ActivityTaskBinding;
import bom.game.tools.item.TaskItem;
import bom.game.tools.util.AppUtils;
import bom.game.tools.util.ShowDialogAlert;
import bom.game.tools.util.WebApi;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TaskActivity extends BaseAppCompatActivity {

    private ActivityTaskBinding mBinding;
    /**
     * Null until a task_info response arrives with code 0.
     */
    private String packageName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityTaskBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        mBinding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        Intent intent = getIntent();
        // A missing "tid" extra yields 0, which is treated as invalid: the screen shows a message
        // and closes before any request is sent.
        int tid = intent.getIntExtra("tid", 0);
        String subtitle = intent.getStringExtra("subtitle");

        if (tid == 0) {
            tw("任务ID异常");
            finish();
            return;
        }

        // Only code 0 fills the screen; any other code leaves it empty without a message. Failures
        // reported through onRequestError show their text.
        WebApi.send("task_info", new WebApi.onWebApiListener() {
            @Override
            public void onSetParameter(TreeMap<String, String> parameter) {
                parameter.put("tid", tid + "");
            }

            @Override
            public void onRequest(JSONObject response) throws JSONException {
                if (response.getInt("code") == 0) {
                    JSONObject data = response.getJSONObject("data");
                    String canOne = data.getString("can1");
                    String canTwo = data.getString("can2");
                    String canOther = data.getString("can_other");

                    String icon = data.getString("icon");
                    String title = data.getString("title");
                    packageName = data.getString("package_name");

                    mBinding.tvTitle.setText(title);
                    mBinding.tvSubTitle.setText(subtitle);
                    Glide.with(TaskActivity.this).load(icon).into(mBinding.ivIcon);

                    // The placeholders are replaced in the serialized steps text before it is
                    // parsed again. Every occurrence in any step field takes the can1, can2 and
                    // can_other values, escaped by jsonContent.
                    String json = response.getJSONArray("steps").toString();

                    json = json.replace("[CAN1]", jsonContent(canOne));
                    json = json.replace("[CAN2]", jsonContent(canTwo));
                    json = json.replace("[CAN_OTHER]", jsonContent(canOther));

                    // Each step needs all five fields. A missing one makes getString or getInt
                    // throw JSONException out of onRequest before the adapter is set, so no steps
                    // are shown.
                    JSONArray array = new JSONArray(json);
                    List<TaskItem> taskItems = new ArrayList<>();
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject object = array.getJSONObject(i);
                        String content = object.getString("content");
                        String image = object.getString("image");
                        int other = object.getInt("other");
                        String otherKey = object.getString("other_key");
                        String otherTitle = object.getString("other_title");

                        taskItems.add(
                                new TaskItem(content, image, other, otherKey,
                                        otherTitle));
                    }

                    mBinding.rvTask.setLayoutManager(
                            new LinearLayoutManager(TaskActivity.this));
                    mBinding.rvTask.setAdapter(
                            new TaskAdapter(TaskActivity.this, taskItems));
                }
            }

            @Override
            public void onRequestError(String msg) {
                tw(msg);
            }
        });

        mBinding.btSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty answer stops before the loading dialog is created, so no dialog is left
                // open.
                String answer = mBinding.tietAnswer.getText().toString();
                if (TextUtils.isEmpty(answer)) {
                    tw("请输入答案");
                    return;
                }

                BottomSheetDialog bottomSheetDialog = loadDialog();

                WebApi.send("answer", new WebApi.onWebApiListener() {
                    @Override
                    public void onSetParameter(TreeMap<String, String> par) {
                        par.put("tid", tid + "");
                        par.put("token", Common.getInstance().getToken());
                        par.put("did", Common.getInstance().getDid() + "");
                        par.put("answer", answer);

                        // Sent as "1" or "0", checked against packageName from the task_info
                        // response.
                        boolean installed =
                                AppUtils.isAppInstalled(TaskActivity.this, packageName);
                        par.put("install", installed ? "1" : "0");

                        MMKV mmkv = MMKV.mmkvWithID("task");
                        // The stored per-task value is sent as it is; when the task has no entry,
                        // the default 2 is sent.
                        par.put("is_new", mmkv.decodeInt("task_" + tid, 2) + "");
                    }

                    @Override
                    public void onRequest(JSONObject JSONObject) throws JSONException {
                        // Code 0 accepts the answer: the per-task entry is removed, so a later
                        // send reports the default again; membership is then set and the screen
                        // closes. Code 1 shows the message in a dialog, and any other code shows
                        // it as a toast. The loading dialog is dismissed in every case.
                        if (JSONObject.getInt("code") == 0) {
                            MMKV.mmkvWithID("task").remove("task_" + tid);
                            tw(JSONObject.getString("msg"));
                            Common.getInstance().setMember(true);
                            finish();
                        } else if (JSONObject.getInt("code") == 1) {
                            ShowDialogAlert showDialogAlert =
                                    new ShowDialogAlert(TaskActivity.this);
                            showDialogAlert.setTitle("温馨提示");
                            showDialogAlert.setMassage(JSONObject.getString("msg"));
                            showDialogAlert.setCancelButton("我知道了",
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            showDialogAlert.dismiss();
                                        }
                                    });
                            showDialogAlert.show();
                        } else {
                            tw(JSONObject.getString("msg"));
                        }
                        bottomSheetDialog.dismiss();
                    }

                    @Override
                    public void onRequestError(String s) {
                        tw(s);
                        bottomSheetDialog.dismiss();
                    }
                });
            }
        });
    }

    /** text escaped as the content of a JSON string (JSONObject.quote without its quotes). */
    private static String jsonContent(String text) {
        String quoted = JSONObject.quote(text);
        return quoted.substring(1, quoted.length() - 1);
    }
}
