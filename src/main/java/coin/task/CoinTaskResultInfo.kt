/*
 * Coin task outcome; every field has a default, so missing keys read as zero, false or empty.
 */
package coin.task

import com.google.gson.annotations.SerializedName

data class CoinTaskResultInfo(
  @SerializedName("type") val type: Int = 0,
  @SerializedName("coin") val coin: Int = 0,
  @SerializedName("success") val success: Boolean = false,
  @SerializedName("msg") val msg: String = ""
)
