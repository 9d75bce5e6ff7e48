/*
 * Shows the membership state of the logged-in account, lets the user redeem a card key (cami) and
 * moves the membership binding to this device. onCreate sends the user to LoginActivity when there
 * is no token; otherwise it calls memberInfo, which asks the server for "member_info" and fills in
 * the expiry and bind times. Rebinding takes two requests: "member_bind" returns a code that picks
 * one of three dialogs, and only the code 1 dialog can send "confirm_bind". A successful
 * confirm_bind or use_cami calls memberInfo again so the panel shows the new state. Every request
 * carries did and token from the Common singleton.
 */
package bom.game.tools.activity.normal;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import bom.game.tools.Common;
import bom.game.tools.activity.BaseAppCompatActivity;
import bom.game.tools.databinding.ActivityMemberBinding;
import bom.game.tools.util.DeviceUtils;
import bom.game.tools.util.ShowDialogAlert;
import bom.game.tools.util.WebApi;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class MemberActivity extends BaseAppCompatActivity {

    /**
     * Set in onCreate before any listener is attached; memberInfo's callbacks write the member
     * fields through it.
     */
    private ActivityMemberBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityMemberBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        mBinding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // A new PopupMenu is built on every tap, so the single rebind entry never carries state
        // over from an earlier tap.
        mBinding.ivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupMenu popupMenu = new PopupMenu(MemberActivity.this,v);
                Menu menu = popupMenu.getMenu();
                menu.add("会员换绑").setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // Read before the request goes out, so every dialog below shows the id
                        // this device had when the user tapped the menu.
                        String thisDevice = Common.getInstance().getDevice();
                        // This request only checks whether a rebind is possible; nothing changes
                        // on the server until confirm_bind is sent.
                        WebApi.send("member_bind", new WebApi.onWebApiListener() {
                            @Override
                            public void onSetParameter(TreeMap<String, String> parameter) {
                                parameter.put("did",Common.getInstance().getDid()+"");
                                parameter.put("token",Common.getInstance().getToken());
                            }

                            @Override
                            public void onRequest(JSONObject jsonObject) throws JSONException {
                                // Code 0 means the current device already holds the membership, so
                                // there is nothing to rebind and the dialog only explains this.
                                if(jsonObject.getInt("code") == 0){
                                    ShowDialogAlert showDialogAlert = new ShowDialogAlert(MemberActivity.this);
                                    showDialogAlert.setTitle("温馨提示");
                                    showDialogAlert.setMassage("当前设备："+thisDevice+"已经是会员，无需换绑，请到需要换绑的设备登录账号进行换绑！");
                                    showDialogAlert.setDefineButton("我知道了", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            showDialogAlert.dismiss();
                                        }
                                    });
                                    showDialogAlert.show();
                                }else if(jsonObject.getInt("code") == 1){
                                    String device = jsonObject.getString("device");
                                    String model = jsonObject.getString("model");

                                    ShowDialogAlert showDialogAlert = new ShowDialogAlert(MemberActivity.this);
                                    // Title and message are built with HTML tags (font colour and
                                    // br line breaks) rather than plain text.
                                    showDialogAlert.setTitle("<font color=\"red\">确认换绑提示</font>");
                                    showDialogAlert.setMassage("确认换绑后<br>设备型号："+model+"<br>设备ID："+device+"<br>的会员失效" +
                                            "<br><br> 设备型号："+ DeviceUtils.getModel()+"(当前设备)<br>设备ID："+thisDevice+"<br>将继承会员<br><br>下次换绑需要180天以后或者购买换绑卡密");
                                    showDialogAlert.setDefineButton("确认换绑", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Sends only did and token; the server works out the
                                            // target device. The server's msg is shown whatever
                                            // the result, and the member panel is refreshed only
                                            // on code 0.
                                            WebApi.send("confirm_bind", new WebApi.onWebApiListener() {
                                                @Override
                                                public void onSetParameter(TreeMap<String, String> parameter) {
                                                    parameter.put("did",Common.getInstance().getDid()+"");
                                                    parameter.put("token",Common.getInstance().getToken());
                                                }

                                                @Override
                                                public void onRequest(JSONObject jsonObject) throws JSONException {
                                                    tw(jsonObject.getString("msg"));
                                                    if(jsonObject.getInt("code") == 0){
                                                        memberInfo();
                                                    }
                                                }

                                                @Override
                                                public void onRequestError(String error) {
                                                    tw(error);
                                                }
                                            });
                                            // Dismissed as soon as the request is sent, not when
                                            // the reply arrives, so a second tap on this dialog is
                                            // not possible.
                                            showDialogAlert.dismiss();
                                        }
                                    });
                                    showDialogAlert.setCancelButton("取消", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            showDialogAlert.dismiss();
                                        }
                                    });
                                    showDialogAlert.show();
                                }else if(jsonObject.getInt("code") == 2){
                                    String device = jsonObject.getString("device");
                                    String model = jsonObject.getString("model");
                                    long time = jsonObject.getLong("time");

                                    ShowDialogAlert showDialogAlert = new ShowDialogAlert(MemberActivity.this);
                                    showDialogAlert.setTitle("温馨提示");
                                    showDialogAlert.setMassage("当前会员账号处于禁止换绑期间，到 "+time2String(time)+" 可在新设备登录换绑，如需提前换绑可在“会员中心”购买换绑卡密更改换绑时间<br><br>当前绑定设备<br>设备型号："+model+"<br>设备ID："+device);
                                    showDialogAlert.setDefineButton("我知道了", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            showDialogAlert.dismiss();
                                        }
                                    });
                                    showDialogAlert.show();
                                }else {
                                    tw(jsonObject.getString("msg"));
                                }
                            }

                            @Override
                            public void onRequestError(String error) {
                                tw(error);
                            }
                        });
                        // Returning true marks the menu click as handled.
                        return true;
                    }
                });
                popupMenu.show();
            }
        });

        // The device id is shown before the login check, so it is visible even on the way to the
        // login screen.
        mBinding.tvDevice.setText(Common.getInstance().getDevice());
        //判断是否登录
        if(TextUtils.isEmpty(Common.getInstance().getToken())){
            tw("请先登录账号");
            // onCreate keeps running after this call, so the buttons below are still wired up on
            // an activity that is already finishing.
            toActivityAndFinish(LoginActivity.class);
        }else {
            //请求数据
            memberInfo();
        }

        mBinding.btShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the shop address held by Common in an external browser.
                toOutBrowser(Common.getInstance().getShop());
            }
        });

        mBinding.btSendKm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is not trimmed, so input made only of spaces passes the empty check and
                // is sent as it is.
                String cami = mBinding.tietCami.getText().toString();
                if(TextUtils.isEmpty(cami)){
                    tw("请输入卡密");
                    return;
                }
                // The loading sheet is dismissed in both the success and the error callback, so it
                // never stays on screen after a reply.
                BottomSheetDialog bottomSheetDialog = loadDialog();
                WebApi.send("use_cami", new WebApi.onWebApiListener() {
                    @Override
                    public void onSetParameter(TreeMap<String, String> parameter) {
                        parameter.put("cami",cami);
                        parameter.put("did",Common.getInstance().getDid()+"");
                        parameter.put("token",Common.getInstance().getToken());
                    }

                    @Override
                    public void onRequest(JSONObject jsonObject) throws JSONException {
                        // The refresh is started before the message appears; the server's msg is
                        // shown on every code, not only on success.
                        if(jsonObject.getInt("code") == 0){
                            memberInfo();
                        }
                        tw(jsonObject.getString("msg"));
                        bottomSheetDialog.dismiss();
                    }

                    @Override
                    public void onRequestError(String error) {
                        tw(error);
                        bottomSheetDialog.dismiss();
                    }
                });
            }
        });
    }

    /**
     * Fetches the membership data and fills the info panel; it is called from onCreate and again
     * after a successful confirm_bind or use_cami.
     */
    private void memberInfo() {
        WebApi.send("member_info", new WebApi.onWebApiListener() {
            @Override
            public void onSetParameter(TreeMap<String, String> parameter) {
                parameter.put("token",Common.getInstance().getToken());
                parameter.put("did",Common.getInstance().getDid()+"");
            }

            @Override
            public void onRequest(JSONObject jsonObject) throws JSONException {
                // Only code 0 fills and shows the panel; any other code hides it, and the status
                // text keeps whatever it showed before.
                if(jsonObject.getInt("code") == 0){
                    // Both values are epoch seconds and are passed straight to time2String.
                    long member = jsonObject.getLong("member");
                    long bindMember = jsonObject.getLong("bind_member");
                    mBinding.tvLastTime.setText(time2String(member));
                    mBinding.tvBindTime.setText(time2String(bindMember));
                    mBinding.tvMemberStatus.setText("已开通");
                    mBinding.linMemberInfo.setVisibility(View.VISIBLE);
                }else {
                    mBinding.linMemberInfo.setVisibility(View.GONE);
                }
            }

            @Override
            public void onRequestError(String error) {
                tw(error);
            }
        });
    }

    /**
     * Turns epoch seconds into local wall-clock text. Values above the fixed threshold return the
     * permanent-member label instead of a date. For example, time 0 on a device set to UTC+8 gives
     * 1970-01-01 08:00:00.
     */
    private String time2String(long time){
        if(time > 4263639530L){
            return "永久会员";
        }
        // Uses the device's current time zone, so the same value reads differently on devices set
        // to different zones.
        LocalDateTime localDateTime = Instant.ofEpochSecond(time).atZone(ZoneId.systemDefault()).toLocalDateTime();
        // HH is the 24-hour clock, so there is no AM/PM marker.
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
        return localDateTime.format(formatter);
    }
}
