/*
 * Exposes WeChat OpenSDK calls through IWxMiniProgramComponent, found by ARouter at
 * /order/wx_launch_miniprogram. It can check whether the WeChat app is installed, launch the
 * release build of a mini program with or without a page path, and request a one-time subscribe
 * message. Each method builds its own IWXAPI from the given Context and sends at most one request,
 * so no state is kept between calls.
 */
package com.tellenix.ixbebex.order.wxminiprogram;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tencent.mm.opensdk.modelbiz.SubscribeMessage;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tellenix.contract.IWxMiniProgramComponent;

@Route(path = "/order/wx_launch_miniprogram", name = "打开微信小程序")
public class WxMiniProgramCompoent implements IWxMiniProgramComponent {
    @Override
    public void init(Context context) {

    }

    @Override
    public boolean isWeChatAppInstalled(Context context, String appId) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId);
        // Registers appId with the SDK before the install check runs on the same api instance.
        api.registerApp(appId);
        if (api.isWXAppInstalled()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onStartWxMiniProgram(Context context) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ID";
        // The SDK constant is spelled MINIPTOGRAM; this value targets the release build of the
        // mini program.
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        api.sendReq(req);

    }

    @Override
    public void onStartWxMiniProgramFromH5(Context context, String path, String productType) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ID";
        // Page path plus query, e.g. path "pages/index" and productType "3" give
        // "pages/index?productType=3".
        req.path = path + "?productType=" + productType;                        //拉起小程序页面的路径
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        api.sendReq(req);

    }

    @Override
    public void onStartWxOnceMsg(Context context,String appId ,String templateID, int scene) {
        // Uses the caller's appId; scene and templateID go into the request unchanged.
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId);
        SubscribeMessage.Req subscribeMsg = new SubscribeMessage.Req();
        subscribeMsg.scene = scene;
        subscribeMsg.templateID = templateID;
        api.sendReq(subscribeMsg);
    }
}
