/*
 * Shows the recorded-video list under a storage usage bar and handles each item's play, edit,
 * compress, share, rename and delete actions. The list runs through the activity-scoped
 * VideoViewModel: loadVideos is called with the content resolver, and publicData is observed
 * through VideoUpdateHandler. A FileObserver on the movies folder and EventBus MediaEvents ask the
 * view model to hide or reload items. Rename and delete keep their target in the pending fields,
 * because on newer Android a system consent screen must return before MediaStore is changed. Edit
 * and compress open their screen only after an interstitial's callback fires.
 */
package com.ralrito.xrecord.screenrecorder.view.video

import actions.ActionClickListener
import ads.AdCallback
import ads.AdManager
import android.app.Activity
import android.app.RecoverableSecurityException
import android.content.ContentUris
import android.content.ContentValues
import android.content.Intent
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.FileObserver
import android.provider.MediaStore
import android.provider.Settings
import android.util.Log
import android.view.View
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import utils.toJson
import androidx.fragment.app.activityViewModels
import ads.DelegatingCallback
import com.facebook.shimmer.ShimmerFrameLayout
import com.ralrito.xrecord.screenrecorder.R
import com.ralrito.xrecord.screenrecorder.base.BaseActivity
import com.ralrito.xrecord.screenrecorder.databinding.FragmentVideoBinding
import com.ralrito.xrecord.screenrecorder.view.compress_video.CompressVideoActivity
import com.ralrito.xrecord.screenrecorder.view.edit_video.EditVideoActivity
import com.ralrito.xrecord.screenrecorder.view.video_player.VideoPlayerActivity
import ads.AdConfig
import selection.NativeAdListener
import by.kirich1409.viewbindingdelegate.viewBinding
import app.dialog.ConfirmDialog
import app.dialog.DialogListener
import app.dialog.InputCallback
import app.dialog.InputDialog
import base.BaseFragment
import filepicker.ItemScanListener
import app.filepicker.MediaScanCallback
import filepicker.VideoListConsumer
import app.filepicker.VideoUpdateHandler
import app.filepicker.VideoViewModel
import app.label.MediaEvent
import app.locale.FileUtil
import com.ralrito.xrecord.screenrecorder.model.file_picker.FilePickerItem
import app.compress.PlaybackClickListener
import app.prefs.FileObserverWrapper
import app.prefs.MediaFileLoader
import app.prefs.PreferenceStore
import filepicker.ErrorConsumer
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.exceptions.Exceptions
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver
import io.reactivex.rxjava3.schedulers.Schedulers
import media.MediaFile
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import storage.StorageInfo
import listener.ShareItem
import videolist.VideoAdapter
import java.io.File
import java.util.Objects
import java.util.concurrent.Callable

/**
 * Acts as the adapter's ShareItem callback for item actions and as a NativeAdListener for ad load
 * and close events.
 */
class VideoFragment : BaseFragment(R.layout.fragment_video), ShareItem, NativeAdListener {

    private val tag = "VideoFragment"
    val TAG = tag
    /**
     * activityViewModels gives the instance owned by the host activity, so the list survives this
     * fragment's view being rebuilt and is shared with other fragments of that activity.
     */
    private val viewModel: VideoViewModel by activityViewModels()
    val binding: FragmentVideoBinding by viewBinding(FragmentVideoBinding::bind)
    /**
     * Holds mixed entries; the rename search matches only FilePickerItem entries in it. The
     * adapter gets this same list, so an item whose path changes here shows the change after
     * notifyItemChanged.
     */
    val videos = ArrayList<Any>()
    /**
     * Lazy because requireContext throws before the fragment is attached; it is first read in
     * onViewCreated.
     */
    val adapter by lazy {
        VideoAdapter(requireContext(), videos, this)
    }
    /**
     * Set in onViewCreated; onActivityResult writes to it.
     */
    private lateinit var sharedPreferences: PreferenceStore
    /**
     * These three fields carry a rename or delete target across the system consent screen. Delete
     * sets only pendingFileId; rename sets all three, and request code 103 needs all of them to be
     * non-null.
     */
    var pendingFileId: Long? = null
    private var pendingFile: File? = null
    private var pendingPosition: Int? = null

    /**
     * Started in onViewCreated and stopped in onDestroy.
     */
    private val fileObserver = FileObserverWrapper(FileUtil.moviesFolder,
        object : FileObserverWrapper.FileEventListener {
            override fun onFileEvent(event: Int, file: File) {
                // Only file paths are passed to the view model, so events on directories are
                // dropped.
                if (file.isDirectory) {
                    return
                }

                // Chỉ xử lý các sự kiện xóa/di chuyển liên quan đến file thực tế
                when (event) {
                    FileObserver.DELETE, FileObserver.DELETE_SELF, FileObserver.MOVE_SELF -> {
                        val relativePath = file.path
                        try {
                            Log.i(tag, "Hide deleted item: $relativePath")
                            // FileObserver calls back on its own thread, so the view model is
                            // changed on the UI thread. requireActivity throws once the fragment
                            // is detached, and the catch below keeps the watcher thread running.
                            requireActivity().runOnUiThread {
                                viewModel.hideDeleteItems(relativePath)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        // Logging only; the hiding above is the same for all three events.
                        when (event) {
                            FileObserver.DELETE -> Log.i(tag, "Event: delete")
                            FileObserver.DELETE_SELF -> Log.i(tag, "Event: delete self")
                            FileObserver.MOVE_SELF -> Log.i(tag, "Event: move self")
                        }
                        Log.i(tag, "File: ${file.path}")
                    }

                }
            }
        })
    /**
     * Registered as a field initializer because the activity result API needs registration before
     * the fragment is started. The consent screen's result goes to DelegatingCallback with this
     * fragment and 6.
     */
    private val deleteRequestLauncher = registerForActivityResult(
        ActivityResultContracts.StartIntentSenderForResult(),
        DelegatingCallback(this, 6)
    )

    /**
     * The container is nullable in the binding, so a layout without it makes this call do nothing.
     */
    override fun onAdClosed() {
        binding.container?.removeAllViews()
    }

    override fun onAdLoaded() {
        if (activity == null) return
        // Any exception while reading the remote config is treated as the ad being off.
        val isActiveNativeAd = try {
            AdConfig.enabled && AdConfig.remoteConfig.getString("on_native_home_video") == "on"
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }

        if (isActiveNativeAd) {
            // No native ad is placed on this screen
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log.i(tag, "On view created")
        sharedPreferences = PreferenceStore(requireContext())

        val usedSpace = StorageInfo.usedSpace()
        val freeSpace = StorageInfo.freeSpace()
        val totalSpace = StorageInfo.totalSpace()
        // Used space as a share of total space, in percent. Used 32 GB of 128 GB gives 0.25 × 100
        // = 25.
        binding.storageBar.progress = (usedSpace.toFloat() / totalSpace * 100).toInt()
        binding.usedText.text = StorageInfo.formatSize(usedSpace)
        // Joins a label string and the formatted total with a space.
        binding.totalText.text = "${getString(2132017578)} ${StorageInfo.formatSize(totalSpace)}"
        binding.usedLabel.text = StorageInfo.formatSize(usedSpace)
        binding.freeText.text = StorageInfo.formatSize(freeSpace)

        binding.recyclerView.adapter = adapter

        val shimmerView = view.findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container)
        binding.imgViewShowFloatingTools.setOnClickListener(PlaybackClickListener(this, 3))

        binding.imgViewHideFloatingTools.setOnClickListener(ActionClickListener(this, 1))

        // viewLifecycleOwner detaches the observer when the view is destroyed, so a rebuilt view
        // does not keep a stale observer.
        viewModel.publicData.observe(viewLifecycleOwner, VideoUpdateHandler(this))

        // Watching starts before the first load, so deletions during loading still reach the view
        // model.
        fileObserver.startWatching()

        // Fills the list on each view creation. The publicData observer above then receives the
        // result.
        viewModel.loadVideos(requireActivity().contentResolver)
    }

    override fun onStart() {
        super.onStart()

        Log.i(tag, "On start")
        // EventBus rejects a second register of the same subscriber, and onStart runs each time
        // the fragment becomes visible again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    @Subscribe
    fun onEvent(event: MediaEvent) {
        Log.i("$tag EventBus", event.toString())
        // Any other event type is only logged.
        if (event.type == "update_list_video") {
            // Reload the media list and pass the result to the view model
            @Suppress("UNCHECKED_CAST")
            val videoLoader = app.task.ConfigInfoCallable(MediaFileLoader(requireActivity().contentResolver), 1) as Callable<ArrayList<MediaFile>>
            // The loader runs on the IO scheduler. The result reaches VideoListConsumer on the
            // main thread, and errors go to ErrorConsumer.
            val source = Single.fromCallable(videoLoader).subscribeOn(Schedulers.io())
            val mainScheduler: Scheduler = AndroidSchedulers.mainThread()
            val observer = ConsumerSingleObserver(VideoListConsumer(viewModel), ErrorConsumer)
            Objects.requireNonNull(observer, "observer is null")
            // A NullPointerException passes through unchanged. throwIfFatal rethrows fatal errors.
            // Any other throwable is wrapped in a NullPointerException with the original as its
            // cause.
            try {
                source.observeOn(mainScheduler).subscribe(observer)
            } catch (e: NullPointerException) {
                throw e
            } catch (e: Throwable) {
                Exceptions.throwIfFatal(e)
                val npe = NullPointerException("subscribeActual failed")
                npe.initCause(e)
                throw npe
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        Log.i(tag, "On destroy")
        // Unregistering here, not in onStop, means update events are still handled while the
        // fragment is stopped but not destroyed.
        EventBus.getDefault().unregister(this)

        fileObserver.stopWatching()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 333 checks the overlay permission and turns on the floating-ball preference
        // only if it was granted; otherwise a toast is shown.
        if (requestCode == 333) {
            if (Settings.canDrawOverlays(requireContext())) {
                sharedPreferences.putBoolean("show_floating_ball", true)
            }
            else {
                showToast(2132017291)
            }
        }
        else if (requestCode == 103 && resultCode == Activity.RESULT_OK) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R &&
                pendingFileId != null && pendingFile != null && pendingPosition != null) {
                val videoId: String = pendingFileId.toString()
                val file: File = pendingFile!!
                val position: Int = pendingPosition!!
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    val values = ContentValues()
                    val uri = Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, videoId)

                    // Renames through MediaStore in two updates. First IS_PENDING is set to 1,
                    // then DISPLAY_NAME is set to the new file's name and IS_PENDING is cleared. A
                    // rename to "trip" sets DISPLAY_NAME to "trip.mp4".
                    values.put(MediaStore.Video.Media.IS_PENDING, 1)
                    requireContext().contentResolver.update(uri, values, null, null)
                    values.clear()

                    values.put(MediaStore.Video.Media.DISPLAY_NAME, file.name)
                    values.put(MediaStore.Video.Media.IS_PENDING, 0)
                    requireContext().contentResolver.update(uri, values, null, null)

                    // Reloads the whole list, then scans the new path. MediaScanCallback receives
                    // the list position saved before the consent screen.
                    viewModel.loadVideos(requireActivity().contentResolver)
                    MediaScannerConnection.scanFile(
                        requireContext(), arrayOf(file.path), arrayOf("video/*"),
                        MediaScanCallback(this, position)
                    )
                }
            }
        }
    }

    override fun openItem(item: FilePickerItem) {
        // Only type 1 items are opened; shareItem treats that type as video.
        if (item.type == 1) {
            val intent = Intent(requireContext(), VideoPlayerActivity::class.java)
            // The player gets the item as JSON under the "item" extra.
            intent.putExtra("item", item.toJson())
            startActivity(intent)
        }
    }

    override fun onEditItem(item: FilePickerItem) {
        if (item.type == 1) {
            activity?.let {
                // The edit screen opens from onNextAction, after the interstitial step ends. A new
                // interstitial is then loaded into the shared BaseActivity field for the next use.
                AdManager.getInstance().showInterstitial(it, BaseActivity.mInterstitialEditVideoOther, object : AdCallback() {
                    override fun onNextAction() {
                        BaseActivity.mInterstitialEditVideoOther = null
                        if (BaseActivity.mInterstitialEditVideoOther == null) {
                            BaseActivity.mInterstitialEditVideoOther = AdManager.getInstance().loadInterstitial(requireContext(),
                                "ca-app-pub-0000000000000000/0000000001"
                            )
                        }
                        val intent = Intent(requireContext(), EditVideoActivity::class.java)
                        // The edit screen gets a one-element list under "items", while
                        // compressVideo puts the single item as JSON under the same key.
                        intent.putExtra("items", listOf(item).toJson())
                        startActivity(intent)
                        Log.e("XXXXXX", "onNextAction: mInterstitialEditVideoOther")
                    }
                })
            }
        }
    }

    override fun compressVideo(item: FilePickerItem) {
        activity?.let {
            // Same interstitial-then-open flow as onEditItem, using the compress interstitial
            // field.
            AdManager.getInstance().showInterstitial(it, BaseActivity.mInterstitialCompressVideoOther, object : AdCallback() {
                override fun onNextAction() {
                    BaseActivity.mInterstitialCompressVideoOther = null
                    if (BaseActivity.mInterstitialCompressVideoOther == null) {
                        BaseActivity.mInterstitialCompressVideoOther = AdManager.getInstance().loadInterstitial(requireContext(),
                            "ca-app-pub-0000000000000000/0000000002"
                        )
                    }
                    val intent = Intent(requireContext(), CompressVideoActivity::class.java)
                    intent.putExtra("items", item.toJson())
                    startActivity(intent)
                    Log.e("XXXXXX", "onNextAction: mInterstitialCompressVideoOther")
                }
            })
        }
    }

    override fun onDeleteRequest(item: FilePickerItem) {
        // Only type 1 items can be deleted; other types return without a dialog.
        if (item.type != 1) {
            return
        }
        // Stored before the dialog so onConfirm can read it later. Cancel and dismiss leave it
        // set.
        pendingFileId = item.id
        val title = getString(R.string.delete_file_from_device)
        val message = getString(2132017442)
        val agree = getString(R.string.btn_delete)
        val disagree = getString(R.string.cancel)
        val confirmDialog = ConfirmDialog(requireContext(), title, message, agree, disagree,
            object : DialogListener {
                override fun onCancel() {
                }

                override fun onDismiss() {
                }

                override fun onConfirm() {
                    pendingFileId?.let {
                        deleteFileById(it)
                    }
                }
            })
        confirmDialog.show()
    }

    override fun shareItem(item: FilePickerItem) {
        // A missing file on disk gives a toast instead of sharing.
        if (!File(item.path).exists()) {
            showToast(2132017723)
            return
        }
        // Type 1 shares as video; every other type shares as image.
        val mimeTypes = if (item.type == 1) {
            "video/*"
        } else {
            "image/*"
        }
        // The file is scanned first. app.recorder.MediaScanCallback receives the mime type and
        // this fragment to continue once the scan reports back.
        MediaScannerConnection.scanFile(
            requireContext(),
            arrayOf<String>(item.path),
            arrayOf(mimeTypes),
            app.recorder.MediaScanCallback(mimeTypes, this)
        )
    }

    override fun showRenameDialog(item: FilePickerItem) {
        val file = File(item.path)
        if (!file.exists()) {
            showToast(2132017723)
            return
        }
        val title: String = getString(R.string.rename)
        val fileName: String = file.nameWithoutExtension
        // The hint text is a resource string with a list of characters appended.
        val hint: String = getString(2132017441) + " /\\?%*:|\"<>.,;=#"
        val okText: String = getString(R.string.ok)
        val cancelText: String = getString(R.string.cancel)
        val dialog = InputDialog(
            requireContext(),
            title, fileName, hint, okText, cancelText,
            object : InputCallback {
                override fun onCancel() {
                }

                override fun onInput(name: String) {
                    // The new name always gets ".mp4" in the same folder. Renaming /Movies/a.mkv
                    // to "b" gives /Movies/b.mp4.
                    val newPath: String = file.parent + File.separator + name + ".mp4"
                    val newFile = File(newPath)
                    // Finds the list index of the item by path. If nothing matches, the input is
                    // dropped silently.
                    for (i in videos.indices) {
                        val v = videos[i]
                        if (v is FilePickerItem && v.path == item.path) {
                            pendingFileId = item.id
                            pendingFile = newFile
                            pendingPosition = i
                            // On Android 11 and later the rename waits for write consent.
                            // onActivityResult with request code 103 finishes it through
                            // MediaStore, using the pending fields.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                requestWritePermission(this@VideoFragment, item.id.toString())
                                return
                            }
                            // On older versions the file is renamed directly. The list entry's
                            // path is updated and redrawn, and the new path is scanned so
                            // MediaStore sees it.
                            if (file.renameTo(newFile)) {
                                v.path = newPath
                                adapter.notifyItemChanged(i)
                                MediaScannerConnection.scanFile(
                                    requireContext(), arrayOf<String>(newFile.path), arrayOf("video/*"),
                                    ItemScanListener(v)
                                )
                            }
                            else {
                                // renameTo returned false, for example when the target already
                                // exists or the file is not writable.
                                showToast(2132017292)
                            }
                            return
                        }
                    }
                }
            }
        )
        dialog.show()
    }

    fun deleteFileById(fileId: Long) {
        try {
            // Deletes through MediaStore by id, which also removes the file. On Android 10 and
            // later, a file the app does not own raises RecoverableSecurityException, and the
            // system consent screen is launched. Any other SecurityException leaves the file, and
            // the user is told. Other exceptions propagate.
            val uri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, fileId)
            requireContext().contentResolver.delete(uri, null, null)
        }
        catch (e: SecurityException) {
            // On Android 10 and later, a RecoverableSecurityException launches the system consent
            // screen, and deleteRequestLauncher receives its result.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (e is RecoverableSecurityException) {
                    try {
                        deleteRequestLauncher.launch(
                            IntentSenderRequest.Builder(
                                e.userAction.actionIntent.intentSender
                            ).build()
                        )
                    }
                    catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }
            }
            // The toast is skipped only for a recoverable exception on Android 10 and later. If
            // launching the consent screen throws, only the stack trace is printed.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || e !is RecoverableSecurityException) {
                showToast(R.string.can_not_delete_file)
            }
        }
    }

    /**
     * Builds the MediaStore URI from the id string and starts the write-consent screen with
     * request code 103. On versions below Android 11, or when the fragment has no context, nothing
     * is started and the rename waits forever.
     */
    fun requestWritePermission(fragment: VideoFragment, videoId: String) {
        val uris = listOf(
            Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, videoId)
        )
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val context = fragment.context
            if (context != null) {
                val pi = MediaStore.createWriteRequest(context.contentResolver, uris)
                fragment.startIntentSenderForResult(pi.intentSender, 103, null, 0, 0, 0, null)
            }
        }
    }
}
