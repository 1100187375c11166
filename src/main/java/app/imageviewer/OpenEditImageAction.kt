/*
 * Ad callback that runs when the ad flow reaches its next action. It stores a newly requested
 * interstitial in the shared BaseActivity.appOpenAd. It then opens EditImageActivity for the
 * viewer's current image, marked as a local path.
 */
package app.imageviewer

import android.content.Intent
import android.util.Log
import ads.AdCallback
import ads.AdManager
import com.ralrito.xrecord.screenrecorder.base.BaseActivity
import com.ralrito.xrecord.screenrecorder.view.edit_image.EditImageActivity
import com.ralrito.xrecord.screenrecorder.view.image_viewer.ImageViewerActivity

/** Requests a fresh ad, then opens the current image in the editor. */
internal class OpenEditImageAction(private val activity: ImageViewerActivity) : AdCallback() {
    override fun onNextAction() {
        BaseActivity.appOpenAd = null
        if (BaseActivity.appOpenAd == null) {
            BaseActivity.appOpenAd = AdManager.getInstance().loadInterstitial(
                activity,
                "ca-app-pub-0000000000000000/0000000000"
            )
        }
        openEditor()
    }

    private fun openEditor() {
        val mIntent = Intent(activity, EditImageActivity::class.java)
        // Reads the viewer's items at currentPosition, so that index must be in bounds when the
        // callback fires, or this throws.
        mIntent.putExtra("file_path", activity.items[activity.currentPosition].path)
        mIntent.putExtra("is_localpath", true)
        // CLEAR_TOP brings an editor already on the back stack to the front and drops the
        // activities above it.
        mIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
        activity.startActivity(mIntent)
        Log.e("XXXXXX", "onNextAction: mInterstitialEditImageOther")
    }
}
