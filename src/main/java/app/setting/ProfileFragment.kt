/*
 * Shows and edits the signed-in member's profile: avatar, background, nickname, signature,
 * birthday and region, plus debug-only ID, token and push-ID actions. Each edit copies the current
 * member record from MemberInfoManager, changes one field and submits the whole record through the
 * AuthViewModel; on success the returned RegisterInfo goes back to the manager and the view is
 * re-bound from a fresh copy. Images go through a chain of callbacks: pick, crop, decode, local
 * preview, file upload, and finally the same record update with the uploaded value. Deleting the
 * account asks for confirmation, then logs out and routes to the home screen.
 */
package app.setting

import activitytracker.ActivityTracker
import activitytracker.FeatureFlags
import app.contextmenu.ActionDialog
import app.contextmenu.ContextMenuItem as ActionItem
import app.contextmenu.ActionClickListener as ActionListener
import analytics.EventTracker
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.click.DebouncedClickListener
import app.databinding.FragmentProfileBinding
import app.login.AuthViewModel
import app.login.MemberInfoManager
import app.ui.BaseFragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.soltetia.jss.R
import com.soltetia.jss.base.widget.picker.DatePicker
import com.soltetia.jss.base.widget.picker.RegionPicker
import member.MemberInfo
import member.RegisterInfo
import androidx.activity.result.contract.ActivityResultContracts.GetContent
import app.crop.ImageCropContract
import app.dialog.BaseDialog
import dialog.DateDialogBuilder
import dialog.DateSelectListener
import dialog.DefaultInputHandler
import dialog.InputDialogBuilder
import dialog.RegionDialogBuilder
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import androidx.lifecycle.lifecycleScope
import swipe.NavigationHelper
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Registered under "/setting/profile", so ARouter can build and open this screen from that path.
 */
@Route(path = "/setting/profile")
class ProfileFragment : BaseFragment() {
    /**
     * Stays null until onCreateView finishes, so later callbacks reach the views through
     * binding?.let and do nothing while it is unset.
     */
    private var binding: FragmentProfileBinding? = null

    override fun getScreenName(): String {
        return "Profile_F"
    }
    /**
     * Handed the fragment's lifecycleScope; every profile submit, image upload and unregister
     * request in this class goes through this one object.
     */
    private val uploader = AuthViewModel(lifecycleScope)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentProfileBinding.inflate(inflater, container, false)
        // A snapshot taken once per view creation; the click handlers below read ID, token and
        // push ID from this copy, and refreshProfile does not replace it.
        val memberInfo = MemberInfoManager.getInstance().copyMemberInfo()
        binding.user = memberInfo
        // The birthday and region texts are set by hand here and in refreshProfile, as formatted
        // strings rather than raw fields.
        binding.titleText.text = formatBirthday(memberInfo)
        binding.nameText.text = formatRegion(memberInfo)
        // One listener serves every row and picks the action by view id; rows with no matching id
        // do nothing.
        binding.clickListener = DebouncedClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                val id = view.id
                if (id == R.id.item_avatar) {
                    pickAvatarLauncher.launch("image/*")
                    EventTracker.track(context, "my_info_1")
                }  else if (id == R.id.item_name) {
                    showNicknameDialog()
                    EventTracker.track(context, "my_info_2")
                } else if (id == R.id.item_id) {
                    // The ID, token and push-ID rows act only while FeatureFlags.isEnabled() is
                    // true, the same check that shows or hides the debug group below.
                    if (FeatureFlags.isEnabled()) {
                        copyToClipboard(memberInfo.id.toString())
                        showToast("ID Copied!")
                    }
                } else if (id == R.id.item_birthday) {
                    showBirthdayPicker()
                    EventTracker.track(context, "my_info_3")
                } else if (id == R.id.item_signature) {
                    showSignatureDialog()
                    EventTracker.track(context, "my_info_4")
                } else if (id == R.id.item_region) {
                    showRegionDialog()
                    EventTracker.track(context, "my_info_5")
                } else if (id == R.id.item_interest) {
                    // Opens the survey screen through ARouter.
                    val postcard = ARouter.getInstance().build("/login/survey")
                    NavigationHelper.navigate(postcard)
                    EventTracker.track(context, "my_info_5")
                } else if (id == R.id.item_background) {
                    pickBackgroundLauncher.launch("image/*")
                    EventTracker.track(context, "my_info_6")
                }else if (id == R.id.item_unregister) {
                    showUnregisterConfirm()
                    EventTracker.track(context, "my_info_7")
                }else if (id == R.id.item_token) {
                    if (FeatureFlags.isEnabled()) {
                        // The dialog's items use their string resource ids as action ids, so the
                        // when block matches on R.string values; Cancel has no branch and only
                        // closes the dialog.
                        val actions: MutableList<ActionItem> = ArrayList()
                        actions.add(ActionItem(R.string.copy, getString(R.string.copy)))
                        actions.add(ActionItem(R.string.edit, getString(R.string.edit)))
                        actions.add(ActionItem(R.string.cancel, getString(R.string.cancel)))
                        ActionDialog(requireContext(), actions,
                            object : ActionListener {
                                override fun onItemClick(action: ActionItem) {
                                    when (action.id) {
                                        R.string.copy -> {
                                            copyToClipboard(memberInfo.token)
                                            showToast("Token Copied!")
                                        }

                                        R.string.edit -> {
                                            showTokenEditDialog()
                                        }
                                    }
                                }
                            }
                        ).show()
                    }
                }else if (id == R.id.item_push_id) {
                    if (FeatureFlags.isEnabled()) {
                        copyToClipboard(memberInfo.registrationId)
                        showToast("Push ID Copied!")
                    }
                }
            }
        })
        // Debug-only settings are hidden unless the debug flag is on
        val settingsLayout = binding.settingGroupDebug
        settingsLayout.visibility = if (!FeatureFlags.isEnabled()) View.GONE else View.VISIBLE

        // Applies the data-binding values before the root view is returned.
        binding.executePendingBindings()
        this.binding = binding
        return binding.root
    }

    /**
     * Nothing is copied when the clipboard service cannot be obtained; the clip gets an empty
     * label.
     */
    private fun copyToClipboard(text: String?) {
        val clipboard = ContextCompat.getSystemService(requireContext(), ClipboardManager::class.java)
        if (clipboard != null) {
            val clip = ClipData.newPlainText("", text)
            clipboard.setPrimaryClip(clip)
        }
    }
    private fun showBirthdayPicker() {
        val calendar = Calendar.getInstance()
        // The same yyyy-MM-dd format parses the stored birthday and later formats the picked date,
        // so what is saved matches what formatBirthday reads.
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
        val date = try {
            sdf.parse(MemberInfoManager.getInstance().copyMemberInfo().birthday)
        } catch (e: Exception) {
            null
        }
        // A missing or unparsable birthday leaves the calendar at the current date, and that date
        // is preselected.
        if (date != null) calendar.setTime(date)
        val builder = DateDialogBuilder(requireContext())
        // Calendar.MONTH is zero-based, so it is raised by one for the picker: a stored
        // "1990-03-15" gives month 2, which is passed as 3. Dates earlier than 1 January 1949
        // cannot be picked.
        builder.title(R.string.login_register_select_birthday)
            .minDate(1949, 1, 1)
            .selectedDate(
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH)
            )
            .listener(object : DateSelectListener {
                override fun onSelected(dialog: BaseDialog, datePicker: DatePicker) {
                    // The picker's timestamp is turned back into a yyyy-MM-dd string before it is
                    // submitted.
                    val value = sdf.format(datePicker.getTimeStamp())
                    updateBirthday(value)
                }
                override fun onCancel(dialog: BaseDialog) {
                }
            })
            .show()
    }
    /**
     * Single-line editor limited to 20 characters, prefilled with the current nickname.
     */
    private fun showNicknameDialog() {
        InputDialogBuilder(requireContext())
            .title(getString(R.string.profile_edit_nickname))
            .value(MemberInfoManager.getInstance().copyMemberInfo().nickname)
            .minLines(1)
            .maxLines(1)
            .inputType(InputType.TYPE_CLASS_TEXT)
            .maxLength(20)
            .onConfirm { dialog: BaseDialog?, content: String -> updateNickname(content) }
            .show()
    }
    /**
     * Four-line multi-line editor limited to 140 characters, prefilled with the current signature.
     */
    private fun showSignatureDialog() {
        InputDialogBuilder(requireContext())
            .title(getString(R.string.profile_edit_signature))
            .value(MemberInfoManager.getInstance().copyMemberInfo().signature)
            .minLines(4)
            .maxLines(4)
            .inputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE)
            .maxLength(140)
            .onConfirm { dialog: BaseDialog?, content: String -> updateSignature(content) }
            .show()
    }
    /**
     * Starts empty and writes the token straight into MemberInfoManager with no server request,
     * then re-binds the view.
     */
    private fun showTokenEditDialog() {
        InputDialogBuilder(requireContext())
            .title("Edit Token")
            .value("")
            .minLines(3)
            .maxLines(3)
            .inputType(InputType.TYPE_CLASS_TEXT)
            .inputHandler(DefaultInputHandler())
            .onConfirm { dialog: BaseDialog?, content: String ->
                MemberInfoManager.getInstance().setToken(content)
                showToast("Token Set!")
                refreshProfile()
            }
            .show()
    }
    /**
     * The current region is preselected by province and city name, but the pick is submitted as
     * province and city codes.
     */
    private fun showRegionDialog() {
        val memberInfo = MemberInfoManager.getInstance().copyMemberInfo()

        RegionDialogBuilder(requireContext())
            .title(getString(R.string.profile_set_region_hint))
            .selectedRegion(memberInfo.provinceName , memberInfo.cityName)
            .onPicked { dialog: BaseDialog?, picker: RegionPicker ->
                updateRegion(picker.getProvinceCode(), picker.getCityCode())
            }
            .show()
    }

    /**
     * Parsing and formatting again normalizes the stored value, so "1990-3-5" becomes
     * "1990-03-05". A null user or an unparsable birthday throws inside the try, and the method
     * returns an empty string.
     */
    private fun formatBirthday(user: MemberInfo?): String {
        var formattedDate: String = ""
        val inputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
        try {
            val date = inputFormat.parse(user!!.birthday)
            formattedDate = if (date != null) inputFormat.format(date) else ""
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return formattedDate
    }
    private fun formatRegion(user: MemberInfo?): String {
        // The user must not be null. Two blank names give " ", which trims to empty, so the region
        // hint is shown; province "A" with city "B" gives "A B".
        var name = user!!.provinceName + " " + user.cityName
        if (name.trim().isEmpty()) {
            name = getString(R.string.profile_set_region_hint)
        }
        return name
    }

    /**
     * All four launchers are registered as property initializers, so registration happens while
     * the fragment is being constructed, as the Activity Result API requires. This one forwards a
     * non-null picked image to the avatar crop.
     */
    private val pickAvatarLauncher =
        registerForActivityResult(GetContent()) { uri: Uri? ->
            if (uri != null) {
                val cropIntent = Intent()
                cropIntent.setData(uri)
                // The crop request carries type 0 and an output width of 400; the background path
                // uses 1 and 800.
                cropIntent.putExtra("type", 0)
                cropIntent.putExtra("outWidth", 400)
                cropAvatarLauncher.launch(cropIntent)
            }
        }
    /**
     * The cropped Uri, possibly null, goes to uploadAvatar, which reports either a local file path
     * or a failure.
     */
    private val cropAvatarLauncher =
        registerForActivityResult(ImageCropContract()) { resultUri: Uri? ->
            uploader.uploadAvatar(
                resultUri,
                this::handlePictureUriSuccess,
                this::handlePictureUriFail)
        }

    /**
     * Same pick-then-crop flow as the avatar, feeding the background crop launcher instead.
     */
    private val pickBackgroundLauncher =
        registerForActivityResult(GetContent()) { uri: Uri? ->
            if (uri != null) {
                val cropIntent = Intent()
                cropIntent.setData(uri)
                cropIntent.putExtra("type", 1)
                cropIntent.putExtra("outWidth", 800)
                cropBackgroundLauncher.launch(cropIntent)
            }
        }
    /**
     * The cropped background Uri is handed to uploadBackground, which reports a local file path or
     * a failure.
     */
    private val cropBackgroundLauncher =
        registerForActivityResult(ImageCropContract()) { resultUri: Uri? ->
            uploader.uploadBackground(
                resultUri,
                this::handleBackgroundPictureUriSuccess,
                this::handleBackgroundPictureUriFail)
        }
    private fun handleBackgroundPictureUriFail() {
        showToast(getString(R.string.login_register_avatar_decode_failed))
    }
    private fun handlePictureUriFail() {
        showToast(getString(R.string.login_register_avatar_decode_failed))
    }
    /**
     * Shows the local file in the avatar view as a circle-cropped preview at once, then uploads
     * the same file under the "avatar" key.
     */
    private fun handlePictureUriSuccess(filePath: String) {
        binding?.let { avatarImage ->
            Glide.with(avatarImage.root.context)
                .load(File(filePath))
                .apply(RequestOptions().circleCrop().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC))
                .into(avatarImage.avatarImage)
        }
        uploader.uploadFileWithDialog(
            filePath,
            "avatar",
            this::handleUploadAvatarSuccess,
            this::handleUploadAvatarFail)
    }

    private fun handleBackgroundPictureUriSuccess(filePath: String) {
        // Shows a circle-cropped preview in the closeIcon view, then uploads the file under the
        // "background" key.
        binding?.let { closeIcon ->
            Glide.with(closeIcon.root.context)
                .load(File(filePath))
                .apply(RequestOptions().circleCrop().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC))
                .into(closeIcon.closeIcon)
        }
        uploader.uploadFileWithDialog(
            filePath,
            "background",
            this::handleUploadBackgroundSuccess,
            this::handleUploadBackgroundFail)
    }


    private fun handleUploadAvatarFail() {
        showToast(getString(R.string.login_register_avatar_upload_failed))
    }
    /**
     * The current time in milliseconds is appended as an extra "&t=" query parameter, so a
     * returned value ending in "?id=5" is saved as "?id=5&t=<millis>" and differs on each upload;
     * this assumes the returned value already has a query string.
     */
    private fun handleUploadAvatarSuccess(uploadedAvatar: String) {
        val now = System.currentTimeMillis()
        updateAvatar("$uploadedAvatar&t=$now")
        showToast(getString(R.string.login_register_avatar_upload_success))
    }

    private fun handleUploadBackgroundFail() {
        showToast(getString(R.string.me_background_upload_failed))
    }
    /**
     * Same timestamp suffix as the avatar before the background value is submitted.
     */
    private fun handleUploadBackgroundSuccess(uploadedBackground: String) {
        val now = System.currentTimeMillis()
        updateBackground("$uploadedBackground&t=$now")
        showToast(getString(R.string.me_background_upload_success))
    }

    /**
     * Takes a fresh copy from MemberInfoManager and re-binds the user and both formatted texts; it
     * does nothing when binding is null.
     */
    private fun refreshProfile() {
        binding?.let { closeIcon ->
            val info = MemberInfoManager.getInstance().copyMemberInfo()
            closeIcon.user = info
            closeIcon.titleText.text = formatBirthday(info)
            closeIcon.nameText.text = formatRegion(info)
            closeIcon.executePendingBindings()
        }
    }

    /**
     * All six update methods follow one pattern: copy the stored record, change a single field,
     * and submit the whole record. Failures pass the error text to showToast.
     */
    private fun updateNickname(nickname: String) {
        val info = MemberInfoManager.getInstance().copyMemberInfo()
        info.nickname = nickname
        // Mobile is set to null in the submitted copy of every update request.
        info.mobile = null
        uploader.submitRequest(info, this::handleUpdateSuccess, this::showToast)
    }

    private fun updateRegion(provinceCode: Int, cityCode: Int) {
        val info = MemberInfoManager.getInstance().copyMemberInfo()
        info.provinceCode = provinceCode
        info.cityCode = cityCode
        info.mobile = null
        uploader.submitRequest(info, this::handleUpdateSuccess, this::showToast)
    }


    private fun updateBirthday(birthday: String) {
        val info = MemberInfoManager.getInstance().copyMemberInfo()
        info.birthday = birthday
        info.mobile = null
        uploader.submitRequest(info, this::handleUpdateSuccess, this::showToast)
    }

    private fun updateAvatar(avatar: String) {
        val info = MemberInfoManager.getInstance().copyMemberInfo()
        info.avatar = avatar
        info.mobile = null
        uploader.submitRequest(info, this::handleUpdateSuccess, this::showToast)
    }

    private fun updateBackground(background: String) {
        val info = MemberInfoManager.getInstance().copyMemberInfo()
        info.background = background
        info.mobile = null
        uploader.submitRequest(info, this::handleUpdateSuccess, this::showToast)
    }

    private fun updateSignature(signature: String) {
        val info = MemberInfoManager.getInstance().copyMemberInfo()
        info.signature = signature
        info.mobile = null
        uploader.submitRequest(info, this::handleUpdateSuccess, this::showToast)
    }

    /**
     * The stored member info must be updated first, because refreshProfile reads the re-bound
     * values back from MemberInfoManager.
     */
    private fun handleUpdateSuccess(registerInfo: RegisterInfo) {
        MemberInfoManager.getInstance().onRegisterSuccess(registerInfo)
        refreshProfile()
    }
    /**
     * The unregister request is sent only when the confirm callback fires; dismissing the dialog
     * sends nothing.
     */
    private fun showUnregisterConfirm() {
        val dialog = ConfirmDialog(requireContext())
        dialog.onConfirm(ConfirmDialog.Callback { this.unregister() })
        dialog.show()
    }

    private fun unregister() {
        uploader.unregister(this::handleUnregisterSuccess, this::showToast)
    }

    /**
     * Shows the server message, then logs out with an empty callback.
     */
    private fun handleUnregisterSuccess(message: String) {
        showToast(message)
        MemberInfoManager.getInstance().logout { }
        // The callback set here opens "/home/open" and then finishes every tracked activity, which
        // leaves the home screen as the only remaining destination.
        MemberInfoManager.getInstance()
            .setSuccessCallback {
                val postcard = ARouter.getInstance().build("/home/open")
                NavigationHelper.navigate(postcard)
                ActivityTracker.getInstance().finishAll()
            }
    }
}
