// Stand-in for the QR-code scanner (camera + decoder) behind scan.ScanContract, used because no camera
// can run here. The "scanner" hands back at once the text a run/test gave (setNextResult), "" if none.
package scan

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

class ScanContract : ActivityResultContract<Int, String>() {
    companion object {
        const val EXTRA_RESULT = "scan_result"

        @Volatile
        private var nextResult: String? = null

        /** Text the next scan returns (kept until changed); null = nothing scanned (""). */
        @JvmStatic
        fun setNextResult(text: String?) {
            nextResult = text
        }
    }

    override fun getSynchronousResult(context: Context, input: Int): SynchronousResult<String> =
        SynchronousResult(nextResult ?: "")

    override fun createIntent(context: Context, input: Int): Intent = Intent("scan.ScanContract.SCAN")

    override fun parseResult(resultCode: Int, intent: Intent?): String =
        if (resultCode == Activity.RESULT_OK) intent?.getStringExtra(EXTRA_RESULT) ?: "" else ""
}
