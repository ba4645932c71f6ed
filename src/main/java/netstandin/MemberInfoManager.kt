/*
 * TEMPORARY STAND-IN, branch net only: the one member of app.login.MemberInfoManager that
 * HeaderInterceptor reads, so the network layer compiles before the real
 * src/main/java/app/login/MemberInfoManager.kt is in the build. Delete this file when it comes in.
 */
package app.login

class MemberInfoManager private constructor() {
    /** The current member's token ("" when logged out). */
    fun getAvatarUrl(): String = ""

    companion object {
        private val manager = MemberInfoManager()

        @JvmStatic
        fun getInstance() = manager
    }
}
