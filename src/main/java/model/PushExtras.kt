package model

/** The extras JSON of a push notification: the link to open when it is tapped. */
data class PushExtras(val url: String? = null)
