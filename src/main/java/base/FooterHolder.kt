package base

import androidx.recyclerview.widget.RecyclerView
import app.binding.ProgressRowBinding

/** The loading row at the end of a list. */
class FooterHolder(val binding: ProgressRowBinding) : RecyclerView.ViewHolder(binding.root)
