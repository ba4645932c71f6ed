/*
 * Settings menu at "/setting/main". One debounced listener bound through the layout routes each
 * tap by view id to logout, the about screen or the profile screen. Logout passes LogoutAction to
 * MemberInfoManager and registers OpenHomeAction as the success callback. An unmatched id only
 * shows a toast with its numeric value.
 */
package app.setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.click.DebouncedClickListener
import app.databinding.SettingFragmentBinding
import app.login.MemberInfoManager
import app.ui.BaseFragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.soltetia.jss.R
import swipe.NavigationHelper

@Route(path = "/setting/main")
class SettingFragment : BaseFragment() {

    override fun getScreenName(): String {
        return "Setting_F"
    }

    private fun onMenuItemClick(fragment: SettingFragment,v: View){
        when(v.id){
            // No navigation happens here, and any move to the home screen comes from
            // OpenHomeAction.
            R.id.item_logout->{
                MemberInfoManager.instance.logout(LogoutAction)
                MemberInfoManager.instance.setSuccessCallback(OpenHomeAction)
                return
            }
            R.id.item_about->{
                NavigationHelper.navigate(ARouter.getInstance().build("/setting/about"))
            }
            R.id.item_profile->{
                NavigationHelper.navigate(ARouter.getInstance().build("/setting/profile"))
            }
            else->fragment.showToast("Item: ${v.id} clicked!")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        //// Inflate the layout for this fragment
        val binding = SettingFragmentBinding.inflate(inflater, container, false)
        // Every menu item shares one listener and its timestamp, so taps on different items less
        // than 500 ms apart are also dropped.
        binding.clickListener = DebouncedClickListener({
            this.onMenuItemClick(this,it)
        })
        return binding.root
    }
}
