/*
 * Runs member account requests as coroutines on the given lifecycle scope: SMS codes, phone and
 * mini-program login, token binding, block and follow, mobile rebind, unregistering and profile
 * updates. It also builds the storage keys for avatar and background uploads, which go through the
 * image upload base class it extends. Most calls show a LoadingDialog, run the API request on
 * Dispatchers.IO, then switch to Dispatchers.Main to pass the DirectResponse to success when
 * state.code is 0 or to fail otherwise, and then dismiss the dialog. Each dialog's dismiss
 * listener cancels the job field for its call, so closing the dialog stops the request. A request
 * that throws leaves the response null, so neither callback runs and only the dialog closes.
 */
package app.login

import android.content.DialogInterface
import android.net.Uri
import app.api.MemberApi
import app.gallery.Md5Util
import app.imageupload.ImageUploader
import androidx.lifecycle.LifecycleCoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import member.FollowRequest
import member.FollowInfo
import member.LoginInfo
import member.MemberInfo
import member.PhoneLoginRequest
import member.RegisterInfo
import member.BlockRequest
import member.VerifyCodeRequest
import member.WechatLoginRequest
import paging.model.DirectResponse
import paging.model.State
import app.dialog.LoadingDialog
import app.log.Logger

class AuthViewModel(private val scope: LifecycleCoroutineScope) : ImageUploader(scope) {
    /**
     * Each job field lets a new call cancel the previous one of its kind and lets the matching
     * dismiss listener cancel it.
     */
    private var smsJob: Job? = null
    /**
     * mainJob is shared by verifyPhoneCode, loginWithAuthCode and bindAccount, so starting any of
     * the three cancels whichever of them is still running.
     */
    private var mainJob: Job? = null
    private var requestJob: Job? = null
    private var rebindJob: Job? = null
    private var unregisterJob: Job? = null

    /**
     * The key is the MD5 of "user_" plus the current member id. For example, id 42 hashes
     * "user_42", so the same member always gets the same key.
     */
    fun buildUserKey(): String = Md5Util.getMD5("user_${MemberInfoManager.instance.id}")

    /**
     * Appends "_bg" before hashing, for example "user_42_bg", so the background key never equals
     * the avatar key of the same member.
     */
    fun buildBackgroundKey(): String = Md5Util.getMD5("user_${MemberInfoManager.instance.id}_bg")

    /**
     * The key is built at call time, so it uses the member id current at that moment.
     */
    fun uploadAvatar(uri: Uri?, success: (String) -> Unit, fail: () -> Unit) =
        uploadUri(uri, buildUserKey(), success, fail)

    fun uploadBackground(uri: Uri?, success: (String) -> Unit, fail: () -> Unit) =
        uploadUri(uri, buildBackgroundKey(), success, fail)

    fun sendSmsCode(phoneNumber: String, success: (String) -> Unit, fail: (String) -> Unit) {
        // 创建加载对话框
        val dialog = LoadingDialog(context)
        // The listener fires on every dismissal, including the one at the end of the job itself.
        // By then the job's work is already done.
        dialog.setOnDismissListener(::cancelSmsJob)
        dialog.show()

        // Cancels an earlier code request still in flight, so only the newest one reports back.
        smsJob?.cancel()
        smsJob = scope.launch(Dispatchers.IO) {
            var data: DirectResponse<Any>? = null
            try {
                data = MemberApi.instance.sendVerifyCode(VerifyCodeRequest(phoneNumber))
            } catch (exception: Exception) {
                // Any exception, including a cancellation thrown inside the API call, is only
                // logged and leaves data null.
                Logger.error(exception, "exception!")
            }
            // If the job was cancelled, withContext throws on entry, so no callback runs and this
            // block's dismiss is skipped.
            withContext(Dispatchers.Main) {
                // 确保隐藏加载对话框
                data?.run {
                    // Both callbacks receive the server message. A null data skips both of them.
                    if (state.code == 0) success(state.msg) else fail(state.msg)
                }
                dialog.dismiss()
            }
        }
    }

    /**
     * The dialog parameter is unused. It exists so the method reference matches the dismiss
     * listener signature.
     */
    private fun cancelSmsJob(dialog: DialogInterface) {
        smsJob?.cancel()
    }

    fun verifyPhoneCode(
        phoneNumber: String,
        verifyCode: String,
        success: (LoginInfo) -> Unit,
        fail: (String) -> Unit,
    ) {
        // 创建加载对话框
        val dialog = LoadingDialog(context)
        // The listener reads mainJob at dismiss time, so it cancels whatever login or bind job the
        // field holds then.
        dialog.setOnDismissListener(::cancelVerifyJob)
        dialog.show()

        mainJob?.cancel()
        mainJob = scope.launch(Dispatchers.IO) {
            var data: DirectResponse<LoginInfo>? = null
            try {
                // Sends the phone number and code together with the registration id taken from
                // MemberInfoManager.
                data = MemberApi.instance.login(
                    PhoneLoginRequest(
                        phoneNumber,
                        verifyCode,
                        MemberInfoManager.instance.getRegistrationId()
                    )
                )
            } catch (exception: Exception) {
                Logger.error(exception, "exception!")
            }
            withContext(Dispatchers.Main) {
                // 确保隐藏加载对话框
                data?.run {
                    // A code of 0 that arrives without data calls neither callback.
                    if (state.code == 0) this.data?.let(success) else fail(state.msg)
                }
                dialog.dismiss()
            }
        }
    }

    private fun cancelVerifyJob(dialog: DialogInterface) {
        mainJob?.cancel()
    }

    fun loginWithAuthCode(authCode: String, success: (LoginInfo) -> Unit, fail: (String) -> Unit) {
        val dialog = LoadingDialog(context)
        // Shares mainJob with the phone login, so dismissing this dialog cancels whichever of them
        // is running.
        dialog.setOnDismissListener(::cancelAuthJob)
        dialog.show()

        mainJob?.cancel()
        mainJob = scope.launch(Dispatchers.IO) {
            var data: DirectResponse<LoginInfo>? = null
            try {
                // The auth code and registration id go to the mini-program login endpoint. The
                // response is handled exactly like the phone login.
                data = MemberApi.instance.loginWithMiniProgram(
                    WechatLoginRequest(
                        authCode,
                        MemberInfoManager.instance.getRegistrationId()
                    )
                )
            } catch (exception: Exception) {
                Logger.error(exception, "exception!")
            }
            withContext(Dispatchers.Main) {
                // 确保隐藏加载对话框
                data?.run {
                    if (state.code == 0) this.data?.let(success) else fail(state.msg)
                }
                dialog.dismiss()
            }
        }
    }

    private fun cancelAuthJob(dialog: DialogInterface) {
        mainJob?.cancel()
    }

    fun bindAccount(token: String, success: (RegisterInfo) -> Unit, fail: (String) -> Unit) {
        val dialog = LoadingDialog(context)
        dialog.setOnDismissListener(::cancelBindJob)
        dialog.show()

        // The token is stored before the fetch starts. It stays stored even if the fetch fails, is
        // cancelled or returns a non-zero code.
        MemberInfoManager.instance.setToken(token)

        mainJob?.cancel()
        mainJob = scope.launch(Dispatchers.IO) {
            var data: DirectResponse<RegisterInfo>? = null
            try {
                // Takes no arguments. The result is handed to success as RegisterInfo.
                data = MemberApi.instance.getMemberInfo()
            } catch (exception: Exception) {
                Logger.error(exception, "exception!")
            }
            withContext(Dispatchers.Main) {
                // 确保隐藏加载对话框
                data?.run {
                    if (state.code == 0) this.data?.let(success) else fail(state.msg)
                }
                dialog.dismiss()
            }
        }
    }

    private fun cancelBindJob(dialog: DialogInterface) {
        mainJob?.cancel()
    }

    fun setBlocked(
        memberId: Long,
        block: Boolean,
        success: (String) -> Unit,
        fail: (String) -> Unit
    ) {
        scope.launch(Dispatchers.IO) {
            var data: DirectResponse<Any>? = null
            try {
                // The block flag is passed as given, so the same call both blocks (true) and
                // unblocks (false).
                data = MemberApi.instance.blockMember(BlockRequest(memberId, block))
            } catch (exception: Exception) {
                Logger.error(exception, "exception!")
            }
            withContext(Dispatchers.Main) {
                data?.run {
                    if (state.code == 0) success(state.msg) else fail(state.msg)
                }
            }
        }
    }

    fun setFollowed(
        memberId: Long,
        follow: Boolean,
        success: (Int) -> Unit,
        fail: (String) -> Unit
    ) {
        // Like setBlocked, calls are neither tracked nor cancelled; success gets only the
        // followStatus field of the response.
        scope.launch(Dispatchers.IO) {
            var data: DirectResponse<FollowInfo>? = null
            try {
                // The follow flag is passed as given, so the same call follows or unfollows.
                data = MemberApi.instance.follow(FollowRequest(memberId, follow))
            } catch (exception: Exception) {
                Logger.error(exception, "exception!")
            }
            withContext(Dispatchers.Main) {
                data?.run {
                    // When code is 0, this.data must be present, or reading followStatus fails on the
                    // main thread.
                    if (state.code == 0) success(this.data!!.followStatus) else fail(state.msg)
                }
            }
        }
    }

    fun rebindMobile(key: String, success: (LoginInfo) -> Unit, fail: (String) -> Unit) {
        val dialog = LoadingDialog(context)
        // Dismissing the dialog cancels rebindJob, so closing it stops the rebind before any
        // callback runs.
        dialog.setOnDismissListener(::cancelRebindJob)
        dialog.show()

        // rebindJob is used only here, so this call cancels only an earlier rebindMobile.
        rebindJob?.cancel()
        rebindJob = scope.launch(Dispatchers.IO) {
            var data: DirectResponse<LoginInfo>? = null
            try {
                // Only the key is sent. The LoginInfo in the response goes to success when code is
                // 0.
                data = MemberApi.instance.rebindMobile(key)
            } catch (exception: Exception) {
                Logger.error(exception, "exception!")
            }
            withContext(Dispatchers.Main) {
                // 确保隐藏加载对话框
                data?.run {
                    if (state.code == 0) this.data?.let(success) else fail(state.msg)
                }
                dialog.dismiss()
            }
        }
    }

    private fun cancelRebindJob(dialog: DialogInterface) {
        rebindJob?.cancel()
    }

    fun unregister(success: (String) -> Unit, fail: (String) -> Unit) {
        val dialog = LoadingDialog(context)
        dialog.setOnDismissListener(::cancelUnregisterJob)
        dialog.show()

        // unregisterJob is used only here, so this call cancels only an earlier unregister.
        unregisterJob?.cancel()
        unregisterJob = scope.launch(Dispatchers.IO) {
            var data: DirectResponse<Any>? = null
            try {
                // Takes no arguments. Both callbacks receive the server message, as in
                // sendSmsCode.
                data = MemberApi.instance.unregister()
            } catch (exception: Exception) {
                Logger.error(exception, "exception!")
            }
            withContext(Dispatchers.Main) {
                // 确保隐藏加载对话框
                data?.run {
                    if (state.code == 0) success(state.msg) else fail(state.msg)
                }
                dialog.dismiss()
            }
        }
    }

    private fun cancelUnregisterJob(dialog: DialogInterface) {
        unregisterJob?.cancel()
    }

    fun submitRequest(request: MemberInfo, success: (RegisterInfo) -> Unit, fail: (String) -> Unit) {
        // Adapts the message-only fail to the two-argument form by passing state.msg and dropping
        // the key string.
        submitRequestWithState(request, success) { state, _ -> fail(state.msg) }
    }

    fun submitRequestWithState(request: MemberInfo, success: (RegisterInfo) -> Unit, fail: (State, String) -> Unit) {
        // 创建加载对话框
        val dialog = LoadingDialog(context)
        // Dismissing this dialog cancels requestJob, which both submit methods share.
        dialog.setOnDismissListener(::cancelRequestJob)
        dialog.show()

        // A second submit cancels the first. The first's dialog then stays open, since its
        // main-thread block never runs.
        requestJob?.cancel()
        requestJob = scope.launch(Dispatchers.IO) {
            var data: DirectResponse<RegisterInfo>? = null
            try {
                data = MemberApi.instance.updateMemberInfo(request)
            } catch (exception: Exception) {
                Logger.error(exception, "exception!")
            }
            withContext(Dispatchers.Main) {
                // 确保隐藏加载对话框
                data?.run {
                    // On failure, fail gets the whole State plus the key of any returned data, or
                    // an empty string when there is none. For example, code 1 with data key k
                    // calls fail(state, k).
                    if (state.code == 0) this.data?.let(success) else fail(state, this.data?.key ?: "")
                }
                dialog.dismiss()
            }
        }
    }

    private fun cancelRequestJob(dialog: DialogInterface) {
        requestJob?.cancel()
    }
}
