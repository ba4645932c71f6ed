package app.search

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import app.gallery.JsonUtils
import app.house.DorbeLioInfo
import com.alibaba.android.arouter.launcher.ARouter
import swipe.NavigationHelper

class DorbelioSearchContract : ActivityResultContract<Int?, DorbeLioInfo?>() {
    override fun createIntent(context: Context, input: Int?): Intent {
        // The "is_request" flag marks this launch as one that expects a result back.
        val intent = NavigationHelper.buildIntent(ARouter.getInstance().build("/search/dorbelio"))
        intent.putExtra("is_request", true)
        return intent
    }

    /**
     * Result code is ignored; any missing or empty "dorbelio_info" extra yields null, as does a
     * cancelled launch with no intent.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): DorbeLioInfo? {
        if (null != intent) {
            val json = intent.getStringExtra("dorbelio_info")
            if (!json.isNullOrEmpty()) {
                return JsonUtils.fromJson(json, DorbeLioInfo::class.java)
            }
        }
        return null
    }
}
