// Stand-in for the WeChat open SDK (com.tencent.mm.opensdk), used because the real sign-in/share
// service can't be reached here. Only what a login/share manager needs.
package com.tencent.mm.opensdk.modelbase;

import android.os.Bundle;

public abstract class BaseReq {
    public String transaction;

    /**
     * The real class also declares checkArgs, so requests built here are never validated.
     */
    public abstract int getType();

    public void toBundle(Bundle bundle) {
        bundle.putInt("_wxapi_command_type", getType());
        bundle.putString("_wxapi_basereq_transaction", transaction);
    }
}
