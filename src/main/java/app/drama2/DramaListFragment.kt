/*
 * Shows a filterable, paged list of dramas near the user. Five spinners each update one filter
 * field and reload the list only when the chosen value differs from the current one. The request
 * factory passed to PagedListLoader reads those fields, plus the last known location, whenever it
 * runs, so a reload uses the latest selections. The first load starts in onViewCreated, after
 * onCreateView has built the pager.
 */
package app.drama2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.api.DramaApi
import app.commonlist.PagedListLoader
import app.databinding.FragmentDramaListBinding as FilterBinding
import app.drama.DramaInfo
import app.drama.DramaListRequest
import app.location.LocationManager
import app.ui.BaseFragment
import com.soltetia.jss.R

class DramaListFragment : BaseFragment() {
    /**
     * The spinner position is stored directly as the sort value, unlike the other filters, which
     * map the position through a resource array.
     */
    private var sortIndex = 0
    private var memberFilter = 0
    private var typeFilter = 0
    /**
     * Starting filter values used by the first load, before any spinner changes them.
     */
    private var distanceFilter = 5
    private var tagFilter = ""
    /**
     * Null until onCreateView runs, so refresh does nothing before the view exists.
     */
    private var pager: PagedListLoader<DramaListRequest, DramaInfo>? = null

    override fun getScreenName(): String {
        return "DramaList_F"
    }

    private fun refresh() {
        pager?.load()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FilterBinding.inflate(inflater, container, false)

        binding.distanceSpinner.setOnSpinnerItemSelectedListener { parent, view, pos, id ->
            val v = resources.getIntArray(R.array.filter_distance_value)[pos]
            if (v != distanceFilter) {
                distanceFilter = v
                refresh()
            }
        }

        binding.memberSpinner.setOnSpinnerItemSelectedListener { parent, view, pos, id ->
            val v = resources.getIntArray(R.array.filter_member_value)[pos]
            if (v != memberFilter) {
                memberFilter = v
                refresh()
            }
        }

        binding.typeSpinner.setOnSpinnerItemSelectedListener { parent, view, pos, id ->
            val v = resources.getIntArray(R.array.filter_type_value)[pos]
            if (v != typeFilter) {
                typeFilter = v
                refresh()
            }
        }

        binding.sortSpinner.setOnSpinnerItemSelectedListener { parent, view, pos, id ->
            if (pos != sortIndex) {
                sortIndex = pos
                refresh()
            }
        }

        binding.tagSpinner.setOnSpinnerItemSelectedListener { parent, view, pos, id ->
            val value = resources.getStringArray(R.array.filter_tags_value)[pos]
            if (value != tagFilter) {
                tagFilter = value
                refresh()
            }
        }

        pager = PagedListLoader(
            this.lifecycleScope,
            binding.commonList,
            DramaAdapter(),
            {
                // Runs when the request is built, not at setup, so the city and coordinates come
                // from the location known at that moment.
                val location = LocationManager.getInstance().getLastKnownLocation()
                DramaListRequest(
                    location.city,
                    location.latitude,
                    location.longitude,
                    distanceFilter,
                    sortIndex,
                    memberFilter,
                    tagFilter,
                    type = typeFilter
                )
            },
            DramaApi.getInstance()::listDramas
        ).setup()
            .withRetry()
            .register()

        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        refresh()
    }
}
