/*
 * Drives the phone-number login screen: it sends an SMS code, checks the phone, the six-digit code
 * and the agreement box, then hands the credentials to the AuthViewModel, and it also starts
 * WeChat login. Results come back through callbacks, and every successful path goes through a
 * handleLoginSuccess overload, which records the member and finishes the host activity. The
 * fragment registers itself as the WechatLoginManager callback while its view exists, and
 * unregisters in onDestroyView. Test builds also get a token editor, a host label and a list of
 * previous members that can be logged into again with their stored token.
 */
package app.login

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.lifecycle.lifecycleScope
import activitytracker.FeatureFlags
import app.contextmenu.ActionClickListener
import app.contextmenu.ActionDialog
import app.contextmenu.ContextMenuItem as ActionItem
import app.click.DebouncedClickListener
import app.click.MultiTapClickListener
import app.databinding.FragmentLoginByPhoneBinding
import app.databinding.LoginItemBinding
import app.gallery.PhoneValidator
import dialog.DefaultInputHandler
import dialog.InputDialogBuilder
import app.links.AppUrls
import app.network.ApiClient
import app.ui.BaseFragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.soltetia.jss.R
import com.soltetia.jss.app.App
import com.soltetia.jss.base.widget.CountDownTextView
import member.LoginInfo
import member.MemberInfo
import member.RegisterInfo
import swipe.navigate

@Route(path = "/login/phone")
class PhoneLoginFragment : BaseFragment(), WechatLoginManager.WechatLoginCallback {
    /**
     * Set only at the end of onCreateView and cleared in onDestroyView, so code that runs later,
     * such as the SMS success handler or refreshMemberList, must read it with a null check.
     */
    private var binding: FragmentLoginByPhoneBinding? = null
    /**
     * Makes sure the agreement dialog is shown at most once for each fragment instance, even
     * though onResume runs on every return to the screen.
     */
    private var loginDialogShown: Boolean = false
    /**
     * Built when the fragment is constructed, using the fragment's lifecycleScope; its context is
     * only supplied later in onCreateView through setContext.
     */
    private val presenter: AuthViewModel = AuthViewModel(lifecycleScope)

    override fun getScreenName(): String = "LoginByPhone_F"

    override fun usesStatusBarInset(): Boolean = false

    override fun isBackEnabled(): Boolean = false

    override fun getToolbarHeight(): Int = 32

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // WeChat results arrive through onSuccess, onWechatDeny and onWechatCancel only while this
        // registration holds.
        WechatLoginManager.getInstance().setCallback(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregistering here means a WeChat result that arrives after the view is gone no longer
        // reaches this fragment; the countdown is stopped before the binding reference is dropped.
        WechatLoginManager.getInstance().setCallback(null)
        binding?.countDown?.stop()
        binding = null
    }

    override fun onSuccess(authCode: String?) {
        // A null auth code is ignored, with no toast and no request.
        if (authCode != null) {
            // The lambda's parameter type decides at compile time which handleLoginSuccess
            // overload is called.
            presenter.loginWithAuthCode(authCode, { handleLoginSuccess(it) }, {
                showToast(it)
            })
        }
    }

    override fun onWechatDeny() {
        showToast(getString(R.string.login_wechat_deny))
    }

    override fun onWechatCancel() {
        showToast(getString(R.string.login_wechat_cancel))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        var agreed = false
        // When there are no arguments, or the "agree" key is missing, the box starts unchecked,
        // because getBoolean returns false for an absent key.
        if (arguments != null) {
            val args = requireArguments()
            agreed = args.getBoolean("agree")
        }
        // Every listener below captures this local binding, not the field, so none of them needs a
        // null check.
        val binding = FragmentLoginByPhoneBinding.inflate(inflater, container, false)
        if (FeatureFlags.isTestSource()) {
            // tapping repeatedly opens a token editor
            binding.debugUnlock.setOnClickListener(MultiTapClickListener(View.OnClickListener {
                (InputDialogBuilder(requireContext())
                    .setTitle("Edit Token")
                    .setText("")
                    .setInputType(3)
                    .setMaxLines(3)
                    .setMinLines(1)
                    .setCancelable(false) as InputDialogBuilder)
                    .setInputHandler(DefaultInputHandler())
                    .setOnConfirmListener { dialog, token ->
                        presenter.bindAccount(token, { handleLoginSuccess(it) }, {
                            showToast(it)
                        })
                    }
                    .show()
            }, "%d Times Left To Unlock"))
            // This label, the unlock control and the member-history listener are set up only for
            // test sources.
            binding.hostTip.visibility = View.VISIBLE
            binding.hostTip.text = "Host: %s".format(ApiClient.getInstance().getHost())
        }
        binding.agreeCheck.isSelected = agreed
        binding.phoneNumber.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                updateClearButtonVisibility(binding)
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        binding.verifyCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                updateClearButtonVisibility(binding)
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        // Tapping either the box or its text flips the same selected state, and that state is what
        // the login and WeChat handlers read as consent.
        binding.agreeCheck.setOnClickListener({
            binding.agreeCheck.setSelected(!binding.agreeCheck.isSelected())
            updateClearButtonVisibility(binding)
        })
        binding.agreeText.setOnClickListener({
            binding.agreeCheck.setSelected(!binding.agreeCheck.isSelected())
            updateClearButtonVisibility(binding)
        })
        binding.clearPhoneNumber.setOnClickListener(DebouncedClickListener {
            binding.phoneNumber.text.clear()
        })
        binding.countDown.setCallback(object : CountDownTextView.Callback {
            override fun onStart() = Unit

            override fun onFinish() = Unit

            override fun canStart(): Boolean {
                return true
            }

            override fun onClick() {
                // While the countdown runs, a tap does nothing, so no new SMS is requested; the
                // countdown only starts in handleGetVerifyCodeSuccess, once a send has succeeded.
                if (!binding.countDown.isRunning) {
                    if (!PhoneValidator.isValid(binding.phoneNumber.text.toString())) {
                        showToast(getString(R.string.login_hint_input_phone_number))
                        return
                    }
                    presenter.sendSmsCode(binding.phoneNumber.text.toString(), { handleGetVerifyCodeSuccess(it) }, { showToast(it) })
                    // The phone was already checked above, so this can only move focus to the code
                    // field, and only when its length is not exactly six.
                    focusFirstInvalidField(binding)
                }
            }
        })
        binding.login.setOnClickListener(DebouncedClickListener {
            // The checks run in order and only the first failure is reported. For example, a valid
            // phone with the code "12345" shows the code hint and never looks at the agreement
            // box.
            when {
                !PhoneValidator.isValid(binding.phoneNumber.text.toString()) -> {
                    showToast(getString(R.string.login_hint_input_phone_number))
                }

                binding.verifyCode.text.length != 6 -> {
                    showToast(getString(R.string.login_hint_input_verify_code))
                }

                binding.agreeCheck.isSelected -> {
                    presenter.verifyPhoneCode(
                        binding.phoneNumber.text.toString(),
                        binding.verifyCode.text.toString(),
                        { handleLoginSuccess(it) },
                        { showToast(it) }
                    )
                }

                else -> {
                    showToast(getString(R.string.login_wechat_agree_first))
                }
            }
        })
        binding.wechatLogin.setOnClickListener(DebouncedClickListener {
            // Consent is required before the WeChat flow starts, matching the last branch of the
            // phone login.
            if (binding.agreeCheck.isSelected) {
                WechatLoginManager.getInstance().login()
            } else {
                showToast(getString(R.string.login_wechat_agree_first))
            }
        })
        binding.userAgreement.getPaint().setUnderlineText(true)
        binding.userAgreement.setOnClickListener({
            ARouter.getInstance().build("/web/simple")
                .withString("url", AppUrls.getUserAgreementUrl()).navigate( )
        })
        binding.privacyAgreement.getPaint().setUnderlineText(true)
        binding.privacyAgreement.setOnClickListener({
            ARouter.getInstance().build("/web/simple")
                .withString("url", AppUrls.privacyUrl).navigate( )
        })
        // This must be set before any presenter call, and those calls can only come from listeners
        // fired after the view is returned.
        presenter.setContext(requireContext())
        this.binding = binding
        if (FeatureFlags.isTestSource()) {
            // The member list is rebuilt each time the history reports a change.
            MemberHistory.getInstance().addListener(object : MemberHistory.HistoryListener {
                override fun onChanged() {
                    refreshMemberList()
                }
            })
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // The dialog appears only when the app-level agreement is missing and it has not yet been
        // shown by this instance.
        if (!App.getInstance().isAgreed() && !loginDialogShown) {
            loginDialogShown = true
            AgreementDialog(requireContext()).show()
        }
    }

    private fun handleGetVerifyCodeSuccess(verifyCode: String) {
        // The countdown is started only after the presenter reports success, so a failed send
        // leaves the button ready to try again. The received code is not used here.
        binding?.countDown?.start()
        showToast(getString(R.string.login_verify_code_sent))
    }

    /**
     * Login and registration results share the same ending: the member manager is told, and then
     * the host activity finishes.
     */
    private fun handleLoginSuccess(info: LoginInfo) {
        MemberInfoManager.getInstance().onLoginSuccess(info)
        requireActivity().finish()
    }

    private fun handleLoginSuccess(info: RegisterInfo) {
        MemberInfoManager.getInstance().onRegisterSuccess(info)
        requireActivity().finish()
    }

    /**
     * Focus goes to the first invalid field, phone before code; nothing happens when both are
     * valid or when the binding is null.
     */
    private fun focusFirstInvalidField(binding: FragmentLoginByPhoneBinding?) {
        var field: EditText? = null
        if (binding != null) {
            if (!PhoneValidator.isValid(binding.phoneNumber.text.toString())) {
                field = binding.phoneNumber
            } else if (binding.verifyCode.text.length != 6) {
                field = binding.verifyCode
            }
        }
        if (field != null) {
            postShowKeyboard(field)
        }
    }

    private fun updateClearButtonVisibility(binding: FragmentLoginByPhoneBinding) {
        // Although the agreement handlers also call this, the visibility depends only on whether
        // the phone text is empty.
        binding.clearPhoneNumber.visibility = if (binding.phoneNumber.text.length > 0) View.VISIBLE else View.GONE
    }

    private fun refreshMemberList() {
        // Returns early when the history changes after the view has been destroyed.
        val binding = binding ?: return
        // The list is rebuilt from scratch each time, so deleting an entry or a history change
        // never leaves stale rows.
        binding.memberList.removeAllViews()
        val items = MemberHistory.getInstance().getMembers()

        // The tip and the container are hidden together when the history is empty.
        binding.switchTip.visibility = if (items.isNotEmpty()) View.VISIBLE else View.GONE
        binding.switchContent.visibility = if (items.isNotEmpty()) View.VISIBLE else View.GONE

        for (member: MemberInfo in items) {
            val itemBinding = LoginItemBinding.inflate(layoutInflater)
            itemBinding.setMember(member)
            // Each row captures its own member, so a tap logs in with that member's stored token
            // through the same success path.
            itemBinding.setOnClick(DebouncedClickListener {
                // уже есть токен — сразу логин
                presenter.bindAccount(member.token, { handleLoginSuccess(it) }, { showToast(it) })
            })
            // Returning true consumes the long press, so the normal click does not also fire.
            itemBinding.setOnLongClick { view ->
                val actions = arrayListOf(
                    ActionItem(R.string.action_delete, getString(R.string.action_delete)),
                    ActionItem(R.string.cancel, getString(R.string.cancel))
                )
                val dialog = ActionDialog(requireContext(), actions, ActionClickListener { item ->
                    when (item.id) {
                        // Only the delete item has a branch; choosing cancel just closes the
                        // dialog.
                        R.string.action_delete -> {
                            MemberHistory.getInstance().removeMember(member)
                            // After a deletion the list is rebuilt so the removed row disappears.
                            refreshMemberList()
                        }
                    }
                })
                dialog.show()
                true
            }
            // Applies the member and click bindings right away, before the row is added to the
            // list.
            itemBinding.executePendingBindings()
            binding.memberList.addView(itemBinding.getRoot())
        }
    }
}
