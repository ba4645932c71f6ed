/*
 * Shows a city picker without its search bar, reloading it once the view exists and stopping it
 * when the view is torn down. When the is_request argument is true, tapping an item tagged with a
 * Region returns that region as JSON with RESULT_OK and finishes the host activity; otherwise the
 * picker gets a null listener.
 */
package app.search

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.click.DebouncedClickListener
import app.gallery.JsonUtils
import androidx.lifecycle.lifecycleScope
import app.ui.BaseFragment
import com.alibaba.android.arouter.facade.annotation.Route
import wheelpicker.Region

@Route(path = "/search/city")
class SearchCityFragment : BaseFragment() {
    private var cityView: CityPicker? = null
    private var isRequest = false
    private var clickListener: View.OnClickListener? = null

    override fun getScreenName() = "SearchCity_F"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        isRequest = arguments?.getBoolean("is_request", false) ?: false

        if (isRequest) {
            // Taps on items whose tag is not a Region are ignored and leave the screen open.
            clickListener = DebouncedClickListener {
                val tag = it.tag
                if (tag is Region) {
                    val intent = Intent().apply {
                        putExtra("region_info", JsonUtils.toJson(tag))
                    }
                    // The region JSON comes back under region_info.
                    requireActivity().setResult(Activity.RESULT_OK, intent)
                    requireActivity().finish()
                }
            }
        }

        cityView = CityPicker(requireContext(), lifecycleScope).apply {
            hideSearchBar()
            setItemClickListener(clickListener)
        }

        return cityView.let {
            // Falls back to an empty View if cityView is null.
            it?.createView() ?: View(requireContext())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        cityView?.reload()
    }

    override fun onDestroyView() {
        // Stops the picker before the base class tears down the view.
        cityView?.onStop()
        super.onDestroyView()
    }
}
