/*
 * Hosts a two-tab picker of videos and images with a strip of chosen files, and returns the chosen
 * list to the caller as JSON. Selection state lives in FilePickerViewModel. addItem and
 * deselectItem change its item list and then post two states in a row: a SUCCESS with the whole
 * list, then an UPDATED or DESELECTED with the one item. The observer set up in setupListeners
 * answers SUCCESS by running SettingsCallable on an io thread and then ItemsUpdateConsumer on the
 * main thread. It sends UPDATED and DESELECTED to the tab fragments.
 */
package com.ralrito.xrecord.screenrecorder.view.file_picker

import android.annotation.SuppressLint
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import ads.AdConfig
import ads.AdManager
import app.binding.TabbedPagerBinding
import app.task.SettingsCallable
import carbon.widget.ImageView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.ralrito.xrecord.screenrecorder.R
import com.ralrito.xrecord.screenrecorder.base.BaseActivity
import dagger.hilt.android.AndroidEntryPoint
import com.ralrito.xrecord.screenrecorder.model.file_picker.FileType
import filepicker.FilePickerFragment
import filepicker.FilePickerState
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import com.ralrito.xrecord.screenrecorder.model.file_picker.FilePickerItem
import app.filepicker.FilePickerAdapter
import picker.FilePickerContract
import viewmodel.FilePickerViewModel
import pager.TabPagerAdapter
import utils.toJson
import java.util.concurrent.Callable

@AndroidEntryPoint(BaseActivity::class)
internal class FilePickerActivity : Hilt_FilePickerActivity() , FilePickerContract{

    /**
     * The viewModels delegate keeps the view model across rotation, so the chosen items outlive a
     * single activity instance.
     */
    private val filePickerViewModel  : FilePickerViewModel by viewModels<FilePickerViewModel>()

    /**
     * Assigned in onCreate; ItemsUpdateConsumer reads it too, so touching it before onCreate has
     * built it throws.
     */
    lateinit var binding : TabbedPagerBinding

    /**
     * ItemsUpdateConsumer installs whatever this holds, null included, as the recycler view's
     * adapter.
     */
    @JvmField
    var adapter : FilePickerAdapter? = null

    // file type 1 holds videos, file type 2 holds images
    // After a rotation the pager shows the tabs that the system made anew (tags "f0" and "f1"), and
    // these are those tabs.
    private val videoTab by lazy { supportFragmentManager.findFragmentByTag("f0") as? FilePickerFragment ?: FilePickerFragment(FileType.VIDEO) }
    private val imageTab by lazy { supportFragmentManager.findFragmentByTag("f1") as? FilePickerFragment ?: FilePickerFragment(FileType.IMAGE) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyFullscreenFlags()
        // The layout is inflated without a parent, and its root is later cast to ConstraintLayout,
        // so the root view must be one.
        val view = layoutInflater.inflate(2131558434, null, false)

        // every view of the layout is required; a missing one is reported by its resource name
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val header = ViewBindings.findChildViewById<FrameLayout>(view, 2131362311) ?: missingView(2131362311)
        val backButton = ViewBindings.findChildViewById<ImageView>(view, 2131362364) ?: missingView(2131362364)
        val divider = ViewBindings.findChildViewById<View>(view, 2131362402) ?: missingView(2131362402)
        // This lookup and the other unassigned LinearLayout lookup only check that the view
        // exists; the binding takes neither view.
        ViewBindings.findChildViewById<LinearLayout>(view, 2131362443) ?: missingView(2131362443)
        val nextButton = ViewBindings.findChildViewById<LinearLayout>(view, 2131362449) ?: missingView(2131362449)
        ViewBindings.findChildViewById<LinearLayout>(view, 2131362476) ?: missingView(2131362476)
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, 2131362665) ?: missingView(2131362665)
        val tabs = ViewBindings.findChildViewById<TabLayout>(view, 2131362809) ?: missingView(2131362809)
        val titleText = ViewBindings.findChildViewById<TextView>(view, R.id.title) ?: missingView(R.id.title)
        val subtitleText = ViewBindings.findChildViewById<TextView>(view, 2131362933) ?: missingView(2131362933)
        val pager = ViewBindings.findChildViewById<ViewPager2>(view, 2131362974) ?: missingView(2131362974)

        // The setup methods below all read binding, so it is built here, before setupAll runs.
        val root = view as ConstraintLayout
        binding = TabbedPagerBinding(root, header, backButton, divider, nextButton, recyclerView, tabs,
            titleText, subtitleText, pager)
        setContentView(root)

        // The caller passes the header title as the "data" string extra, and it is applied to the
        // title as given.
        val headerTitle = intent.getStringExtra("data")
        binding.title.text = headerTitle
        setupAll()
    }

    override fun setupData() {

        binding.backButton.setOnClickListener {
            // Going through the dispatcher lets any registered back callbacks run before the
            // activity closes.
            onBackPressedDispatcher.onBackPressed()
        }

        // Returns the selected items to the caller as JSON "items"; with none it shows a toast
        // and stays open.
        binding.nextButton.setOnClickListener {
            if(getViewModel().items.isEmpty()){
                Toast.makeText(this@FilePickerActivity, "select files first", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            setResult(RESULT_OK, Intent().putExtra("items", getViewModel().items.toJson()))
            finish()
        }
    }

    override fun setupViews() {

        val adapter = TabPagerAdapter((this))
        adapter.addFragment(videoTab, getString(R.string.video))
        adapter.addFragment(imageTab, getString(R.string.image))
        // A limit of 2 keeps both tab fragments alive while the other tab is shown, so state
        // updates can reach the hidden tab.
        binding.pager.offscreenPageLimit = 2
        binding.pager.adapter = adapter

        // Titles come from the pager adapter in the order the fragments were added, so position 0
        // is the video tab and position 1 the image tab.
        TabLayoutMediator(binding.tabs, binding.pager) { tab: TabLayout.Tab?, position: Int -> tab?.text = adapter.getTabTitles()[position] }.attach()

        // ads starts as "off" and changes only when a network is up and AdConfig.enabled is set.
        // It then takes the remote config value, which stays null if the lookup threw.
        var ads: String? = "off"
        val connectivityManager =(this.getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager)
        var isConnected = false

        // From API 29 a network counts as connected if it has cellular, Wi-Fi or Ethernet
        // transport, and a null capabilities object leaves isConnected false. Older versions rely
        // on NetworkInfo.isConnected instead.
        if (Build.VERSION.SDK_INT >= 29){
            val network = connectivityManager.activeNetwork
            val capabilities = connectivityManager.getNetworkCapabilities(network)

            if (capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                || capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true
                || capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) == true){
                isConnected = true
            }
        }else {
            val activeNetworkInfo = connectivityManager.activeNetworkInfo

            if (activeNetworkInfo != null && activeNetworkInfo.isConnected){
                isConnected = true
            }
        }
        if (isConnected) {
            if (AdConfig.enabled) {
                var adsStr: String? = null
                try {
                    adsStr = AdConfig.remoteConfig.getString("on_banner_select_edit_video")
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
                ads = adsStr
            }
        }
        // Only the exact string "on" shows the banner. "off", null or any other value empties the
        // header container instead.
        if (ads == "on") {
            AdManager.getInstance().showBanner(this, "ca-app-pub-0000000000000000/0000000000")
        } else {
            binding.header.removeAllViews()

        }
    }

    @SuppressLint("CheckResult")
    override fun setupListeners() {

        // Observing with the activity as owner ties delivery to its lifecycle; a recreated
        // activity attaches a new observer to the same view model.
        getViewModel().state.observe(this@FilePickerActivity) { f ->

            when(f.status){

                // The item may be in either tab, so both are asked to deselect it.
                // Both get a copy with its number: the tab that holds the file sets its own to 0.
                FilePickerState.Status.DESELECTED -> {
                    val item = (f.data as FilePickerItem).copy()
                    videoTab.deselectItem(item)
                    imageTab.deselectItem(item)
                }

                FilePickerState.Status.UPDATED -> {

                    val item = f.data as FilePickerItem

                    // Items of any other type reach neither tab.
                    when(item.type){
                        1 -> {
                            videoTab.updateItem(f.data as FilePickerItem)
                        }
                        2 -> {
                            imageTab.updateItem(f.data as FilePickerItem)
                        }
                        else -> {

                        }
                    }
                }

                FilePickerState.Status.SUCCESS -> {

                    try {
                        // If data is not an ArrayList, the cast throws and the catch below only
                        // logs it.
                        val list = f.data as ArrayList<FilePickerItem>

                        // SettingsCallable runs on an io thread with the list and 1. Its result
                        // goes to ItemsUpdateConsumer on the main thread, or any error goes to
                        // ErrorLogger instead.
                        @Suppress("UNCHECKED_CAST")
                        Single.fromCallable(SettingsCallable(this@FilePickerActivity, list, 1) as Callable<Unit>)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                ItemsUpdateConsumer(this@FilePickerActivity, list),
                                ErrorLogger
                            )
                    }catch (e : Exception){
                        e.printStackTrace()
                    }
                }

                else -> {}
            }
        }

    }

    fun addItem(item: FilePickerItem) {
        // Positions start at 1: with two items already chosen, the new one gets position 3 and
        // selectionOrder 3.
        item.position = getViewModel().items.size + 1
        item.selectionOrder = item.position
        getViewModel().items.add(item)
        // The SUCCESS comes first so the strip refreshes for the full list, and the UPDATED that
        // follows goes to the tab for the item's type. LiveData setValue notifies active observers
        // at once, so both states reach the observer in turn.
        getViewModel().mutableState.value = FilePickerState.success(
            getViewModel().items
        )
        getViewModel().mutableState.value = FilePickerState(
            FilePickerState.Status.UPDATED,
            "",
            item
        )
    }

    fun getViewModel() : FilePickerViewModel {
        return filePickerViewModel
    }

    override fun onItemClicked(item: FilePickerItem) {
        getViewModel().selectItem(item)
    }

    /**
     * Removal from a tab follows the same path as any other deselection, so the strip and both
     * tabs stay in step.
     */
    override fun onItemRemoved(item: FilePickerItem) {
        deselectItem(item)
    }

    /**
     * Drops a chosen file and renumbers the strip; the tabs then drop its number and move the
     * later ones up (DESELECTED).
     */
    fun deselectItem(item: FilePickerItem) {
        // Matching is by path, so any copy of the item removes it. When nothing matches, no state
        // is posted.
        if (!getViewModel().items.removeAll { it.path == item.path }) return
        // Renumbers the remaining items from 1: removing the second of three items leaves
        // positions 1 and 2.
        getViewModel().items.forEachIndexed { i, it -> it.position = i + 1 }
        getViewModel().mutableState.value = FilePickerState.success(getViewModel().items)
        getViewModel().mutableState.value = FilePickerState(FilePickerState.Status.DESELECTED, "", item)
    }

}
