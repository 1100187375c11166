/*
 * Shows one FAQ entry that arrives as JSON in the "item" extra. onCreate builds ImageTitleBinding
 * by hand from the inflated layout, parses the extra with Gson and then calls setupAll. setupViews
 * fills the two text views from faqModel, and setupData makes the image close the screen.
 */
package com.ralrito.xrecord.screenrecorder.view.faq

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import carbon.widget.ImageView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ralrito.xrecord.screenrecorder.model.faq.FAQModel
import dagger.hilt.android.AndroidEntryPoint
import androidx.viewbinding.ViewBindings
import com.ralrito.xrecord.screenrecorder.base.BaseActivity
import app.binding.ImageTitleBinding

@AndroidEntryPoint(BaseActivity::class)
class AnswerActivity : Hilt_AnswerActivity() {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    lateinit var binding: ImageTitleBinding

    private var faqModel: FAQModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Before each lookup, id is set to that view's ID, so when a child is missing the nested
        // checks stop and the exception names that view. For example, if image is found but
        // container is absent, id stays at 2131362443.
        val view = layoutInflater.inflate(2131558429, null, false)
        var id = 2131362364
        val image: ImageView? = ViewBindings.findChildViewById(view, 2131362364)
        if (image != null) {
            id = 2131362443
            val container: LinearLayout? = ViewBindings.findChildViewById(view, 2131362443)
            if (container != null) {
                id = 2131362946
                val title: TextView? = ViewBindings.findChildViewById(view, 2131362946)
                if (title != null) {
                    id = 2131362953
                    val caption: TextView? = ViewBindings.findChildViewById(view, 2131362953)
                    if (caption != null) {
                        val root = view as ConstraintLayout
                        binding = ImageTitleBinding(root, image, title, caption)
                        setContentView(root)
                        // If the extra is missing, Gson receives a null string and fromJson
                        // returns null. faqModel then stays null and both text views end up empty.
                        faqModel = Gson().fromJson(this.intent.getStringExtra("item"), object : TypeToken<FAQModel?>() {}.type)
                        setupAll()
                        return
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun setupViews() {
        binding.caption.text = faqModel?.question
        binding.title.text = faqModel?.answer
    }

    override fun setupListeners() {
    }

    override fun setupData() {
        // Tapping the image finishes the activity and returns to the screen that started it.
        binding.image.setOnClickListener {
            finish()
        }
    }
}
