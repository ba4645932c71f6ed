/*
 * Builds the one HTTP stack used for API services: it picks a server config from feature flags and
 * stored debug settings, makes one OkHttpClient with a header interceptor for that config's host,
 * and hands out Retrofit service proxies. Retrofit instances are cached per base URL and services
 * per interface class, so every service shares the same client, converter and call adapter.
 */
package app.network

import activitytracker.FeatureFlags
import app.setting.AppSettings
import config.HttpConfig
import com.soltetia.jss.app.App
import debug.DebugTools
import com.google.gson.GsonBuilder
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class ApiClient private constructor() {
    private val retrofitByUrl = HashMap<String, Retrofit>()
    private val serviceCache = hashMapOf<Class<*>, Any>()
    private val config: HttpConfig
    private val headerInterceptor: HeaderInterceptor

    val okHttpClient: OkHttpClient
    private val converterFactory: GsonConverterFactory
    private val callAdapterFactory: RxJava3CallAdapterFactory

    init {
        // Runs once, on first access to the instance; the config comes first because the
        // interceptor and base URL read it.
        config = HttpConfig
            .HttpConfigBuilder()
            // A stored source (-1 when unset) overrides the default for the first two flags
            .source(when {
                // The dev source falls back to source 0 and the test source to 1 when nothing is stored;
                // every other case uses 3.
                FeatureFlags.isDevSource() -> AppSettings.getInt("DEBUG_API_SOURCE", -1).let { if (it == -1) HttpConfig.SOURCE_DEV else it }
                FeatureFlags.isTestSource() -> AppSettings.getInt("DEBUG_API_SOURCE", -1).let { if (it == -1) HttpConfig.SOURCE_TEST else it }
                FeatureFlags.isOptionOne() || FeatureFlags.isOptionFour() -> HttpConfig.SOURCE_PRODUCTION
                else -> HttpConfig.SOURCE_PRODUCTION
            })
            .build()
        // The changed flag is cleared every time this client is built, after the source has been
        // read.
        if (AppSettings.getBoolean("DEBUG_API_SOURCE_CHANGED")) {
            AppSettings.putBoolean("DEBUG_API_SOURCE_CHANGED", false)
        }

        // Only requests whose host equals config.name get the extra headers.
        headerInterceptor = HeaderInterceptor().apply { addHost(config.name) }
        okHttpClient = OkHttpClient().newBuilder().run {
            addInterceptor(headerInterceptor)
            // Test-source builds log full bodies with the Authorization header masked and let the
            // debug tools add their own setup to this builder before build.
            if (FeatureFlags.isTestSource()) {
                addInterceptor(HttpLoggingInterceptor().apply {
                    level = HttpLoggingInterceptor.Level.BODY
                    redactHeader("Authorization")
                })
                val networkInitializer = DebugTools.networkInitializer
                networkInitializer.init(App.getInstance())
                networkInitializer.configure(this)
            }
            build()
        }

        converterFactory = GsonConverterFactory.create(GsonBuilder().create())
        callAdapterFactory = RxJava3CallAdapterFactory.create()
    }

    val configName: String
        get() = config.name
    val configVersion: Int
        get() = config.version

    /** The configured host, shown as "Host: ..." on the login screen. */
    fun getHost() = config.name

    /** Callers' name for okHttpClient. */
    val client: OkHttpClient
        get() = okHttpClient

    fun <T> getService(clazz: Class<T>) = getCachedService(config.baseUrl, clazz)

    @Suppress("UNCHECKED_CAST")
    fun <T> getCachedService(baseUrl: String, clazz: Class<T>): T {
        var service = serviceCache[clazz]
        // isInstance is false for a missing entry, which triggers creation on first use; the same
        // check makes the unchecked cast below hold.
        if (!clazz.isInstance(service)) {
            service = createService(baseUrl, clazz)
            serviceCache[clazz] = service!!
        }
        return service as T
    }

    private fun <T> createService(url: String, clazz: Class<T>): T {
        var retrofit = retrofitByUrl[url]
        if (retrofit == null) {
            retrofit = Retrofit.Builder()
                .baseUrl(url)
                .addConverterFactory(converterFactory)
                .addCallAdapterFactory(callAdapterFactory)
                .client(okHttpClient)
                .build()
            retrofitByUrl[url] = retrofit
        }
        return retrofit.create(clazz)
    }

    companion object {
        private object Holder {
            /**
             * The holder object defers building the client until getInstance or instance is first
             * read, and JVM class initialization makes that happen once.
             */
            val apiClient = ApiClient()
        }

        @JvmStatic
        fun getInstance() = Holder.apiClient

        /** Kotlin callers' name for getInstance(). */
        val instance: ApiClient
            @JvmName("instance") get() = Holder.apiClient
    }
}
