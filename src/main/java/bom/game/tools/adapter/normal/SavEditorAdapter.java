/*
 * Lists save-file properties as rows showing a readable title, the property type, the raw key and
 * an editable value. Titles come from getTitle, which builds sensitivity labels from name prefixes
 * plus a suffix from getSensitivity and maps other known names through a switch. A per-holder
 * TextWatcher writes edits back into the shared list, finding its item through the position tag
 * set at bind time. Only integer, float and boolean properties are editable.
 */
package bom.game.tools.adapter.normal;

import android.app.Activity;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import bom.game.tools.adapter.BaseAdapter;
import bom.game.tools.adapter.ViewHolder;
import bom.game.tools.databinding.ItemSavEditorBinding;
import bom.game.tools.item.SavEditorItem;

import java.util.List;

public class SavEditorAdapter extends BaseAdapter<ItemSavEditorBinding> {
    /**
     * The same item objects callers read through getLists; edits are written into them in place.
     */
    private List<SavEditorItem> lists;

 public SavEditorAdapter(Activity context, List<SavEditorItem> lists){
     super(context);
     this.lists=lists;
    }

    public List<SavEditorItem> getLists() {
        return lists;
    }

    public void setLists(List<SavEditorItem> lists) {
        this.lists = lists;
        this.notifyDataSetChanged();
    }

    @Override
    public ViewHolder<ItemSavEditorBinding> onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemSavEditorBinding view=ItemSavEditorBinding.inflate(LayoutInflater.from(mContext));
        ViewGroup.LayoutParams params=new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.getRoot().setLayoutParams(params);
        ViewHolder<ItemSavEditorBinding> myViewHolder=new ViewHolder<>(view);

        //输入框EditText的数据改变事件
        myViewHolder.view.edValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable s) {
                // 注意这里，是通过自定义viewHolder拿到的
                int index=(int)myViewHolder.itemView.getTag();
                // Writes into value, while the title color below depends on newValue, which this
                // watcher does not touch.
                lists.get(index).setValue(s.toString());
            }
        });
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder<ItemSavEditorBinding> holder, int position) {
        // Must come before setText on edValue, because setText fires afterTextChanged, which reads
        // this tag to find the item.
        holder.itemView.setTag(position);
        SavEditorItem item=lists.get(position);
        holder.view.tvTitle.setText(getTitle(item.getTitle()));
        holder.view.tvType.setText(item.getType());
        holder.view.tvKey.setText(item.getTitle());
        holder.view.edValue.setText(item.getValue());

        // TextUtils.isEmpty treats null and "" alike, so an item with no new value shows black and
        // any other shows red.
        if(TextUtils.isEmpty(item.getNewValue())){
            holder.view.tvTitle.setTextColor(Color.BLACK);
        }else {
            holder.view.tvTitle.setTextColor(Color.RED);
        }

        // Checked last so it overrides either color above: a new save entry is blue even when it
        // also has a new value.
        if(item.isNewSav()){
            holder.view.tvTitle.setTextColor(Color.BLUE);
        }

        // Only these three exact type strings enable the field. For example, "StrProperty" leaves
        // it disabled, and a null type throws here.
        holder.view.edValue.setEnabled(item.getType().equals("IntProperty")||item.getType().equals("FloatProperty")||item.getType().equals("BoolProperty"));
    }

    /**
     * Returns the suffix of the first matching test. The first test uses endsWith, so a name
     * ending in "SenNoneSniperF" skips it and reaches the second branch. For example,
     * "GyroscopeSen4X" misses the first three tests and matches "4X". Names matching none of the
     * tests get the fallback text.
     */
    private String getSensitivity(String name){
     if(name.endsWith("NoneSniper")){
         return  " - 第三人称不开镜";
     }else if(name.contains("SenNoneSniperF")){
         return  " - 第一人称不开镜";
     }else if(name.contains("RedDot")){
         return  " - 红点、全息、机瞄、侧面瞄准镜";
     }else if(name.contains("2X")){
         return  " - 2倍镜、Win94、P90";
     }else if(name.contains("3X")){
         return  " - 3倍镜";
     }else if(name.contains("4X")){
         return  " - 4倍镜、VSS";
     }else if(name.contains("6X")){
         return  " - 6倍镜";
     }else if(name.contains("8X")){
         return  " - 8倍镜、战术瞄准镜";
     }else{
         return "异常";
     }

    }
    /**
     * Only names containing "Sen" and starting with one of the four prefixes get a composed title,
     * for example "CamLensSen2X", which gives the lens label plus the 2X suffix. startsWith keeps
     * "FireGyroscope" and "FireCamLens" from matching the shorter prefixes. A "Sen" name with any
     * other prefix falls through to the switch.
     */
    private String getTitle(String name){
     if(name.contains("Sen")){
       if(name.startsWith("FireGyroscope")){
           return "开火陀螺仪灵敏度"+getSensitivity(name);
       }else if(name.startsWith("Gyroscope")){
          return "陀螺仪灵敏度"+getSensitivity(name);
       }else if(name.startsWith("FireCamLens")){
           return "开火镜头灵敏度"+getSensitivity(name);
       }else if(name.startsWith("CamLens")){
           return "镜头灵敏度"+getSensitivity(name);
       }
     }
      // An exact, case-sensitive match on the whole name; any name not listed, including "Sen"
      // names that passed no prefix test, gets the fallback title.
      switch (name){
          case "WallFeedBack":
              return   "枪口顶墙提示";
          case "HitFeedBack_Sound":
              return   "命中反馈 - 音效提示";
          case "HitEffect_Type":
              return   "命中特效";
          case "ScreenLightness":
              return   "屏幕亮度";
          case "EnableShowOtherOBTransform":
              return   "显示正在观战的光子鸡形象";
          case "LeftHandFire":
              return   "左手开火按钮";
          case "ChangeSeatAccurately":
              return   "长按精准换座";
          case "ParachuteEye":
              return   "跳伞状态自由镜头（小眼睛）";
          case "AutoOpenDoor":
              return   "自动开门";
          case "DrivingViewMode":
              return   "驾驶视角";
          case "VehicleEye":
              return   "第三人称人物、载具状态自由镜头（小眼睛）";
          case "OpenMirrorMode":
              return   "开镜模式(经典)";
          case "DynamicHoldGun":
              return   "第一人称动态持枪";
          case "CamFpFreeEye":
              return   "第一人称人物自由镜头（小眼睛）";
          case "IntelligentDrugs":
              return   "智能药品推荐";
          case "FPSLevel":
              return   "游戏帧率(经典模式)";
          case "FpsLevel_TA":
              return   "游戏帧率(团竞模式)";
          case "ProfiledScreenValue":
              return   "异形屏UI适配";
          case "punctuationstyle":
              return   "标点样式";
          case "CameraLensSensibility":
              return   "全局灵敏度";
          case "AlwaysDrawTrajectory":
              return   "投掷预瞄线";
          case "MagnetAssist":
              return   "准星阻尼";
          case "QuickThrowPressSwitch":
              return   "扇形投掷区功能";
          case "MiniMapFireline":
              return   "小地图显示队友枪线";
          case "RotateViewWithPeekSwitch":
              return   "探头按钮转动视角功能";
          case "RotateViewWithSniperSwitch":
              return   "开镜按钮转动视角功能";
          case "AimAssist":
              return   "辅助瞄准";
          case "CarMusicSwitch":
              return   "车载音乐";
          case "SideMirrorMode":
              return   "侧面镜按钮功能";
          case "JoystickSprintParam":
              return   "冲刺灵敏度";
      }
      return   "未知";
    }
    @Override
    public int getItemCount() {
        return lists.size();
    }


}
