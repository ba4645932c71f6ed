/*
 * Shows a paged four-column grid of dramas for one dorbelio, filtered by three chip groups for
 * member count, tag and type. Each filter lives in a field, and the request lambda handed to
 * PagedListLoader reads those fields whenever a load runs. Changing a chip updates its field and
 * calls refreshList, which reloads the list with the new request. The first load starts in
 * onViewCreated, after onCreateView has built the loader and read the arguments.
 */
package app.dorbelio

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import com.alibaba.android.arouter.facade.annotation.Route
import com.soltetia.jss.R
import com.google.android.material.chip.ChipGroup
import app.api.DramaApi
import app.commonlist.PagedListLoader
import app.databinding.DorbelioAllDramaBinding
import app.drama.DramaInfo
import app.drama.HouseAllDramaRequest
import app.drama2.ClickableDramaAdapter
import app.ui.BaseFragment
import androidx.lifecycle.lifecycleScope
import ui.decoration.GridSpacingDecoration

@Route(path = "/drama/all")
class AllDramaFragment : BaseFragment() {

    /**
     * Comes from the "dorbelio_id" argument and stays empty when the fragment has no arguments.
     */
    private var dorbelioId = ""
    /**
     * Stays 0 while no member-count chip is checked; the same default applies to dramaType, and
     * dramaTag defaults to an empty string.
     */
    private var memberCount = 0
    private var dramaType = 0
    private var dramaTag = ""
    /**
     * Is null until onCreateView runs, and refreshList does nothing while it is null.
     */
    private var listController : PagedListLoader<HouseAllDramaRequest, DramaInfo>? = null

    override fun getScreenName(): String = "DorbeLioAllDrama_F"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = DorbelioAllDramaBinding.inflate(inflater, container, false)

        // The requestBuilder lambda reads the fields at each load rather than when it is created,
        // so later filter changes need no new loader.
        val controller = PagedListLoader(
            lifecycleScope,
            binding.dramaList,
            adapter = ClickableDramaAdapter(),
            requestBuilder = { HouseAllDramaRequest(dorbelioId, memberCount, dramaTag, dramaType) },
            requestMethod = DramaApi.instance()::getShopDramaList
        )
        // The span count of 4 in the grid layout matches the 4 passed to GridSpacingDecoration.
        listController = controller.setup()
            .disableItemAnimator()
            .setGridLayout(4)
            .setListPadding(
                resources.getDimensionPixelSize(R.dimen.dorbelio_all_drama_list_padding),
                resources.getDimensionPixelSize(R.dimen.dorbelio_all_drama_list_padding)
            )
            .addItemDecoration(GridSpacingDecoration(4,
                resources.getDimensionPixelSize(R.dimen.dorbelio_detail_dramalist_item_width),
                resources.getDimensionPixelSize(R.dimen.dorbelio_all_drama_item_padding_vertical)
            ))

        binding.chipGroup1.setOnCheckedChangeListener { group, checkedId ->
            onMemberCountChecked(group, checkedId)
        }

        binding.chipGroup2.setOnCheckedChangeListener { group, checkedId ->
            onDramaTagChecked(group, checkedId)
        }

        binding.chipGroup3.setOnCheckedChangeListener { group, checkedId ->
            onDramaTypeChecked(group, checkedId)
        }

        // Reading dorbelioId after the loader is built still works because the lambda reads it
        // later, when the first load starts.
        if (arguments != null) {
            dorbelioId = requireArguments().getString("dorbelio_id", "")
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        refreshList()
    }

    private fun refreshList() {
        listController?.load()
    }

    private fun onMemberCountChecked(group: ChipGroup, @IdRes checkedId: Int) {
        // For example, checking member_count_6 sets 6 and reloads; clearing the group gives
        // View.NO_ID, which maps to 0.
        memberCount = when(checkedId) {
            R.id.member_count_4 -> 4
            R.id.member_count_5 -> 5
            R.id.member_count_6 -> 6
            R.id.member_count_7 -> 7
            R.id.member_count_8 -> 8
            R.id.member_count_9 -> 9
            else -> 0
        }
        refreshList()
    }

    private fun onDramaTagChecked(group: ChipGroup, @IdRes checkedId: Int) {
        // The tag sent is the resource string's text, so its value follows the current locale.
        dramaTag = when(checkedId) {
            R.id.drama_tag_1 -> getString(R.string.drama_tag_1)
            R.id.drama_tag_2 -> getString(R.string.drama_tag_2)
            R.id.drama_tag_3 -> getString(R.string.drama_tag_3)
            R.id.drama_tag_4 -> getString(R.string.drama_tag_4)
            R.id.drama_tag_5 -> getString(R.string.drama_tag_5)
            R.id.drama_tag_6 -> getString(R.string.drama_tag_6)
            else -> ""
        }
        refreshList()
    }

    private fun onDramaTypeChecked(group: ChipGroup, @IdRes checkedId: Int) {
        // An unchecked group or an unknown chip id maps to type 0.
        dramaType = when(checkedId) {
            R.id.drama_type_1 -> 1
            R.id.drama_type_2 -> 2
            R.id.drama_type_3 -> 3
            R.id.drama_type_4 -> 4
            R.id.drama_type_5 -> 5
            else -> 0
        }
        refreshList()
    }
}
