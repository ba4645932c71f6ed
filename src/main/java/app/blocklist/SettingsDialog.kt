/*
 * Shows a bottom-sheet menu whose items share one debounced click listener. The listener passes
 * the clicked view to onMenuItemClick. That method routes by view id to a screen path, or starts
 * logout, and then dismisses the dialog in every case.
 */
package app.blocklist

import android.content.Context
import android.view.View
import activitytracker.ActivityTracker
import analytics.EventTracker
import app.click.DebouncedClickListener
import com.alibaba.android.arouter.launcher.ARouter
import com.soltetia.jss.R
import app.databinding.DialogBottomMenuBinding
import app.dialog.RoundedBottomSheetDialog
import app.login.MemberInfoManager
import swipe.NavigationHelper

class SettingsDialog(context: Context) : RoundedBottomSheetDialog(context) {

    init {
        // The inflated menu becomes the sheet's content, and the toolbar is hidden so only the
        // menu items show.
        val binding = DialogBottomMenuBinding.inflate(this.layoutInflater)
        val root = binding.root
        this.addContent(root)
        this.wrapContent()
        this.hideToolbar()
        binding.setClickListener(DebouncedClickListener({ view ->
            onMenuItemClick(context, this, view)
        }))
    }

    companion object {

        /**
         * Lives in the companion with the context and dialog passed in as arguments, rather than
         * reading them from an instance.
         */
        private fun onMenuItemClick(context : Context, dialog : SettingsDialog, view : View) {
            when (view.getId()) {
                R.id.item_about -> {
                    var postcard = ARouter.getInstance().build("/setting/about");
                    NavigationHelper.navigate(postcard);
                }
                R.id.item_blocklist -> {
                    var postcard = ARouter.getInstance().build("/user/block");
                    NavigationHelper.navigate(postcard);
                }
                R.id.item_feedback -> {
                    var postcard = ARouter.getInstance().build("/feedback/open");
                    NavigationHelper.navigate(postcard);
                }
                R.id.item_interest -> {
                    var postcard = ARouter.getInstance().build("/login/survey");
                    NavigationHelper.navigate(postcard);
                }
                R.id.item_logout -> {
                    // Log out, then go back to the home screen and close all other activities
                    MemberInfoManager.instance.logout {};
                    MemberInfoManager.instance.setSuccessCallback {
                        var postcard = ARouter.getInstance().build("/home/open");
                        NavigationHelper.navigate(postcard)
                        ActivityTracker.getInstance().finishAll();
                    }
                }
                R.id.item_profile -> {
                    var postcard = ARouter.getInstance().build("/setting/profile");
                    NavigationHelper.navigate(postcard);
                    // The profile item also records an analytics event, using the context that
                    // created the dialog.
                    EventTracker.track(context, "my_");
                }
            }

            // Runs after every branch, so a click on a view whose id matches no branch still
            // closes the menu.
            dialog.dismiss()
        }
    }
}
