/*
 * Hard-coded flag values, exposed as static functions for Java callers. Since both source flags
 * are false, isDebug and its three aliases all return false, and isOptionFour is the only flag
 * that returns true.
 */
package activitytracker

class FeatureFlags {
    companion object DefaultFlags {
        @JvmStatic
        fun isOptionOne(): Boolean =  false
        @JvmStatic
        fun isDevSource(): Boolean = false
        @JvmStatic
        fun isTestSource(): Boolean = false
        @JvmStatic
        fun isOptionFour(): Boolean = true

        /** The dev and test sources are the debug ones (see ApiClient). */
        @JvmStatic
        fun isDebug(): Boolean = isDevSource() || isTestSource()
        @JvmStatic
        fun isDebugEnabled(): Boolean = isDebug()
        @JvmStatic
        fun isDebugInfoEnabled(): Boolean = isDebug()
        @JvmStatic
        fun isEnabled(): Boolean = isDebug()

        val isDev: Boolean
            get() = isDevSource()

        /**
         * defaults and DEFAULTS both return the companion itself, so flags read through them give
         * the same values.
         */
        val defaults: DefaultFlags
            get() = this
        val DEFAULTS: DefaultFlags
            get() = this
    }
}
