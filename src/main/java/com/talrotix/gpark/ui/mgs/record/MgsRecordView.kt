package com.talrotix.gpark.ui.mgs.record

import android.app.Application
import android.content.Context
import android.os.SystemClock
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.talrotix.gpark.databinding.MetaMgsRecordViewBinding

/**
 * The in-game recording bar: the time recorded so far and the bar's two buttons. The screen
 * recorder's states (asked, started, ended, saved) set the timer.
 */
class MgsRecordView(
    val app: Application,
    val metaApp: Context,
) : LinearLayout(metaApp) {
    private val binding = MetaMgsRecordViewBinding.inflate(LayoutInflater.from(metaApp), this, true)

    /** The same listener goes on both buttons, so a drag can start on either. */
    fun setRecordOnTouchListener(listener: OnTouchListener) {
        binding.firstIconView.setOnTouchListener(listener)
        binding.secondIconView.setOnTouchListener(listener)
    }

    fun onRecordRequested() {
        binding.timerView.stop()
        binding.timerView.base = SystemClock.elapsedRealtime()
    }

    fun onRecordStart() {
        binding.timerView.base = SystemClock.elapsedRealtime()
        binding.timerView.start()
    }

    fun onRecordEnd() {
        binding.timerView.stop()
    }

    fun onRecordSaved() {
        binding.timerView.stop()
        binding.timerView.base = SystemClock.elapsedRealtime()
    }
}
