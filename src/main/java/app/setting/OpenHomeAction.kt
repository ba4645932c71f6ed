/*
 * A function object that navigates to "/home/open" and then calls ActivityTracker's finishAll.
 * SettingFragment registers it as the logout success callback.
 */
package app.setting

import com.alibaba.android.arouter.launcher.ARouter
import activitytracker.ActivityTracker
import swipe.NavigationHelper

object OpenHomeAction: () -> Unit{
    override fun invoke() {
        openHome()
    }

    private fun openHome(){
        //跳转首页
        val intent = ARouter.getInstance().build("/home/open")
       NavigationHelper.navigate(intent)
        ActivityTracker.getInstance().finishAll()
    }
}
