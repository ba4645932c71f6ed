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
    }
}
