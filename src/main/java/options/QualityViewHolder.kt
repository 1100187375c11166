package options

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * Row holder of the option lists; keeps the row's binding.
 */
class QualityViewHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)
