/*
 * Activity-result contract for picking a city. createIntent opens the "/search/city" route flagged
 * with is_request, and parseResult turns the Region JSON returned under REGION_INFO into a
 * Location.
 */
package app.search

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import app.gallery.JsonUtils
import app.location.Location
import com.alibaba.android.arouter.launcher.ARouter
import swipe.toIntent
import wheelpicker.Region

class CitySearchContract : ActivityResultContract<Int?, Location?>() {

    override fun createIntent(context: Context, input: Int?): Intent {
        val postcard = ARouter.getInstance().build("/search/city")
        val intent = postcard.toIntent()
        intent.putExtra("is_request", true)
        return intent
    }

    /**
     * resultCode is not checked: any result intent carrying a non-empty region_info string
     * produces a Location, and a missing or empty string gives null.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): Location? {
        val regionInfo = intent?.getStringExtra(REGION_INFO)
        if (regionInfo != null && regionInfo.isNotEmpty()) {
            val fromJson = JsonUtils.fromJson<Region>(regionInfo, Region::class.java)
            // The Location is tagged with source "manual", takes its coordinates and codes from
            // the Region, and gets a fresh timestamp.
            return Location(fromJson.position.latitude, fromJson.position.longitude, fromJson.province, fromJson.name, "manual", fromJson.provinceCode, fromJson.code).updateTimestamp()
        }
        return null
    }

    companion object {
        const val REGION_INFO = "region_info"
    }
}
