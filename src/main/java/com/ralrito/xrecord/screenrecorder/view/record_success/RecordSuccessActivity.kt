/*
 * Shows the result screen for a finished recording or picture, with its thumbnail, its file name
 * and buttons to delete, open, share, edit or go home, plus a native ad slot. onCreate builds the
 * binding by checking each required child view in turn. It then parses the "item" extra into
 * recordItem and calls setupAll. setupViews fills in the views and shows a cached ad if there is
 * one, and setupData wires the buttons. When no ad is cached and ads are "on", onCreate requests
 * one and onAdLoaded places it; adShown keeps it from being placed twice. Deleting goes through a
 * confirm dialog that stores fileId, and deleteVideo falls back to a system consent request on
 * Android Q and later.
 */
package com.ralrito.xrecord.screenrecorder.view.record_success

import androidx.viewbinding.ViewBindings
import utils.toGone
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
import com.google.android.material.imageview.ShapeableImageView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ralrito.xrecord.screenrecorder.base.BaseActivity
import com.ralrito.xrecord.screenrecorder.base.SecondaryAdListener
import com.ralrito.xrecord.screenrecorder.view.home.HomeActivity
import dagger.hilt.android.AndroidEntryPoint
import databinding.RecordSuccessBinding
import com.ralrito.xrecord.screenrecorder.model.file_picker.FilePickerItem
import ads.AdConfig
import selection.NativeAdListener
import app.animation.ResultHandler
import app.locale.FileUtil
import java.io.File
import java.util.Objects
import android.media.MediaScannerConnection
import androidx.activity.result.contract.ActivityResultContracts
import app.dialog.ConfirmDialog
import com.bumptech.glide.Glide
import com.ralrito.xrecord.screenrecorder.R
import com.ralrito.xrecord.screenrecorder.view.edit_image.EditImageActivity
import com.ralrito.xrecord.screenrecorder.view.edit_video.EditVideoActivity
import com.ralrito.xrecord.screenrecorder.view.image_viewer.ImageViewerActivity
import com.ralrito.xrecord.screenrecorder.view.video_player.VideoPlayerActivity
import utils.toJson

@AndroidEntryPoint(BaseActivity::class)
class RecordSuccessActivity : Hilt_RecordSuccessActivity(), NativeAdListener {
    lateinit var binding: RecordSuccessBinding
    var recordItem: FilePickerItem? = null
    /**
     * Set by whichever of setupViews or onAdLoaded places the ad first, so the other one skips it.
     */
    var adShown: Boolean = false
    var shimmerLayout: ShimmerFrameLayout? = null
    /**
     * Read by DeleteConfirmListener.onConfirm; while it is null, nothing is deleted.
     */
    var fileId: Long? = null

    /**
     * Registered as a field initializer, so registration happens before the activity reaches
     * STARTED, as the result API requires.
     */
    val deleteRequestLauncher = registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult(), ResultHandler(this, 7))

    override fun setupData() {
        // Every handler returns early when recordItem is null, so the buttons do nothing for a
        // missing item.
        binding.imgDelete.setOnClickListener { confirmDelete() }
        binding.imgThumbnail.setOnClickListener { openItem() }
        binding.imgShare.setOnClickListener { shareItem() }
        binding.imgCreate.setOnClickListener { editItem() }
        binding.imgHome.setOnClickListener { goHome() }

    }

    override fun setupViews() {
        // Toasts the full path when one is present; the file name label below shows the shortened
        // form.
        recordItem?.path?.let {
            Toast.makeText(this, it, Toast.LENGTH_SHORT).show()
        }

        shimmerLayout = findViewById(2131362744)
        adManager = this
        Log.e("TAG", "initAdmob: ${BaseActivity.secondaryAd}")
        // An ad is shown here only if ads are "on" and an ad is already cached; otherwise
        // onAdLoaded may place it later.
        if (AdConfig.getValue() == "on" && BaseActivity.secondaryAd != null) {
            adShown = true
            AdManager.getInstance()
                .populateNativeAd(this@RecordSuccessActivity, BaseActivity.secondaryAd, binding.adContainer, shimmerLayout)

        } else {
            Objects.toString(BaseActivity.secondaryAd)
        }

        val item = recordItem
        // A null item counts as type 0 and matches neither branch, so no thumbnail is loaded. Type
        // 1 keeps the play icon, and type 2 hides it.
        if ((item?.type ?: 0) == 1) {
            Glide.with(this).load(
                recordItem?.path).centerCrop().placeholder(2131231263).into(
                binding.imgThumbnail)
        } else if ((item?.type ?: 0) == 2) {
            Glide.with(this).load(
                recordItem?.path).centerCrop().placeholder(2131231262).into(
                binding.imgThumbnail)
            binding.imgViewPlay.toGone()
        }
        // Show the file name relative to the save folder
        binding.tvFileName.text =
            recordItem!!.path.replace(FileUtil.externalStorageRoot + File.separator, "")

    }

    /**
     * Looks the id up in the external video collection and returns home as soon as delete returns,
     * without checking how many rows it removed.
     */
    fun deleteVideo(id: Long) {
        try {
            val videoUri = ContentUris.withAppendedId(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id
            )
            contentResolver.delete(videoUri, null, null)
            goHome()
        } catch (e: SecurityException) {
            // RecoverableSecurityException exists only from API 29. Below that, or for a plain
            // SecurityException, the failure is dropped with no message.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (e is RecoverableSecurityException) {
                    // Ask the user for permission to delete the file
                    try {
                        val intentSender =
                            e.userAction.actionIntent.intentSender
                        val intentSenderRequest =
                            IntentSenderRequest.Builder(intentSender).build()
                        // The system consent dialog's result goes to the ResultHandler that was
                        // passed when the launcher was registered.
                        deleteRequestLauncher.launch(intentSenderRequest)
                    } catch (sendEx: java.lang.Exception) {
                        sendEx.printStackTrace()
                    }
                }
            }
        }
    }

    /** Asks before deleting the recording; Delete deletes it by its id (DeleteConfirmListener). */
    fun confirmDelete() {
        val item = recordItem ?: return
        // Stored before the dialog opens, because DeleteConfirmListener reads fileId when the user
        // confirms.
        fileId = item.id
        ConfirmDialog(
            this, getString(R.string.delete_file_from_device), getString(R.string.file_will_be_deleted_permanently),
            getString(R.string.btn_delete), getString(R.string.cancel), DeleteConfirmListener(this)
        ).show()
    }

    /** Plays the video, or shows the picture. */
    fun openItem() {
        val item = recordItem ?: return
        // Type 1 opens the video player with the single item's JSON; every other type opens the
        // image viewer, which takes a one-element list under "items".
        if (item.type == 1) {
            startActivity(Intent(this, VideoPlayerActivity::class.java).putExtra("item", item.toJson()))
        } else {
            startActivity(Intent(this, ImageViewerActivity::class.java).putExtra("items", listOf(item).toJson()))
        }
    }

    /** Shares the file's media-index Uri through a chooser once it is scanned. */
    fun shareItem() {
        val item = recordItem ?: return
        val type = if (item.type == 1) "video/*" else "image/*"
        // Shares the content Uri that the scan returns rather than the file path. If the scan
        // fails, that Uri is null and the chooser gets no stream.
        MediaScannerConnection.scanFile(this, arrayOf(item.path), arrayOf(type)) { _, uri ->
            startActivity(Intent.createChooser(Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_STREAM, uri).setType(type), null))
        }
    }

    /** Opens the recording in the video editor (or the picture in the image editor). */
    fun editItem() {
        val item = recordItem ?: return
        if (item.type == 1) {
            // Videos go to the video editor as a JSON list with "from_result" set; anything else
            // goes to the image editor by local file path.
            startActivity(Intent(this, EditVideoActivity::class.java).putExtra("items", listOf(item).toJson()).putExtra("from_result", true))
        } else {
            startActivity(Intent(this, EditImageActivity::class.java).putExtra("file_path", item.path).putExtra("is_localpath", true))
        }
    }

    fun goHome() {
        startActivity(Intent(this, HomeActivity::class.java).apply {
            // Clears the task so this screen and anything under it are gone once home opens.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        })
    }


    override fun setupListeners() {
    }

    /**
     * Handles an ad that finishes loading after setupViews has run; the same checks as setupViews
     * apply.
     */
    override fun onAdLoaded() {
        if (!adShown) {
            if (AdConfig.getValue() == "on" && BaseActivity.secondaryAd != null) {
                adShown = true
                AdManager.getInstance()
                    .populateNativeAd(this@RecordSuccessActivity, BaseActivity.secondaryAd, binding.adContainer, shimmerLayout)

            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyFullscreenFlags()
        val view = layoutInflater.inflate(2131558442, null, false)
        // Holds the ID currently being checked, so the exception names the first view that is
        // missing. For example, if the ad container and delete button exist but the share button
        // does not, the share button's ID is reported.
        var missingId = 2131362163
        val adContainer: FrameLayout? = ViewBindings.findChildViewById(view, 2131362163)
        if (adContainer != null) {
            missingId = 2131362372
            val imgDelete: ImageView? = ViewBindings.findChildViewById(view, 2131362372)
            if (imgDelete != null) {
                missingId = 2131362374
                val imgShare: ImageView? = ViewBindings.findChildViewById(view, 2131362374)
                if (imgShare != null) {
                    missingId = 2131362375
                    val imgCreate: ImageView? = ViewBindings.findChildViewById(view, 2131362375)
                    if (imgCreate != null) {
                        missingId = 2131362383
                        val imgViewPlay: ImageView? = ViewBindings.findChildViewById(view, 2131362383)
                        if (imgViewPlay != null) {
                            missingId = 2131362391
                            val imgHome: ImageView? = ViewBindings.findChildViewById(view, 2131362391)
                            if (imgHome != null) {
                                missingId = 2131362394
                                val imgThumbnail: ShapeableImageView? = ViewBindings.findChildViewById(view, 2131362394)
                                if (imgThumbnail != null) {
                                    missingId = 2131362430
                                    // These two views are required to exist but are not kept in
                                    // the binding.
                                    if (ViewBindings.findChildViewById<ConstraintLayout>(view, 2131362430) != null) {
                                        missingId = 2131362459
                                        if (ViewBindings.findChildViewById<LinearLayout>(view, 2131362459) != null) {
                                            missingId = 2131362896
                                            val tvFileName: TextView? = ViewBindings.findChildViewById(view, 2131362896)
                                            if (tvFileName != null) {
                                                val root = view as ConstraintLayout
                                                binding = RecordSuccessBinding(
                                                    root, adContainer, imgDelete, imgShare, imgCreate,
                                                    imgViewPlay, imgHome, imgThumbnail, tvFileName
                                                )
                                                setContentView(root)

                                                val gSon = Gson()
                                                val type = object : TypeToken<FilePickerItem>() {}.type

                                                // Parsed before setupAll because setupViews and the
                                                // click handlers read recordItem.
                                                recordItem = gSon.fromJson(intent.getStringExtra("item"), type)


                                                setupAll()


                                                // Requests a native ad only when none is cached;
                                                // SecondaryAdListener then reports back to this
                                                // activity through the NativeAdListener callbacks.
                                                if (BaseActivity.secondaryAd == null && AdConfig.getValue() == "on") {
                                                    AdManager.getInstance().loadNativeAd(this@RecordSuccessActivity,
                                                        "YOUR_NATIVE_AD_UNIT_ID",
                                                        2131558619,
                                                        SecondaryAdListener(this@RecordSuccessActivity))
                                                }
                                                // Returns to skip the exception below, which is
                                                // reached only when some lookup has failed.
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
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )


    }

    override fun onAdClosed() {
        // Empties the ad slot once the ad is closed.
        binding.adContainer.removeAllViews()
    }

    override fun onBackPressed() {
        // Back always goes home in a cleared task instead of returning to the previous screen.
        goHome()
    }
}
