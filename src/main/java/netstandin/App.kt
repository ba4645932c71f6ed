/*
 * TEMPORARY STAND-IN, branch net only: lets the network layer compile before the real
 * src/main/java/com/soltetia/jss/app/App.kt is in the build. Delete this file when App.kt comes in.
 */
package com.soltetia.jss.app

import android.app.Application

class App : Application() {
    override fun onCreate() {
        super.onCreate()
        instance = this
    }

    companion object {
        private var instance: Application? = null

        /** The running Application (this App when it is the manifest's application). */
        @JvmStatic
        fun getInstance(): Application = instance
            ?: Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Application
    }
}
