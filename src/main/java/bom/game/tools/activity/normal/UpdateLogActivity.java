/*
 * Loads the update history once when the screen opens: "update_log" is sent with no parameters,
 * and each entry of the response's "updateLog" array becomes an UpdateLogItem holding version
 * name, content and update time, shown in the order the server returns. A dialog from loadDialog
 * covers the wait and is dismissed both on success and on request error.
 */
package bom.game.tools.activity.normal;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import bom.game.tools.activity.BaseAppCompatActivity;
import bom.game.tools.adapter.normal.UpdateLogAdapter;
import bom.game.tools.databinding.ActivityUpdateLogBinding;
import bom.game.tools.item.UpdateLogItem;
import bom.game.tools.util.WebApi;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UpdateLogActivity extends BaseAppCompatActivity {

    private ActivityUpdateLogBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityUpdateLogBinding.inflate(getLayoutInflater());
        //设置布局
        setContentView(mBinding.getRoot());

        mBinding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mBinding.rvUpdateLog.setLayoutManager(new LinearLayoutManager(this));

        final BottomSheetDialog bottomSheetDialog = loadDialog();

        WebApi.send("update_log", new WebApi.onWebApiListener() {

            @Override
            public void onSetParameter(TreeMap<String, String> parameter) {

            }

            @Override
            public void onRequest(JSONObject data) throws JSONException {
                // No code field is checked here; the array is read straight from the response
                // root.
                JSONArray updateLogs = data.getJSONArray("updateLog");
                List<UpdateLogItem> items = new ArrayList<>();
                for (int i = 0; i < updateLogs.length(); i++) {
                    JSONObject entry = updateLogs.getJSONObject(i);
                    String versionName = entry.getString("version_name");
                    String content = entry.getString("content");
                    String updateTime = entry.getString("update_time");
                    items.add(new UpdateLogItem(versionName, content, updateTime));
                }
                mBinding.rvUpdateLog.setAdapter(new UpdateLogAdapter(UpdateLogActivity.this, items));
                bottomSheetDialog.dismiss();
            }

            @Override
            public void onRequestError(String msg) {
                // A failed request only closes the dialog; no message is shown and the list stays
                // empty.
                bottomSheetDialog.dismiss();
            }
        });
    }
}
