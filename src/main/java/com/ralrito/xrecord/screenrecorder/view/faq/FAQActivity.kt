/*
 * Lists FAQ entries and opens AnswerActivity for a tapped one. setupViews starts FaqLoadAction in
 * the view model's scope, and setupListeners watches faqResult. On success, the adapter is built
 * on an io thread and then handed to FaqAdapterBinder on the main thread. binding is assigned
 * before setupAll runs, and the setup methods read it. Taps arrive through onItemClick, which
 * sends the entry as JSON.
 */
package com.ralrito.xrecord.screenrecorder.view.faq

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import carbon.widget.ImageView
import com.ralrito.xrecord.screenrecorder.model.faq.FAQModel
import dagger.hilt.android.AndroidEntryPoint
import androidx.viewbinding.ViewBindings
import com.ralrito.xrecord.screenrecorder.base.BaseActivity
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.launch
import tb.Status
import ub.FaqItemListener
import ub.FaqListAdapter
import vb.FaqLoadAction
import vb.FaqViewModel
import app.binding.ListPanelBinding
import utils.toJson

@AndroidEntryPoint(BaseActivity::class)
class FAQActivity : Hilt_FAQActivity(), FaqItemListener {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    lateinit var binding: ListPanelBinding

    private val viewModel: FaqViewModel by viewModels()
    var adapter: FaqListAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // id follows each lookup so a missing child is reported by name; all three views must
        // exist, or onCreate throws instead of showing the list.
        val view = layoutInflater.inflate(2131558433, null, false)
        var id = 2131362364
        val icon: ImageView? = ViewBindings.findChildViewById(view, 2131362364)
        if (icon != null) {
            id = 2131362443
            val container: LinearLayout? = ViewBindings.findChildViewById(view, 2131362443)
            if (container != null) {
                id = 2131362665
                val recyclerView: RecyclerView? = ViewBindings.findChildViewById(view, 2131362665)
                if (recyclerView != null) {
                    val root = view as ConstraintLayout
                    binding = ListPanelBinding(root, icon, recyclerView)
                    setContentView(root)
                    setupAll()
                    return
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun setupViews() {
        val value = viewModel
        // The coroutine runs in viewModelScope, so it is cancelled when the view model is cleared,
        // not when this activity is recreated.
        value.viewModelScope.launch(block = FaqLoadAction(value, this))
    }

    /**
     * The Disposable returned by subscribe is not kept, so the lint check on unused results is
     * suppressed.
     */
    @SuppressLint("CheckResult")
    override fun setupListeners() {
        // With this activity as the lifecycle owner, results are delivered only while it is
        // started. Statuses other than ON_SUCCESS leave the list unchanged.
        viewModel.faqResult.observe(this) { event ->
            when (event.status) {
                Status.ON_SUCCESS -> {
                    // The cast checks only for ArrayList, so any other data type throws
                    // ClassCastException here. An error while building the adapter goes to
                    // ErrorConsumer and is dropped, which leaves no adapter attached.
                    val list = event.data as ArrayList<FAQModel>
                    // the adapter is built off the main thread and attached on it
                    Single.fromCallable { adapter = FaqListAdapter(this, list) }
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            FaqAdapterBinder<Any?>(
                                this
                            ), ErrorConsumer.instance
                        )
                }

                else -> {}
            }
        }
    }

    override fun setupData() {
        binding.icon.setOnClickListener {
            finish()
        }
    }

    /**
     * The entry is serialized with toJson under "item", the key that AnswerActivity parses back
     * with Gson.
     */
    override fun onItemClick(faqModel: FAQModel) {
        val intent = Intent(this, AnswerActivity::class.java)
        intent.putExtra("item", faqModel.toJson())
        startActivity(intent)
    }
}
