/*
 * A member search screen with a text box above a paged list of matching members; when that list is
 * empty, a list of recommended members appears in its place. Each edit of the query text, the
 * search key, the search button or the clear icon goes through setQuery, which stores the text in
 * query and reloads the search list. That list's request builder reads query at load time. The
 * recommended list is loaded once when the view is created. A scan menu action reads a code and
 * opens a member's profile when its text is one of this app's profile links.
 */
package app.search

import com.alibaba.android.arouter.launcher.ARouter
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.lifecycleScope
import com.soltetia.jss.R
import app.api.MemberApi
import app.blocklist.FollowAdapter
import app.click.DebouncedClickListener
import app.commonlist.CommonListBuilder
import app.commonlist.CursorPagedListLoader
import app.commonlist.PagedListLoader
import app.databinding.FragmentSearchMemberBinding
import app.databinding.SearchMemberEmptyBinding
import app.links.AppUrls
import app.ui.BaseFragment
import com.alibaba.android.arouter.facade.annotation.Route
import member.FollowInfo
import member.MemberSearchRequest
import scan.ScanContract
import paging.model.NonSequentialPagedRequest
import paging.model.NonSequentialPagedResponse
import paging.model.PagedResponse
import swipe.NavigationHelper
import app.log.Logger
import java.net.URL

/**
 * Acts as the list listener for the search list, so onLoaded, onEmpty and onError are called by
 * that loader.
 */
@Route(path = "/search/user")
class MemberSearchFragment : BaseFragment(), CommonListBuilder.CommonListListener {
    /**
     * Null until the end of onCreateView; callbacks return early while it is unset.
     */
    private var binding: FragmentSearchMemberBinding? = null
    private var recommendList: CursorPagedListLoader<NonSequentialPagedRequest, FollowInfo>? = null
    private var searchList: PagedListLoader<MemberSearchRequest, FollowInfo>? = null
    private val liveSearch = true
    /**
     * Text of the last submitted search; the search request builder reads it on every load.
     */
    private var query = ""
    /**
     * Registered in a field initializer, so it is set up before the fragment is created, as the
     * activity result API requires.
     */
    private val scanLauncher = registerForActivityResult(ScanContract()) { handleScanText(it) }

    override fun getScreenName(): String = "MemberSearch_F"

    override fun handleMenuItem(item: MenuItem): Boolean = when (item.itemId) {
        R.id.action_scan -> {
            scanLauncher.launch(0)
            true
        }

        else -> super.handleMenuItem(item)
    }

    private fun loadRecommendList() {
        recommendList?.load()
    }

    private fun loadSearchResults() {
        searchList?.load()
    }

    // Only profile links of this app are handled; anything else is reported as unsupported.
    private fun handleScanText(text: String) {
        if (text.isNotEmpty()) {
            // The text is parsed as a URL only when it has the app's base URL followed by the
            // profile path prefix; other text falls through to the toast.
            if (text.startsWith(AppUrls.getBaseUrl() + "/personalHomepage/")) {
                val url = URL(text)
                try {
                    // For example, path "/personalHomepage/42" becomes "42" and then 42L. A
                    // remainder that is not a number throws; the exception is logged and the toast
                    // below is shown.
                    val userId = url.path.replace("/personalHomepage/", "").toLong()
                    val ac = ARouter.getInstance().build("/user/detail").withLong("user_id", userId)
                    NavigationHelper.navigate(ac)
                    return
                } catch (e: Exception) {
                    Logger.e(e)
                }
            }
            showToast("不支持此二维码")
        }
    }

    private fun setQuery(text: String) {
        // Must be assigned before the load so that the request builder sees the new text.
        query = text
        loadSearchResults()
    }

    override fun onLoaded() {
        val activityResultBinding = binding ?: return
        val text = activityResultBinding.edittext.text
        // The keyboard is hidden after a load with results only when the search is not live.
        if (text.isNotEmpty() && !liveSearch) {
            hideKeyboard(activityResultBinding.edittext)
        }
    }

    override fun onEmpty() {
        val activityResultBinding = binding ?: return
        val text = activityResultBinding.edittext.text
        if (text.isNotEmpty() && !liveSearch) {
            showToast("没有找到相关用户")
        }
    }

    override fun onError(msg: String) {
        showToast(msg)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val recommendBinding = SearchMemberEmptyBinding.inflate(inflater)
        // Shown as the search list's empty view, so the recommendations appear whenever a search
        // yields no items. This includes an empty query.
        recommendList = CursorPagedListLoader<NonSequentialPagedRequest, FollowInfo>(
            lifecycleScope,
            recommendBinding.memberList,
            FollowAdapter(lifecycleScope),
            {
                // Every recommendation load starts from a default request; the loader handles the
                // paging.
                NonSequentialPagedRequest()
            },
            RecommendListFunction(MemberApi.instance)
        ).setup().disableItemAnimator().disableSwipeRefresh()

        val activityResultBinding = FragmentSearchMemberBinding.inflate(
            layoutInflater,
            container,
            false
        )

        val searchList = PagedListLoader(
            lifecycleScope,
            activityResultBinding.memberList,
            FollowAdapter(lifecycleScope),
            {
                // Built lazily, so each load searches for the current query rather than the text
                // seen at setup.
                MemberSearchRequest(keyword = query)
            },
            SearchMemberFunction(MemberApi.instance)
        ).setup().disableItemAnimator().disableSwipeRefresh().setEmptyView(recommendBinding.root).setListener(this)
        this.searchList = searchList

        activityResultBinding.edittext.addTextChangedListener(ClearIconWatcher(activityResultBinding))
        activityResultBinding.edittext.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val text = v.text.toString()
                setQuery(text)
                return@setOnEditorActionListener true
            }
            false
        }
        activityResultBinding.clearIcon.setOnClickListener(
            DebouncedClickListener {
                // When live search is on, clearing the text also fires the live watcher below,
                // which calls setQuery with the now empty text.
                activityResultBinding.edittext.text.clear()
                postShowKeyboard(activityResultBinding.edittext)
                setQuery("")
            }
        )

        activityResultBinding.search.setOnClickListener(
            DebouncedClickListener {
                val query =
                    activityResultBinding.edittext.text.toString()
                setQuery(query)
            }
        )
        // The explicit search button is hidden because every edit already runs a search.
        if (liveSearch) {
            activityResultBinding.search.visibility = View.GONE
            activityResultBinding.edittext.addTextChangedListener(
                object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
                    override fun afterTextChanged(s: Editable?) {
                        // Runs after every keystroke, so each character typed reloads the search
                        // list with the full current text.
                        setQuery(s.toString())
                    }
                }
            )
        }
        binding = activityResultBinding
        return activityResultBinding.root
    }

    override fun onResume() {
        super.onResume()
        val activityResultBinding = binding ?: return
        val adapter = activityResultBinding.memberList.listView.adapter
        // The keyboard opens on return only while the search list shows no items, for example
        // before any search has run.
        if (adapter?.itemCount == 0) {
            postShowKeyboard(activityResultBinding.edittext)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only the recommendations load here; the search list first loads on the first query
        // change.
        loadRecommendList()
    }

    class ClearIconWatcher(private val binding: FragmentSearchMemberBinding) : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Shows the clear icon only while the box holds text, including text set in code.
            binding.clearIcon.visibility =
                if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
    }

    /**
     * Adapts the member API's search call to the suspend function type that PagedListLoader takes.
     */
    private class SearchMemberFunction(
        private val api: MemberApi
    ) : suspend (MemberSearchRequest) -> PagedResponse<FollowInfo> {
        override suspend fun invoke(request: MemberSearchRequest): PagedResponse<FollowInfo> =
            api.searchMembers(request)
    }

    /**
     * Same adaptation for the recommended members, whose pages use the cursor-style non-sequential
     * request and response.
     */
    private class RecommendListFunction(private val api: MemberApi) :
        suspend (NonSequentialPagedRequest) -> NonSequentialPagedResponse<FollowInfo> {
        override suspend fun invoke(request: NonSequentialPagedRequest): NonSequentialPagedResponse<FollowInfo> =
            api.getRecommendMembers(request)
    }
}
