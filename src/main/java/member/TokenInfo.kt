/*
 * Gson-filled response holding a valid flag and a CoinTaskResultInfo, each exposed through a
 * read-only getter.
 */
package member

import coin.task.CoinTaskResultInfo
import com.google.gson.annotations.SerializedName

class TokenInfo {

    @SerializedName("valid")
    private var valid: Boolean = false
    /**
     * coinResult is lateinit, so getCoinResult, equals, hashCode and toString all throw if the
     * JSON carried no coinResult.
     */
    @SerializedName("coinResult")
    private lateinit var coinResult: CoinTaskResultInfo

    fun getCoinResult() = coinResult

    fun isValid() = valid

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TokenInfo) return false

        if (valid != other.valid) return false
        if (coinResult != other.coinResult) return false

        return true
    }

    override fun hashCode(): Int {
        // valid counts as 1 or 0 and is then combined with the coinResult hash using the
        // multiplier 31.
        var result = if (valid) 1 else 0
        result = 31 * result + coinResult.hashCode()
        return result
    }

    override fun toString(): String {
        return "TokenInfo(valid=$valid, coinResult=$coinResult)"
    }

}
