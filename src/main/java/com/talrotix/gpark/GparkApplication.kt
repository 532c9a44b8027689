package com.talrotix.gpark

import android.app.Application
import android.content.Context
import app.startup3.attachContextTask
import app.startup3.onCreateTask
import com.chad.library.adapter.base.module.LoadMoreModuleConfig
import startup.env.AnalyticsTracker
import ui.loadmore.DefaultLoadMoreView

/**
 * The app's Application: runs the two startup projects of app/startup3, each task in the
 * processes it names; attachContextTask when the base context is attached, onCreateTask in
 * onCreate. A list's load-more footer is the app's DefaultLoadMoreView unless the list sets its own.
 */
class GparkApplication : Application() {

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        attachContextTask.host = AnalyticsTracker(this)
        attachContextTask.startRunBlocking()
    }

    override fun onCreate() {
        super.onCreate()
        LoadMoreModuleConfig.defLoadMoreView = DefaultLoadMoreView()
        onCreateTask.host = AnalyticsTracker(this)
        onCreateTask.startRunBlocking()
    }
}
