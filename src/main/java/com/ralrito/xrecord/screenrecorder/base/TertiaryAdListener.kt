/*
 * Stores a loaded ad in BaseActivity.tertiaryAd, replacing the last one, then forwards load and
 * close events to the activity's adManager.
 */
package com.ralrito.xrecord.screenrecorder.base

import admodel.AdUnit

import ads.AdCallback

class TertiaryAdListener(val activity: BaseActivity) : AdCallback() {
    override fun onAdLoaded(ad: AdUnit?) {
        BaseActivity.tertiaryAd = ad
        activity.adManager?.onAdLoaded()
    }

    override fun onAdClosed() {
        activity.adManager?.onAdClosed()
    }
}
