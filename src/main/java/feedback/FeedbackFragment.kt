/*
 * Collects free-text feedback from an edit box and submits it through FeedbackApi, and the
 * fragment is registered under an ARouter path. The post button's handler checks the text and
 * passes it to submitFeedback. That method runs the network call on the IO dispatcher in the
 * fragment's lifecycle scope, then switches to the main thread to show the server message.
 */
package feedback

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.api.FeedbackApi
import app.click.DebouncedClickListener
import app.databinding.FragmentFeedbackBinding
import app.request.FeedbackRequest
import app.ui.BaseFragment
import com.alibaba.android.arouter.facade.annotation.Route
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.log.Logger
import paging.model.DirectResponse

@Route(path = "/feedback/open")
class FeedbackFragment : BaseFragment() {
    override fun getScreenName(): String {
        return "Feedback_F"
    }

    override fun getToolbarHeight(): Int {
        return 32
    }

    override fun isBackEnabled(): Boolean {
        return false
    }


    /**
     * An exception is logged and leaves response null, so the main-thread block does nothing: no
     * toast, and the activity stays open. Code 0 shows the message and finishes the hosting
     * activity; any other code only shows the message.
     */
    private fun submitFeedback(content: String) {
        lifecycleScope.launch(Dispatchers.IO) {
            var response: DirectResponse<Any>? = null
            try {
                val request = FeedbackRequest(content)
                response = FeedbackApi.getInstance().submitFeedback(request)
            } catch (e: Exception) {
                Logger.error(e,"exception!")
            }
            withContext(Dispatchers.Main) {
                response?.let { api ->
                    val status=api.state.code
                    showToast(api.state.message)
                    if (status == 0) {
                        requireActivity().finish()
                    }
                }
            }
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup? ,savedInstanceState: Bundle? ): View {
        val binding = FragmentFeedbackBinding.inflate(inflater, container, false)
        binding.postButton.setOnClickListener(DebouncedClickListener({
            // isNotEmpty counts any character, so text that is only spaces is still sent; truly
            // empty text shows a prompt toast instead.
            if (binding.edittext.text.isNotEmpty()) {
                submitFeedback(binding.edittext.text.toString())
            } else {
                showToast("请输入内容")
            }
        }))
        binding.executePendingBindings()
        return binding.root  
    }


    
}
