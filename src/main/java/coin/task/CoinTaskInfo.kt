/*
 * Gson-mapped record of one coin task, carrying remaining and finished counts plus text fields;
 * tips may be null.
 */
package coin.task

import com.google.gson.annotations.SerializedName

data class CoinTaskInfo(
  @SerializedName("name") var name: String,
  @SerializedName("type") var type: String,
  @SerializedName("description") var description: String,
  @SerializedName("remainCount") var remainCount: Int,
  @SerializedName("finishCount") var finishCount: Int,
  @SerializedName("tips") var tips: String?
)
