/*
 * A fun interface, so a lambda that takes the tapped comment can serve as the callback.
 */
package app.comment3

import app.comment2.CommentInfo

/** A tap on a comment row's part (the user, the reply). */
fun interface CommentItemCallback {
    fun onItemClick(comment: CommentInfo)
}
