/*
 * Shows four tool buttons; each opens a file picker through its own activity-result launcher. When
 * a picker returns RESULT_OK with data, the result Intent is wrapped in a callback, handed to
 * autoSAD, and that ad is shown. The callback's onNextAction requests a new interstitial into a
 * static slot on BaseActivity and then opens the matching editor with the picked items. The
 * NativeAdListener methods read a remote flag when a native ad loads and empty the ad container
 * when it closes.
 */
package com.ralrito.xrecord.screenrecorder.view.edit

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ralrito.xrecord.screenrecorder.R
import com.ralrito.xrecord.screenrecorder.base.BaseActivity
import com.ralrito.xrecord.screenrecorder.databinding.FragmentEditBinding
import com.ralrito.xrecord.screenrecorder.view.compress_video.CompressVideoActivity
import com.ralrito.xrecord.screenrecorder.view.edit_image.EditImageActivity
import com.ralrito.xrecord.screenrecorder.view.edit_video.EditVideoActivity
import ads.AdCallback
import ads.AdManager
import base.BaseFragment
import base.LabelLayoutListener
import ads.AdConfig
import selection.NativeAdListener
import com.ralrito.xrecord.screenrecorder.view.file_picker.FilePickerActivity
import com.ralrito.xrecord.screenrecorder.view.one_file_picker.OneFilePickerActivity
import by.kirich1409.viewbindingdelegate.viewBinding
import com.ralrito.xrecord.screenrecorder.model.file_picker.FilePickerItem

class EditFragment : BaseFragment(R.layout.fragment_edit), NativeAdListener {

    /**
     * The delegate binds to this fragment's view, so binding is only usable while that view
     * exists, from onViewCreated onward.
     */
    private val binding: FragmentEditBinding by viewBinding(FragmentEditBinding::bind)
    @JvmField val imageResultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // A result without an Intent is dropped. If autoSAD is null, the safe calls skip it
            // and no editor opens.
            val data = result.data ?: return@registerForActivityResult
            autoSAD?.setListener(OpenImageEditorCallback(this, data))
            autoSAD?.show(activity, getScreenName())
        }
    }
    /**
     * Handles the compress-video picker result, routing it through OpenCompressVideoCallback.
     */
    private val compressResultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data ?: return@registerForActivityResult
            autoSAD?.setListener(OpenCompressVideoCallback(this, data))
            autoSAD?.show(activity, getScreenName())
        }
    }
    /**
     * Handles the multi-file video picker result, routing it through OpenEditVideoCallback.
     */
    private val videoResultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data ?: return@registerForActivityResult
            autoSAD?.setListener(OpenEditVideoCallback(this, data))
            autoSAD?.show(activity, getScreenName())
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val shimmerFrameLayout: ShimmerFrameLayout = view.findViewById(R.id.shimmer_container)
        // The listener gets this fragment and runs on each global layout pass of the
        // compress-video label.
        binding.tvCompressVideo.viewTreeObserver.addOnGlobalLayoutListener(LabelLayoutListener(this))

        binding.editImage.setOnClickListener {
            val intent = Intent(requireContext(), OneFilePickerActivity::class.java)
            // The picker shows this localized label as its title and lists pictures.
            intent.putExtra("data", getString(R.string.edit_image))
            intent.putExtra("file_type", "image")
            imageResultLauncher.launch(intent)
        }

        // Thiết lập OnClickListener cho btn_edit_video
        binding.editVideo.setOnClickListener {
            // Uses FilePickerActivity rather than the single-file picker and sends no file_type
            // extra.
            val intent = Intent(requireContext(), FilePickerActivity::class.java)
            intent.putExtra("data", getString(R.string.edit_video))
            videoResultLauncher.launch(intent)
        }

        // Thiết lập OnClickListener cho btn_compress_video
        binding.compressVideo.setOnClickListener {
            // Uses the single-file picker with no file_type extra, unlike the two image buttons.
            val intent = Intent(requireContext(), OneFilePickerActivity::class.java)
            intent.putExtra("data", getString(R.string.compress_video))
            compressResultLauncher.launch(intent)
        }

        // Thiết lập OnClickListener cho btn_compress_image
        binding.compressImage.setOnClickListener {
            // Same picker setup as the edit-image button apart from the title. Because it shares
            // imageResultLauncher, the chosen file also opens in EditImageActivity.
            val intent = Intent(requireContext(), OneFilePickerActivity::class.java)
            intent.putExtra("data", getString(R.string.compress_file))
            intent.putExtra("file_type", "image")
            imageResultLauncher.launch(intent)
        }
    }


    override fun onAdLoaded() {
        // Exits early when the fragment is no longer attached to an activity.
        if (activity == null) return

        // Reads "on_native_home_tool" only when AdConfig.enabled is true. A disabled config, or
        // any exception during the lookup, gives "off".
        val status = try {
            if (AdConfig.enabled) AdConfig.remoteConfig.getString("on_native_home_tool") else "off"
        } catch (e: Exception) {
            e.printStackTrace()
            "off"
        }

        if (status == "on") {
            if (BaseActivity.isLinearLoaded) {
                return
            }
        }
    }

    override fun onAdClosed() {
        // The safe call skips this when the binding has no ad container.
        binding.adContainer?.removeAllViews()
    }

    /**
     * Keeps the fragment and the picker's result Intent until the ad flow calls onNextAction.
     */
    class OpenCompressVideoCallback(
        private val fragment: EditFragment,
        private val data: Intent
    ) : AdCallback() {
        override fun onNextAction() {
            // The slot is cleared just before the check, so each pass requests a fresh
            // interstitial and replaces whatever was stored there.
            BaseActivity.bannerAd = null
            if (BaseActivity.bannerAd == null) {
                BaseActivity.bannerAd = AdManager.getInstance().loadInterstitial(
                    fragment.requireContext(),
                    "ca-app-pub-0000000000000000/0000000002"
                )
            }
            // The picker's "items" JSON string is forwarded unparsed under the same key.
            val items = data.getStringExtra("items")
            val intent =
                Intent(fragment.requireContext(), CompressVideoActivity::class.java).apply {
                    putExtra("items", items)
                }
            fragment.startActivity(intent)
            Log.e("XXXXXX", "onNextAction: mInterstitialCompressVideo")
        }
    }
    class OpenEditVideoCallback(
        private val fragment: EditFragment,
        private val data: Intent
    ) : AdCallback() {
        override fun onNextAction() {
            // Same clear-then-load pattern as the compress callback, but stored in the rewardedAd
            // slot with a different ad unit.
            BaseActivity.rewardedAd = null
            if (BaseActivity.rewardedAd == null) {
                BaseActivity.rewardedAd = AdManager.getInstance().loadInterstitial(
                    fragment.requireContext(),
                    "ca-app-pub-0000000000000000/0000000003"
                )
            }
            // Passes the multi-file picker's "items" string through to EditVideoActivity without
            // parsing it.
            val items = data.getStringExtra("items")

            val intent = Intent(fragment.requireContext(), EditVideoActivity::class.java).apply {
                putExtra("items", items)
            }
            fragment.startActivity(intent)
            Log.e("XXXXXX", "onNextAction: mInterstitialEditVideo")
        }
    }
    class OpenImageEditorCallback(
        private val fragment: EditFragment,
        private val data: Intent
    ) : AdCallback() {
        override fun onNextAction() {
            // Same clear-then-load pattern, stored in the splashAd slot.
            BaseActivity.splashAd = null
            if (BaseActivity.splashAd == null) {
                BaseActivity.splashAd = AdManager.getInstance().loadInterstitial(
                    fragment.requireContext(),
                    "ca-app-pub-0000000000000000/0000000001"
                )
            }
            val items = data.getStringExtra("items")
            // The single-file picker returns one item as JSON. It is parsed into a FilePickerItem,
            // and only its path is sent on, with is_localpath set to true.
            val selectedItem: FilePickerItem = Gson().fromJson<FilePickerItem>(
                items,
                object : TypeToken<FilePickerItem>() {}.type
            )


            val intent = Intent(fragment.requireContext(), EditImageActivity::class.java).apply {
                putExtra("file_path", selectedItem.path)
                putExtra("is_localpath", true)
                // With CLEAR_TOP, if EditImageActivity is already in the task, the activities
                // above it are finished instead of stacking another copy.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            }
            fragment.startActivity(intent)
            Log.e("XXXXXX", "onNextAction: mInterstitialEditImage")
        }
    }
}
