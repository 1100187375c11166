/*
 * Lists resolution choices as buttons labelled with the resolution number followed by "P", plus a
 * second text view shown only for the item flagged original. Selected items use a second row
 * layout (type 1), but both row types bind the same way and send button taps to onItemClick with
 * the row's position. onCreateViewHolder finds each row's views by id, and a missing view ends in
 * a NullPointerException naming its resource.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import base.BaseListAdapter
import utils.toGone
import utils.toVisible
import base.FooterHolder
import base.ProgressHolder
import app.binding.ActionRowBinding
import app.binding.ButtonRowBinding
import app.binding.ButtonRowBinding2
import com.google.android.material.button.MaterialButton
import video.model.EditResolutionItem

class PageListAdapter(
    val context: Context,
    list: ArrayList<EditResolutionItem>,
    onItemClick: (Int) -> Unit,
)  : BaseListAdapter<EditResolutionItem>(list){

    /**
     * Receives the position of the tapped button; only actionButton gets a click listener, so taps
     * elsewhere on the row are not forwarded.
     */
    val onItemClick : (Int) -> Unit

    init {
        this.onItemClick=onItemClick
    }

    override fun getItemCount() = list.size
    /**
     * Rows whose item is selected use the type 1 layout; all others use type 0.
     */
    override fun getItemViewType(position: Int) = when {
        list[position].selected -> 1
        else -> 0
    }

    class PageHolder(val binding: ButtonRowBinding2) : RecyclerView.ViewHolder(binding.rootLayout)
    class OriginalPageHolder(val binding: ActionRowBinding) : RecyclerView.ViewHolder(binding.rootLayout)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when {
            holder is PageHolder -> {
                // The label is the resolution with "P" appended; for example, 720 becomes "720P".
                holder.binding.actionButton.text = list[position].resolution.toString().plus("P")
                // One of the two calls runs on every bind, so a recycled row never keeps the
                // previous item's original-marker state.
                if(list[position].original)holder.binding.tvOriginal.toVisible() else holder.binding.tvOriginal.toGone()
                holder.binding.actionButton.setOnClickListener{
                    onItemClick.invoke(position)
                }

            }
            // Binds exactly like PageHolder; only the layout behind ActionRowBinding differs.
            holder is OriginalPageHolder -> {
                holder.binding.actionButton.text = list[position].resolution.toString().plus("P")
                if(list[position].original)holder.binding.tvOriginal.toVisible() else holder.binding.tvOriginal.toGone()
                holder.binding.actionButton.setOnClickListener{
                    onItemClick.invoke(position)
                }

            }
            holder is ProgressHolder -> {

            }
            holder is FooterHolder -> {
                // The footer's progress bar is GONE while the base adapter's hideFooter is set and
                // VISIBLE otherwise.
                holder.binding.progressBar.visibility = if (hideFooter) View.GONE else View.VISIBLE

            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(context)
        // Rows are bound by id; the first missing view is reported
        when(viewType){
            0->{
                val view = layoutInflater.inflate(2131558595, parent, false)
                // missingId starts as tvOriginal's id, so a found button followed by a missing
                // tvOriginal reports tvOriginal; it is set to the button's id only when the button
                // lookup fails.
                var missingId = 2131362904
                val actionButton = ViewBindings.findChildViewById<MaterialButton>(view, 2131362013)
                if (actionButton != null) {
                    val tvOriginal = ViewBindings.findChildViewById<TextView>(view, 2131362904)
                    if (tvOriginal != null) {
                        val  binding = ButtonRowBinding2(view as LinearLayout, actionButton, tvOriginal)
                        return PageHolder(binding)
                    }
                } else {
                    missingId = 2131362013
                }
                // Reached only when a lookup failed; the message carries the resource name of the
                // first missing view.
                throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(missingId)))
            }
            1->{
                val view = layoutInflater.inflate(2131558596, parent, false)
                var missingId = 2131362904
                val actionButton = ViewBindings.findChildViewById<MaterialButton>(view, 2131362013)
                if (actionButton != null) {
                    val tvOriginal = ViewBindings.findChildViewById<TextView>(view, 2131362904)
                    if (tvOriginal != null) {
                        val  binding = ActionRowBinding(view as LinearLayout, actionButton, tvOriginal)
                        return OriginalPageHolder(binding)
                    }
                } else {
                    missingId = 2131362013
                }
                throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(missingId)))
            }
            else->{
                // Any other view type gets a ProgressHolder, for which binding does nothing.
                val  binding = ButtonRowBinding.inflate(layoutInflater,parent)
                return ProgressHolder(binding)

            }
        }
    }
}
