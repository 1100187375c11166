/*
 * Storage permission screen. onCreate inflates the layout by hand and verifies seven child views,
 * then keeps four of them in a DualTextBinding before calling setupAll. If any view is absent, it
 * throws an exception naming the first missing id. The primary text launches a multi-permission
 * request for the storage permissions, and the result is handled in onPermissionResult. The
 * secondary text opens home without asking. Clicks on the container go to a shared handler.
 */
package com.ralrito.xrecord.screenrecorder.view.storage_permission

import android.os.Bundle
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import carbon.widget.TextView
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContracts
import com.ralrito.xrecord.screenrecorder.R
import com.ralrito.xrecord.screenrecorder.view.home.HomeActivity
import config.Constants
import dagger.hilt.android.AndroidEntryPoint
import app.permission.StoragePermissionClickHandler
import app.binding.DualTextBinding
import com.ralrito.xrecord.screenrecorder.base.BaseActivity

@AndroidEntryPoint(BaseActivity::class)
class StoragePermissionActivity : Hilt_StoragePermissionActivity() {
    lateinit var binding: DualTextBinding

    /**
     * Registered as a field initializer, so registration happens before the activity reaches
     * STARTED, as the Activity Result API requires.
     */
    val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { onPermissionResult(it) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyFullscreenFlags()
        val view = layoutInflater.inflate(2131558446, null, false)
        // Binds the layout; the id of the first missing view is reported
        var missingId = 2131362014
        // Each step writes the next id into missingId before its lookup, so on failure missingId
        // holds exactly the id that came back null. For example, a missing ImageView leaves
        // 2131362370.
        val primaryText = ViewBindings.findChildViewById<TextView>(view, 2131362014)
        if (primaryText != null) {
            missingId = 2131362019
            val secondaryText = ViewBindings.findChildViewById<TextView>(view, 2131362019)
            if (secondaryText != null) {
                missingId = 2131362370
                // The ImageView and three plain TextViews are only checked for presence and are
                // not kept in the binding.
                if (ViewBindings.findChildViewById<ImageView>(view, 2131362370) != null) {
                    missingId = 2131362429
                    val containerLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, 2131362429)
                    if (containerLayout != null) {
                        missingId = 2131362834
                        if (ViewBindings.findChildViewById<android.widget.TextView>(view, 2131362834) != null) {
                            missingId = 2131362915
                            if (ViewBindings.findChildViewById<android.widget.TextView>(view, 2131362915) != null) {
                                missingId = 2131362939
                                if (ViewBindings.findChildViewById<android.widget.TextView>(view, 2131362939) != null) {
                                    // The cast assumes the layout root is a ConstraintLayout. Any
                                    // other root type throws ClassCastException here.
                                    val root = view as ConstraintLayout
                                    binding = DualTextBinding(root, primaryText, secondaryText, containerLayout)
                                    setContentView(root)
                                    // Runs after binding is assigned because setupListeners reads
                                    // binding.
                                    setupAll()
                                    return
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups returned null.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun setupData() {
    }

    override fun setupViews() {
    }

    override fun setupListeners() {
        binding.containerLayout.setOnClickListener(StoragePermissionClickHandler.instance)
        binding.secondaryText.setOnClickListener { openHome() }
        binding.primaryText.setOnClickListener { permissionLauncher.launch(Constants.storagePermissions) }
    }

    /** Every permission granted goes on to home; a denial keeps this screen and says so. */
    fun onPermissionResult(result: Map<String, Boolean>) {
        // An empty result map also makes all() true and so also opens home.
        if (result.values.all { it }) {
            openHome()
        } else {
            showToast(R.string.storage_permission_denied)
        }
    }

    fun openHome() {
        val intent = Intent(this, HomeActivity::class.java)
        // The cleared task removes this screen from the stack, so openHome needs no finish call.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
    }

    companion object {
        const val defaultCode: Int = 0
    }
}
