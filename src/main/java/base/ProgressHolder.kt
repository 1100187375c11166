package base

import androidx.recyclerview.widget.RecyclerView
import app.binding.ButtonRowBinding

/** The row shown in place of the list while it is empty or loading. */
class ProgressHolder(val binding: ButtonRowBinding) : RecyclerView.ViewHolder(binding.root)
