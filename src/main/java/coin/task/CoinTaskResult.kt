package coin.task

/**
 * coinResult defaults to null, so a payload without that key still builds and callers must check
 * for null.
 */
data class CoinTaskResult(
  @l8.c_2("coinResult") val coinResult: CoinTaskResultInfo? = null
)
