/*
 * Wraps the clip screen as an ActivityResultContract for use with registerForActivityResult.
 */
package app.crop

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContract
import com.soltetia.jss.business.image.ImageClipActivity

/**
 * Opens ImageClipActivity (/image/clip) with the caller's intent (data = the image, extras "type"
 * and "outWidth") and hands back the clipped image's Uri, or null when nothing was clipped.
 */
class ImageCropContract : ActivityResultContract<Intent, Uri?>() {
    /**
     * The copy keeps the caller's data and extras, and setClass changes only the copy's target.
     */
    override fun createIntent(context: Context, input: Intent): Intent =
        Intent(input).setClass(context, ImageClipActivity::class.java)

    /**
     * A cancelled result and a reply without data both give null.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): Uri? =
        if (resultCode == android.app.Activity.RESULT_OK) intent?.data else null
}
