/*
 * Wraps an optional coin result, which stays null when the response omits it.
 */
package coin.task

import com.google.gson.annotations.SerializedName

data class CoinTaskResult(
  @SerializedName("coinResult") val coinResult: CoinTaskResultInfo? = null
)
