/*
 * A bottom sheet that hosts the topic search view built by TopicSearchController and turns a tap
 * into a selection. Tapping an item whose tag is a TopicInfo serializes it to JSON under
 * "topic_info" in a Bundle, hands that to the callback and dismisses the sheet. onStart reloads
 * topics and restores the controller state each time the sheet is shown.
 */
package app.search

import android.content.Context
import android.os.Bundle
import android.view.View
import app.dialog.RoundedBottomSheetDialog
import app.click.DebouncedClickListener
import app.gallery.JsonUtils
import app.topic.TopicInfo
import androidx.lifecycle.LifecycleCoroutineScope

class AddTopicDialog(context: Context, lifecycleScope: LifecycleCoroutineScope) : RoundedBottomSheetDialog(context) {
    val presenter = TopicSearchController(context, lifecycleScope)
    /**
     * This listener is passed to the controller once, inside init, so assigning a new value later
     * does not change the view that was already built.
     */
    var clickListener: View.OnClickListener? = DebouncedClickListener({ this.onItemClick(it) })

    private fun onItemClick(item: View) {
        val topicInfo = item.tag
        // A tapped view whose tag is not a TopicInfo is ignored and the sheet stays open.
        if (topicInfo is TopicInfo) {
            val args = Bundle()
            args.putString("topic_info", JsonUtils.toJson(topicInfo))
            // If no callback has been set, the selection is dropped, but the sheet is still
            // dismissed.
            callback?.onTopicSelected(args);
            dismiss()
        }
    }

    private var callback: TopicCallback? = null

    init {
        setSheetTitle("添加话题")
        val view = presenter.setCompact().setSubmitListener(clickListener).createView()
        addContent(view)
    }

    fun setCallback(callback: TopicCallback) {
        this.callback = callback
    }

    override fun onStart() {
        super.onStart()
        presenter.reloadTopicsAndResults()
        presenter.restoreState()
    }
}
