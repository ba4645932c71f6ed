/*
 * A hand-off activity that passes every delivered intent to WechatLoginManager and then closes.
 */
package com.soltetia.jss.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import app.login.WechatLoginManager;

public class WXEntryActivity extends Activity {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleIntent(getIntent());
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    /**
     * Any Throwable from the manager is printed and swallowed, so finish() still runs and the
     * activity never stays open.
     */
    public final void handleIntent(Intent intent) {
        try {
            WechatLoginManager.getInstance().handleIntent(intent);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        finish();
    }

}
