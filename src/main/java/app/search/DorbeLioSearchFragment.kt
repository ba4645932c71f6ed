/*
 * Runs a shop search screen with two paged lists. The search list loads with the current keyword
 * and the last known location. The second list loads collected shops and sits inside the view
 * given to the search list as its empty view, along with the search-history chips. Every way of
 * searching (the keyboard search key, the search button, the clear icon and a history chip) goes
 * through submitKeyword, which sets the keyword before reloading and then records, saves and
 * redraws history. When the "is_request" argument is true, tapping a shop returns it to the host
 * activity as a result.
 */
package app.search

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.api.ShopApi
import app.click.DebouncedClickListener
import app.commonlist.CommonListBuilder
import app.commonlist.PagedListLoader
import app.databinding.DorbelioSearchEmptyBinding
import app.databinding.FragmentSearchDorbelioBinding
import app.databinding.SearchHistoryItemBinding
import app.dorbelio.DorbeLioAdapter
import app.gallery.JsonUtils
import app.house.HouseCollectRequest as DorbeLioCollectionRequest
import app.house.DorbeLioInfo
import app.house.DorbeLioListRequest
import app.location.LocationManager
import app.log.Logger
import app.setting.AppSettings
import app.ui.BaseFragment
import com.alibaba.android.arouter.facade.annotation.Route
import paging.model.PagedResponse
import ui.history.LocalHistoryItem as HistoryItem
import ui.history.HistoryStack
import java.lang.ref.WeakReference

@Route(path = "/search/dorbelio")
class DorbeLioSearchFragment : BaseFragment(), CommonListBuilder.CommonListListener {
    /**
     * collectedController drives the list inside the empty view and searchController drives the
     * main list. Only searchController reports to this fragment's listener callbacks.
     */
    private var collectedController: CommonListBuilder<*>? = null
    private var searchController: CommonListBuilder<*>? = null
    /**
     * Both bindings stay null until onCreateView, so every later use goes through a null-safe
     * call.
     */
    private var searchBinding: FragmentSearchDorbelioBinding? = null
    private var historyBinding: DorbelioSearchEmptyBinding? = null
    private val history = HistoryStack()
    /**
     * The search request builder reads this field each time a load starts, so it must be assigned
     * before refreshSearchResults runs.
     */
    private var keyword: String = ""
    private var requestMode = false
    /**
     * Stays null outside request mode, and both adapters then receive that null listener.
     */
    private var requestClickListener: View.OnClickListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The comparison with true turns missing arguments into false.
        requestMode = arguments?.getBoolean("is_request", false) == true
        if (requestMode) {
            requestClickListener = DebouncedClickListener { view ->
                val info = view.tag as? DorbeLioInfo ?: return@DebouncedClickListener
                // The tapped view's tag must hold a DorbeLioInfo. Any other tag is ignored. The info
                // goes back as JSON under "dorbelio_info", then the host activity closes.
                val resultIntent = Intent().apply { putExtra("dorbelio_info", JsonUtils.toJson(info)) }
                requireActivity().setResult(Activity.RESULT_OK, resultIntent)
                requireActivity().finish()
            }
        }

        // Inflated without a parent because it is later handed to the search list as its empty
        // view.
        val historyBinding = DorbelioSearchEmptyBinding.inflate(inflater)
        // Clears every item, saves the empty stack and redraws, which hides the history header and
        // chip group.
        historyBinding.clearIcon.setOnClickListener(DebouncedClickListener {
            history.items.clear()
            saveHistory()
            renderHistoryChips()
        })

        // No listener is set here, so loads of the collected list never reach onLoaded, onEmpty or
        // onError.
        collectedController = PagedListLoader(
            lifecycleScope = lifecycleScope,
            commonList = historyBinding.dorbelioList,
            adapter = DorbeLioAdapter().apply {
                this.setClickListener(requestClickListener)
            },
            requestBuilder = CollectedRequestProvider,
            requestMethod = CollectedListFetcher(ShopApi.api)
        )
            .setup()
            .disableItemAnimator()
            .disableSwipeRefresh()

        val binding = FragmentSearchDorbelioBinding.inflate(inflater, container, false)
        searchController = PagedListLoader(
            lifecycleScope = lifecycleScope,
            commonList = binding.dorbelioList,
            adapter = DorbeLioAdapter().apply {
                this.setClickListener(requestClickListener)
            },
            requestBuilder = {
                val loc = LocationManager.getInstance().getLastKnownLocation()
                DorbeLioListRequest(
                    latitude = loc.latitude,
                    longitude = loc.longitude,
                    size = 20,
                    keyword = keyword
                )
            },
            requestMethod = HouseListFetcher(ShopApi.api)
        )
            .setup()
            .disableItemAnimator()
            .disableSwipeRefresh()
            .setEmptyView(historyBinding.root)
            .setListener(this)

        binding.edittext.addTextChangedListener(SearchTextWatcher(binding))
        // Consumes only the search action by returning true. Any other action returns false and
        // goes on to default handling.
        binding.edittext.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                submitKeyword(v.text.toString())
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
        // Clearing the text fires the text watcher, which hides this icon. The edit text is empty
        // when the search runs, so onEmpty shows no toast for this search.
        binding.clearIcon.setOnClickListener(DebouncedClickListener {
            binding.edittext.text.clear()
            postShowKeyboard(binding.edittext)
            // 以“收藏的门店”为关键字重新加载，该关键字不计入搜索历史
            submitKeyword("收藏的门店")
        })
        binding.searchButton.setOnClickListener(DebouncedClickListener { view ->
            submitKeyword(binding.edittext.text.toString())
        })

        this.searchBinding = binding
        this.historyBinding = historyBinding

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only the collected list loads here. The search list first loads when a keyword is
        // submitted.
        refreshCollected()
    }

    override fun onResume() {
        super.onResume()
        searchBinding?.let {
            val list = it.dorbelioList.listView.adapter
            // The keyboard opens only while the search list has no items, for example on first
            // open or after an empty search.
            if (list?.itemCount == 0) {
                postShowKeyboard(it.edittext)
            }
        }
        // Reloads stored history and redraws the chips each time the fragment resumes.
        loadSearchHistory()
    }

    override fun getScreenName() = "DorbeLioSearch_F"

    private fun refreshCollected() {
        collectedController?.load()
    }

    private fun refreshSearchResults() {
        searchController?.load()
    }

    override fun onLoaded() {
        searchBinding?.let {
            // The keyboard hides after a load only when the user has typed something.
            if (it.edittext.text.isNotEmpty()) {
                hideKeyboard(it.edittext)
            }
        }
    }

    override fun onEmpty() {
        searchBinding?.let {
            if (it.edittext.text.isNotEmpty()) {
                showToast("没有找到相关门店")
            }
        }
    }

    override fun onError(msg: String) {
        showToast(msg)
    }

    /**
     * The keyword is stored untrimmed, but the trimmed value decides history. For example, "  "
     * still triggers a search but is not recorded.
     */
    private fun submitKeyword(newKeyword: String) {
        keyword = newKeyword
        refreshSearchResults()
        if (keyword.trim().isNotEmpty() && keyword != "收藏的门店") {
            history.addItem(HistoryItem(keyword))
            saveHistory()
            renderHistoryChips()
        }
    }

    private fun saveHistory() {
        // Saves the whole stack as JSON, replacing the previous value under this key.
        AppSettings.putString("SEARCH_HISTORY_DORBELIO", JsonUtils.toJson(history))
    }

    private fun loadSearchHistory() {
        // The callback holds the fragment only weakly, so it does nothing once the fragment is
        // gone.
        AppSettings.observeString(
            "SEARCH_HISTORY_DORBELIO",
            handler = HistoryLoadCallback(WeakReference(this))
        )
    }

    /**
     * Rebuilds all chips from scratch on each call, one per history item, in the stack's order.
     */
    private fun renderHistoryChips() {
        historyBinding?.let { binding ->
            binding.historyChipGroup.removeAllViews()
            for (item in history.items) {
                val chipBinding = SearchHistoryItemBinding.inflate(layoutInflater)
                val chip = chipBinding.root
                chip.text = item.content
                // Fills the edit text with the chip's text and puts the cursor at the end, then
                // searches. That search also adds the keyword to history again.
                chip.setOnClickListener {
                    searchBinding?.let {
                        it.edittext.setText(item.content)
                        it.edittext.setSelection(it.edittext.length())
                    }
                    submitKeyword(item.content)
                }
                binding.historyChipGroup.addView(chip)
            }
            // The header and the chip group are hidden together whenever there are no chips.
            binding.historyHeaderGroup.isVisible = binding.historyChipGroup.childCount > 0
            binding.historyChipGroup.isVisible = binding.historyChipGroup.childCount > 0
        }
    }

    /**
     * Only onTextChanged acts: it shows the clear icon while the text is non-empty.
     */
    private class SearchTextWatcher(
        private val searchBinding: FragmentSearchDorbelioBinding
    ) : TextWatcher {

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            searchBinding.clearIcon.isVisible = s != null && s.isNotEmpty()
        }

        override fun afterTextChanged(s: Editable?) {

        }
    }

    private class HistoryLoadCallback(
        private val reference: WeakReference<DorbeLioSearchFragment>
    ) : Function1<String, Unit> {
        override fun invoke(gsonString: String) {
            // An empty string skips parsing, but the chips are still redrawn below.
            if (gsonString.isNotEmpty()) {
                val loaded = JsonUtils.fromJson(gsonString, HistoryStack::class.java)
                Logger.log(loaded.items.toString())
                reference.get()?.let { fragment ->
                    fragment.history.copyFrom(loaded)
                }
            }
            reference.get()?.let { fragment ->
                fragment.renderHistoryChips()
            }
        }
    }

    /**
     * Adapts ShopApi.listShops to the suspend function type that PagedListLoader takes as its
     * request method.
     */
    private class HouseListFetcher(
        private val api: ShopApi
    ) : suspend (DorbeLioListRequest) -> PagedResponse<DorbeLioInfo> {
        override suspend fun invoke(request: DorbeLioListRequest): PagedResponse<DorbeLioInfo> {
            return api.listShops(request)
        }
    }

    /**
     * Stateless, so a single object works. It reads the location on each call and sends no keyword
     * or page size.
     */
    private object CollectedRequestProvider : () -> DorbeLioCollectionRequest {
        override fun invoke(): DorbeLioCollectionRequest {
            val loc = LocationManager.getInstance().getLastKnownLocation()
            return DorbeLioCollectionRequest(
                latitude = loc.latitude,
                longitude = loc.longitude
            )
        }
    }

    /**
     * Fetches the collected list through collectShop with the request from
     * CollectedRequestProvider.
     */
    private class CollectedListFetcher(
        private val api: ShopApi
    ) : suspend (DorbeLioCollectionRequest) -> PagedResponse<DorbeLioInfo> {
        override suspend fun invoke(request: DorbeLioCollectionRequest): PagedResponse<DorbeLioInfo> {
            return api.collectShop(request)
        }
    }
}
