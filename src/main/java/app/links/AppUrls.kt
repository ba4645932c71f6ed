/*
 * Builds the web page addresses, update download addresses and user agent string the app uses.
 * Page hosts come from two separate switches: the dev feature flag for the privacy and service
 * pages, and the API client's config version for the base URL. Both update URLs pass through
 * onServerSetting, which a base-URL system property can point at another server while keeping the
 * file path.
 */
package app.links

import activitytracker.FeatureFlags
import app.network.ApiClient
import config.HttpConfig
import java.net.URI

/**
 * app中原生h5链接
 */
object AppUrls {
    @JvmStatic
    val privacyUrl: String
        get() = when {
            FeatureFlags.isDev -> "https://dev-social-h5.example/about/privacy"
            else -> "https://social-h5.example/about/privacy"
        }

    //获取h5基础地址
    @JvmStatic
    fun getBaseUrl(): String {
        val configVersion = ApiClient.instance.configVersion
        // Dev and test configurations share the dev host, and every other value maps to the
        // production host.
        return when (configVersion) {
            HttpConfig.SOURCE_DEV, HttpConfig.SOURCE_TEST -> "https://dev-social-h5.example"

            else -> "https://social-h5.example"
        }
    }

    //获取更新包
    @JvmStatic
    fun getUpdateApkUrl(): String {
        val s = "https://app-public.files.example/android/apk/release/latest_yingyongbao.apk"
        return onServerSetting(s)
    }

    //获取应用内更新信息
    @JvmStatic
    fun getUpdateInfoUrl(): String {
        return onServerSetting("https://app-public.files.example/android/apk/release/latest_yingyongbao.json")
    }

    /** The same path on the server that the base-URL setting names, when it is set (runs, tests). */
    private fun onServerSetting(url: String): String {
        val base = System.getProperty(HttpConfig.BASE_URL_PROPERTY)
        return if (base.isNullOrBlank()) url else base.trim().trimEnd('/') + URI(url).path
    }

    /**
     * 获取UA
     * @return String
     */
    @JvmStatic
    fun getUserAgent(): String {
        // Returns the same fixed string on every call, and no part of it is read from the running
        // device.
        StringBuilder().run {
            append("Mozilla/5.0 (Linux; U; Android 9; zh-CN; LYA-AL10 Build/HUAWEILYA-AL10) ")
            append("AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/78.0.3904.108 UCBrowser/12.6.6.1046 ")
            append("Mobile Safari/537.36")
            return this.toString()
        }
    }

    @JvmStatic
    fun getServiceUrl(): String {
        val s = when {
            FeatureFlags.isDev -> "https://dev-social-h5.example/about/service"
            else -> "https://social-h5.example/about/service"
        }
        return s
    }

    /** The user agreement is the service page. */
    @JvmStatic
    fun getUserAgreementUrl(): String = getServiceUrl()

    @JvmStatic
    fun getPrivacyAgreementUrl(): String = privacyUrl
}
