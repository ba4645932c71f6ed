package coin.task

import paging.PagedData

/**
 * Implements PagedData, so total, current, pages and list keep their paging meaning; coin and
 * usageTip are extra fields.
 */
data class CoinTaskListData(
  @l8.c_2("total") override var total: Int,
  @l8.c_2("current") override var current: Int,
  @l8.c_2("pages") override var pages: Int,
  @l8.c_2("list") override var list: List<CoinTaskInfo>,
  @l8.c_2("coin") var coin: Int,
  @l8.c_2("usageTip") var usageTip: String
): PagedData<CoinTaskInfo>
