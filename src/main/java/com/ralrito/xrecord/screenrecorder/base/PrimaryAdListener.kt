/*
 * Stores a loaded ad in BaseActivity.primaryAd, replacing the last one, then forwards load and
 * close events to the activity's adManager.
 */
package com.ralrito.xrecord.screenrecorder.base

import admodel.AdUnit

import ads.AdCallback

class PrimaryAdListener(val activity: BaseActivity) : AdCallback() {
    override fun onAdLoaded(ad: AdUnit?) {
        BaseActivity.primaryAd = ad
        activity.adManager?.onAdLoaded()
    }

    override fun onAdClosed() {
        activity.adManager?.onAdClosed()
    }
}
