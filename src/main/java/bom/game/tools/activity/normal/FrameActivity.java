/*
 * Hosts four tab pages in a pager the user cannot swipe, and keeps the bottom navigation bar and
 * the pager pointing at the same page in both directions. On start, if MMKV says a user is logged
 * in, the stored token is sent to the "token_login" web call. On success the returned nick and
 * head are cached in MMKV and in the Common singleton; on failure both are cleared. The back key
 * only finishes the activity when it is pressed twice within two seconds.
 */
package bom.game.tools.activity.normal;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import bom.game.tools.Common;
import bom.game.tools.R;
import bom.game.tools.activity.BaseAppCompatActivity;
import bom.game.tools.databinding.ActivityFrameBinding;
import bom.game.tools.fragment.normal.GameFragment;
import bom.game.tools.fragment.normal.HomeFragment;
import bom.game.tools.fragment.normal.MoreFragment;
import bom.game.tools.fragment.normal.UserFragment;
import bom.game.tools.util.ViewUtils;
import bom.game.tools.util.WebApi;

import com.galrilio.order.ultra.file.UltraFileConfig;
import com.google.android.material.navigation.NavigationBarView;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class FrameActivity extends BaseAppCompatActivity {
    private ActivityFrameBinding mBinding;

    /**
     * Time in milliseconds of the last back press that showed the exit hint; starting at 0 makes
     * the first press always show the hint, because the gap to 0 is far more than 2000.
     */
    private long firstTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityFrameBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        // The fragment instances are built once here and handed out by createFragment, so list
        // index, pager position and menu item index must all match: home, game, more, user.
        List<Fragment> list = new ArrayList<>();
        list.add(new HomeFragment());
        list.add(new GameFragment());
        list.add(new MoreFragment());
        list.add(new UserFragment());

        // Swiping is turned off, so pages change only through the navigation bar.
        mBinding.vp2.setUserInputEnabled(false);
        mBinding.vp2.setAdapter(new FragmentStateAdapter(this) {
            @Override
            public int getItemCount() {
                return list.size();
            }

            @NonNull
            @Override
            public Fragment createFragment(int position) {
                return list.get(position);
            }
        });
        mBinding.vp2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Takes the menu item by index, which works only while the menu holds its items in
                // the same order as the fragment list.
                mBinding.frameBnv.getMenu().getItem(position).setChecked(true);
            }
        });

        mBinding.frameBnv.setOnItemSelectedListener(new NavigationBarView.OnItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                // Uses the item's order value as the page index, so each menu item's order must
                // equal its page position, 0 to 3, or the wrong page or an invalid index is
                // selected.
                mBinding.vp2.setCurrentItem(item.getOrder(), false);
                // Returning true marks the item as selected in the bar.
                return true;
            }
        });

        // The helper gets the bar and the ids of all four menu items, in the same order as the
        // pages.
        ViewUtils.clearBottomNavigationViewLongClickToast(mBinding.frameBnv, new int[]{
                R.id.item_home,
                R.id.item_game,
                R.id.item_more,
                R.id.item_user
        });

        MMKV mmkv = MMKV.defaultMMKV();
        // Token check runs only when the stored flag is true; if no token is stored, an empty
        // string is sent.
        if (mmkv.decodeBool("is_login", false)) {
            String token = mmkv.decodeString("login_token", "");

            WebApi.send("token_login", new WebApi.onWebApiListener() {
                @Override
                public void onSetParameter(TreeMap<String, String> parameter) {
                    parameter.put("token", token);
                }

                @Override
                public void onRequest(JSONObject json) throws JSONException {
                    // A code of 0 means the token was accepted; any other code is treated as a
                    // failed login.
                    if (json.getInt("code") == 0) {
                        String nick = json.getString("nick");
                        String head = json.getString("head");

                        // Nick and head are stored again so the cached profile follows the
                        // server's latest values.
                        mmkv.encode("login_nick", nick);
                        mmkv.encode("login_head", head);

                        Common common = Common.getInstance();
                        common.setLogin(true);
                        common.setNick(nick);
                        common.setHead(head);
                        common.setToken(token);
                    } else {
                        // On rejection the in-memory login state and the stored keys are both
                        // cleared, so the next start skips the token check.
                        Common common = Common.getInstance();
                        common.setLogin(false);
                        common.setNick(null);
                        common.setHead(null);
                        common.setToken(null);

                        MMKV mmkv = MMKV.defaultMMKV();
                        mmkv.remove("login_nick");
                        mmkv.remove("login_head");
                        mmkv.remove("login_token");
                        mmkv.remove("is_login");

                        // Shows the server's msg field to the user.
                        tw(json.getString("msg"));
                    }
                }

                @Override
                public void onRequestError(String msg) {
                    // A failed request only shows the message and leaves the stored login
                    // untouched.
                    tw(msg);
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the shared UltraFileConfig instance when this activity is destroyed.
        UltraFileConfig.instance.destroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        long secondTime = System.currentTimeMillis();

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Example: a press at 10000 ms stores 10000; a press at 11500 ms gives a gap of 1500
            // and finishes; a press at 12500 ms gives 2500, so the hint shows again and the stored
            // time resets.
            if (secondTime - firstTime < 2000) {
                finish();
            } else {
                tw("再按一次退出程序");
                firstTime = System.currentTimeMillis();
            }

            // The back key is always consumed here, so the default back handling never runs.
            return true;
        } else
            return super.onKeyDown(keyCode, event);
    }
}
