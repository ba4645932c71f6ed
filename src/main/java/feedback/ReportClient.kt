/*
 * Sends a content report through FeedbackApi on the IO dispatcher of the given lifecycle scope,
 * and hands the outcome back on the main thread through one of two callbacks.
 */
package feedback

import androidx.lifecycle.LifecycleCoroutineScope
import app.commonlist.LifecycleScopeHolder
import app.api.FeedbackApi
import app.request.ReportRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.log.Logger
import paging.model.DirectResponse

class ReportClient(private val scope: LifecycleCoroutineScope) :
    LifecycleScopeHolder(scope) {

    /**
     * Code 0 calls success with the server message, and any other code calls fail with it. If the
     * call throws, the exception is only logged and neither callback runs.
     */
    fun sendRequest(
        request: ReportRequest,
        success: (String) -> Unit,
        fail: (String) -> Unit,
    ) {
        scope.launch(Dispatchers.IO) {
            var result: DirectResponse<Any>? = null
            try {
                result = FeedbackApi.getInstance().reportContent(request)
            } catch (e: Exception) {
                Logger.error(e, "exception!")
            }
            withContext(Dispatchers.Main) {
                result?.let { res ->
                    val msg = res.state.message
                    if (res.state.code == 0) {
                        success(msg)
                    } else {
                        fail(msg)
                    }
                }
            }
        }
    }
}
