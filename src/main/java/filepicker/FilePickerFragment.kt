/*
 * Shows one tab of a file picker: it loads files of one type through its view model and renders
 * each status that the view model's state stream posts. Loaded files get a new adapter built on an
 * I/O thread and attached on the main thread. Selection taps go through the same stream to the
 * hosting FilePickerActivity. updateItem and deselectItem change the view model's file list and
 * selection map, then post only the changed indexes for refresh.
 */
package filepicker

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import base.BaseFragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.ralrito.xrecord.screenrecorder.R
import com.ralrito.xrecord.screenrecorder.model.file_picker.FilePickerItem
import com.ralrito.xrecord.screenrecorder.model.file_picker.FileType
import filepicker.FilePickerState.Status
import com.ralrito.xrecord.screenrecorder.view.file_picker.FilePickerActivity
import com.ralrito.xrecord.screenrecorder.view.image_viewer.ImageViewerActivity
import com.ralrito.xrecord.screenrecorder.view.video_player.VideoPlayerActivity
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import utils.toGone
import utils.toJson
import utils.toVisible

internal class FilePickerFragment(
  type: FileType? = null
) : BaseFragment(R.layout.fragment_file_picker), FilePickerAdapter.Listener {

  init {
    // The system makes the fragment anew (after a rotation, or in a restored process) with no
    // argument and gives it back its arguments, so the type is kept there.
    if (type != null) arguments = Bundle().apply { putString("file_type", type.name) }
  }

  /**
   * Read from the arguments on every use; the !! fails if no type was ever stored.
   */
  private val fileType get() = FileType.valueOf(requireArguments().getString("file_type")!!)

  val binding by viewBinding(FilePickerBinder)
  private val viewModel by viewModels<FilePickerViewModel>()

  private val items = ArrayList<FilePickerItem>()
  /**
   * Null until the background build under SUCCESS finishes; the first adapter is not stored here,
   * so refresh requests before then do nothing.
   */
  var adapter: FilePickerAdapter? = null

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding.recyclerView.adapter = FilePickerAdapter(requireContext(), items, fileType, this)
    // Tied to the view's lifecycle, so updates stop once the view is destroyed.
    viewModel.files.observe(viewLifecycleOwner) { load ->
      when (load.status) {
        Status.ERROR -> {}
        Status.LOADING -> {
          binding.icEmptyVideo.toGone()
          binding.icEmptyImage.toGone()
        }
        Status.SUCCESS -> {
          binding.progressBar.toGone()
          try {
            @Suppress("UNCHECKED_CAST")
            val result = load.data as ArrayList<FilePickerItem>

            // An empty result shows the icon for this tab's type; an empty adapter is still built
            // below.
            if (result.isEmpty()) {
              if (fileType == FileType.VIDEO) {
                binding.icEmptyVideo.toVisible()
              } else if (fileType == FileType.IMAGE) {
                binding.icEmptyImage.toVisible()
              }
            }

            // Build the adapter off the main thread, then attach it on the main thread.
            Single.fromCallable<Unit> {
              adapter = FilePickerAdapter(requireContext(), result, fileType, this)
            }
              .subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              // dropped when the view goes, so it never attaches to a destroyed one
              .doOnSubscribe { viewLoads.add(it) }
              .subscribe(AdapterObserver(this), ErrorConsumer)
          } catch (e: Exception) {
            e.printStackTrace()
          }
        }
        // Posted by toggleSelection for a selected item; a host that is not a FilePickerActivity
        // only causes a printed stack trace.
        Status.DESELECT -> {
          try {
            val result = load.data as FilePickerItem
            (activity as FilePickerActivity).deselectItem(result)
          } catch (e: Exception) {
            e.printStackTrace()
          }
        }
        // Indexes changed by updateItem or deselectItem; each row is refreshed on its own.
        Status.LOADING_MORE -> {
          try {
            @Suppress("UNCHECKED_CAST")
            val result = load.data as ArrayList<Int>
            result.forEach {
              adapter?.notifyFileChanged(it)
            }
          } catch (e: Exception) {
            e.printStackTrace()
          }
        }
        Status.UPDATE -> {
          try {
            val result = load.data as FilePickerItem
            (activity as FilePickerActivity).addItem(result)
          } catch (e: Exception) {
            e.printStackTrace()
          }
        }
        else -> {
        }
      }

    }
    // Registered first so the observer is in place before the load starts.
    viewModel.loadFiles(requireActivity().contentResolver, fileType)
  }


  /**
   * A selectionOrder of 0 means unselected, so a tap adds the item and any other value removes it;
   * the state is posted so the observer above hands it to the activity.
   */
  override fun toggleSelection(item: FilePickerItem) {
    if (item.selectionOrder == 0) {
      viewModel.mutableState.value = FilePickerState(Status.UPDATE, "", item)
    } else {
      viewModel.mutableState.value = FilePickerState(Status.DESELECT, "", item)
    }
  }

  override fun openItem(item: FilePickerItem) {
    // Videos take one item as JSON; images take a one-item list under a different key.
    when (fileType) {
      FileType.VIDEO -> {
        val intent = Intent(requireContext(), VideoPlayerActivity::class.java)
        intent.putExtra("item", item.toJson())
        intent.putExtra("hide_controller", true)
        startActivity(intent)
      }
      FileType.IMAGE -> {
        val intent = Intent(requireContext(), ImageViewerActivity::class.java)
        intent.putExtra("items", arrayListOf(item).toJson())
        intent.putExtra("hide_controller", true)
        startActivity(intent)
      }
      else -> {}
    }
  }

  /**
   * The path check skips an index that no longer points at the same file; on a match the order is
   * copied, the file is stored in the selected map under its index and only that row is refreshed.
   */
  fun updateItem(item: FilePickerItem) {
    val index = item.index
    if (index < viewModel.fileList.size) {
      if (viewModel.fileList[index].path == item.path) {
        viewModel.fileList[index].selectionOrder = item.selectionOrder
        viewModel.selected[index] = viewModel.fileList[index]
        viewModel.mutableState.value = FilePickerState(Status.LOADING_MORE, "", arrayListOf(index))
      }
    }
  }

  fun deselectItem(item: FilePickerItem) {
    val index = item.index
    // Taken from the incoming item, so the renumbering below runs even when the path check fails.
    val selectionOrder = item.selectionOrder
    val order = ArrayList<Int>()
    if (index < viewModel.fileList.size) {
      if (viewModel.fileList[index].path == item.path) {
        viewModel.selected.remove(index)
        viewModel.fileList[index].selectionOrder = 0
        order.add(index)
      }
    }

    // Items selected after the removed one move up by one place.
    for (entry in viewModel.selected.entries) {
      val key = entry.key
      // Example: with orders 1, 2 and 3 and the second removed, the third becomes 2 and both
      // indexes are refreshed.
      if (viewModel.fileList[key].selectionOrder > selectionOrder) {
        viewModel.fileList[key].selectionOrder--
        viewModel.selected[key]?.selectionOrder = viewModel.fileList[key].selectionOrder
        order.add(key)
      }
    }

    if (order.isNotEmpty()) {
      viewModel.mutableState.value = FilePickerState(Status.LOADING_MORE, "", order)
    }
  }
}
