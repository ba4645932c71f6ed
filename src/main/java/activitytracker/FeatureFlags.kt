package activitytracker

class FeatureFlags {
    /**
     * Fixed defaults; every call returns the same constant.
     */
    companion object DefaultFlags {
        @JvmStatic
        fun isOptionOne(): Boolean =  false
        @JvmStatic
        fun isOptionTwo(): Boolean = false
        @JvmStatic
        fun isOptionThree(): Boolean = false
        @JvmStatic
        fun isOptionFour(): Boolean = true

        /** Option two is the dev source, option three the test source (see ApiClient). */
        @JvmStatic
        fun isDebug(): Boolean = isOptionTwo() || isOptionThree()
        @JvmStatic
        fun isDebugEnabled(): Boolean = isDebug()
        @JvmStatic
        fun isDebugInfoEnabled(): Boolean = isDebug()
        @JvmStatic
        fun isEnabled(): Boolean = isDebug()

        val isDev: Boolean
            get() = isOptionTwo()

        val defaults: DefaultFlags
            get() = this
        val DEFAULTS: DefaultFlags
            get() = this
    }
}
