/*
 * Callback that hands the tapped rank row, a MemberRankHandler, to its listener.
 */
package app.topic

/** A tap on a member of a topic's rank. */
fun interface MemberRankData {
    fun onMemberClick(handler: MemberRankHandler)
}
