package coin.task

import com.google.gson.annotations.SerializedName

import paging.PagedContent

/**
 * Implements PagedContent, so total, current, pages and list keep their paging meaning; coin and
 * usageTip are extra fields.
 */
data class CoinTaskListData(
  @SerializedName("total") override var total: Int,
  @SerializedName("current") override var current: Int,
  @SerializedName("pages") override var pages: Int,
  @SerializedName("list") override var list: List<CoinTaskInfo>,
  @SerializedName("coin") var coin: Int,
  @SerializedName("usageTip") var usageTip: String
): PagedContent<CoinTaskInfo>
