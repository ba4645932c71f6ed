/*
 * Builds four tab fragments into a view pager and keeps the bottom navigation and pager in step
 * both ways: picking an item jumps to its page, swiping checks its item, and picking the current
 * item again asks that page to refresh. Intents with a type extra switch to the message tab and
 * reach every top-level BaseFragment; back goes through DoubleBackExit.
 */
package com.soltetia.jss.business.home

import android.content.Intent
import android.os.Bundle
import androidx.viewpager.widget.ViewPager
import app.click.DebouncedClickListener
import app.databinding.ActivityHomeBinding
import app.profile.HomeFragment
import app.profile.IntegratedFragment
import app.profile.MeFragment
import app.profile.MessageFragment
import app.profile.PostMenuDialog
import app.profile.Refreshable
import app.ui.BaseFragment
import app.upgrade.UpgradeManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.soltetia.jss.R
import com.soltetia.jss.framework.activity.BaseActivity
import ui.tabs.TabPagerAdapter

/**
 * The home screen: four tabs in a pager driven by the bottom navigation, and the new-post button.
 */
@Route(path = "/home/open")
class HomeActivity : BaseActivity() {

    private lateinit var binding: ActivityHomeBinding
    private lateinit var adapter: TabPagerAdapter
    /**
     * Order must match both the addUntitledTab calls and the menu's item order: ids map to pages
     * by indexOf, and pages map back to items by menu position.
     */
    private val tabIds = intArrayOf(R.id.tab_home, R.id.tab_integrated, R.id.tab_message, R.id.tab_me)

    override fun isSwipeable(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHomeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Runs on every creation of this activity, including recreation after a configuration
        // change.
        UpgradeManager.instance.checkUpdate()

        adapter = TabPagerAdapter(this)
        adapter.addUntitledTab { HomeFragment() }
        adapter.addUntitledTab { IntegratedFragment() }
        adapter.addUntitledTab { MessageFragment() }
        adapter.addUntitledTab { MeFragment() }
        binding.viewPager.adapter = adapter

        binding.navigationView.setOnItemSelectedListener { item ->
            binding.viewPager.setCurrentItem(tabIds.indexOf(item.itemId), false)
            true
        }
        binding.navigationView.setOnItemReselectedListener { item ->
            (adapter.getItem(tabIds.indexOf(item.itemId)) as? Refreshable)?.refresh()
        }
        binding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                binding.navigationView.menu.getItem(position).isChecked = true
            }
        })
        binding.newPost.setOnClickListener(DebouncedClickListener { PostMenuDialog(this).show() })
        // a link that starts the home screen shows its tab as one that reaches it open (onNewIntent)
        if (intent.getStringExtra("type") != null) binding.navigationView.selectedItemId = R.id.tab_message
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // a link to a message page (its ?type=) shows the message tab, whose page the tab picks
        if (intent.getStringExtra("type") != null) binding.navigationView.selectedItemId = R.id.tab_message
        supportFragmentManager.fragments.forEach { (it as? BaseFragment)?.onNewIntent(intent) }
    }

    override fun onBackPressed() {
        // super is never called, so back never finishes this screen on its own; the first press
        // only shows the hint.
        if (DoubleBackExit.onBackPressed(this)) {
            DoubleBackExit.exit(null)
        }
    }
}
