/*
 * Shares to QQ and keeps a per-day share counter in the MMKV store "share". onClickShare stores
 * the listener that onActivityResult later passes results to, so it must run first. The count is
 * kept under the key "share" and the day under the key "date" as yyyyMMdd. checkData resets the
 * count when the stored day is not today. checkShare reports done only when the stored date is
 * today and the count is exactly three.
 */
package bom.game.tools.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import bom.game.tools.App;
import bom.game.tools.Common;

import com.tencent.mmkv.MMKV;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ShareUtils {
    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static ShareUtils instance;
    private final Tencent mTencent;
    private IUiListener mIUiListener;
    private final MMKV mmkv;

    private ShareUtils() {
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", App.getAppContext(), "bom.game.tool.fileprovider");
        mmkv = MMKV.mmkvWithID("share");
    }
    public static ShareUtils getInstance() {
        if (instance == null) {
            instance = new ShareUtils();
        }
        return instance;
    }
    public void onClickShare(Activity context,IUiListener mIUiListener) {
        this.mIUiListener = mIUiListener;
        Bundle bundle = new Bundle();
        Common mCommon = Common.getInstance();
        // The target link adds the did value as a query parameter after the official website
        // address.
        bundle.putInt("req_type", 1);
        bundle.putString("title", "我正在使用超强的游戏工具箱");
        bundle.putString("summary", "和平精英、PUBG MOBILE[超高清+90FPS]等，更多功能！免费使用！");
        bundle.putString("targetUrl", mCommon.getOfficial_website() + "/?did=" + mCommon.getDid());
        bundle.putString("imageUrl", mCommon.getOfficial_website() + "/logo.png");

        mTencent.shareToQQ(context, bundle,mIUiListener);
    }
    /**
     * 分享回调
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Tencent.onActivityResultData(requestCode, resultCode, data, mIUiListener);
    }
    /**
     * 检查分享数据是否是今天的 是否需要重置为0
     */
    public void checkData(){
        //获取系统当前时间
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        String time = sdf.format(new Date());
        MMKV mmkv = MMKV.mmkvWithID("share");
        String date = mmkv.getString("date","");
        // An empty stored date, as on first use, also differs from today, so the count starts at 0
        // and today's date is saved.
        if (!date.equals(time)){
            mmkv.encode("share",0);
            mmkv.encode("date",time);
        }
    }
    /**
     * 获取当天已经分享的次数
     */
    public int getShareCount(){
        return mmkv.getInt("share",0);
    }
    /**
     * 检查分享完成
     */
    public boolean checkSuccess(){
        // A count above three also returns false.
        return getShareCount()==3;
    }
    /**
     * 保存分享成功记录
     */
    public int shareSuccess(){
        // The date key is not touched here, so the count only goes back to zero through checkData.
        int count = getShareCount()+1;
        mmkv.encode("share",count);
        return count;
    }
    /**
     * 检查分享状态
     */
    public boolean checkShare(){
        //获取系统当前时间
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        String time = sdf.format(new Date());
        String date = mmkv.getString("date","");
        if (date.equals(time)){
            return checkSuccess();
        }else {
            return false;
        }
    }
}
