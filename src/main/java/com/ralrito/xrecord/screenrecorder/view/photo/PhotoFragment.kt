/*
 * Shows the device's pictures in a grid below a storage usage bar, and opens a tapped picture in a
 * full-screen viewer. When the view is created, the picture list loads on an IO thread. The result
 * goes to PhotoItemsConsumer with the activity-scoped PhotoViewModel, and PhotoStateHandler
 * renders the state changes. The grid also updates in two ways: a MediaEvent of type
 * update_list_image runs PhotoFirstItemLoader, and a file observer on the pictures folder removes
 * cells for deleted or moved files. EventBus registration starts in onStart, and both it and the
 * file observer end in onDestroy.
 */
package com.ralrito.xrecord.screenrecorder.view.photo

import ads.AdConfig
import selection.NativeAdListener
import android.content.Intent
import android.os.Bundle
import android.os.FileObserver.DELETE
import android.os.FileObserver.DELETE_SELF
import android.os.FileObserver.MOVED_FROM
import android.os.FileObserver.MOVE_SELF
import android.util.Log
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.facebook.shimmer.ShimmerFrameLayout
import com.ralrito.xrecord.screenrecorder.R
import app.binding.FragmentPhotoBinding
import com.ralrito.xrecord.screenrecorder.view.image_viewer.ImageViewerActivity
import app.label.MediaEvent
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.File
import app.prefs.FileObserverWrapper
import app.prefs.MediaFileLoader
import com.ralrito.xrecord.screenrecorder.model.file_picker.FilePickerItem
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import base.BaseFragment
import photo.view.PhotoAdapter
import photo.view.PhotoFirstItemConsumer
import photo.PhotoFirstItemLoader
import photo.view.PhotoItemsConsumer
import photo.PhotoItemsLoader
import photo.view.PhotoSpanSizeLookup
import photo.view.PhotoState
import photo.view.PhotoStateHandler
import photo.view.PhotoViewModel
import listener.FilePickerContract
import storage.StorageInfo
import app.locale.FileUtil
import utils.toJson

class PhotoFragment : BaseFragment(R.layout.fragment_photo), FilePickerContract,
    NativeAdListener {
    private val TAG = "PhotoFragment"
    /**
     * The binding is built from the fragment's view, so it can only be used while that view
     * exists.
     */
    internal val binding by viewBinding(FragmentPhotoBinding::bind)
    /**
     * Scoped to the activity, so this state is shared with other fragments of that activity and
     * outlives this fragment's view.
     */
    private val viewModel: PhotoViewModel by activityViewModels()


    /**
     * The adapter is given this same list object, so the grid and the fragment share one backing
     * list; imageItems is a separate list.
     */
    internal val items = ArrayList<Any>()
    internal val imageItems = ArrayList<FilePickerItem>()
    /**
     * Lazy because requireContext only works once the fragment is attached.
     */
    internal val adapter by lazy {
        PhotoAdapter(requireContext(), items, this)
    }
    private lateinit var itemClick: FilePickerItem

    /**
     * Returns early when there is no activity, and treats the placement flag as off whenever ads
     * are disabled, so remote config is read only when AdConfig.enabled is true.
     */
    override fun onAdLoaded() {
        try {
            if (activity == null) {
                return
            }
            val onNativeHomeImage: String = if (AdConfig.enabled) {
                AdConfig.remoteConfig.getString("on_native_home_image")
            } else {
                "off"
            }
            if (onNativeHomeImage == "on") {
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Hides items whose files were deleted or moved out of the pictures folder
    private val fileObserver = FileObserverWrapper(FileUtil.picturesFolder, object :
        FileObserverWrapper.FileEventListener {
        override fun onFileEvent(event: Int, file: File) {
            if (file.isDirectory) {
                return
            }
            // Only these four events hide a cell; creation or modification events do nothing.
            if (event == DELETE || event == DELETE_SELF || event == MOVED_FROM || event == MOVE_SELF) {
                val path = file.path
                try {
                    Log.i(TAG, "Hide deleted item: $path")
                    // requireActivity throws when the fragment is detached; the catch below
                    // absorbs that, so events arriving after detach only print a stack trace. Both
                    // list changes are posted to the main thread.
                    requireActivity().runOnUiThread { adapter.removeItem(path) }
                    // The list the viewer gets drops the picture with its cell.
                    requireActivity().runOnUiThread { imageItems.removeAll { it.path == path } }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Logging only; this branch does not touch the lists.
                when (event) {
                    DELETE -> {
                        Log.i(TAG, "Event: delete")
                    }

                    DELETE_SELF -> {
                        Log.i(TAG, "Event: delete self")
                    }

                    MOVED_FROM -> {
                        Log.i(TAG, "Event: moved from")
                    }

                    MOVE_SELF -> {
                        Log.i(TAG, "Event: move self")
                    }

                    else -> {}
                }
                Log.i(TAG, "File: " + file.path)
            }
        }
    })

    override fun onStart() {
        super.onStart()
        // EventBus throws if the same subscriber registers twice, and onStart can run several
        // times while unregistering happens only in onDestroy, so this check skips repeat
        // registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    @Subscribe
    fun onEvent(event: MediaEvent) {
        // Uses the Fragment's own tag property, not TAG, so the prefix reads null when the
        // fragment was added without a tag.
        Log.i("$tag EventBus", event.toString())
        // Other event types are ignored; the loader result reaches PhotoFirstItemConsumer on the
        // main thread, and errors are only printed.
        if (event.type == "update_list_image") {
            val contentResolver = requireActivity().contentResolver
            val mediaFileLoader = MediaFileLoader(contentResolver)
            Single.fromCallable(PhotoFirstItemLoader(mediaFileLoader))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(PhotoFirstItemConsumer(viewModel), { it.printStackTrace() })
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val usedSpace = StorageInfo.usedSpace()
        val freeSpace = StorageInfo.freeSpace()
        val totalSpace = StorageInfo.totalSpace()
        // Float division keeps the fraction: 32 used of 128 total gives 25.0, and toInt truncates
        // a value such as 24.9 to 24.
        val usedPercentage = usedSpace.toFloat() / totalSpace * 100
        binding.storageBar.progress = usedPercentage.toInt()
        binding.usedText.text = StorageInfo.formatSize(usedSpace)
        binding.totalText.text = getString(R.string.phone_storage_label) + " " +
                StorageInfo.formatSize(totalSpace)
        binding.usedValue.text = StorageInfo.formatSize(usedSpace)
        binding.freeText.text = StorageInfo.formatSize(freeSpace)
        (binding.recyclerView.layoutManager as GridLayoutManager).spanSizeLookup =
            PhotoSpanSizeLookup(this)
        binding.recyclerView.adapter = adapter
        val layout = view.findViewById<ShimmerFrameLayout>(R.id.shimmerLayout)


        viewModel.state.observe(viewLifecycleOwner, PhotoStateHandler(this))
        fileObserver.startWatching()
        val contentResolver = requireActivity().contentResolver
        val list = ArrayList<FilePickerItem>()
        val mediaFileLoader = MediaFileLoader(contentResolver)
        // The state is set to idle before loading starts; the loaded items arrive later on the
        // main thread through PhotoItemsConsumer.
        viewModel.stateLiveData.value = PhotoState.idle
        Single.fromCallable(PhotoItemsLoader(mediaFileLoader))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(PhotoItemsConsumer(list, viewModel), { it.printStackTrace() })
    }

    /**
     * forEach checks every element, so itemClick ends as the last element equal to item; indexOf
     * then returns the first equal position, which is where the viewer opens.
     */
    private fun openViewer(item: FilePickerItem) {
        imageItems.forEach {
            if (it == item) {
                itemClick = it
            }
        }

        val intent = Intent(requireContext(), ImageViewerActivity::class.java)
        // The list goes as JSON, a snapshot that later changes to imageItems do not affect.
        intent.putExtra("items", imageItems.toJson())
        intent.putExtra("current_position", imageItems.indexOf(itemClick))
        startActivity(intent)
    }

    override fun onItemClick(item: FilePickerItem) {
        openViewer(item)
    }

    override fun onAdClosed() {
        // container is nullable in the binding, so nothing happens when it is absent.
        binding.container?.removeAllViews()
    }

    /**
     * Opening and clicking an item take the same path.
     */
    override fun onItemOpen(item: FilePickerItem) {
        openViewer(item)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the guarded registration in onStart.
        EventBus.getDefault().unregister(this)
        fileObserver.stopWatching()
    }
}
