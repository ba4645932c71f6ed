package paging.model

import json.JsonField

/**
 * Status part of every envelope. Code defaults to 0 and msg to an empty string when missing.
 */
data class State(

    @field:JsonField("code")
    private var code: Int = 0,
    @field:JsonField("msg")

    private var msg: String=""
) {
    /**
     * Named codes for callers to compare against getCode().
     */
    companion object {
        const val CODE_10003: Int = 10003
        const val CODE_10004: Int = 10004
        const val CODE_10008: Int = 10008
        const val CODE_10009: Int = 10009
        const val CODE_30002: Int = 30002
    }

    fun getCode(): Int {
        return code
    }

    fun getMsg(): String {
        return msg
    }
}
