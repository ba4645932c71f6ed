/*
 * Builds the launch intent for the drama search route, flagged with is_request, and turns the
 * returned drama_info JSON extra back into a DramaInfo; DramaSearchFragment writes that same key
 * when an item is picked.
 */
package app.search

import android.content.Context
import android.content.Intent

import app.drama.DramaInfo
import app.gallery.JsonUtils

import com.alibaba.android.arouter.launcher.ARouter

import androidx.activity.result.contract.ActivityResultContract

import swipe.toIntent

class DramaSearchContract: ActivityResultContract<Int?, DramaInfo?>() {
    override fun createIntent(context: Context, input: Int?): Intent {
        val postcard = ARouter.getInstance().build("/search/drama")
        return postcard.toIntent().apply {
            putExtra("is_request", true)
        }
    }

    override fun parseResult(resultCode: Int, intent: Intent?): DramaInfo? {
        val result = intent?.getStringExtra("drama_info")
        // A null intent or a missing or empty extra gives null without parsing, and resultCode is
        // not consulted, so only the extra decides the result.
        if(result.isNullOrEmpty()) return null
        return JsonUtils.fromJson(result, DramaInfo::class.java)
    }
}
