/*
 * Serves as the AdCallback that EditVideoActivity passes along with its interstitial. onNextAction
 * loads a new interstitial into the shared BaseActivity.exitAd for the next export, starts the
 * export through the activity's EditVideoViewModel, and then shows the progress layout.
 */
package com.ralrito.xrecord.screenrecorder.view.edit_video

import utils.toVisible

import com.ralrito.xrecord.screenrecorder.base.BaseActivity

import app.editvideo.EditVideoViewModel

import app.editvideo.EditVideoEvent
import app.editvideo.ErrorLogAction
import app.editvideo.ExportCallable

import ads.AdCallback
import ads.AdManager

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

class AdLoader(private val activity: EditVideoActivity) : AdCallback() {
    override fun onNextAction() {
        BaseActivity.exitAd = null
        if (BaseActivity.exitAd == null) {
            BaseActivity.exitAd = AdManager.getInstance().loadInterstitial(activity, "YOUR_INTERSTITIAL_AD_UNIT_ID")
        }

        activity.viewModel.run {
            try {
                // Set before subscribing. The catch puts it back to 1 if setup throws.
                processState = 3
                // ExportCallable runs on the io scheduler. Its result is delivered to
                // SubscribeSuccessAction on the main thread.
                Single.fromCallable(ExportCallable(this))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        EditVideoViewModel.SubscribeSuccessAction,
                        ErrorLogAction
                    )
            } catch (e: Exception) {
                // Only exceptions thrown while building or subscribing the Single land here.
                // Errors raised inside ExportCallable go to ErrorLogAction instead.
                processState = 1
                // A null exception message is posted as empty text.
                uiEvents.setValue(
                    EditVideoEvent.FACTORY.createTextFlag(
                        e.message ?: "", false
                    )
                )
            }
        }
        // Runs on both paths, so the progress layout is shown even when export setup failed.
        activity.binding.layoutProgress.toVisible()
    }
}
