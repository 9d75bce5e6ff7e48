/*
 * Shows one editable row per configuration line, pairing an EditText that holds the line's text
 * with a label chosen by matching substrings of that text. The list is held by reference, and a
 * TextWatcher writes edits straight back into it, so getLists returns the edited lines. Each
 * holder's itemView tag carries the position last bound to it, and that tag is the watcher's only
 * link to the right list entry.
 */
package bom.game.tools.adapter.normal;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import bom.game.tools.adapter.BaseAdapter;
import bom.game.tools.adapter.ViewHolder;
import bom.game.tools.databinding.ItemLineByLineParsingBinding;
import bom.game.tools.item.LineByLineParsingItem;

import java.util.List;

public class LineByLineParsingAdapter extends BaseAdapter<ItemLineByLineParsingBinding> {
    /**
     * Used as the inflation context in onCreateViewHolder.
     */
    private final Activity mContext;
    /**
     * Backing rows, held by reference: the watcher writes edited text into these item objects, and
     * callers read them back through getLists.
     */
    private List<LineByLineParsingItem> lists;
 public LineByLineParsingAdapter(Activity context, List<LineByLineParsingItem> lists){
     super(context);
     this.mContext=context;
     this.lists=lists;

    }

    /**
     * Returns the live list, so it already holds every edit typed so far and needs no separate
     * sync step.
     */
    public List<LineByLineParsingItem> getLists() {
        return lists;
    }

    public void setLists(List<LineByLineParsingItem> lists) {
        this.lists = lists;
        // The row count may change, so every row is rebound against the new contents.
        this.notifyDataSetChanged();
    }

    @Override
    public ViewHolder<ItemLineByLineParsingBinding> onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the root starts with no layout params; the next two lines
        // give it full width and content height.
        ItemLineByLineParsingBinding view=ItemLineByLineParsingBinding.inflate(LayoutInflater.from(mContext));
        ViewGroup.LayoutParams params=new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.getRoot().setLayoutParams(params);
        ViewHolder<ItemLineByLineParsingBinding> myViewHolder=new ViewHolder<>(view);

        //输入框EditText的数据改变事件
        myViewHolder.view.edValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable s) {
                // 当前位置通过holder的tag拿到
                int index=(int)myViewHolder.itemView.getTag();
                // Stores the whole edited line, so the entry's value always matches the field; the
                // label in tvKey is not recomputed until the row is bound again.
                lists.get(index).setValue(s.toString());
            }
        });
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder<ItemLineByLineParsingBinding> holder, int position) {
        // Must run before setText below. setText fires afterTextChanged, which reads this tag, so
        // setting it later would write this row's text into the item the holder showed before, or
        // fail casting a null tag on a fresh holder.
        holder.itemView.setTag(position);

        LineByLineParsingItem item=lists.get(position);
        // The value holds the whole line, so the label is derived from the same string the user
        // edits.
        holder.view.tvKey.setText(getKey(item.getValue()));
        holder.view.edValue.setText(item.getValue());
    }

    /**
     * Returns the label of the first branch whose substring occurs anywhere in the line, so branch
     * order settles overlaps. For example, "r.UserShadowSwitch=1" fails the first two tests and
     * gets the third label, while any line containing "UserCustom" gets the first label whatever
     * else it holds. A line matching nothing gets the final default label, and a null line throws
     * NullPointerException from contains.
     */
    private String getKey(String line){
     if(line.contains("UserCustom")){
         return "\u4ee3\u7801\u5934\u90e8";
     }else if(line.contains("r.UserQualitySetting")){
         return "\u753b\u9762\u54c1\u8d28 \u503c0-3 0:\u6d41\u7545 1:\u5747\u8861 2:\u9ad8\u6e05/HDR\u9ad8\u6e05 3:\u8d85\u9ad8\u6e05";
     }else if(line.contains("r.UserShadowSwitch")){
         return "\u9634\u5f71\u5f00\u5173 \u503c0-1 0:\u5173 1:\u5f00";
     }else if(line.contains("r.MaterialQualityLevel")){
         return "\u9634\u5f71\u8d34\u56fe\u7b49\u7ea7\u8303\u56f4 \u503c0-2 0:\u6d41\u7545 1:\u5747\u8861 2:\u9ad8\u6e05";
     }else if(line.contains("r.Shadow.MaxCSMResolution")){
         return "\u9634\u5f71\u8d28\u91cf\u8303\u56f4 \u503c4-2048";
     }else if(line.contains("r.Shadow.CSM.MaxMobileCascades")){
         return "\u6e32\u67d3\u9634\u5f71\u52a8\u6001\u5149\u6e90\u6570\u91cf \u503c0-2";
     }else if(line.contains("r.Shadow.DistanceScale")){
         return "\u9634\u5f71\u6e32\u67d3\u8303\u56f4\u503c0-2";
     }else if(line.contains("r.ShadowQuality")){
         return "\u7269\u4f53\u53cd\u5149 \u503c0-1 0:\u5173 1:\u5f00";
     }else if(line.contains("r.PUBGDeviceFPSDef")){
         return "\u5927\u5385\u5e27\u7387 \u503c20-60/6";
     }else if(line.contains("r.PUBGDeviceFPSLow")){
         return "\u6d41\u7545\u5e27\u7387 \u503c20-60/6";
     }else if(line.contains("r.PUBGDeviceFPSMid")){
         return "\u5747\u8861\u5e27\u7387 \u503c20-60/6";
     }else if(line.contains("r.PUBGDeviceFPSHigh")){
         return "\u9ad8\u6e05\u5e27\u7387 \u503c20-60/6";
     }else if(line.contains("r.PUBGDeviceFPSHDR")){
         return "HDR\u9ad8\u6e05\u5e27\u7387 \u503c20-60/6";
     }else if(line.contains("r.PUBGDeviceFPSUltralHigh")){
         return "\u8d85\u9ad8\u6e05\u5e27\u7387 \u503c20-60/6";
     }else if(line.contains("r.MobileContentScaleFactor")){
         return "\u5206\u8fa8\u7387 \u503c0.75-3.0(\u65b0\u72482k\u4e3a1.48)";
     }else if(line.contains("r.Mobile.SceneColorFormat")){
         return "\u573a\u666f\u8272\u5f69\u6e32\u67d3\u5668 \u503c0-2 0:\u5173 1:32\u4f4d 2:64\u4f4d";
     }else if(line.contains("r.UserHDRSetting")){
         return "\u753b\u9762\u98ce\u683c \u503c0-6(5) 0/1:\u7ecf\u5178 2:\u9c9c\u8273 3:\u5199\u5b9e 4:\u67d4\u548c 6:\u7535\u5f71";
     }else if(line.contains("r.UserMSAASetting")){
         return "\u6297\u952f\u9f7f\u5f00\u5173 \u503c0-1 0:\u5173 1:\u5f00";
     }else if(line.contains("r.DefaultFeature.AntiAliasing")){
         return "\u6297\u952f\u9f7f\u65b9\u6cd5 \u503c0-3 0:\u5173 1:\u6027\u80fd\u6d88\u8017\u6700\u4f4e\uff0c\u4f46\u6548\u679c\u6700\u5dee\uff0c\u4ee5\u6b64\u7c7b\u63a8";
     }else if(line.contains("r.MobileMSAA")){
         return "\u6a21\u578b\u6297\u952f\u9f7f\u7a0b\u5ea6 \u503c0-4 0:\u5173 1:\u6027\u80fd\u6d88\u8017\u6700\u4f4e\uff0c\u4f46\u6548\u679c\u6700\u5dee\uff0c\u4ee5\u6b64\u7c7b\u63a8";
     }else if(line.contains("r.MSAACount")){
         return "\u4eba\u7269\u6297\u952f\u9f7f\u7a0b\u5ea6 \u503c0-4 0:\u5173 1:\u6027\u80fd\u6d88\u8017\u6700\u4f4e\uff0c\u4f46\u6548\u679c\u6700\u5dee\uff0c\u4ee5\u6b64\u7c7b\u63a8";
     }else if(line.contains("r.StaticMeshLODDistanceScale")){
         return "\u7f51\u683c\u6e32\u67d3\u8ddd\u79bb\u503c0.8-1.3";
     }else if(line.contains("foliage.LODDistanceScale")){
         return "\u690d\u88ab\u6e32\u67d3\u8ddd\u79bb\u503c0.8-1.3";
     }else if(line.contains("r.MaxAnisotropy")){
         return "\u5f02\u5411\u6027\u8fc7\u6ee4 \u503c0-8 \u6570\u503c\u8d8a\u5927\u6700\u6e05\u6670\uff0c\u8d8a\u6d88\u8017\u6027\u80fd";
     }else if(line.contains("r.Streaming.PoolSize")){
         return "\u5730\u9762\u6750\u8d28 \u503c200-300";
     }else if(line.contains("r.EmitterSpawnRateScale")){
         return "\u53d1\u5c04\u5668\u9891\u7387\u6bd4\u5217(\u7279\u6027\u8303\u56f4) \u503c0.5-1";
     }else if(line.contains("r.OpenGL.StripExtensions")){
         return "OpenGL\u4f18\u5316\u4ee3\u7801";
     }else if(line.contains("r.UserVulkanSetting")){
         return "Vlukan\u4f18\u5316\u4ee3\u7801 0:\u5173\u95ed 1:\u5f00\u542f";
     }else if(line.contains("r.PUBGLDR")){
         return "OpenGL\u4f18\u5316\u4ee3\u7801";
     }else if(line.contains("r.MobileHDR")){
         return "\u9ad8\u6e05\u753b\u8d28 \u503c0-1 0:\u9ad8\u6e05 1:HDR\u9ad8\u6e05";
     }else if(line.contains("r.DepthOfFieldQuality")){
         return "\u8c03\u6574\u666f\u6df1\u8d28\u91cf \u503c\uff1a\u4e0d\u652f\u6301\u4fee\u6539";
     }else if(line.contains("r.RefractionQuality")){
         return "\u8c03\u6574\u8d28\u91cf\u6216\u6027\u80fd\u7684\u5931\u771f\u4e2a\u6298\u5c04\u8d28\u91cf \u503c\uff1a\u4e0d\u652f\u6301\u4fee\u6539";
     }else if(line.contains("r.DetailMode")){
         return "\u7ec6\u8282\u6a21\u5f0f \u503c0-2";
     }else if(line.contains("r.ParticleLODBias")){
         return "\u7c92\u5b50\u7cfb\u7edfLOD\u504f\u5dee \u503c0-2";
     }else if(line.contains("r.PUBGVersion")){
         return "\u7248\u672c\u53f7 \u503c:\u9ed8\u8ba45";
     }else if(line.contains("foliage.MinLOD")){
         return "\u6811\u53f6\u6700\u5c0f\u591a\u7ec6\u8282\u5c42\u6b21 \u503c\uff1a\u4e0d\u652f\u6301\u4fee\u6539";
     }else if(line.contains("r.MobileSimpleShader")){
         return "\u7b80\u5355\u7740\u8272\u5668 \u503c0-1\uff08\u5f00\u542f\u540e\u4e0d\u53ef\u4f7f\u7528\u9634\u5f71\uff090:\u5173 1:\u5f00";
     }else if(line.contains("r.MobileNumDynamicPointLights")){
         return "\u52a8\u6001\u5149\u6e90\u6570\u91cf \u503c0-1";
     }else if(line.contains("r.ACESStyle")){
         return "ACES\u98ce\u683c \u503c0-9";
     }else{
         return "\u4f18\u5316\u4ee3\u7801,\u6548\u679c\u672a\u77e5";
     }

    }
    @Override
    public int getItemCount() {
        // The count follows whichever list is current; replacing the list through setLists keeps
        // this count and the bound rows in step.
        return lists.size();
    }


}
