/*
 * Lets the user pick one image or video, chosen by the "file_type" extra, and returns the picked
 * item as JSON in the result intent. onCreate binds the views by id and throws if a required view
 * is absent, then sets fileType and calls setupAll. The view model loads the files, and the
 * observer in setupListeners copies them into items before attaching the adapter. For videos,
 * showFileInfo opens a FileInfoDialog whose choices return to onFileSelected and are passed to an
 * off-screen VideoFragment. A native ad fills optionalFrame at most once, from onResume or
 * onAdLoaded.
 */
package com.ralrito.xrecord.screenrecorder.view.one_file_picker

import utils.toGone
import utils.toJson
import utils.toVisible
import ads.AdManager
import ads.AdConfig
import selection.NativeAdListener
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.ContentStateBinding
import app.filepicker.FileInfoDialog
import carbon.widget.ImageView
import com.facebook.shimmer.ShimmerFrameLayout
import com.ralrito.xrecord.screenrecorder.R
import com.ralrito.xrecord.screenrecorder.base.BaseActivity
import dagger.hilt.android.AndroidEntryPoint
import com.ralrito.xrecord.screenrecorder.base.PrimaryAdListener
import com.ralrito.xrecord.screenrecorder.model.file_picker.FilePickerItem
import com.ralrito.xrecord.screenrecorder.model.file_picker.FileType
import com.ralrito.xrecord.screenrecorder.view.video.VideoFragment
import com.ralrito.xrecord.screenrecorder.view.video_player.VideoPlayerActivity
import filepicker.FilePickerAdapter2
import filepicker.FilePickerContract
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import resource.Status
import viewmodel.FilePickerViewModel2

@AndroidEntryPoint(BaseActivity::class)
class OneFilePickerActivity : Hilt_OneFilePickerActivity(), FilePickerContract, NativeAdListener,
    callback.FileSelectionListener {

    /**
     * Set in onCreate, and it must be set before adapter is first read, because the lazy adapter
     * captures it.
     */
    private lateinit var fileType: FileType
    private var shimmerLayout: ShimmerFrameLayout? = null
    /**
     * Shared by onResume and onAdLoaded so populateNativeAd runs at most once for each activity
     * instance.
     */
    private var adShown = false

    private val viewModel: FilePickerViewModel2 by viewModels()
    /**
     * The same list instance is given to the adapter and is changed in place, so it must never be
     * reassigned.
     */
    private val items = ArrayList<FilePickerItem>()

    /**
     * Built on first read, which happens when FilePickerListConsumer attaches it, well after
     * onCreate has set fileType.
     */
    val adapter: FilePickerAdapter2 by lazy { FilePickerAdapter2(this, items, fileType, this) }

    lateinit var binding: ContentStateBinding

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyFullscreenFlags()
        val view = layoutInflater.inflate(2131558440, null, false)
        // Optional: a missing frame is stored as null rather than aborting, and the ad code then
        // gets a null container.
        val optionalFrame = ViewBindings.findChildViewById<FrameLayout>(view, 2131362163)
        // Id of the required view being looked up, reported if it is missing
        var missingId = 2131362344
        val icEmptyImage = ViewBindings.findChildViewById<View>(view, 2131362344)
        if (icEmptyImage != null) {
            missingId = 2131362345
            val icEmptyVideo = ViewBindings.findChildViewById<View>(view, 2131362345)
            if (icEmptyVideo != null) {
                missingId = 2131362364
                val coverImage = ViewBindings.findChildViewById<ImageView>(view, 2131362364)
                if (coverImage != null) {
                    missingId = 2131362443
                    // Required to exist, though it is not kept in the binding.
                    if (ViewBindings.findChildViewById<LinearLayout>(view, 2131362443) != null) {
                        missingId = 2131362649
                        val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, 2131362649)
                        if (progressBar != null) {
                            missingId = 2131362665
                            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, 2131362665)
                            if (recyclerView != null) {
                                // The title and the ConstraintLayout looked up next are optional;
                                // the second lookup's result is discarded.
                                val optionalTitle = ViewBindings.findChildViewById<TextView>(view, R.id.title)
                                ViewBindings.findChildViewById<ConstraintLayout>(view, 2131362972)
                                val root = view as ConstraintLayout
                                binding = ContentStateBinding(
                                    root,
                                    optionalFrame,
                                    icEmptyImage,
                                    icEmptyVideo,
                                    coverImage,
                                    progressBar,
                                    recyclerView,
                                    optionalTitle
                                )
                                setContentView(root)

                                // Only the exact string "image" gives IMAGE; "video", any other
                                // value or a missing extra gives VIDEO.
                                fileType = if (intent.getStringExtra("file_type") == "image") FileType.IMAGE else FileType.VIDEO
                                val stringExtra = intent.getStringExtra("data")
                                val title = binding.optionalTitle
                                title?.setText(stringExtra)
                                // The return skips the throw below, which is reached only when a
                                // required lookup returned null.
                                setupAll()
                                return
                            }
                        }
                    }
                }
            }
        }
        // Each step sets missingId before its lookup, so the message names the first required view
        // that was not found.
        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(missingId)))
    }

    override fun setupViews() {
        // Results arrive later through viewModel.files, observed in setupListeners.
        viewModel.loadFiles(contentResolver, fileType)
        shimmerLayout = findViewById(R.id.shimmer_view_container)
    }

    override fun onResume() {
        super.onResume()

        adManager = this

        // Shows the ad now only if it has already loaded; the comparison with "on" is exact, so
        // any other switch value disables ads.
        if (!adShown && AdConfig.nativeAdSwitch() == "on" && primaryAd != null) {
            adShown = true
            AdManager.getInstance().populateNativeAd(
                this,
                primaryAd,
                binding.optionalFrame,
                shimmerLayout
            )
        } else {
            primaryAd.toString()
        }


        // Starts a load only when none is held yet, so later resumes do not reload an ad that is
        // already held.
        if (primaryAd == null && AdConfig.nativeAdSwitch() == "on") {
            AdManager.getInstance().loadNativeAd(
                this,
                "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", R.layout.layout_native_ad,
                PrimaryAdListener(this)
            )
        }
    }

    @SuppressLint("CheckResult")
    override fun setupListeners() {
        // LOADING hides both empty icons; SUCCESS hides the progress bar; other statuses change
        // nothing, so the progress bar stays visible.
        viewModel.files.observe(this) { uiState ->
            when (uiState.status) {
                Status.LOADING -> {
                    binding.icEmptyVideo.toGone()
                    binding.icEmptyImage.toGone()
                }

                Status.SUCCESS -> {
                    binding.progressBar.toGone()
                    try {
                        // If the data is not an ArrayList, the cast throws, the catch below prints
                        // it, and items and the adapter stay untouched.
                        val data = uiState.data as ArrayList<FilePickerItem>
                        // An empty result still goes on to the swap, so the adapter is attached
                        // with no rows beneath the empty icon.
                        if (data.isEmpty()) {
                            // add empty tv
                            when (fileType) {
                                FileType.VIDEO -> {
                                    binding.icEmptyVideo.toVisible()
                                }
                                FileType.IMAGE -> {
                                    binding.icEmptyImage.toVisible()
                                }
                            }
                        }

                        // The list swap runs on the main thread, where the list reads the items. The
                        // adapter is attached only after the swap finishes.
                        Single.fromCallable<Unit> {
                            // Clearing first makes a repeated SUCCESS emission replace the list
                            // instead of appending to it.
                            items.clear()
                            items.addAll(data)
                        }
                            .subscribeOn(AndroidSchedulers.mainThread())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(FilePickerListConsumer<Unit>(this), ErrorConsumer)
                    } catch (npe: Exception) {
                        npe.printStackTrace()
                    }
                }

                else -> Unit
            }
        }

    }

    override fun setupData() {
        // The cover image works as the back button.
        binding.coverImage.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
    }

    override fun returnSelectedItem(item: FilePickerItem) {
        // The item goes back in the activity's own launch intent, so the caller reads it from the
        // "items" extra.
        intent.putExtra("items", item.toJson())
        setResult(RESULT_OK, intent)
        finish()
    }

    override fun openVideoPlayer(item: FilePickerItem) {
        // Calls for any non-video type are ignored.
        if (fileType == FileType.VIDEO) {
            val videoPlayerIntent = Intent(this, VideoPlayerActivity::class.java)
            videoPlayerIntent.putExtra("item", item.toJson())
            videoPlayerIntent.putExtra("hide_controller", true)
            startActivity(videoPlayerIntent)
        }
    }

    /** The file-info sheet of the video last long-pressed; its rows come back to onFileSelected. */
    private var fileInfo: FileInfoDialog? = null

    override fun showFileInfo(item: FilePickerItem) {
        if (fileType != FileType.VIDEO) return
        // Share, Rename and Edit are the Video tab's own actions: its fragment runs here, off screen.
        if (supportFragmentManager.findFragmentByTag(VIDEO_ACTIONS) == null) {
            // The lookup by tag keeps a single instance, and commitNow adds it before the dialog
            // can call onFileSelected.
            supportFragmentManager.beginTransaction().add(VideoFragment(), VIDEO_ACTIONS).commitNow()
        }
        // Replaces the previous reference without dismissing that dialog.
        fileInfo = FileInfoDialog(this, item, this)
    }

    override fun onFileSelected(item: FilePickerItem, flag: Int) {
        fileInfo?.dismiss()
        // Depends on showFileInfo having added the fragment under VIDEO_ACTIONS.
        val videoActions = supportFragmentManager.findFragmentByTag(VIDEO_ACTIONS) as VideoFragment
        // A flag not listed here only dismisses the dialog.
        when (flag) {
            FileInfoDialog.NONE_FLAG -> openVideoPlayer(item)
            FileInfoDialog.FLAG_SELECT -> returnSelectedItem(item)
            FileInfoDialog.FLAG_SHARE -> videoActions.shareItem(item)
            FileInfoDialog.FLAG_RENAME -> videoActions.showRenameDialog(item)
            FileInfoDialog.FLAG_EDIT -> videoActions.onEditItem(item)
        }
    }

    override fun onAdLoaded() {
        // Uses the same guard as onResume, so whichever runs first with a loaded ad shows it.
        if (!adShown && AdConfig.nativeAdSwitch() == "on" && primaryAd != null) {
            adShown = true
            AdManager.getInstance().populateNativeAd(
                this,
                primaryAd,
                binding.optionalFrame,
                shimmerLayout
            )
        }
    }

    override fun onAdClosed() {
        // adShown stays true, so this activity instance never fills the frame again.
        val optionalFrame = binding.optionalFrame
        optionalFrame?.removeAllViews()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    companion object {
        /** The tag of the Video tab's fragment that the file-info sheet's actions run in. */
        const val VIDEO_ACTIONS = "video_actions"
    }
}
