/*
 * Stores a loaded ad in BaseActivity.secondaryAd, replacing the last one, then forwards load and
 * close events to the activity's adManager.
 */
package com.ralrito.xrecord.screenrecorder.base

import admodel.AdUnit

import ads.AdCallback

class SecondaryAdListener(val activity: BaseActivity) : AdCallback() {
    override fun onAdLoaded(ad: AdUnit?) {
        BaseActivity.secondaryAd = ad
        activity.adManager?.onAdLoaded()
    }

    override fun onAdClosed() {
        activity.adManager?.onAdClosed()
    }
}
