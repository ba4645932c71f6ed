package coin.task

/**
 * Both fields default to empty strings, so an omitted target still builds a request.
 */
data class FinishShareContentTaskRequest(
  @l8.c_2("targetType") val targetType: String = "",
  @l8.c_2("targetId") val targetId: String = ""
)
