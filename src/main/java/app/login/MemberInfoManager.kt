/*
 * Keeps the signed-in member as a single shared object, stores it as JSON under "MEMBER_INFO" in
 * AppSettings and decides whether to send the user to login, registration or a pending success
 * action. Loading starts in the constructor; load listeners added before the saved value arrives
 * are queued and fired then, and those added later are called at once. Login and register
 * successes copy the server member in, record it in MemberHistory, fill in province and city
 * names, save, route, then notify refresh listeners. Listeners are held weakly, so dropped ones
 * are skipped.
 */
package app.login

import activitytracker.FeatureFlags
import android.content.Intent
import app.gallery.JsonUtils
import app.location.LocationManager
import app.setting.AppSettings
import java.lang.ref.WeakReference
import app.log.Logger
import member.LoginInfo
import member.MemberInfo
import member.RegisterInfo
import com.alibaba.android.arouter.launcher.ARouter
import swipe.navigate

class MemberInfoManager private constructor() {
    /**
     * The one mutable record every getter reads and saveMemberInfo writes.
     */
    private val memberInfo = MemberInfo()
    private val loadListeners = mutableListOf<WeakReference<LoadListener>>()
    private val refreshListeners = mutableListOf<WeakReference<RefreshListener>>()
    /**
     * Set once the saved value has been delivered; it decides whether load listeners wait and
     * whether setRegistrationId saves.
     */
    private var loaded = false
    /**
     * Pending action run when navigateToLoginOrRegister finds nothing left to do; it is reset to a
     * no-op after it runs.
     */
    private var successCallback : () -> Unit = {}
    interface RefreshListener {
        fun onRefresh()
    }
    interface LoadListener {
        fun onLoaded()
    }
    init {
        loadMemberInfo()
    }

    /**
     * The manager is built when Holder is first accessed, which also starts loading.
     */
    object Holder {
        val manager = MemberInfoManager()
    }

    /**
     * If the member is already valid, the callback runs right away; otherwise it waits for a later
     * login or register success.
     */
    fun setSuccessCallback(success: () -> Unit) {
        successCallback = success
        navigateToLoginOrRegister()
    }

    private fun notifyListeners() {
        // Entries whose listener was collected yield null and are skipped but stay in the list.
        for (listener in refreshListeners) {
            listener.get()?.onRefresh()
        }
    }

    fun copyMemberInfo() = MemberInfo().copyFrom(memberInfo)

    private fun fillInfo(info: MemberInfo) {
        val provinceCode = info.provinceCode
        val cityCode = info.cityCode
        // The city name is looked up within its province, so it needs both codes.
        info.provinceName = LocationManager.getInstance().getProvinceName(provinceCode)
        info.cityName = LocationManager.getInstance().getCityName(provinceCode, cityCode)
    }

    fun onLoginSuccess(loginInfo: LoginInfo) {
        // Clearing the expired flag here leaves isExpired depending only on a non-negative id.
        memberInfo.copyFrom(loginInfo.member)
        memberInfo.token = loginInfo.token
        memberInfo.tokenExpired = false
        MemberHistory.getInstance().addMember(memberInfo)
        fillInfo(memberInfo)
        saveMemberInfo()
        navigateToLoginOrRegister()
        notifyListeners()
    }

    fun onRegisterSuccess(registerInfo: RegisterInfo) {
        // Unlike login, the token and its expired flag are left as they were.
        memberInfo.copyFrom(registerInfo.member)
        MemberHistory.getInstance().addMember(memberInfo)
        fillInfo(memberInfo)
        saveMemberInfo()
        navigateToLoginOrRegister()
        notifyListeners()
    }

    fun hasMobile(): Boolean {
        return !memberInfo.mobile.isNullOrEmpty()
    }

    val id: Long
        get() = memberInfo.id

    /**
     * For example, id -1 counts as expired even with a valid token.
     */
    fun isExpired() = (memberInfo.id < 0 || memberInfo.tokenExpired)
    fun needsRegister() = memberInfo.birthday.isEmpty()

    /**
     * For example, a valid token and a birthday but a null mobile still gives false.
     */
    fun isLoggedIn() = (!isExpired() && !needsRegister() && hasMobile())

    fun loadMemberInfo() {
        AppSettings.observeString("MEMBER_INFO") {
            // An empty string means nothing was saved; the record stays at its defaults but
            // loading still counts as done.
            if (it.isNotEmpty()) {
                val savedInfo = JsonUtils.fromJson(it, MemberInfo::class.java)
                this@MemberInfoManager.memberInfo.copyFrom(savedInfo)
                Logger.log(this.memberInfo.toString())
            }
            this@MemberInfoManager.loaded = true
            for (listener in loadListeners) {
                listener.get()?.onLoaded()
            }
            // Cleared because later registrations are called directly once loaded is true.
            loadListeners.clear()
        }
    }

    fun logout(success : () -> Unit) {
        // The record is reset, marked expired and saved before success runs, on the same call.
        memberInfo.copyFrom(MemberInfo(), true)
        memberInfo.token = ""
        memberInfo.tokenExpired = true
        saveMemberInfo()
        success()
    }

    fun refresh() {
        notifyListeners()
    }

    fun addLoadListener(listener: LoadListener) {
        if (loaded) {
            listener.onLoaded()
        } else {
            // Compares referents, so adding the same listener twice before loading queues it once.
            if (loadListeners.find {
                    it.get() == listener
                } == null) {
                loadListeners.add(WeakReference(listener))
            }
        }
    }

    fun navigateToLoginOrRegister() : Boolean {
        // Expiry is checked before registration: an expired member goes to phone login with the
        // task cleared, a valid member with an empty birthday goes to registration, and only
        // otherwise does the success action run. The result is true when a route was opened.
        val router = if (isExpired()) ARouter.getInstance()
                                        .build("/login/phone")
                                        .withFlags(
                                            Intent.FLAG_ACTIVITY_NEW_TASK or
                                                Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        else if (needsRegister()) ARouter.getInstance()
                            .build("/login/register")
        else {
            successCallback()
            // Reset so a stored action runs at most once.
            this@MemberInfoManager.successCallback = {}
            return false
        }
        router.navigate()
        return true
    }

    fun addRefreshListener(listener: RefreshListener) {
        // Add and remove lock the list so their find-then-change steps do not interleave.
        synchronized(refreshListeners) {
            if (refreshListeners.find {
                    listener == it.get()
                } == null) {
                refreshListeners.add(WeakReference(listener))
            }
        }
    }

    fun getRegistrationId() : String {
        return memberInfo.registrationId
    }

    fun saveMemberInfo() {
        val memberInfoStr = JsonUtils.objectToJson(memberInfo)
        AppSettings.putString("MEMBER_INFO", memberInfoStr)
    }

    fun getToken() : String {
        return memberInfo.token
    }

    // Only takes effect when the feature flag is enabled
    fun setToken(token: String) {
        // Besides the token, this clears the expired flag and saves at once.
        if(FeatureFlags.defaults.isTestSource()) {
            memberInfo.token = token
            memberInfo.tokenExpired = false
            saveMemberInfo()
        }
    }

    fun removeRefreshListener(listener: RefreshListener) {
        synchronized(refreshListeners) {
            refreshListeners.find {
                listener == it.get()
            }?.let {
                // The duplicate check in addRefreshListener leaves at most one match to remove.
                refreshListeners.remove(it)
            }
        }
    }

    fun setRegistrationId(id: String) {
        memberInfo.apply {
            registrationId = id
        }
        // Before loading completes nothing is saved, so an early call does not replace the stored
        // record with the in-memory defaults.
        if(loaded) {
            saveMemberInfo()
        }
    }
    private val members = HashMap<Long, MemberInfo>()

    /** Other members as last loaded from the server, by id. */
    fun cacheMember(member: MemberInfo) {
        // A later member with the same id replaces the earlier entry.
        members[member.id] = member
    }

    companion object {
        /**
         * getInstance2 and instance return this same object; the JvmName lets Java call instance()
         * directly.
         */
        @JvmStatic
        fun getInstance() = MemberInfoManager.Holder.manager

        @JvmStatic
        fun getInstance2() = getInstance()

        val instance: MemberInfoManager
            @JvmName("instance") get() = getInstance()
    }
}
