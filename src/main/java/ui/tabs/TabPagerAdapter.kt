package ui.tabs

import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

/**
 * Fragments are created once per position and cached, so tabs keep their state when they scroll
 * off screen. Tabs can be appended but never removed.
 */
class TabPagerAdapter(fragmentActivity: FragmentActivity) :
    FragmentPagerAdapter(fragmentActivity.supportFragmentManager, 1) {

    private val fragments = SparseArray<Fragment>()
    private val builders = ArrayList<FragmentBuilder>()
    private val titles = ArrayList<CharSequence>()
    private var pager: ViewPager? = null

    /** When true, every tab is kept offscreen; otherwise only one page on each side. */
    var preloadAll: Boolean = true

    /**
     * Does nothing until a ViewPager has been captured in startUpdate. With preloadAll and zero
     * tabs the limit is 0, which ViewPager raises to 1.
     */
    private fun updateOffscreenLimit() {
        val vp = pager ?: return
        // Use actual fragment count so all tabs are created and kept in memory
        vp.offscreenPageLimit = if (preloadAll) count else 1
    }

    override fun getCount(): Int = builders.size

    override fun getPageTitle(position: Int): CharSequence = titles[position]

    override fun startUpdate(container: ViewGroup) {
        if (container.id == View.NO_ID) {
            throw IllegalStateException("ViewPager with adapter $this requires a view id")
        }
        // The pager is captured lazily here because the adapter is built without a reference to
        // it.
        if (container is ViewPager) {
            pager = container
            updateOffscreenLimit()
        }
    }

    override fun getItem(position: Int): Fragment {
        // Builders run at most once per position. getItemId does not go through here, so asking
        // for an id creates no fragment.
        return fragments.get(position) ?: builders[position].createFragment().also {
            fragments.put(position, it)
        }
    }

    // A fragment restored after recreation is found by its tag and not built by getItem, so it
    // is kept here too.
    override fun instantiateItem(container: ViewGroup, position: Int): Any =
        super.instantiateItem(container, position).also { fragments.put(position, it as Fragment) }

    override fun getItemId(position: Int): Long {
        // Stable ids for preloaded fragments
        return position.toLong()
    }

    fun addTab(title: CharSequence, builder: FragmentBuilder) {
        builders.add(builder)
        titles.add(title)
        // Before any pager is attached there is nothing to notify. The limit is applied on the
        // next startUpdate instead.
        pager?.also {
            notifyDataSetChanged()
            // Re-apply offscreenPageLimit for the updated count
            updateOffscreenLimit()
        }
    }

    fun addUntitledTab(builder: FragmentBuilder) = addTab("", builder)
}
