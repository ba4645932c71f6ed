/*
 * Shows one of two paged drama lists, picked by the "drama_collection" argument, for either the
 * signed-in member or the member given by "user_id". onCreateView reads the arguments first. It
 * then builds a PagedListLoader whose request factory and API function depend on that filter, and
 * stores the binding. onViewCreated starts the first load. For the member's own list, the fragment
 * registers itself as the list listener, so results toggle the add button, and the played list
 * also shows a percentage tip taken from its paged data.
 */
package app.blocklist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.api.DramaApi
import app.click.DebouncedClickListener
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.soltetia.jss.R
import app.commonlist.CommonListBuilder
import app.commonlist.PagedListLoader
import app.databinding.MeCollectionBinding
import app.drama.DramaCollectionRequest
import app.drama.DramaInfo
import app.drama.PlayedListPagedData
import app.drama2.DramaAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.login.MemberInfoManager
import swipe.NavigationHelper
import app.ui.BaseFragment
import app.commonlist.PagedResultListener

@Route(path = "/user/collection")
class CollectionFragment : BaseFragment(), CommonListBuilder.CommonListListener {

    /**
     * Any value other than "want" selects the played-list branch in onCreateView.
     */
    private var filter: String = "want"
    /**
     * -1 means no user was passed in, which isOwnCollection treats as the signed-in member's own
     * list.
     */
    private var userId: Long = -1L
    private var binding: MeCollectionBinding? = null
    /**
     * Built in onCreateView and null before then, so refreshList does nothing if it is called
     * earlier.
     */
    private var listController: PagedListLoader<DramaCollectionRequest, DramaInfo>? = null

    override fun getScreenName(): String {
        return "MemberDramaCollection_F"
    }

    private fun refreshList() {
        this.listController?.load()
    }

    /**
     * True when no user id was given or it matches the signed-in member; for example, user_id 42
     * while signed in as member 42 still counts as own.
     */
    private fun isOwnCollection(): Boolean {
        return this.userId == -1L || this.userId == MemberInfoManager.instance.copyMemberInfo().id;
    }

    /**
     * These three callbacks are registered only for the own collection, through setListener(this).
     * The add button is shown when the list comes back empty or fails, and hidden once items load.
     */
    override fun onEmpty() {
        this.binding?.addButton?.visibility = View.VISIBLE;
    }

    override fun onLoaded() {
        this.binding?.addButton?.visibility = View.GONE;
    }

    override fun onError(message: String) {
        this.binding?.addButton?.visibility = View.VISIBLE;
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Arguments must be read before anything else, because filter picks the loader branch and
        // userId feeds the request factory.
        if (this.arguments != null) {
            this.filter = this.requireArguments().getString("drama_collection", "want");
            this.userId = this.requireArguments().getLong("user_id", -1L);
        }
        val binding = MeCollectionBinding.inflate(inflater, container, false);
        var titleId: Int = 0;
        if (this.filter == "want") {
            titleId = R.string.me_collection_want;
            // The request factory is a lambda, so isOwnCollection is checked each time a request
            // is built. Another member's id goes into the request only when viewing someone else's
            // list.
            this.listController =
                PagedListLoader(lifecycleScope,
                    binding.dramaList,
                    DramaAdapter(),
                    { if (!this.isOwnCollection()) DramaCollectionRequest(this.userId) else DramaCollectionRequest() }, DramaApi.api::addToWantList)
                    .setup()
        } else {
            titleId = R.string.me_collection_played;
            this.listController =
                PagedListLoader(lifecycleScope,
                    binding.dramaList,
                    DramaAdapter(),
                    { if (!this.isOwnCollection()) DramaCollectionRequest(this.userId) else DramaCollectionRequest() },
                    DramaApi.api::getPlayedList).setup().setListener(PagedResultListener {
                    // The tip is shown only for the own list, and only when the result carries
                    // PlayedListPagedData with a non-empty percent. Nothing here hides it again.
                    if (it != null && this.isOwnCollection()) {
                        lifecycleScope.launch(Dispatchers.Main) { // 切换到UI线程
                            var percent : String? = null;
                            val data = it.data
                            if (data is PlayedListPagedData) {
                                percent = data.percent;
                            }
                            if (!percent.isNullOrEmpty()) {
                                this@CollectionFragment.binding?.percentTip?.visibility = View.VISIBLE;
                                this@CollectionFragment.binding?.percentTip?.text =
                                    this@CollectionFragment.getString(R.string.me_collection_played_percent_formatter, percent)
                            }
                        }
                    }
                })
        }
        binding.toolbar.title = this.getString(titleId);
        // Someone else's list gets no listener, keeps the refresh button and leaves the add button
        // without a click handler.
        if (this.isOwnCollection()) {
            this.listController?.setListener(this)
            this.listController?.hideRefreshButton();
            binding.addButton.setOnClickListener(DebouncedClickListener({
                // Opens the "/find/open" route with an int extra "position" of 1.
                val postcard = ARouter.getInstance().build("/find/open").withInt("position", 1);
                NavigationHelper.navigate(postcard);
            }));
        }
        // Stored before onViewCreated triggers loading, so callbacks that read this.binding find
        // it set.
        this.binding = binding;
        return binding.root;
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The first load waits until the view exists. Without this call the list stays empty.
        this.refreshList();
    }
}
