/*
 * Shows a paged list of nearby entries and reloads it when either spinner changes a filter value.
 * The sortSpinner sets distance and the filterSpinner sets sortIndex. The request lambda given to
 * PagedListLoader reads both fields and the last known location each time it builds a request, so
 * reloadList picks up the latest values. The loader is created in onCreateView and the first load
 * runs in onViewCreated.
 */
package app.dorbelio

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.api.ShopApi
import app.commonlist.PagedListLoader
import app.databinding.FragmentDorbelioListBinding
import app.house.DorbeLioInfo
import app.house.DorbeLioListRequest
import app.location.LocationManager
import app.ui.BaseFragment
import com.soltetia.jss.R
import androidx.lifecycle.lifecycleScope

class DorbeLioListFragment : BaseFragment() {
    override fun getScreenName() = "DorbeLioList_F"

    private fun reloadList() {
        // This does nothing while pagingController is still null, before onCreateView assigns it.
        pagingController?.load()
    }

    var sortIndex: Int = 0
    private var pagingController: PagedListLoader<DorbeLioListRequest, DorbeLioInfo>? = null

    // Search radius, picked from R.array.filter_distance_value
    private var distance = 5
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentDorbelioListBinding.inflate(inflater, container, false)
        binding.sortSpinner.setOnSpinnerItemSelectedListener { _, _, position, _ ->
            val newDistance = resources.getIntArray(R.array.filter_distance_value)[position]
            // Reloads only when the mapped distance differs, so picking an entry with the same
            // value sends no request.
            if (newDistance != distance) {
                distance = newDistance
                reloadList()
            }
        }
        binding.filterSpinner.setOnSpinnerItemSelectedListener { _, _, position, _ ->
            if (position != sortIndex) {
                sortIndex = position
                reloadList()
            }
        }
        pagingController =
            PagedListLoader(
                lifecycleScope,
                binding.commonList,
                DorbeLioListAdapter(),
                {
                    // The location is read for each request, not once, so every reload uses the
                    // newest fix.
                    val ll = LocationManager.getInstance().getLastKnownLocation()
                    DorbeLioListRequest(ll.latitude, ll.longitude, distance, sort = sortIndex)
                },
                ShopApi.create()::listShops
            ).setup().withRetry().register()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        reloadList()
    }
}
