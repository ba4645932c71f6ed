/*
 * Shows a paged list of blocked members: onCreateView wires the list view, a MemberAdapter and the
 * block-list API call into a CursorPagedListLoader, and onViewCreated starts the first load. The
 * loader lives in pagedList, so a refresh only does something after onCreateView has set it.
 */
package app.blocklist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.api.MemberApi
import app.commonlist.CursorPagedListLoader
import app.databinding.BlockListBinding
import app.ui.BaseFragment
import com.alibaba.android.arouter.facade.annotation.Route
import app.ui2.ViewUtils
import member.MemberInfo
import paging.model.NonSequentialPagedRequest
import ui.decoration.VerticalMarginDecoration

@Route(path = "/user/block")
class BlockListFragment : BaseFragment() {
    /**
     * Built when the fragment is constructed, with the fragment's lifecycleScope, which each row
     * holder uses for its block toggle request.
     */
    private val adapter = MemberAdapter(lifecycleScope)
    private var pagedList: CursorPagedListLoader<NonSequentialPagedRequest, MemberInfo>? = null

    override fun getScreenName() = "Block_F"

    private fun refreshList() {
        // Does nothing while pagedList is still null, that is before onCreateView has run.
        pagedList?.load()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = BlockListBinding.inflate(layoutInflater, container, false)
        // The request factory gives each load a fresh NonSequentialPagedRequest, and pages come
        // from MemberApi's getBlackList.
        pagedList = CursorPagedListLoader(
            lifecycleScope,
            binding.memberList,
            adapter,
            { NonSequentialPagedRequest() },
            MemberApi.getInstance()::getBlackList
        )
            .setup()
            .disableItemAnimator()
            .hideRefreshButton()
            .addItemDecoration(VerticalMarginDecoration(ViewUtils.dpToPx(binding.getRoot(), 1)))

        return binding.getRoot()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        refreshList()
    }
}
