/*
 * Runs WeChat authorization for sign-in: login sends the request through an API object created on
 * first use. The entry activity must pass each intent it receives to handleIntent, which decodes
 * it and calls onResp. Only one callback is held at a time, so setting another replaces it and
 * setting null drops the results.
 */
package app.login

import android.content.Intent
import com.soltetia.jss.app.App
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * WeChat sign-in: sends a SendAuth request (scope snsapi_userinfo) and hands the answer, which
 * comes back through wxapi.WXEntryActivity, to the current callback.
 */
class WechatLoginManager private constructor() : IWXAPIEventHandler {

    interface WechatLoginCallback {
        fun onSuccess(authCode: String?)
        fun onWechatCancel()
        fun onWechatDeny()
    }

    private var callback: WechatLoginCallback? = null

    private val api: IWXAPI by lazy {
        // The API object is created and registered once, on the first call to login or
        // handleIntent.
        WXAPIFactory.createWXAPI(App.getInstance(), APP_ID, true).also { it.registerApp(APP_ID) }
    }

    fun setCallback(callback: WechatLoginCallback?) {
        this.callback = callback
    }

    fun login() {
        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo"
        req.state = "login"
        api.sendReq(req)
    }

    fun handleIntent(intent: Intent?) {
        api.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq?) = Unit

    override fun onResp(resp: BaseResp?) {
        // Responses of any other type are ignored.
        if (resp !is SendAuth.Resp) return
        when (resp.errCode) {
            BaseResp.ErrCode.ERR_OK -> callback?.onSuccess(resp.code)
            BaseResp.ErrCode.ERR_AUTH_DENIED -> callback?.onWechatDeny()
            // Any other error code reaches no callback method.
            BaseResp.ErrCode.ERR_USER_CANCEL -> callback?.onWechatCancel()
        }
    }

    companion object {
        // The app's WeChat app id is not in the tree; the stand-in SDK does not check it.
        private const val APP_ID = "wx_app_id"

        /**
         * lazy is synchronized by default, so only one instance is made even across threads.
         */
        private val INSTANCE by lazy { WechatLoginManager() }

        @JvmStatic
        fun getInstance(): WechatLoginManager = INSTANCE
    }
}
