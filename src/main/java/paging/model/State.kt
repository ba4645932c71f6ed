package paging.model

import com.google.gson.annotations.SerializedName

/**
 * Status part of every envelope. Code defaults to 0 and msg to an empty string when missing.
 */
data class State(

    @field:SerializedName("code")
    val code: Int = 0,
    @field:SerializedName("msg")

    val msg: String=""
) {
    /** Callers' name for msg. */
    val message: String
        get() = msg

    /**
     * Named codes for callers to compare against code.
     */
    companion object {
        const val CODE_10003: Int = 10003
        const val CODE_10004: Int = 10004
        const val CODE_10008: Int = 10008
        const val CODE_10009: Int = 10009
        const val CODE_30002: Int = 30002
    }
}
