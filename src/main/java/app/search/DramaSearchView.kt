/*
 * Builds a drama search screen with two paged grids: one loads search results for the current
 * keyword, and the other loads the played-drama list inside a history panel that serves as the
 * search grid's empty view. Typing, the keyboard's search action, the search button, the clear
 * icon and history chips all end by setting the shared keyword field and reloading the search
 * loader, whose request builder reads that field at load time. Non-blank searches are pushed onto
 * a history stack that is saved as JSON in app settings and read back through a weakly held
 * callback. The chained setters must run before createView, which reads them.
 */
package app.search

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import app.api.DramaApi
import app.click.DebouncedClickListener
import app.commonlist.CommonListBuilder
import app.commonlist.PagedListLoader
import app.databinding.DramaSearchEmptyBinding
import app.databinding.SearchDramaFragmentBinding
import app.databinding.SearchHistoryItemBinding
import app.drama2.ClickableDramaAdapter
import app.drama.DramaCollectionRequest
import app.drama.DramaInfo
import app.drama.DramaSearchRequest
import app.gallery.JsonUtils
import androidx.lifecycle.LifecycleCoroutineScope
import app.log.Logger
import app.setting.AppSettings
import app.ui2.dpToPx
import com.soltetia.jss.R
import ui.decoration.GridSpacingDecoration
import ui.history.LocalHistoryItem as HistoryItem
import ui.history.HistoryStack
import java.lang.ref.WeakReference

class DramaSearchView(
    private val context: Context,
    private val lifecycleScope: LifecycleCoroutineScope
) : CommonListBuilder.CommonListListener {
    private val resources = context.resources
    private val layoutInflater = LayoutInflater.from(context)
    private val history = HistoryStack()

    /**
     * Both bindings stay null until createView runs, so the listener callbacks and onShown do
     * nothing before then.
     */
    private var binding: SearchDramaFragmentBinding? = null
    private var historyBinding: DramaSearchEmptyBinding? = null
    /**
     * Shared by every entry point and read lazily by the search loader's request builder, so it
     * must be set before load is called.
     */
    private var keyword = ""
    private var dramaController: PagedListLoader<DramaCollectionRequest, DramaInfo>? = null
    private var searchController: PagedListLoader<DramaSearchRequest, DramaInfo>? = null
    private var compactMode = false
    /**
     * Only set to true in compact mode, where results reload on every keystroke, and it silences
     * the no-results toast there.
     */
    private var hasResults = false
    private var clickListener: View.OnClickListener? = null

    /**
     * Only takes effect if called before createView, since the compact layout and typing watcher
     * are applied there; nothing turns it back off.
     */
    fun setCompactMode(): DramaSearchView {
        compactMode = true
        return this
    }

    /**
     * Must be set before createView: the listener is handed to both adapters there, and a later
     * change does not reach them.
     */
    fun setClickListener(clickListener: View.OnClickListener?): DramaSearchView {
        this.clickListener = clickListener
        return this
    }

    /**
     * Called by the search loader after a load; hides the keyboard only when the field has text,
     * so a load for an empty keyword leaves it open.
     */
    override fun onLoaded() {
        binding?.apply {
            if (edittext.text.isNotEmpty()) {
                hideKeyboard(edittext)
            }
        }
    }

    override fun onEmpty() {
        binding?.apply {
            // The toast needs both non-empty text and hasResults false, so it never fires in
            // compact mode.
            if (edittext.text.isNotEmpty() && !hasResults) {
                showToast("没有找到相关剧本")
            }
        }
    }

    override fun onError(message: String) {
        showToast(message)
    }

    fun refreshDramaList() {
        dramaController?.load()
    }

    fun onRefreshDrama() {
        refreshDramaList()
    }

    private fun reloadSearchResults() {
        searchController?.load()
    }

    /**
     * Opens the keyboard only when the result grid holds no items, then re-reads saved history,
     * which rebuilds the chips once the stored value arrives.
     */
    fun onShown() {
        binding?.apply {
            if (dramaList.listView.adapter?.itemCount == 0) {
                postShowKeyboard(edittext)
            }
        }

        requestHistory()
    }

    fun createView(): View {
        // The history panel is built first because the search loader below takes its root as its
        // empty view.
        historyBinding = DramaSearchEmptyBinding.inflate(layoutInflater)
        historyBinding?.apply {
            clearIcon.setOnClickListener(DebouncedClickListener {
                // Empties the in-memory stack, overwrites the saved JSON with it and rebuilds the
                // chips, which also hides the history header.
                history.items.clear()
                saveHistory()
                refreshHistory()
            })
        }

        val dramaList = ClickableDramaAdapter().apply {
            setClickListener(clickListener)
        }

        // Fills the played-drama grid inside the history panel with a fresh request on each load.
        dramaController = PagedListLoader(
            lifecycleScope,
            historyBinding!!.dramaList,
            dramaList,
            ::buildCollectionRequest,
            DramaApi.api::getPlayedList
        )
            .setup()
            .disableItemAnimator()
            .disableSwipeRefresh()
            .setGridLayout(4)
            .setListPadding(
                resources.getDimensionPixelSize(R.dimen.dorbelio_all_drama_list_padding),
                resources.getDimensionPixelSize(R.dimen.dorbelio_all_drama_list_padding)
            )
            .addItemDecoration(
                GridSpacingDecoration(
                    4,
                    resources.getDimensionPixelSize(R.dimen.dorbelio_detail_dramalist_item_width),
                    resources.getDimensionPixelSize(R.dimen.dorbelio_all_drama_item_padding_vertical)
                )
            )
            .setBackground(Color.TRANSPARENT)

        binding = SearchDramaFragmentBinding.inflate(layoutInflater, null, false)

        val dramaListAdapter = ClickableDramaAdapter().apply {
            setClickListener(clickListener)
        }

        // The request lambda reads the keyword property itself, so each load uses whatever value
        // it holds at that moment.
        searchController = PagedListLoader(
            lifecycleScope,
            binding!!.dramaList,
            dramaListAdapter,
            requestBuilder = { DramaSearchRequest(keyword = keyword) },
            requestMethod = DramaApi.api::searchDramas
        )
            .setup()
            .disableItemAnimator()
            .disableSwipeRefresh()
            .setGridLayout(4)
            .setListPadding(
                resources.getDimensionPixelSize(R.dimen.dorbelio_all_drama_list_padding),
                resources.getDimensionPixelSize(R.dimen.dorbelio_all_drama_list_padding)
            )
            .addItemDecoration(
                GridSpacingDecoration(
                    4,
                    resources.getDimensionPixelSize(R.dimen.dorbelio_detail_dramalist_item_width),
                    resources.getDimensionPixelSize(R.dimen.dorbelio_all_drama_item_padding_vertical)
                )
            )
            .setEmptyView(historyBinding!!.root)
            .setListener(this)

        binding!!.apply {
            edittext.addTextChangedListener(ClearIconWatcher(this))
            edittext.setOnEditorActionListener { v, actionId, _ ->
                var handled = false
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    this@DramaSearchView.search(v.text.toString())
                    handled = true
                }
                handled
            }
            clearIcon.setOnClickListener(
                DebouncedClickListener {
                    edittext.text.clear()
                    postShowKeyboard(edittext)
                    // An empty keyword still reloads the list but adds no history entry.
                    this@DramaSearchView.search("")
                }
            )
            search.setOnClickListener(DebouncedClickListener { this@DramaSearchView.search(edittext.text.toString()) })
        }

        // Compact mode hides the search button and searches while typing
        if (compactMode) {
            hasResults = true

            binding?.apply {
                leftHolder.visibility = View.GONE
                search.visibility = View.GONE
                // Each edit sets the keyword and reloads directly, bypassing search, so typing
                // alone never adds a history entry.
                edittext.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    }

                    override fun afterTextChanged(s: Editable?) {
                        keyword = s.toString()
                        reloadSearchResults()
                    }
                })

                (edittext.layoutParams as ConstraintLayout.LayoutParams).apply {
                    marginStart = edittext.dpToPx(15)
                    marginEnd = edittext.dpToPx(15)
                }
            }
        }

        return binding!!.root
    }

    /**
     * Reloads for any input but records history only when the trimmed keyword is non-empty; the
     * entry keeps the untrimmed text, e.g. " abc " is saved with its spaces.
     */
    private fun search(kw: String) {
        keyword = kw
        reloadSearchResults()

        if (keyword.trim().isNotEmpty()) {
            history.addItem(HistoryItem(keyword))
            saveHistory()
            refreshHistory()
        }
    }

    private fun buildCollectionRequest() = DramaCollectionRequest()

    /**
     * Focus and the show request run on the view's queue after 500 ms; SHOW_IMPLICIT asks for the
     * keyboard without forcing it.
     */
    private fun postShowKeyboard(view: View) {
        view.postDelayed({
            view.requestFocus()
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
        }, 500)
    }

    private fun requestHistory() {
        val weakSelf = WeakReference(this)
        // The callback holds this view only weakly; the key must match the one saveHistory writes.
        AppSettings.observeString("SEARCH_HISTORY_DRAMA", "", HistoryLoadCallback(weakSelf))
    }

    /**
     * Rebuilds every chip from scratch on each call, so it must run after any change to
     * history.items to keep the panel in sync.
     */
    private fun refreshHistory() {
        historyBinding?.apply {
            historyChipGroup.removeAllViews()
            history.items.forEach { item ->
                val chip = SearchHistoryItemBinding.inflate(layoutInflater).root

                chip.text = item.content
                // Fills the field with the chip's text, moves the cursor to the end and searches;
                // in compact mode setText also fires the typing watcher, so the list reloads once
                // before search reloads it again.
                chip.setOnClickListener {
                    binding?.apply {
                        edittext.setText(item.content)
                        edittext.setSelection(edittext.length())
                    }
                    search(item.content)
                }
                historyChipGroup.addView(chip)
            }

            historyHeaderGroup.visibility = if (historyChipGroup.childCount > 0) View.VISIBLE else View.GONE
            historyChipGroup.visibility = if (historyChipGroup.childCount > 0) View.VISIBLE else View.GONE
        }
    }

    private fun hideKeyboard(view: View) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    private fun saveHistory() {
        // Serializes the whole stack, so the saved value mirrors the in-memory list after each add
        // or clear.
        val str = JsonUtils.toJson(history)
        AppSettings.putString("SEARCH_HISTORY_DRAMA", str)
    }

    private fun showToast(msg: String) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
    }

    private class ClearIconWatcher(private val binding: SearchDramaFragmentBinding) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            binding.clearIcon.visibility = if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
        }

        override fun afterTextChanged(s: Editable?) {
        }
    }

    /**
     * Parses stored JSON into a temporary stack and copies it into the view, then refreshes the
     * chips even when the stored string is empty; once the view is gone from the weak reference,
     * both steps are skipped.
     */
    class HistoryLoadCallback(
        private val reference: WeakReference<DramaSearchView>
    ) : ((String) -> Unit) {
        override fun invoke(str: String) {
            if (str.isNotEmpty()) {
                val history = JsonUtils.fromJson(str, HistoryStack::class.java)
                Logger.log(history.items.toString())
                val dramaSearchView = reference.get()
                dramaSearchView?.history?.copyFrom(history)
            }
            val dramaSearchView = reference.get()
            dramaSearchView?.refreshHistory()
        }
    }
}
