/*
 * Hosts the drama search screen, with a DramaSearchView building the view, refreshing once the
 * view exists and being told on each resume. When opened with is_request, tapping a drama
 * serializes it to JSON under drama_info and finishes the activity with RESULT_OK, which
 * DramaSearchContract parses.
 */
package app.search

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.alibaba.android.arouter.facade.annotation.Route

import app.click.DebouncedClickListener
import app.drama.DramaInfo
import app.gallery.JsonUtils
import app.ui.BaseFragment

import androidx.lifecycle.lifecycleScope

@Route(path = "/search/drama")
class DramaSearchFragment : BaseFragment() {
    override fun getScreenName() = "DramaSearch_F"
    private var presenter: DramaSearchView? = null
    private var isRequest = false
    private var clickListener: View.OnClickListener?  = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        // This must run before the listener check, because without the flag no listener is passed
        // and taps return nothing.
        arguments?.let { isRequest = it.getBoolean("is_request", false) }
        if (isRequest) {
            clickListener = DebouncedClickListener(View.OnClickListener(::onDramaClick))
        }

        // presenter is stored before setClickListener, so the lifecycle callbacks still reach it
        // even if that call yields null and an empty View is returned instead.
        val view = DramaSearchView(requireContext(), lifecycleScope)
            .also {
                presenter = it
            }
            .setClickListener(clickListener)
            ?.createView()
            ?: View(requireContext())
        return view
    }

    private fun onDramaClick(view: View) {
        // The tapped view's tag carries the item, and taps on views whose tag is not a DramaInfo
        // are ignored.
        val data = view.tag
        if (data is DramaInfo) {
            val intent = Intent()
            intent.putExtra("drama_info", JsonUtils.toJson(data))
            requireActivity().setResult(Activity.RESULT_OK, intent)
            requireActivity().finish()
        }
    }

    override fun onResume() {
        super.onResume()
        presenter?.run {
            onShown()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter?.run {
            onRefreshDrama()
        }
    }
}
