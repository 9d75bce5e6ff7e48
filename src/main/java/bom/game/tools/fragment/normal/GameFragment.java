/*
 * Lists the supported games that are installed on the device. After the first visible resume,
 * InitLazy asks the web API for the supported games and builds a map keyed by package name.
 * loadGame then matches that map against the installed packages on a worker thread and posts the
 * list to the RecyclerView. onResume separately shows the stored UltraFileModel choice, and a tap
 * on that label clears it.
 */
package bom.game.tools.fragment.normal;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import bom.game.tools.App;
import bom.game.tools.adapter.normal.GameFragmentGameAdapter;
import bom.game.tools.databinding.FragmentGameBinding;
import bom.game.tools.fragment.BaseFragment;
import bom.game.tools.item.GamesItem;
import bom.game.tools.util.AppUtils;
import bom.game.tools.util.WebApi;

import com.galrilio.order.ultra.file.UltraFileModel;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GameFragment extends BaseFragment<FragmentGameBinding> {



    @Override
    protected FragmentGameBinding onCreateViewBinding(LayoutInflater inflater, @Nullable ViewGroup group) {
        FragmentGameBinding binding = FragmentGameBinding.inflate(inflater);

        // Tapping the label clears the choice by storing -1, which onResume treats as nothing
        // selected.
        binding.tvUltraFileModel.setOnClickListener(v -> {
            binding.tvUltraFileModel.setText("未选择");
            MMKV.defaultMMKV().encode("UltraFileModel", -1);
        });

        return binding;
    }


    @Override
    public void InitLazy() {
        loadSupportGame();
    }

    /**
     * 加载已经支持的游戏
     */
    public void loadSupportGame() {
        WebApi.send("support_game", new WebApi.onWebApiListener() {
            @Override
            public void onSetParameter(TreeMap<String, String> parameter) {
                // The request carries the app's version code, read from the application context
                // rather than the fragment's.
                parameter.put("version", "" + AppUtils.getVersionCode(App.getAppContext()));
            }

            @Override
            public void onRequest(JSONObject result) throws JSONException {
                // Any code other than 1 is ignored, so the list is never built for that response.
                if (result.getInt("code") == 1) {
                    JSONArray gamesArray = result.getJSONArray("games");
                    Map<String, GamesItem> map = new HashMap<>();
                    for (int i = 0; i < gamesArray.length(); i++) {
                        JSONObject gamesObject = gamesArray.getJSONObject(i);
                        String package_name = gamesObject.getString("package_name");
                        GamesItem item = new GamesItem();
                        item.setPackageName(package_name);
                        item.setTag(gamesObject.getString("tag"));
                        item.setActivityNumber(gamesObject.getInt("activity_number"));
                        // Each is_* field is an integer flag, and only the value 1 sets the
                        // matching flag.
                        item.setFile(gamesObject.getInt("is_file") == 1);
                        item.setDoc(gamesObject.getInt("is_doc") == 1);
                        item.setShell(gamesObject.getInt("is_shell") == 1);
                        item.setRoot(gamesObject.getInt("is_root") == 1);
                        item.setMember(gamesObject.getInt("is_member") == 1);
                        // A package listed twice keeps only its last entry.
                        map.put(package_name, item);
                    }

                    loadGame(map);
                }
            }

            // Errors are dropped, with no message and no retry.
            @Override
            public void onRequestError(String error) {

            }
        });
    }

    //加载游戏
    private void loadGame(Map<String, GamesItem> map) {
        // The items list belongs to this thread until the final post hands it to the UI thread.
        new Thread(() -> {
            final List<GamesItem> items = new ArrayList<>();
            // The app's context: this fragment may be detached by the time the thread runs.
            final PackageManager pm = App.getAppContext().getPackageManager();
            // If the list has at most one entry, tvPs is shown and the whole scan starts again on
            // a new thread after one second. This repeats until more packages are returned, and it
            // stops if the fragment is detached, because runOnUiThread then drops the call.
            List<PackageInfo> packages = pm.getInstalledPackages(0);
            if (packages.size() <= 1) {
                runOnUiThread(() -> binding().tvPs.setVisibility(View.VISIBLE));
                try {
                    Thread.sleep(1000L);
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
                //重新加载
                runOnUiThread(() -> loadGame(map));
            } else {
                // Only installed packages that appear in the server map are kept, in
                // installed-package order. Their icon and label are loaded here, off the UI
                // thread.
                for (int i = 0; i < packages.size(); i++) {
                    PackageInfo p = packages.get(i);
                    if (map.containsKey(p.packageName)) {
                        GamesItem gamesItem = map.get(p.packageName);
                        if (gamesItem != null) {
                            gamesItem.setDrawable(p.applicationInfo.loadIcon(pm));
                            gamesItem.setLabel(p.applicationInfo.loadLabel(pm));
                            items.add(gamesItem);
                        }
                    }
                }

                //更新UI
                runOnUiThread(() -> {
                    //隐藏loading
                    binding().linLoad.setVisibility(View.GONE);
                    // The layout manager and adapter are set anew on each load, which replaces any
                    // earlier list.
                    binding().rvGame.setLayoutManager(new LinearLayoutManager(requireContext()));
                    //适配器
                    GameFragmentGameAdapter adapter = new GameFragmentGameAdapter(requireContext(), items);
                    binding().rvGame.setAdapter(adapter);
                });
            }

        }).start();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A stored value from 0 to 3 indexes UltraFileModel.values() and shows that constant's
        // name. The default -1, or any other value, shows the unselected text.
        int mode = MMKV.defaultMMKV().decodeInt("UltraFileModel", -1);
        if (-1 < mode && mode < 4) {
            switch (UltraFileModel.values()[mode]) {
                case FILE:
                    binding().tvUltraFileModel.setText("FILE");
                    break;
                case DOCUMENT:
                    binding().tvUltraFileModel.setText("DOCUMENT");
                    break;
                case SHIZUKU:
                    binding().tvUltraFileModel.setText("SHIZUKU");
                    break;
                case ROOT:
                    binding().tvUltraFileModel.setText("ROOT");
                    break;
            }
        } else {
            binding().tvUltraFileModel.setText("未选择");
        }
    }
}
