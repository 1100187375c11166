package com.ralrito.xrecord.screenrecorder.view.record_success

import ads.AdManager
import android.app.RecoverableSecurityException
import android.content.ContentUris
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.widget.FrameLayout
import android.widget.Toast
import androidx.activity.result.IntentSenderRequest
import androidx.constraintlayout.widget.ConstraintLayout
import carbon.widget.ImageView
import carbon.widget.LinearLayout
import carbon.widget.TextView
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.exoplayer2.ui.e_2
import com.google.android.exoplayer2.ui.f_2
import com.google.android.exoplayer2.ui.h_2
import com.google.android.material.imageview.ShapeableImageView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ralrito.xrecord.screenrecorder.base.BaseActivity
import com.ralrito.xrecord.screenrecorder.base.SecondaryAdListener
import com.ralrito.xrecord.screenrecorder.view.home.HomeActivity
import dagger.hilt.android.AndroidEntryPoint
import databinding.RecordSuccessBinding
import listener.AnswerClickListener
import model.FilePickerItem
import recordsuccess.RecordSuccessClickListener
import remoteconfig.AdConfig
import remoteconfig.FileSelectionListener
import app.animation.ResultHandler
import app.locale.FileUtil
import java.io.File
import java.util.Objects

/**
 * Shows the finished recording with its thumbnail, file name, delete, share, create and home
 * actions, plus a banner or native ad.
 */
@AndroidEntryPoint
class RecordSuccessActivity : Hilt_RecordSuccessActivity(), FileSelectionListener {
    lateinit var binding: RecordSuccessBinding
    var recordItem: FilePickerItem? = null
    /**
     * Ensures setupViews and loadAd request the banner at most once between them.
     */
    var adShown: Boolean = false
    var shimmerLayout: ShimmerFrameLayout? = null
    /**
     * Read by RecordSuccessAdListener.onCancel; while it is null, nothing is deleted.
     */
    var fileId: Long? = null

    /**
     * Registered as a field initializer, because activity result launchers must be registered
     * before the activity is started.
     */
    val deleteRequestLauncher = registerForActivityResult(e.d_2(), ResultHandler(this, 7))

    override fun setupData() {
        binding.imgDelete.setOnClickListener(AnswerClickListener(this, 1))
        binding.imgThumbnail.setOnClickListener(e_2(this, 2))
        binding.imgShare.setOnClickListener(f_2(this, 1))
        binding.imgCreate.setOnClickListener(RecordSuccessClickListener(this))
        binding.imgHome.setOnClickListener(h_2(this, 1))

    }

    override fun setupViews() {
        // No toast is shown when the item or its path is null.
        recordItem?.path?.let {
            Toast.makeText(this, it, Toast.LENGTH_SHORT).show()
        }

        shimmerLayout = findViewById(2131362744)
        adManager = this
        Log.e("TAG", "initAdmob: ${BaseActivity.secondaryAd}")
        // The banner loads only if the flag is exactly "on" and a secondary ad already exists.
        // Otherwise onCreate requests a native ad and loadAd can try again.
        if (AdConfig.getValue() == "on" && BaseActivity.secondaryAd != null) {
            adShown = true
            AdManager.getInstance()
                .loadBanner(this@RecordSuccessActivity, BaseActivity.secondaryAd, binding.adContainer, shimmerLayout)

        } else {
            Objects.toString(BaseActivity.secondaryAd)
        }

        val item = recordItem
        // A null item counts as type 0 and gets no thumbnail. Types 1 and 2 use different
        // placeholders, and only type 2 also touches imgViewPlay.
        if ((item?.mediaType ?: 0) == 1) {
            com.bumptech.glide.b_2.c(this).g(this).k(
                recordItem?.path).b().j(2131231263).z(
                binding.imgThumbnail)
        } else if ((item?.mediaType ?: 0) == 2) {
            com.bumptech.glide.b_2.c(this).g(this).k(
                recordItem?.path).b().j(2131231262).z(
                binding.imgThumbnail)
            androidx.appcompat.widget.j_2.m(binding.imgViewPlay)
        }
        // Show the file name relative to the save folder
        binding.tvFileName.text =
            nf.j_2.Z(recordItem!!.path, FileUtil.externalStorageRoot + File.separator, "")

    }

    /**
     * Deletes the MediaStore video row with this id, then goes home. On Q and above, a
     * RecoverableSecurityException asks the user for consent instead. Any other SecurityException
     * is dropped and the screen stays.
     */
    fun deleteVideo(id: Long) {
        try {
            val videoUri = ContentUris.withAppendedId(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id
            )
            // Deleting zero rows does not throw, so goHome still runs.
            contentResolver.delete(videoUri, null, null)
            goHome()
        } catch (e: SecurityException) {
            // RecoverableSecurityException exists only from Q, hence the version check before the
            // type check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (e is RecoverableSecurityException) {
                    // Ask the user for permission to delete the file
                    try {
                        val intentSender =
                            e.userAction.actionIntent.intentSender
                        val intentSenderRequest =
                            IntentSenderRequest.Builder(intentSender).build()
                        // The result goes to ResultHandler; this method does not navigate on this
                        // path.
                        deleteRequestLauncher.launch(intentSenderRequest)
                    } catch (sendEx: java.lang.Exception) {
                        sendEx.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     * Clears the task so HomeActivity becomes the only activity.
     */
    fun goHome() {
        startActivity(Intent(this, HomeActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        })
    }


    override fun setupListeners() {
    }

    /**
     * Does nothing once a banner has been requested.
     */
    override fun loadAd() {
        if (!adShown) {
            if (AdConfig.getValue() == "on" && BaseActivity.secondaryAd != null) {
                adShown = true
                AdManager.getInstance()
                    .loadBanner(this@RecordSuccessActivity, BaseActivity.secondaryAd, binding.adContainer, shimmerLayout)

            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyFullscreenFlags()
        val view = layoutInflater.inflate(2131558442, null, false)
        // Tracks the view being checked, so the exception below names the first missing one.
        var missingId = 2131362163
        val adContainer: FrameLayout? = x1.b_2.a(view, 2131362163)
        if (adContainer != null) {
            missingId = 2131362372
            val imgDelete: ImageView? = x1.b_2.a(view, 2131362372)
            if (imgDelete != null) {
                missingId = 2131362374
                val imgShare: ImageView? = x1.b_2.a(view, 2131362374)
                if (imgShare != null) {
                    missingId = 2131362375
                    val imgCreate: ImageView? = x1.b_2.a(view, 2131362375)
                    if (imgCreate != null) {
                        missingId = 2131362383
                        val imgViewPlay: ImageView? = x1.b_2.a(view, 2131362383)
                        if (imgViewPlay != null) {
                            missingId = 2131362391
                            val imgHome: ImageView? = x1.b_2.a(view, 2131362391)
                            if (imgHome != null) {
                                missingId = 2131362394
                                val imgThumbnail: ShapeableImageView? = x1.b_2.a(view, 2131362394)
                                if (imgThumbnail != null) {
                                    missingId = 2131362430
                                    if (x1.b_2.a<ConstraintLayout>(view, 2131362430) != null) {
                                        missingId = 2131362459
                                        if (x1.b_2.a<LinearLayout>(view, 2131362459) != null) {
                                            missingId = 2131362896
                                            val tvFileName: TextView? = x1.b_2.a(view, 2131362896)
                                            if (tvFileName != null) {
                                                val root = view as ConstraintLayout
                                                binding = RecordSuccessBinding(
                                                    root, adContainer, imgDelete, imgShare, imgCreate,
                                                    imgViewPlay, imgHome, imgThumbnail, tvFileName
                                                )
                                                setContentView(root)

                                                val gSon = Gson()
                                                val type = object : TypeToken<FilePickerItem>() {}.type

                                                // Must be set before setupAll, because setupViews
                                                // reads recordItem and dereferences its path with
                                                // !!.
                                                recordItem = gSon.fromJson(intent.getStringExtra("item"), type)


                                                setupAll()


                                                // Without a secondary ad, a native ad is requested
                                                // and handed to SecondaryAdListener.
                                                if (BaseActivity.secondaryAd == null && AdConfig.getValue() == "on") {
                                                    AdManager.getInstance().loadNativeAd(this@RecordSuccessActivity,
                                                        "YOUR_NATIVE_AD_UNIT_ID",
                                                        2131558619,
                                                        SecondaryAdListener(this@RecordSuccessActivity))
                                                }
                                                // Skips the missing-view exception, which is reached
                                                // only when some lookup returns null.
                                                return
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException(
            "Missing required view with ID: ".concat(view.resources.getResourceName(missingId))
        )


    }

    override fun clearAdContainer() {
        binding.adContainer.removeAllViews()
    }

    /**
     * Back always goes home, clearing the task, instead of returning to the previous screen.
     */
    override fun onBackPressed() {
        goHome()
    }
}
