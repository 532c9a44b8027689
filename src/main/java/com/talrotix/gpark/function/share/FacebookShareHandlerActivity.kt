/*
 * Shares a local video to Facebook through the Facebook SDK share dialog and closes itself once
 * the share ends. The companion start method puts a video Uri and text into the intent. onCreate
 * reads them and builds video content that uses the text as its hashtag. It then shows the dialog,
 * or hands the Uri to a system share aimed at the component from ShareRouter. The activity is its
 * own FacebookCallback, so cancel, success and error all finish it, and an error is also shown as
 * a toast. The paused flag also ends the activity when the user returns to it after leaving.
 */
package com.talrotix.gpark.function.share

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.facebook.share.Sharer
import com.facebook.share.model.ShareHashtag
import com.facebook.share.model.ShareVideo
import com.facebook.share.model.ShareVideoContent
import com.talrotix.gpark.databinding.ActivityOauthCallbackBinding
import app.fragment.BaseActivity
import app.storage3.LifecycleViewBindingProperty
import app.viewutil.ToastUtil
import app.logging.Logger2
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.share.widget.ShareDialog
import app.share2.ShareRouter
import app.sharing.SystemShareHelper

/**
 * 用于处理 Facebook 的视频分享，分享结果通过 [FacebookCallback] 回调
 */
class FacebookShareHandlerActivity : BaseActivity(), FacebookCallback<Sharer.Result> {

    /**
     * Inflated lazily on first access through the lifecycle-bound delegate, and createBinding
     * hands this same instance to the base class.
     */
    val binding: ActivityOauthCallbackBinding by LifecycleViewBindingProperty {
        ActivityOauthCallbackBinding.inflate(getInflater())
    }
    override fun createBinding() = binding

    private var videoPath: Uri? = null
    private var shareText: String? = null
    /**
     * Set once the activity loses the foreground, so that the next onResume knows the user came
     * back and closes the screen; the first onResume after onCreate sees false and keeps it open.
     */
    private var paused: Boolean = false

    private val callbackManager: CallbackManager by lazy {
        CallbackManager.Factory.create()
    }

    override fun onCancel() {
        Logger2.d("cancel share")
        finish()
    }

    override fun onSuccess(result: Sharer.Result) {
        Logger2.w("share success")
        finish()
    }

    override fun onError(error: FacebookException) {
        Logger2.w("share error ${error?.message}")
        ToastUtil.showToast(this, error?.message)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        videoPath = intent.getParcelableExtra(EXTRA_VIDEO_PATH)
        shareText = intent.getStringExtra(EXTRA_SHARE_TEXT)
        // A missing Uri, or one with no path part, ends the activity before any share UI opens.
        val path = videoPath?.path
        if (path == null) {
            finish()
            return
        }
        val pendingShareVideo =
            ShareVideo.Builder().setLocalUrl(videoPath).build()
        val content = ShareVideoContent.Builder().setVideo(pendingShareVideo)
            .setShareHashtag(ShareHashtag.Builder().setHashtag(shareText).build())
            .build()
        val shareDialog = ShareDialog(this)
        shareDialog.registerCallback(callbackManager, this)
        // When the dialog cannot show this content, the Uri goes to a system share that gets an
        // empty string in place of null text, and the activity finishes at once without waiting
        // for a callback.
        if (shareDialog.canShow(content)) {
            shareDialog.show(content)
        } else {
            Logger2.d("shareDialog can't show")
            videoPath?.let {
                SystemShareHelper.shareUriToComponent(
                    this,
                    it,
                    ShareRouter.getFacebookShare(),
                    shareText ?: ""
                )
            }
            finish()
        }
    }

    override fun onPause() {
        super.onPause()
        paused = true
    }

    override fun onResume() {
        super.onResume()
        if (paused) {
            finish()
        }
    }

    companion object {
        private const val EXTRA_VIDEO_PATH = "extra_video_path"
        private const val EXTRA_SHARE_TEXT = "extra_share_text"
        fun start(context: Context, videoPath: Uri?, shareText: String?) {
            val intent = Intent(context, FacebookShareHandlerActivity::class.java).apply {
                putExtra(EXTRA_VIDEO_PATH, videoPath)
                putExtra(EXTRA_SHARE_TEXT, shareText)
                // Needed because context may not be an Activity, and starting an activity from a
                // non-Activity context requires a new task.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }
}
