/*
 * Builds and drives a topic search screen: an edit field, a paged result list loaded by
 * CursorPagedListLoader, and an empty view that holds history chips and recommended topic chips.
 * Each search stores its text in query and reloads the loader, whose request factory reads query
 * at load time; an empty query gives no results and so shows the empty view. History lives in a
 * HistoryStack, is saved to AppSettings as JSON, and is read back through a settings observer.
 * createView must run before restoreState or reloadTopicsAndResults, because the bindings are null
 * until then.
 */
package app.search

import android.content.Context
import android.content.res.Resources
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleCoroutineScope
import app.api.TopicApi
import app.click.DebouncedClickListener
import app.commonlist.CommonListBuilder
import app.commonlist.CursorPagedListLoader
import app.databinding.SearchHistoryItemBinding
import app.databinding.SearchTopicBinding
import app.databinding.SearchTopicEmptyBinding
import app.databinding.TopicItemBinding
import app.gallery.JsonUtils
import app.log.Logger
import app.setting.AppSettings
import app.topic.SimpleTopicAdapter
import app.ui2.ViewUtils
import com.soltetia.jss.R
import app.topic.TopicInfo
import app.topic.TopicResult
import app.topic.TopicSearchRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import paging.model.DirectResponse
import ui.history.LocalHistoryItem as HistoryItem
import ui.history.HistoryStack
import java.lang.ref.WeakReference

/**
 * The loader reports its loaded, empty and error events back here through CommonListListener.
 */
class TopicSearchController(
    val context: Context,
    val lifecycleScope: LifecycleCoroutineScope
) : CommonListBuilder.CommonListListener {
    private val resources: Resources = context.resources
    private val inflater = LayoutInflater.from(context)
    /**
     * This is null until setSubmitListener runs, and it always holds the wrapper that records
     * history first.
     */
    private var submitListener: View.OnClickListener? = null
    /**
     * This is null until createView runs, so reloadResults does nothing before then.
     */
    private var searchController: CursorPagedListLoader<TopicSearchRequest, TopicInfo>? = null
    /**
     * Both bindings are set in createView; the render methods and loader callbacks skip their work
     * while they are null.
     */
    private var searchBinding: SearchTopicBinding? = null
    private var historyBinding: SearchTopicEmptyBinding? = null
    private val history = HistoryStack()
    /**
     * The request factory reads this on each load, so it must be set before reloadResults.
     */
    private var query: String = ""
    private var compact = false
    /**
     * When set, this keeps onLoaded from hiding the keyboard and onEmpty from showing the
     * not-found toast.
     */
    private var embedded = false

    /**
     * Loads the recommended topics and the current query's results (an
     * empty query lists nothing, which shows the empty view: history and these topics); the
     * history stays as it is.
     */
    fun reloadTopicsAndResults() {
        loadTopics()
        reloadResults()
    }

    private fun saveHistory() {
        // The whole stack is written each time, replacing the stored value.
        val json = JsonUtils.objectToJson(history)
        AppSettings.putString(HISTORY_SETTING_KEY, json)
    }

    /**
     * Returns the root view to place on screen; after this call, the render methods and loader
     * callbacks have bindings to work on.
     */
    fun createView(): View {
        val historyBinding = SearchTopicEmptyBinding.inflate(inflater)
        // Clearing empties both memory and storage, then rebuilds the chips, which also hides the
        // history header.
        historyBinding.clearIcon.setOnClickListener(DebouncedClickListener {
            history.items.clear()
            saveHistory()
            renderHistory()
        })
        val binding = SearchTopicBinding.inflate(inflater, null, false)

        val adapter = SimpleTopicAdapter()
        // submitListener is read once here, so setSubmitListener must be called before createView
        // for item clicks in the list to reach it.
        adapter.setOnItemClickListener(submitListener)
        // The loader's empty view is the history layout, so history and recommended topics appear
        // whenever the result list is empty.
        searchController = CursorPagedListLoader(
            lifecycleScope,
            binding.topicList,
            adapter,
            { TopicSearchRequest(query) },
            TopicApi.provide()::searchTopics
        )
            .setup()
            .disableItemAnimator()
            .disableSwipeRefresh()
            .setEmptyView(historyBinding.root)
            .setListener(this@TopicSearchController)
        // This shows or hides the field's clear icon as text appears or goes.
        binding.edittext.addTextChangedListener(ClearIconWatcher(binding))
        // Only the keyboard's search action runs a search and consumes the event; other actions
        // return false and keep their default handling.
        binding.edittext.setOnEditorActionListener { v: TextView, actionId: Int, event: KeyEvent? ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search(v.text.toString())
                true
            } else false
        }

        binding.clearIcon.setOnClickListener(DebouncedClickListener {
            binding.edittext.text.clear()
            focusWithKeyboard(binding.edittext)
            // Searching for an empty string reloads the list so it falls back to the empty view.
            search("")
        })

        binding.search.setOnClickListener(DebouncedClickListener {
            search(binding.edittext.text.toString())
        })

        this.searchBinding = binding
        this.historyBinding = historyBinding

        // compact is read only here, so setCompact must be called before createView to have any
        // effect.
        if (compact) {
            // Compact mode also marks the controller as embedded, which keeps onLoaded and onEmpty
            // from hiding the keyboard or showing a toast on each keystroke.
            embedded = true
            binding.leftHolder.visibility = View.GONE
            binding.search.visibility = View.GONE
            // In compact mode every edit reloads the results at once, since the search button is
            // hidden and there is no other submit action.
            binding.edittext.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }

                override fun afterTextChanged(s: Editable?) {
                    query = s.toString()
                    reloadResults()
                }
            })
            // The field's parent must be a ConstraintLayout, or this cast throws.
            val params = binding.edittext.layoutParams as ConstraintLayout.LayoutParams
            // The 15 dp side margins are converted to pixels by ViewUtils.dp.
            params.marginStart = ViewUtils.dp(binding.edittext, 15)
            params.marginEnd = ViewUtils.dp(binding.edittext, 15)
        }
        return binding.root
    }

    private fun focusWithKeyboard(view: View) {
        // The 500 ms delay gives the view time to be laid out and attached before the keyboard is
        // requested.
        view.postDelayed({
            view.requestFocus() // Ensure it's focused
            val imm =
                context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
        }, 500)
    }

    private fun showToast(msg: String) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
    }

    class ClearIconWatcher(private val binding: SearchTopicBinding)
        : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        /**
         * Any non-empty text, even only spaces, shows the icon.
         */
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            val clearIcon = binding.clearIcon
            clearIcon.visibility =
                if (s == null || s.length == 0) View.GONE else View.VISIBLE
        }

        override fun afterTextChanged(s: Editable?) {
        }
    }

    /**
     * Rebuilds every chip from the current history, in the stack's order, on each call; it does
     * nothing before createView.
     */
    private fun renderHistory() {
        val binding = this.historyBinding
        if (binding != null) {
            val group = binding.historyChipGroup
            group.removeAllViews()
            history.items.forEach { item ->
                val bind = SearchHistoryItemBinding.inflate(inflater)
                val chip = bind.root
                chip.text = item.content
                // A history chip fills the field and searches, but search alone adds nothing to
                // history, so the tapped entry is not recorded again here.
                chip.setOnClickListener {
                    this.searchBinding?.apply {
                        edittext.setText(item.content)
                        // The cursor is moved to the end so the user can keep typing after the
                        // restored text.
                        edittext.setSelection(edittext.length())
                    }
                    search(item.content)
                }
                group.addView(chip)
            }
            // Both the header and the chip group hide when there is no history, so no empty header
            // is left showing.
            binding.historyHeaderGroup.visibility =
                if (binding.historyChipGroup.childCount > 0)
                    View.VISIBLE else View.GONE
            binding.historyChipGroup.visibility =
                if (binding.historyChipGroup.childCount > 0)
                    View.VISIBLE else View.GONE
        }
    }

    /**
     * Rebuilds the recommended topic chips from the result, and each chip carries its TopicInfo as
     * its tag so the submit listener can read it from the clicked view.
     */
    private fun renderTopics(result: TopicResult) {
        val binding = this.historyBinding
        if (binding != null) {
            val group = binding.topicChipGroup
            group.removeAllViews()
            result.topics.forEach { item ->
                val bind = TopicItemBinding.inflate(inflater)
                val chip = bind.root
                chip.tag = item
                // The topic name is shown through the topic_formatter string resource.
                chip.text = resources.getString(R.string.topic_formatter, item.name)
                chip.setOnClickListener {
                    // Clearing the query first keeps submitQuery, run inside submitListener, from
                    // adding the previously typed text to history when a recommended topic chip is
                    // tapped.
                    query = ""
                    submitListener?.onClick(it)
                }
                group.addView(chip)
            }
            // The topic header and chip group hide together when the recommendation list is empty.
            binding.topicHeader.visibility =
                if (group.childCount > 0) View.VISIBLE else View.GONE
            binding.topicChipGroup.visibility =
                if (group.childCount > 0) View.VISIBLE else View.GONE
        }
    }


    fun setCompact(): TopicSearchController {
        this.compact = true
        return this
    }

    fun setSubmitListener(listener: View.OnClickListener?): TopicSearchController {
        // The wrapper records the query in history before the caller's listener runs, so history
        // is saved even if that listener navigates away or clears state.
        this.submitListener = View.OnClickListener { v ->
            submitQuery()
            // listener may be null; a click then only records the query.
            listener?.onClick(v)
        }
        return this
    }


    override fun onLoaded() {
        this.searchBinding?.apply {
            // The keyboard is hidden only for a non-empty query, so an empty reload does not close
            // a keyboard that was just opened on purpose.
            if (!embedded && edittext.text.isNotEmpty()) {
                hideKeyboard(this.edittext)
            }
        }
    }

    override fun onEmpty() {
        this.searchBinding?.apply {
            if (!embedded && edittext.text.isNotEmpty()) {
                // The not-found toast shows only for a typed query, so clearing the field does not
                // raise it.
                showToast("没有找到相关话题")
            }
        }
    }

    override fun onError(msg: String) {
        // Errors are shown as a toast in every mode, embedded or not.
        showToast(msg)
    }

    /**
     * Records query, which is the text of the last search and not necessarily what the field shows
     * now.
     */
    private fun submitQuery() {
        // Blank or whitespace-only queries are never added to history.
        if (query.trim().isNotEmpty()) {
            // HistoryItem keeps the text untrimmed; trimming is used only for the blank check.
            history.addItem(HistoryItem(query))
            saveHistory()
            renderHistory()
        }
    }

    /**
     * Despite the name of the method it calls, this fetches recommended topics, not history.
     */
    private fun loadTopics() = loadHistoryAsync()

    private fun reloadResults() {
        // Starts a fresh load, which rebuilds the request from the current query.
        searchController?.load()
    }

    // Fetches the recommended topics in the background and shows them as chips
    private fun loadHistoryAsync() {
        // The request runs on the IO dispatcher and the result is handled on Main, because
        // renderTopics touches views.
        lifecycleScope.launch(Dispatchers.IO) {
            // response stays null when the call throws, and then nothing is shown: no chips and no
            // toast.
            var response: DirectResponse<TopicResult>? = null
            try {
                response = TopicApi.provide().getRecommendTopics()
            } catch (e: Exception) {
                Logger.logError(e, "exception!")
            }
            withContext(Dispatchers.Main) {
                response?.let {
                    // A state code of zero counts as success; any other code shows the server
                    // message instead.
                    if (response.state.code == 0) {
                        renderTopics(response.data!!)
                    } else {
                        showToast(response.state.message)
                    }
                }
            }
        }
    }

    private fun search(text: String) {
        // This does not touch history; only submitQuery records entries.
        query = text
        reloadResults()
    }

    private fun hideKeyboard(view: View) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    private fun loadSavedHistory() {
        // The observer holds only a weak reference, so a pending or repeated settings callback
        // does not keep this controller and its views alive after the screen is gone.
        val weakRef = WeakReference(this)
        // The callback may run more than once, and each run replaces the in-memory history with
        // the stored stack and renders it again.
        AppSettings.observeString(HISTORY_SETTING_KEY) { content ->
            if (content.isNotEmpty()) {
                // A malformed stored value makes fromJson throw, as JsonUtils documents.
                val stack: HistoryStack = JsonUtils.fromJson(content, HistoryStack::class.java)
                Logger.log(stack.items.toString())
                val self = weakRef.get()
                self?.let {
                    it.history.copyFrom(stack)
                }
            }
            // The reference is read again here because the controller may have been collected
            // between the two reads.
            val self = weakRef.get()
            self?.renderHistory()
        }
    }

    /**
     * Call this after createView; it opens the keyboard only on an empty list and then starts
     * reading saved history.
     */
    fun restoreState() {
        this.searchBinding?.apply {
            // The keyboard is opened only when the result list is empty, so restoring a screen
            // that has results does not cover them.
            if (this.topicList.listView.adapter?.itemCount == 0) {
                focusWithKeyboard(edittext)
            }
        }
        // Each call registers its own observer on the history key.
        loadSavedHistory()
    }

    companion object {
        /**
         * This AppSettings key holds the JSON of the history stack, and both saving and loading
         * use it.
         */
        private const val HISTORY_SETTING_KEY = "SEARCH_TOPIC_HISTORY"
    }
}
