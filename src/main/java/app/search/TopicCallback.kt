/*
 * Because this is a fun interface, a caller can pass a lambda that takes the bundle.
 */
package app.search

import android.os.Bundle

/** Told of the topic picked in AddTopicDialog: its JSON under "topic_info". */
fun interface TopicCallback {
    fun onTopicSelected(bundle: Bundle)
}
