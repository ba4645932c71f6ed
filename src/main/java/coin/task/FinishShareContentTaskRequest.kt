/*
 * Gson-mapped body naming the shared target by type and id, both defaulting to empty.
 */
package coin.task

import com.google.gson.annotations.SerializedName

data class FinishShareContentTaskRequest(
  @SerializedName("targetType") val targetType: String = "",
  @SerializedName("targetId") val targetId: String = ""
)
