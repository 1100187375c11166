/*
 * Puts the fragment's latest adapter on its list once background creation completes.
 */
package filepicker

import io.reactivex.rxjava3.functions.Consumer

internal class AdapterObserver (
  private val fragment: FilePickerFragment,
) : Consumer<Unit> {
  override fun accept(it: Unit) {
    fragment.binding.recyclerView.adapter = fragment.adapter
  }
}
