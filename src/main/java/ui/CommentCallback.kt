/*
 * Process-wide holder. init stores the application and style, and setState stores the state. Each
 * property stays null until its setter runs, and none can be set from outside.
 */
package ui

import android.app.Application
import style.LocationManager

/**
 * UI setup that App.onCreate makes: the application, its style and its state are kept here.
 * Which library it configured is not known; only the members App calls exist.
 */
object CommentCallback {
    var application: Application? = null
        private set
    var style: LocationManager? = null
        private set
    var state: CommentState? = null
        private set

    /**
     * init leaves state untouched, so setState may run before or after it.
     */
    @JvmStatic
    fun init(application: Application, style: LocationManager) {
        this.application = application
        this.style = style
    }

    @JvmStatic
    fun setState(state: CommentState) {
        this.state = state
    }
}
