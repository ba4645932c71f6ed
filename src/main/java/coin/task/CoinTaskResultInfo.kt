package coin.task

/**
 * Every field has a default, so missing keys give zero, false or an empty message.
 */
data class CoinTaskResultInfo(
  @l8.c_2("type") val type: Int = 0,
  @l8.c_2("coin") val coin: Int = 0,
  @l8.c_2("success") val success: Boolean = false,
  @l8.c_2("msg") val msg: String = ""
)
