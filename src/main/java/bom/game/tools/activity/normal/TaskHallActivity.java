/*
 * Shows the task hall list for a logged-in user: onCreate sends users without a token to
 * LoginActivity, and otherwise calls initTask, which also runs on every onResume and posts
 * "hall_task" with the app id, token and device id. On a zero code each returned task becomes a
 * TaskHallItem, and the list replaces the RecyclerView's adapter. For new-user tasks, a state kept
 * per task in the "task" MMKV store decides which of the two server times the item shows, so the
 * choice made when the task is first seen holds on later loads.
 */
package bom.game.tools.activity.normal;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import bom.game.tools.Common;
import bom.game.tools.activity.BaseAppCompatActivity;
import bom.game.tools.adapter.normal.TaskHallAdapter;
import bom.game.tools.databinding.ActivityTaskHallBinding;
import bom.game.tools.item.TaskHallItem;
import bom.game.tools.util.AppUtils;
import bom.game.tools.util.WebApi;

import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TaskHallActivity extends BaseAppCompatActivity {

    private ActivityTaskHallBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityTaskHallBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        mBinding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mBinding.rvTask.setLayoutManager(new LinearLayoutManager(this));

        // An empty or null token counts as logged out, so the screen opens login and finishes
        // instead of requesting tasks.
        if (TextUtils.isEmpty(Common.getInstance().getToken())) {
            toActivityAndFinish(LoginActivity.class);
            tw("请先登录账号");
        } else {
            initTask();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each return to the screen so the list is reloaded; on first start it runs right
        // after the call in onCreate, so the request is made again.
        initTask();
    }

    private void initTask() {
        Common common = Common.getInstance();
        WebApi.send("hall_task", new WebApi.onWebApiListener() {
            @Override
            public void onSetParameter(TreeMap<String, String> parameter) {
                parameter.put("appId", common.getAppId());
                parameter.put("token", common.getToken());
                parameter.put("did", Common.getInstance().getDid() + "");
            }

            @Override
            public void onRequest(JSONObject data) throws JSONException {
                int code = data.getInt("code");
                // Any nonzero code leaves the current list untouched and shows no message.
                if (code == 0) {
                    MMKV mmkv = MMKV.mmkvWithID("task");

                    JSONArray array = data.getJSONArray("data");
                    List<TaskHallItem> taskHallItems = new ArrayList<>();

                    for (int i = 0; i < array.length(); i++) {
                        JSONObject object = array.getJSONObject(i);
                        int id = object.getInt("id");
                        String icon = object.getString("icon");
                        String title = object.getString("title");
                        String packageName = object.getString("package_name");

                        int newTime = object.getInt("new_time");
                        int time = object.getInt("time");

                        // One key per task id in the "task" store, e.g. id 7 gives "task_7".
                        String taskKey = "task_" + id;

                        // For new-user tasks the stored int is -1 when never seen, 1 when the app
                        // was missing on first sight (the item uses new_time), and 2 when it was
                        // already installed (the item uses time).
                        if (object.getInt("is_new") == 1) {
                            //新手任务

                            if (mmkv.decodeInt(taskKey, -1) == -1) {
                                //第1次接触的时候，存储状态
                                if (AppUtils.isAppInstalled(TaskHallActivity.this, packageName)) {
                                    //已安装直接为可领取状态
                                    mmkv.encode(taskKey, 2);
                                    taskHallItems.add(new TaskHallItem(icon, title, time, id));
                                } else {
                                    //未安装先展示为已安装再领取的样式
                                    mmkv.encode(taskKey, 1);
                                    taskHallItems.add(new TaskHallItem(icon, title, newTime, id));
                                }
                            } else {
                                // Only state 1 keeps new_time; since this method writes a state
                                // only when none is stored, a task first seen with its app missing
                                // keeps showing new_time even after the app is installed.
                                if (mmkv.decodeInt(taskKey, -1) == 1) {
                                    taskHallItems.add(new TaskHallItem(icon, title, newTime, id));
                                } else {
                                    taskHallItems.add(new TaskHallItem(icon, title, time, id));
                                }
                            }
                        } else {
                            //普通任务
                            mmkv.encode(taskKey, false);
                            // Ordinary tasks always show time, and a boolean false is written
                            // under their key on each load.
                            taskHallItems.add(new TaskHallItem(icon, title, time, id));
                        }
                    }
                    // A new adapter on each load replaces the previous list as a whole.
                    mBinding.rvTask.setAdapter(new TaskHallAdapter(TaskHallActivity.this, taskHallItems));
                }
            }

            @Override
            public void onRequestError(String msg) {
                tw(msg);
            }
        });
    }
}
