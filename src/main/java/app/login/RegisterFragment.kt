/*
 * Collects a member's profile (avatar, nickname, birthday, gender and, when the account has no
 * mobile, a phone number with an SMS code) and submits it through AuthViewModel. An avatar goes
 * through three steps: GetContent picks an image, ImageCropContract crops it, then uploadAvatar
 * and uploadFileWithDialog produce the remote URL stored in avatarUrl. avatarUrl and needBindPhone
 * are shared state, read by both validation and submission. The view binding exists only between
 * onCreateView and onDestroyView, so asynchronous callbacks reach it through binding?. and do
 * nothing once the view is gone.
 */
package app.login

import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.request.target.CustomTarget
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.click.DebouncedClickListener
import app.databinding.FragmentLoginRegisterBinding
import app.gallery.PhoneValidator
import app.ui.BaseFragment
import com.bumptech.glide.request.transition.Transition
import com.alibaba.android.arouter.facade.annotation.Route
import com.soltetia.jss.R
import com.soltetia.jss.base.widget.CountDownTextView
import com.soltetia.jss.base.widget.picker.DatePicker
import com.bumptech.glide.Glide
import androidx.activity.result.contract.ActivityResultContracts.GetContent
import androidx.lifecycle.lifecycleScope
import app.crop.ImageCropContract
import com.bumptech.glide.load.engine.DiskCacheStrategy
import member.LoginInfo
import member.RegisterInfo
import paging.model.State
import app.dialog.AlertDialogBuilder
import app.dialog.BaseDialog
import dialog.DateDialogBuilder
import dialog.DateSelectListener
import swipe.navigateDestination
import com.bumptech.glide.request.RequestOptions
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale

@Route(path = "/login/register")
class RegisterFragment : BaseFragment() {

    /**
     * Assigned at the end of onCreateView and cleared in onDestroyView; callbacks that may arrive
     * late must go through this nullable field rather than a captured binding.
     */
    var binding: FragmentLoginRegisterBinding? = null
    /**
     * Recomputed on every onCreateView as the inverse of hasMobile(); it gates the phone row's
     * visibility, the focus checks, the two phone validations on submit and whether mobile is
     * sent.
     */
    var needBindPhone = false
    /**
     * Seeded from the member's existing avatar and replaced only when an upload succeeds, so a
     * failed upload leaves the previous URL in place; submission is refused while it is empty.
     */
    var avatarUrl: String = ""

    private val registerPresenter = AuthViewModel(lifecycleScope)

    /**
     * Activity-result launchers must be registered while the fragment is being constructed, not
     * later in a click handler.
     */
    private val pickImageLauncher = registerForActivityResult(GetContent()) {
        cropImageResult(it)
    }

    /**
     * The crop result may be null and is still forwarded; pictureUriHandler passes it straight to
     * uploadAvatar.
     */
    private val cropImageLauncher = registerForActivityResult(ImageCropContract()) {
        pictureUriHandler(it)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Computed before inflating because the phone row's visibility below depends on it.
        needBindPhone = !MemberInfoManager.instance.hasMobile()
        val loginBinding = FragmentLoginRegisterBinding.inflate(inflater, container, false)
        loginBinding.avatarView.setOnClickListener(DebouncedClickListener(this::pickAvatar))
        loginBinding.nickName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The clear button is visible only while the nickname has text.
                loginBinding.clearNickName.visibility = if (loginBinding.nickName.text.isNotEmpty()) View.VISIBLE else View.GONE
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        loginBinding.clearNickName.setOnClickListener(DebouncedClickListener {
            clearNickName(loginBinding, it)
        })
        loginBinding.registerText.setOnClickListener(DebouncedClickListener {
            showBirthdayPicker(loginBinding, it)
        })
        // passwordLayout and codeLayout act as a two-way gender choice; submitRegister maps a
        // selected passwordLayout to gender 0 and otherwise to 1.
        loginBinding.passwordLayout.setOnClickListener(DebouncedClickListener {
            selectMale(loginBinding, it)
        })
        loginBinding.codeLayout.setOnClickListener(DebouncedClickListener {
            selectFemale(loginBinding, it)
        })
        loginBinding.bindPhoneNumber.visibility = if (needBindPhone) View.VISIBLE else View.GONE
        loginBinding.phoneNumber.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Re-evaluated on every edit, so the send button follows the number's validity
                // character by character.
                updateSendCodeState(loginBinding)
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        loginBinding.clearPhoneNumber.setOnClickListener(DebouncedClickListener {
            clearPhoneNumber(loginBinding, it)
        })
        loginBinding.countdownButton.setCallback(object : CountDownTextView.Callback {
            // The start condition handed to CountDownTextView is true only for a number
            // PhoneValidator accepts.
            override fun canStart(): Boolean {
                return PhoneValidator.isValid(loginBinding.phoneNumber.text.toString())
            }

            override fun onStart() {
            }

            override fun onFinish() {
            }

            // The countdown is started only by handleGetVerifyCodeSuccess; on failure the message
            // is shown as a toast and the button stays startable.
            override fun onClick() {
                registerPresenter.sendSmsCode(
                    loginBinding.phoneNumber.text.toString(),
                    success = {
                        handleGetVerifyCodeSuccess(it)
                    },
                    fail = {
                        showToast("$it")
                    }
                )
                // Runs right after the request is issued, without waiting for its result, and
                // moves focus to the first field still needing input.
                highlightInvalidField(loginBinding)
            }
        })
        loginBinding.submitText.setOnClickListener(DebouncedClickListener {
            submitRegister(loginBinding, it)
        })
        // The layout's user variable comes from MemberInfoManager; the !! means a member must be
        // present when this screen opens.
        loginBinding.user = MemberInfoManager.instance.copyMemberInfo()
        avatarUrl = loginBinding.user!!.avatar
        // Loaded as a Bitmap into a CustomTarget; both a failed load and a cleared load fall back
        // to the default avatar drawable.
        Glide.with(requireContext()).asBitmap().load(avatarUrl).into(object : CustomTarget<Bitmap>() {
            override fun onLoadCleared(placeholder: Drawable?) {
                loginBinding.avatarView.setImageResource(R.drawable.default_avatar)
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                loginBinding.avatarView.setImageResource(R.drawable.default_avatar)
            }

            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                loginBinding.avatarView.setImageBitmap(resource)
            }
        })
        // Applies the user binding immediately, so the fields are filled before onResume checks
        // them for emptiness.
        loginBinding.executePendingBindings()
        this.binding = loginBinding
        return loginBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The countdown is stopped while the binding still exists, before the reference is
        // dropped.
        binding?.countdownButton?.stop()
        this.binding = null
    }

    override fun onResume() {
        super.onResume()
        // Each time the screen resumes, focus goes to the first field that is still invalid.
        highlightInvalidField(binding)
    }

    /**
     * Checks run in a fixed order (nickname, birthday, then phone and code only when
     * needBindPhone) and only the first hit gets the keyboard. Example: a filled nickname and an
     * empty birthday focus birthDay. Avatar and gender are not checked here.
     */
    private fun highlightInvalidField(loginBinding: FragmentLoginRegisterBinding?) {
        loginBinding?.apply {
            var invalidField: TextView? = null
            when {
                nickName.text.isEmpty() -> {
                    invalidField = nickName
                }

                birthDay.text.isEmpty() -> {
                    invalidField = birthDay
                }

                needBindPhone -> {
                    when {
                        !PhoneValidator.isValid(phoneNumber.text.toString()) -> {
                            invalidField = phoneNumber
                        }

                        // The code must be exactly six characters; submitRegister applies the same
                        // rule.
                        codeInput.text.length != 6 -> {
                            invalidField = codeInput
                        }
                    }
                }
            }
            invalidField?.let {
                postShowKeyboard(it)
            }
        }
    }

    fun handleGetVerifyCodeSuccess(text: String) {
        binding?.countdownButton?.start()
        showToast(getString(R.string.login_verify_code_sent))
    }

    private fun updateSendCodeState(loginBinding: FragmentLoginRegisterBinding) {
        // Enabled only when no countdown is running and the number is valid, so typing during a
        // countdown keeps the button disabled.
        loginBinding.countdownButton.isEnabled = !loginBinding.countdownButton.isRunning && PhoneValidator.isValid(loginBinding.phoneNumber.text.toString())
        loginBinding.clearPhoneNumber.visibility = if (loginBinding.phoneNumber.text.isNotEmpty()) View.VISIBLE else View.GONE
    }

    /**
     * text is the failure message from a 30002 registration error, passed on as the argument to
     * rebindMobile.
     */
    private fun rebindPhone(text: String, dialog: BaseDialog?) {
        registerPresenter.rebindMobile(text, success = {
            handleRebindSuccess(it)
        }, {
            showToast("$it")
        })
    }

    fun handleRebindSuccess(memberInfo: LoginInfo) {
        // The LoginInfo returned by the rebind is handed to the manager as a successful login.
        MemberInfoManager.instance.onLoginSuccess(memberInfo)
        showToast(getString(R.string.login_register_welcome_when_finished))
    }

    private fun clearPhoneNumber(loginBinding: FragmentLoginRegisterBinding, it: View) {
        loginBinding.phoneNumber.text.clear()
    }

    /**
     * The first failing check shows its hint and stops, and the request is sent only when every
     * check passes. Example: with avatar and nickname set but birthday empty, only the birthday
     * hint appears, even if no gender is chosen.
     */
    private fun submitRegister(loginBinding: FragmentLoginRegisterBinding, it: View) {
        when {
            avatarUrl.isEmpty() -> {
                showToast(getString(R.string.login_register_hint_upload_avatar))
            }

            loginBinding.nickName.text.isEmpty() -> {
                showToast(getString(R.string.login_register_hint_input_nickname))
            }

            loginBinding.birthDay.text.isEmpty() -> {
                showToast(getString(R.string.login_register_hint_input_birthday))
            }

            !loginBinding.passwordLayout.isSelected && !loginBinding.codeLayout.isSelected -> {
                showToast(getString(R.string.login_register_hint_choose_gender))
            }

            needBindPhone && !PhoneValidator.isValid(loginBinding.phoneNumber.text.toString()) -> {
                showToast(getString(R.string.login_register_hint_input_phone_number_checked))
            }

            needBindPhone && loginBinding.codeInput.text.length != 6 -> {
                showToast(getString(R.string.login_register_hint_input_verifycode_checked))
            }

            else -> registerPresenter.submitRequestWithState(MemberInfoManager.instance.copyMemberInfo().apply {
                // Fields are filled only while the view exists; the inner loginBinding shadows the
                // parameter with the current binding.
                binding?.let { loginBinding ->
                    avatar = this@RegisterFragment.avatarUrl
                    nickname = loginBinding.nickName.text.toString()
                    birthday = loginBinding.birthDay.text.toString()
                    // The validation above guarantees one of the two layouts is selected, so 1
                    // here means codeLayout.
                    gender = if (loginBinding.passwordLayout.isSelected) 0 else 1
                    if (needBindPhone) {
                        mobile = loginBinding.phoneNumber.text.toString()
                        verifyCode = loginBinding.codeInput.text.toString()
                    } else {
                        // mobile is set to null rather than kept from the member copy, so a number
                        // is submitted only when it was just entered and verified here.
                        mobile = null
                    }
                }
            }, success = {
                handleRegisterSuccess(it)
            }, fail = { _state, msg ->
                handleRegisterFailed(_state, msg)
            })
        }
    }

    private fun pickAvatar(it: View) {
        // The MIME filter limits the picker to images.
        pickImageLauncher.launch("image/*")
    }

    private fun clearNickName(loginBinding: FragmentLoginRegisterBinding, it: View) {
        loginBinding.nickName.text.clear()
    }

    private fun showBirthdayPicker(loginBinding: FragmentLoginRegisterBinding, it: View) {
        val builder = DateDialogBuilder(requireContext())
            .title(R.string.login_register_select_birthday)
            .minDate(1949, 1, 1)
            .maxDate(2008, 8, 8)
            .listener(object : DateSelectListener {
                override fun onSelected(dialog: BaseDialog, selected: DatePicker) {
                    // The fixed locale keeps the yyyy-MM-dd output independent of the device
                    // language; for example, 3 March 1990 becomes "1990-03-03".
                    val formatter = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
                    loginBinding.birthDay.text = formatter.format(selected.getTimeStamp())
                }

                override fun onCancel(dialog: BaseDialog) {
                }
            })
        builder.show()
    }

    private fun selectMale(loginBinding: FragmentLoginRegisterBinding, it: View) {
        // The layout, icon and text are toggled together so all three show the same state;
        // selectFemale is the mirror image.
        loginBinding.passwordLayout.isSelected = true
        loginBinding.toggleIcon.isSelected = true
        loginBinding.toggleText.isSelected = true

        loginBinding.codeLayout.isSelected = false
        loginBinding.sendCodeIcon.isSelected = false
        loginBinding.sendCodeText.isSelected = false
    }

    private fun selectFemale(loginBinding: FragmentLoginRegisterBinding, it: View) {
        loginBinding.passwordLayout.isSelected = false
        loginBinding.toggleIcon.isSelected = false
        loginBinding.toggleText.isSelected = false

        loginBinding.codeLayout.isSelected = true
        loginBinding.sendCodeIcon.isSelected = true
        loginBinding.sendCodeText.isSelected = true
    }

    private fun cropImageResult(it: Uri?) {
        // A null Uri means the user cancelled the picker, and nothing is launched.
        if (it != null) {
            val intent = Intent()
            intent.data = it
            // type and outWidth travel as extras for ImageCropContract to read.
            intent.putExtra("type", 0)
            intent.putExtra("outWidth", 400)
            cropImageLauncher.launch(intent)
        }
    }

    private fun pictureUriHandler(uri: Uri?) {
        // uploadAvatar yields a local file path. The preview is loaded from that file with the
        // memory and disk caches bypassed, so a reused path still shows the new image. The file is
        // then uploaded under "avatar", and only that upload's success updates avatarUrl.
        registerPresenter.uploadAvatar(uri, success = {
            binding?.let { loginBinding ->
                Glide.with(loginBinding.root.context).load(File(it)).apply(
                    RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
                ).into(loginBinding.avatarView)
            }
            registerPresenter.uploadFileWithDialog(it, "avatar", {
                handleUploadAvatarSuccess(it)
            }, {
                handleUploadAvatarFail()
            })
        }, fail = {
            handlePictureUriFail()
        })
    }

    fun handlePictureUriFail() {
        showToast(getString(R.string.login_register_avatar_decode_failed))
    }

    fun handleUploadAvatarSuccess(url: String) {
        // After onCreateView, this is the only place avatarUrl changes.
        avatarUrl = url
        showToast(getString(R.string.login_register_avatar_upload_success))
    }

    fun handleUploadAvatarFail() {
        showToast(getString(R.string.login_register_avatar_upload_failed))
    }

    private fun handleRegisterSuccess(info: RegisterInfo) {
        // The RegisterInfo is handed to the manager before the welcome toast is shown.
        MemberInfoManager.instance.onRegisterSuccess(info)
        showToast(getString(R.string.login_register_welcome_when_finished))
    }

    private fun handleRegisterFailed(state: State, msg: String?) {
        // 30002: the phone number is already registered; offer to bind the current account to it
        if (state.code == 30002 && !msg.isNullOrEmpty()) {
            // On confirm, msg itself is passed to rebindPhone, which is why it must be non-empty.
            val builder = AlertDialogBuilder(requireContext())
                .title("手机号码已注册")
                .message("是否将当前的账号直接绑定到该手机号码？")
                .onConfirm { dialog -> rebindPhone(msg, dialog) }
            builder.show()
        } else {
            // Every other failure shows the state's own message.
            showToast(state.msg)
        }
    }

    /**
     * When this fragment's activity is the root of its task, back opens /login/phone, finishes the
     * activity and returns true to consume the event; otherwise the base class decides.
     */
    override fun isBackHandled() = if (requireActivity().isTaskRoot) {
        ARouter.getInstance().build("/login/phone").navigateDestination()
        requireActivity().finish()
        true
    } else {
        super.isBackHandled()
    }

    override fun isBackEnabled(): Boolean {
        return false
    }

    override fun getToolbarHeight(): Int = 32

    override fun getScreenName(): String = "Register_F"
}
