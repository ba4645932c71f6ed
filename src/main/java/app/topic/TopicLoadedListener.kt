/*
 * Single-method listener, so a Kotlin lambda can be passed where one is expected.
 */
package app.topic

/** Told of each page of topics a topic list loads; null when the load failed. */
fun interface TopicLoadedListener {
    fun onTopicsLoaded(topics: List<TopicInfo>?)
}
