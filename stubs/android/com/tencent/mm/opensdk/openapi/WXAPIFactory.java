// Stand-in for the WeChat open SDK's WXAPIFactory, used because the real WeChat app and its sign-in
// service can't be reached here. The stand-in "WeChat" answers each request at once the way WeChat
// does: it starts <package>.wxapi.WXEntryActivity with the response in the extras, where the app's
// IWXAPIEventHandler gets it through handleIntent. No network.
// Sign-in answers with the auth code a run/test set (setTestAuthCode), else a code made once on this
// device (a random UUID kept in SharedPreferences, so the same "WeChat user" signs in each time);
// setTestErrCode makes it answer with an error instead (e.g. BaseResp.ErrCode.ERR_USER_CANCEL).
package com.tencent.mm.opensdk.openapi;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import java.util.UUID;

public class WXAPIFactory {
    private static volatile String testAuthCode;
    private static volatile int testErrCode = BaseResp.ErrCode.ERR_OK;
    private static volatile boolean wxAppInstalled = true;
    private static volatile String lastAuthCode;
    private static volatile BaseReq lastReq;

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        // appId and checkSignature are ignored; the SDK binds the API to the app ID and uses the
        // flag to verify WeChat's signature.
        return new StandInApi(context.getApplicationContext() != null ? context.getApplicationContext() : context);
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, false);
    }

    /** Auth code the next sign-ins hand back; null = this device's stable code. */
    public static void setTestAuthCode(String code) { testAuthCode = code; }

    /** errCode the next answers carry (BaseResp.ErrCode.*); ERR_OK by default. */
    public static void setTestErrCode(int errCode) { testErrCode = errCode; }

    public static void setWXAppInstalled(boolean installed) { wxAppInstalled = installed; }

    /** The auth code of the last successful sign-in answer, or null. */
    public static String getLastAuthCode() { return lastAuthCode; }

    /** The last request the app sent (a SendAuth.Req or SendMessageToWX.Req), or null. */
    public static BaseReq getLastReq() { return lastReq; }

    private static final class StandInApi implements IWXAPI {
        private final Context context;

        StandInApi(Context context) {
            this.context = context;
        }

        @Override
        public boolean registerApp(String appId) { return true; }

        @Override
        public void unregisterApp() { }

        @Override
        public boolean isWXAppInstalled() { return wxAppInstalled; }

        @Override
        public void detach() { }

        @Override
        public boolean sendReq(BaseReq req) {
            // No req.checkArgs() call, so requests the SDK refuses with false get an answer here.
            if (!wxAppInstalled || req == null) {
                return false;
            }
            lastReq = req;
            BaseResp resp;
            if (req instanceof SendAuth.Req) {
                SendAuth.Resp auth = new SendAuth.Resp();
                auth.state = ((SendAuth.Req) req).state;
                if (testErrCode == BaseResp.ErrCode.ERR_OK) {
                    auth.code = testAuthCode != null ? testAuthCode : deviceCode();
                    lastAuthCode = auth.code;
                }
                resp = auth;
            } else if (req instanceof SendMessageToWX.Req) {
                resp = new SendMessageToWX.Resp();
            } else {
                // Any other request type gives false, though the SDK sends many more kinds.
                return false;
            }
            resp.errCode = testErrCode;
            resp.transaction = req.transaction;
            Bundle extras = new Bundle();
            resp.toBundle(extras);
            String pkg = context.getPackageName();
            Intent intent = new Intent()
                    .setComponent(new ComponentName(pkg, pkg + ".wxapi.WXEntryActivity"))
                    .putExtras(extras)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(intent);
                return true;
            } catch (ActivityNotFoundException e) {
                return false;
            }
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            Bundle extras = intent == null ? null : intent.getExtras();
            // Only the command type is read and onReq is never called; the SDK's handleIntent
            // passes WeChat's own requests to onReq.
            if (extras == null || handler == null || !extras.containsKey("_wxapi_command_type")) {
                return false;
            }
            int type = extras.getInt("_wxapi_command_type");
            if (type == SendAuth.TYPE) {
                handler.onResp(new SendAuth.Resp(extras));
            } else if (type == SendMessageToWX.TYPE) {
                handler.onResp(new SendMessageToWX.Resp(extras));
            } else {
                return false;
            }
            return true;
        }

        private String deviceCode() {
            android.content.SharedPreferences prefs =
                    context.getSharedPreferences("wechat_stand_in", Context.MODE_PRIVATE);
            String code = prefs.getString("auth_code", null);
            if (code == null) {
                code = UUID.randomUUID().toString().replace("-", "");
                prefs.edit().putString("auth_code", code).apply();
            }
            return code;
        }
    }
}
