package com.talrotix.gpark.ui.permission

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.app.ActivityCompat
import com.talrotix.gpark.function.record.ScreenRecordInteractor
import com.talrotix.gpark.function.record.ScreenRecordReceiver

/**
 * Transparent screen over the game that asks for what recording the game needs: [TYPE_RECORD]
 * the screen capture, [TYPE_AUDIO] the microphone. The answer goes back to the game's process as
 * a screen record broadcast (ScreenRecordReceiver) for the game's package, then this finishes.
 */
class GamePermissionActivity : Activity() {

    companion object {
        const val TYPE_RECORD = 1
        const val TYPE_AUDIO = 2
        private const val EXTRA_PACKAGE_NAME = "EXTRA_PACKAGE_NAME"
        private const val EXTRA_GAME_ID = "EXTRA_GAME_ID"
        private const val EXTRA_FROM = "EXTRA_FROM"
        private const val EXTRA_TYPE = "EXTRA_TYPE"
        private const val REQUEST_CODE = 1024

        fun start(context: Context, packageName: String, gameId: String, from: String, type: Int) {
            val intent = Intent(context, GamePermissionActivity::class.java)
                .putExtra(EXTRA_PACKAGE_NAME, packageName)
                .putExtra(EXTRA_GAME_ID, gameId)
                .putExtra(EXTRA_FROM, from)
                .putExtra(EXTRA_TYPE, type)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
            context.startActivity(intent)
        }
    }

    private val packageNameOfGame get() = intent.getStringExtra(EXTRA_PACKAGE_NAME).orEmpty()

    override fun onCreate(savedInstanceState: Bundle?) {
        window.setBackgroundDrawableResource(android.R.color.transparent)
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) return
        when (intent.getIntExtra(EXTRA_TYPE, TYPE_RECORD)) {
            TYPE_AUDIO -> ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.RECORD_AUDIO), REQUEST_CODE)
            else -> {
                ScreenRecordInteractor.setGameInfo(intent.getStringExtra(EXTRA_GAME_ID), packageNameOfGame, null)
                val capture = ScreenRecordInteractor.createCaptureIntent(this)
                if (capture == null) finish() else startActivityForResult(capture, REQUEST_CODE)
            }
        }
    }

    /** Screen capture: granted starts the countdown (action 0), refused fails the start (action 3). */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode != REQUEST_CODE) return
        val granted = resultCode == RESULT_OK && data != null
        if (granted) ScreenRecordInteractor.onUserPermit(resultCode, data)
        ScreenRecordReceiver.sendRecordBroadcast(this, if (granted) 0 else 3, packageNameOfGame)
        finish()
    }

    /** Microphone: either way recording goes on (action 0); the recorder reads the permission itself. */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode != REQUEST_CODE) return
        ScreenRecordReceiver.sendRecordBroadcast(this, 0, packageNameOfGame)
        finish()
    }
}
