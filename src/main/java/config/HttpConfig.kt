package config

import java.net.URI

/**
 * The server the app talks to: baseUrl for Retrofit, name = its host (HeaderInterceptor signs only
 * requests to that host), version = the source number (keys per-server member data).
 *
 * Sources: 0 dev, 1 test, 3 production (AboutFragment writes these). The real addresses are not in
 * the tree; the ones below are placeholders. The system property [BASE_URL_PROPERTY], when set
 * (runs and tests point it at the stand-in server), replaces the base URL of any source.
 */
class HttpConfig private constructor(
    val baseUrl: String,
    val name: String,
    val version: Int
) {
    class HttpConfigBuilder {
        private var source = SOURCE_PRODUCTION

        fun source(source: Int): HttpConfigBuilder {
            this.source = source
            return this
        }

        fun build(): HttpConfig {
            val override = System.getProperty(BASE_URL_PROPERTY)
            // The property is read on every build and trimmed; blank or unset falls back to the
            // source. Any source other than 0 or 1 gets the production URL but keeps its own
            // number as version, e.g. 2 gives version 2.
            val baseUrl = if (!override.isNullOrBlank()) override.trim() else when (source) {
                SOURCE_DEV -> "https://dev-social-api.example/"
                SOURCE_TEST -> "https://test-social-api.example/"
                else -> "https://social-api.example/"
            }
            // A URL that java.net.URI cannot parse throws here.
            return HttpConfig(baseUrl, URI(baseUrl).host, source)
        }
    }

    companion object {
        /** System property holding a base URL that replaces the source's, e.g. http://127.0.0.1:8848/. */
        const val BASE_URL_PROPERTY = "jss.api.baseUrl"
        const val SOURCE_DEV = 0
        const val SOURCE_TEST = 1
        const val SOURCE_PRODUCTION = 3
    }
}
