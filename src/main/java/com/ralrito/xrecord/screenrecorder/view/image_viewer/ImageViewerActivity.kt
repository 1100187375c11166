/*
 * Shows media items in a swipeable pager, starting at a chosen page, and lets the user share, edit
 * or delete the item on screen. The items come from a Gson-decoded "items" extra and the start
 * page from "current_position". currentPosition is the shared state: the page callback updates it,
 * and the title, share and delete actions read it. Deleting removes the MediaStore image row and
 * closes the screen. On Q and later, a RecoverableSecurityException opens the system consent
 * prompt, and the delete runs again once the user allows it. After setup, a network check and a
 * remote switch decide whether a banner fills frAds or frAds is cleared.
 */
package com.ralrito.xrecord.screenrecorder.view.image_viewer

import ads.AdConfig
import ads.AdManager
import android.app.RecoverableSecurityException
import android.content.ContentUris
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import utils.toGone
import utils.toggleVisible
import androidx.viewpager2.widget.ViewPager2
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import databinding.ActivityImageViewerBinding
import app.dialog.ConfirmDialog
import app.dialog.DialogListener
import listener.ImageItemListener
import com.ralrito.xrecord.screenrecorder.model.file_picker.FilePickerItem as MediaItem
import app.imageviewer.ImageListTypeToken
import app.imageviewer.ImageViewerAdapter
import app.imageviewer.OpenEditImageAction
import app.share.ShareUtil
import com.ralrito.xrecord.screenrecorder.R
import com.ralrito.xrecord.screenrecorder.base.BaseActivity
import java.io.File

class ImageViewerActivity : BaseActivity(), ImageItemListener {

    private lateinit var binding: ActivityImageViewerBinding
    /**
     * Replaced in onCreate by the decoded list, and every action indexes it with currentPosition.
     */
    internal var items = ArrayList<MediaItem>()
    /**
     * Index of the page on screen. It starts from the intent and follows page changes, so share
     * and delete act on whatever the user last swiped to.
     */
    internal var currentPosition: Int = 0
    /**
     * When true, the controller bar is hidden at setup and toggleControls never shows it again.
     */
    private var hideController: Boolean = false

    companion object {
        private const val DEFAULT_POSITION = 0
    }

    override fun setupData() {

    }

    override fun setupViews() {
        hideController = intent.getBooleanExtra("hide_controller", false)
        if (hideController) binding.linearController.toGone()
        // Only the last path segment is shown. For example, a path ending in "Pictures/a.png"
        // shows "a.png".
        binding.tvName.text = File(items[currentPosition].path).name

        // Code to initialize adapter and view pager
        val adapter = ImageViewerAdapter(this, items, this)
        binding.viewPager.adapter = adapter
        // With smoothScroll false, the pager jumps straight to the start page without animating
        // through the pages before it. The adapter is attached first so that page exists.
        binding.viewPager.setCurrentItem(currentPosition, false)
    }

    override fun setupListeners() {
        binding.imgBack.setOnClickListener {
            finish()
        }
        // Swallow clicks on the overlays
        binding.linearHeader.setOnClickListener { }
        binding.linearController.setOnClickListener { }
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // This fires once a swipe goes to another page, not while a finger drags, so the
                // title and the actions follow the page that is chosen.
                if (position != currentPosition) {
                    // Selecting the page already shown leaves both the title and the index
                    // unchanged.
                    currentPosition = position
                    binding.tvName.text = File(items[currentPosition].path).name
                }
            }
        })
        binding.linearRemove.setOnClickListener {
            // This button deletes at once, without the confirmation dialog the linearDelete button
            // shows.
            deleteCurrentImage()
        }
        binding.linearEdit.setOnClickListener {
            // Editing is handed to showInterstitial as an OpenEditImageAction on this activity,
            // rather than opened directly.
            AdManager.getInstance().showInterstitial(this, BaseActivity.appOpenAd, OpenEditImageAction(this))
        }
        binding.linearShare.setOnClickListener {
            // Only the current item is shared, wrapped in a one-element list.
            ShareUtil.shareMedia(this@ImageViewerActivity, arrayListOf(items[currentPosition]))
        }
        binding.linearDelete.setOnClickListener {
            // The delete runs only if the user confirms, through DeleteConfirmListener.
            ConfirmDialog(this, getString(R.string.delete_file_from_device), getString(2132017442),
                getString(R.string.btn_delete), getString(R.string.cancel), DeleteConfirmListener(this)).show()
        }
    }

    /**
     * The launcher is created as a property so it is registered before the activity starts. Once
     * the user allows it, the delete runs again.
     */
    private val deleteRequestLauncher = registerForActivityResult(
        ActivityResultContracts.StartIntentSenderForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) deleteCurrentImage()
    }

    /**
     * Builds the content URI from the item's id under the external images collection, so an id of
     * 42 gives that collection's URI with /42 appended. The activity finishes after delete
     * returns, whatever row count it reports.
     */
    fun deleteCurrentImage() {
        try {
            val imageUri = ContentUris.withAppendedId(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                items[currentPosition].id
            )
            contentResolver.delete(imageUri, null, null)
            finish()
        } catch (securityException: SecurityException) {
            // On Q and later, deleting media the app does not own throws
            // RecoverableSecurityException, which carries a system consent prompt. Any other
            // SecurityException, or any on older versions, leaves the picture, and the user is told.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && securityException is RecoverableSecurityException) {
                try {
                    // The consent prompt's IntentSender comes from the exception's userAction.
                    val intentSender = securityException.userAction.actionIntent.intentSender
                    val intentSenderRequest = IntentSenderRequest.Builder(intentSender).build()
                    // The result arrives in deleteRequestLauncher, which retries this method on
                    // RESULT_OK.
                    deleteRequestLauncher.launch(intentSenderRequest)
                } catch (e: Exception) {
                    // If the prompt can't be launched, the error is only printed and no toast is
                    // shown.
                    e.printStackTrace()
                }
            }
            else showToast(R.string.can_not_delete_file)
        }
    }

    /**
     * The header's visibility before the toggle decides what happens. A visible header means the
     * controls are being hidden, so the fullscreen flags are applied too.
     */
    override fun toggleControls(item: MediaItem) {
        if (binding.linearHeader.visibility == View.VISIBLE) {
            applyFullscreenFlags()
        }
        binding.linearHeader.toggleVisible()
        if (!hideController) {
            binding.linearController.toggleVisible()
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onItemRemoved(item: MediaItem) {

    }

    /**
     * Only a confirm does anything here, and it deletes the current item. Cancel and dismiss are
     * no-ops.
     */
    class DeleteConfirmListener(private val activity: ImageViewerActivity) : DialogListener {
        override fun onCancel() {
        }

        override fun onDismiss() {
        }

        override fun onConfirm() {
            activity.deleteCurrentImage()
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityImageViewerBinding.inflate(layoutInflater)
        this.binding = binding
        setContentView(binding.root)

        val stringExtra = intent.getStringExtra("items")
        // ImageListTypeToken gives Gson the generic list type, so the elements decode as MediaItem
        // rather than raw maps.
        items = Gson().fromJson(stringExtra, ImageListTypeToken().type)
        // Falls back to the first page when the extra is missing.
        currentPosition = intent.getIntExtra("current_position", DEFAULT_POSITION)
        setupAll()
        val connManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        // On Q and later, a network counts as connected if it has a cellular, Wi-Fi or Ethernet
        // transport. Older versions rely on NetworkInfo.isConnected instead.
        val isConnected = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val network = connManager.activeNetwork
            val capabilities = connManager.getNetworkCapabilities(network)
            capabilities != null && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
        } else {
            val activeNetworkInfo = connManager.activeNetworkInfo
            activeNetworkInfo != null && activeNetworkInfo.isConnected
        }
        if (isConnected) {
            // When ads are disabled, or the config read throws, this resolves to "off".
            val remoteConfig = try {
                if (AdConfig.enabled) {
                    AdConfig.remoteConfig.getString("on_banner_view_image")
                } else {
                    "off"
                }
            } catch (e: Exception) {
                e.printStackTrace()
                "off"
            }
            // Only the exact value "on" shows the banner. Any other value clears the ad container.
            if (remoteConfig == "on") {
                AdManager.getInstance().showBanner(this, "ca-app-pub-0000000000000000/0000000000")
            } else {
                binding.frAds.removeAllViews()
            }
        } else {
            // With no connection, the ad container is emptied.
            binding.frAds.removeAllViews()
        }
    }
}
