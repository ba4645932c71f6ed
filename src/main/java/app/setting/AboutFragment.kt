/*
 * About screen at "/setting/about" with a hidden debug area. A multi-tap on the name unlocks the
 * info group, or both groups show at once when the feature flag is on. All item taps go through
 * one debounced listener to onDebugItemClick. Switching the API source saves the member info under
 * the current configVersion, copies the target source's saved info into "MEMBER_INFO", and stores
 * DEBUG_API_SOURCE with a changed flag; production only does this after a confirmation dialog.
 */
package app.setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.click.DebouncedClickListener
import app.click.MultiTapClickListener
import app.databinding.FragmentAboutBinding
import app.gallery.JsonUtils
import app.links.AppUrls
import app.login.MemberInfoManager
import app.network.ApiClient
import app.ui.BaseFragment
import app.upgrade.UpgradeManager
import activitytracker.FeatureFlags
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.soltetia.jss.R
import app.contextmenu.ActionClickListener
import config.HttpConfig
import app.contextmenu.ActionDialog
import app.contextmenu.ContextMenuItem as ActionItem
import app.dialog.AlertDialogBuilder
import app.dialog.BaseDialog
import swipe.NavigationHelper

@Route(path = "/setting/about")
class AboutFragment : BaseFragment() {

    override fun getScreenName(): String {
        return "About_F"
    }

    /**
     * Stores a JSON copy of the current member info under a key built from ApiClient's
     * configVersion, so a value of 2 is saved under "MEMBER_INFO_source_2".
     */
    private fun saveMemberInfo() {
        val info = MemberInfoManager.instance.copyMemberInfo()
        val key = buildMemberInfoKey(ApiClient.instance.configVersion)

        val jsonString = JsonUtils.objectToJson(info)

        AppSettings.putString(key, jsonString)
    }

    private fun buildMemberInfoKey(source: Int): String {
        return "MEMBER_INFO_source_" + source
    }

    /**
     * Copies the member JSON saved for this source into "MEMBER_INFO". If nothing was saved for
     * it, the existing value is left unchanged.
     */
    private fun restoreMemberInfo(source: Int) {
        val data =  AppSettings.getString(buildMemberInfoKey(source),"")
        if(data.isNotEmpty()){
            AppSettings.putString("MEMBER_INFO",data)
        }
    }

    /**
     * Called on the unlocking tap of the multi-tap listener set up in onCreateView.
     */
    private fun showInfoGroup(binding:FragmentAboutBinding,v:View){
        binding.infoGroup.visibility = View.VISIBLE
    }

    private fun onDebugItemClick(fragment: AboutFragment,v:View){
        when(v.id){
            R.id.item_user_agreement->{
               NavigationHelper
                    .navigate(ARouter.getInstance().build("/web/simple").withString("url",AppUrls.getUserAgreementUrl()))
            }
            R.id.item_privacy_agreement->{
                NavigationHelper
                    .navigate(ARouter.getInstance().build("/web/simple").withString("url",AppUrls.getPrivacyAgreementUrl()))
            }
            R.id.item_check_upgrade -> {
                UpgradeManager.instance.forceCheck()
            }
            // Offers dev, test and prod plus cancel. Each item's id is its own string resource,
            // which is what applyApiSource matches on.
            R.id.item_host -> {
                val items = ArrayList<ActionItem>()
                items.add(ActionItem(R.string.about_api_source_dev,fragment.getString(R.string.about_api_source_dev)))
                items.add(ActionItem(R.string.about_api_source_test,fragment.getString(R.string.about_api_source_test)))
                items.add(ActionItem(R.string.about_api_source_prod,fragment.getString(R.string.about_api_source_prod)))
                items.add(ActionItem(R.string.cancel,fragment.getString(R.string.cancel)))

                ActionDialog(fragment.requireContext(),items, ActionClickListener {
                    item -> applyApiSource(fragment,item)
                }).show()
            }
        }
    }

    private fun applyApiSource(fragment: AboutFragment,item: ActionItem) {
        // This runs before the chosen item is checked, so picking cancel still saves the current
        // member info.
        this.saveMemberInfo()
        val apiSource = when(item.id){
            R.string.about_api_source_dev ->{
                val toastMessage = String.format("已经切换到：%s，请重启应用",fragment.getString(R.string.about_api_source_dev))
                fragment.showToast(toastMessage)
                this.restoreMemberInfo(HttpConfig.SOURCE_DEV)
                HttpConfig.SOURCE_DEV
            }
            R.string.about_api_source_test ->
                {
                    val toastMessage = String.format("已经切换到：%s，请重启应用",fragment.getString(R.string.about_api_source_test))
                    fragment.showToast(toastMessage)
                    this.restoreMemberInfo(HttpConfig.SOURCE_TEST)
                    HttpConfig.SOURCE_TEST
                }
            // Production needs confirmation, so this branch returns without storing anything and
            // switchToProd persists the choice only if the dialog is confirmed. The else branch,
            // which covers cancel, also returns before anything is stored.
            R.string.about_api_source_prod ->
                {
                    AlertDialogBuilder(fragment.requireContext())
                        .setTitle("警告")
                        .setMessage("确定要切换到生产环境吗？")
                        .setOnConfirmListener { fragment.confirmSwitchToProd(fragment,it)}
                        .show()
                    return
                }
            else->return
        }

        // Only dev and test reach this point. The toast has already asked for a restart, and these
        // settings record the chosen source.
        AppSettings.putInt("DEBUG_API_SOURCE",apiSource)
        AppSettings.putBoolean("DEBUG_API_SOURCE_CHANGED",true)
    }

    /**
     * Runs from the confirm button and follows the same steps as the dev and test branches, but
     * for production.
     */
    private fun confirmSwitchToProd(fragment: AboutFragment,dialog:BaseDialog){
        this.switchToProd(fragment,dialog)
    }

    private fun switchToProd(fragment: AboutFragment,dialog:BaseDialog){
        val toastMessage = String.format("已经切换到：%s，请重启应用",fragment.getString(R.string.about_api_source_prod))
        fragment.showToast(toastMessage)
        this.restoreMemberInfo(HttpConfig.SOURCE_PRODUCTION)
        AppSettings.putInt("DEBUG_API_SOURCE",HttpConfig.SOURCE_PRODUCTION)
        AppSettings.putBoolean("DEBUG_API_SOURCE_CHANGED",true)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        //// Inflate the layout for this fragment
        val binding = FragmentAboutBinding.inflate(inflater, container, false)

        // With the flag off, the info group stays hidden until the name text is tapped four times
        // within 3 s. The 2nd and 3rd taps show "2 Times Left To Unlock" and "1 Times Left To
        // Unlock". With the flag on, the info and debug groups show at once and the email text
        // shows the config name.
        if(!FeatureFlags.DEFAULTS.isEnabled()){
            binding.nameText.setOnClickListener(MultiTapClickListener({
                this.showInfoGroup(binding,it)
            },
                "%d Times Left To Unlock",
                4
            ))
        }else{
            binding.infoGroup.visibility = View.VISIBLE
            binding.debugGroup.visibility = View.VISIBLE
            binding.emailText.text = ApiClient.instance.configName
        }
        // Checked only once, when the view is created.
        binding.itemHasNewVersion.visibility = if (UpgradeManager.instance.hasUpdate()) View.VISIBLE else View.GONE
        // All debug items share this one listener, so any two taps less than 500 ms apart are
        // dropped, even on different items.
        binding.clickListener = DebouncedClickListener({
            this.onDebugItemClick(this,it)
        })
       return binding.root
    }
}
