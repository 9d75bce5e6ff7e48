/*
 * Fills the home screen from two independent server requests: "rotation_chart" feeds a banner
 * carousel and "home_notice" feeds a vertical notice list. Each onRequest callback turns a JSON
 * array into item objects and then attaches an adapter built from that list. Neither request sends
 * extra parameters, and both error callbacks do nothing, so a failed request leaves its view as
 * the layout defines it.
 */
package bom.game.tools.fragment.normal;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import bom.game.tools.adapter.normal.HomeFragmentNoticeAdapter;
import bom.game.tools.adapter.normal.RotationChartAdapter;
import bom.game.tools.databinding.FragmentHomeBinding;
import bom.game.tools.fragment.BaseFragment;
import bom.game.tools.item.HomeNoticeItem;
import bom.game.tools.item.RotationChartItem;
import bom.game.tools.util.WebApi;

import com.youth.banner.indicator.CircleIndicator;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment extends BaseFragment<FragmentHomeBinding> {

    @Override
    protected FragmentHomeBinding onCreateViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentHomeBinding.inflate(inflater);
    }

    @Override
    public void InitLazy() {
        //轮播图
        WebApi.send("rotation_chart", new WebApi.onWebApiListener() {
            @Override
            public void onSetParameter(TreeMap<String, String> parameter) {

            }

            @Override
            public void onRequest(JSONObject response) throws JSONException {
                // Nothing to show once the user has left the screen: requireContext would throw.
                if (!isAdded()) return;
                // isNull is true both for a missing key and for an explicit JSON null, so either
                // one hides the banner.
                if (!response.isNull("rotationChart")) {
                    JSONArray rotationChart = response.getJSONArray("rotationChart");
                    List<RotationChartItem> list = new ArrayList<>();
                    // Every element needs image, address and address_type; getString and getInt
                    // throw JSONException when one is missing, and the exception leaves onRequest
                    // before the banner is set up.
                    for (int i=0; i<rotationChart.length(); i++) {
                        JSONObject item = rotationChart.getJSONObject(i);
                        String image = item.getString("image");
                        String address = item.getString("address");
                        int address_type = item.getInt("address_type");
                        list.add(new RotationChartItem(image, address, address_type));
                    }
                    //轮播图
                    binding().banner.addBannerLifecycleObserver(requireActivity()).setAdapter(new RotationChartAdapter(list, requireContext())).setIndicator(new CircleIndicator(requireContext()));
                    // An empty array still gets an adapter and an indicator, but the banner is
                    // then hidden: "rotationChart": [] gives a list of size 0, so the banner is
                    // set to GONE.
                    if (list.isEmpty()) {
                        binding().banner.setVisibility(View.GONE);
                    }
                } else {
                    binding().banner.setVisibility(View.GONE);
                }
            }

            @Override
            public void onRequestError(String message) {

            }
        });
        //公告
        WebApi.send("home_notice", new WebApi.onWebApiListener() {
            @Override
            public void onSetParameter(TreeMap<String, String> parameter) {

            }

            @Override
            public void onRequest(JSONObject response) throws JSONException {
                if (!isAdded()) return;   // the user has left the screen
                // Only a code of 1 fills the list; any other code leaves rvNotice without a layout
                // manager or adapter. A missing "code" key throws before this check runs.
                int code = response.getInt("code");
                if (code == 1) {
                    // Even with code 1, a missing "notice" array throws here, and so does an
                    // element without one of the six fields read below.
                    JSONArray notice = response.getJSONArray("notice");
                    List<HomeNoticeItem> list = new ArrayList<>();
                    for (int i=0; i<notice.length(); i++) {
                        JSONObject item = notice.getJSONObject(i);
                        HomeNoticeItem noticeItem = new HomeNoticeItem();
                        noticeItem.setId(item.getInt("id"));
                        noticeItem.setTitle(item.getString("title"));
                        noticeItem.setContent(item.getString("content"));
                        noticeItem.setAddress(item.getString("address"));
                        noticeItem.setJump(item.getInt("jump"));
                        noticeItem.setCreateTime(item.getString("create_time"));
                        list.add(noticeItem);
                    }
                    // The layout manager and adapter are replaced on every successful response, so
                    // a repeated request rebuilds the list rather than appending to it.
                    binding().rvNotice.setLayoutManager(new LinearLayoutManager(requireContext()));
                    binding().rvNotice.setAdapter(new HomeFragmentNoticeAdapter(requireContext(), list));
                }
            }

            @Override
            public void onRequestError(String message) {

            }
        });
    }
}
