package coin.task

/**
 * Each property is bound by the annotation's string, so renaming a property keeps its wire key.
 */
data class CoinTaskInfo(
  @l8.c_2("name") var name: String,
  @l8.c_2("type") var type: String,
  @l8.c_2("description") var description: String,
  @l8.c_2("remainCount") var remainCount: Int,
  @l8.c_2("finishCount") var finishCount: Int,
  @l8.c_2("tips") var tips: String?
)
