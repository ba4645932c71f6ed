/*
 * Shows a non-cancellable-by-outside-touch loading dialog that cancels itself after timeoutMillis,
 * 10 seconds unless changed. onStart restarts the coroutine timer and onStop or detaching cancels
 * it, so the timer only runs while shown.
 */
package app.dialog

import android.content.Context
import android.os.Bundle
import app.dialog.BaseDialog
import kotlinx.coroutines.Job
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.soltetia.jss.R

class LoadingDialog(context: Context) : BaseDialog(context) {

    @JvmField
    var masked = false

    @JvmField
    var timeoutMillis = 10000L

    @JvmField
    var timeoutJob: Job? = null

    fun cancelTimeout() {
        timeoutJob?.cancel()
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // masked is read only here, so it must be set before the dialog is first created.
        setContentView(if (masked) R.layout.dialog_loading_mask else R.layout.dialog_loading)
        setCanceledOnTouchOutside(false)
        window?.setBackgroundDrawable(null)
    }

    override fun onDetachedFromWindow() {
        cancelTimeout()
    }

    override fun onStart() {
        super.onStart()
        startTimeout()
    }

    override fun onStop() {
        super.onStop()
        cancelTimeout()
    }

    // Cancels the dialog once the timeout has elapsed
    fun startTimeout() {
        // Cancelling the previous job keeps a restart from leaving two timers running.
        timeoutJob?.cancel()
        timeoutJob = CoroutineScope(Dispatchers.Main).launch {
            delay(timeoutMillis)
            this@LoadingDialog.cancel()
        }
    }
}
