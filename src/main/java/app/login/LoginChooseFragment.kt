/*
 * Login choice screen that offers phone login, WeChat login, an agreement checkbox and links to
 * the user and privacy agreements. The agreement state is simply the selected flag of the agree
 * view, read when a login button is pressed. WeChat results come back through WechatLoginManager,
 * which gets this fragment as its callback in onViewCreated and loses it in onDestroyView. An auth
 * code goes to the presenter, whose success path hands the result to MemberInfoManager and
 * finishes the hosting activity.
 */
package app.login

import activitytracker.FeatureFlags
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.click.DebouncedClickListener
import app.click.MultiTapClickListener
import app.databinding.LoginFragmentBinding
import app.links.AppUrls
import app.ui.BaseFragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.soltetia.jss.R
import dialog.DefaultInputHandler
import dialog.InputDialogBuilder
import androidx.lifecycle.lifecycleScope
import member.LoginInfo
import member.RegisterInfo
import com.alibaba.android.arouter.launcher.ARouter
import swipe.navigate

@Route(path = "/login/choose")
class LoginChooseFragment : BaseFragment(), WechatLoginManager.WechatLoginCallback {
    /**
     * Created with the fragment's lifecycleScope at construction, but it only receives a context
     * in onCreateView.
     */
    private val presenter = AuthViewModel(lifecycleScope)
    private lateinit var binding: LoginFragmentBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // This local shadows the field; the click lambdas capture it, and the field is assigned
        // only once all listeners are set.
        val binding = LoginFragmentBinding.inflate(inflater, container, false)
        // The token editor on the logo is wired only when FeatureFlags reports a test source; the
        // format string goes to MultiTapClickListener.
        if(FeatureFlags.defaults.isTestSource()) {
            binding.logo.setOnClickListener(MultiTapClickListener(::onEditTokenClick, "%d Times Left To Unlock"))
        }
        binding.loginByPhone.setOnClickListener(DebouncedClickListener{
            onPhoneLoginClick(binding, it)
        }
        )
        binding.loginByWechat.setOnClickListener(DebouncedClickListener {
            onWechatLoginClick(binding, this, it)
        }
        )
        // Both the box and its tip text flip the same selected flag, so tapping either one changes
        // agreement.
        binding.agree.setOnClickListener(DebouncedClickListener {
            toggleAgreeBox(binding, it)
        }
        )
        binding.agreeTip.setOnClickListener(DebouncedClickListener {
            toggleAgreeBox(binding, it)
        }
        )
        binding.userAgreement.paint.isUnderlineText = true
        binding.userAgreement.setOnClickListener(DebouncedClickListener(::openUserAgreement))

        binding.privacyAgreement.paint.isUnderlineText = true
        binding.privacyAgreement.setOnClickListener(DebouncedClickListener(::openPrivacyAgreement))

        this.binding = binding
        presenter.setContext(requireContext())
        return this.binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Paired with clearing the callback in onDestroyView, so WechatLoginManager does not
        // report into a fragment whose view is gone.
        WechatLoginManager.getInstance().setCallback(this)
    }

    override fun onSuccess(authCode: String?) {
        // A null code is dropped without any message to the user.
        if (authCode != null) {
            presenter.loginWithAuthCode(authCode, ::handleLoginSuccess, ::showToast)
        }
    }

    override fun onWechatCancel() {
        showToast(getString(R.string.login_wechat_cancel))
    }

    override fun onWechatDeny() {
        showToast(getString(R.string.login_wechat_deny))
    }

    /**
     * MemberInfoManager saves the member and may route onward, for example to registration when
     * the birthday is empty, before this activity is finished.
     */
    private fun handleLoginSuccess(loginInfo: LoginInfo) {
        MemberInfoManager.getInstance().onLoginSuccess(loginInfo)
        requireActivity().finish()
    }

    private fun handleLoginSuccess(registerInfo: RegisterInfo) {
        MemberInfoManager.getInstance().onRegisterSuccess(registerInfo)
        requireActivity().finish()
    }

    override fun usesStatusBarInset() = false

    override fun getScreenName() = "Login_F"

    override fun isBackEnabled() = false

    override fun onDestroyView() {
        super.onDestroyView()
        WechatLoginManager.getInstance().setCallback(null)
    }

    private fun onEditTokenClick(view: View) {
        // Not cancelable, starts empty and accepts at most three characters; the confirmed text is
        // bound as an account with the same success and error handlers as WeChat login.
        InputDialogBuilder(requireContext())
            .setTitle("Edit Token")
            .setDefaultValue("")
            .setMaxLength(3)
            .setMaxLines(3)
            .setMinLines(1)
            .setCancelable(false)
            .setInputHandler(DefaultInputHandler())
            .setOnConfirm { _, text ->
                this.presenter.bindAccount(text, ::handleLoginSuccess, ::showToast)
            }
            .show()
    }

    private fun onPhoneLoginClick(binding: LoginFragmentBinding, view : View) {
        // Phone login does not require agreement; the current state is only forwarded as the
        // boolean extra "agree".
        val agree = binding.agree.isSelected
        ARouter.getInstance()
            .build("/login/phone")
            .withBoolean("agree", agree)
            .navigate()
    }

    private fun onWechatLoginClick(binding: LoginFragmentBinding, fragment: LoginChooseFragment, it: View) {
        val agree = binding.agree.isSelected
        // WeChat login starts only after agreement; otherwise a toast asks the user to agree
        // first.
        if (agree) {
            WechatLoginManager.getInstance().login()
        } else {
            fragment.showToast(fragment.getString(R.string.login_wechat_agree_first))
        }
    }

    private fun toggleAgreeBox(binding: LoginFragmentBinding, it: View) {
        val select = binding.agree
        // Flips the selection, so one tap on an unselected box selects it and a second tap clears
        // it.
        select.isSelected = !select.isSelected
    }

    private fun toggleAgreeBoxAlt(binding: LoginFragmentBinding, it: View) {
        val select = binding.agree
        select.isSelected = !select.isSelected
    }

    /**
     * Opens the simple web page route with the privacy URL from AppUrls.
     */
    private fun openPrivacyAgreement(it: View) {
        ARouter.getInstance()
            .build("/web/simple")
            .withString("url", AppUrls.getPrivacyAgreementUrl())
            .navigate()
    }

    /**
     * Same route as the privacy link, but with the user agreement URL.
     */
    private fun openUserAgreement(it: View) {
        ARouter.getInstance()
            .build("/web/simple")
            .withString("url", AppUrls.getUserAgreementUrl())
            .navigate()
    }

}
