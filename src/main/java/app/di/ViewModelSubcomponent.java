/*
 * Abstract fragment-level component type. It joins twelve fragment injector interfaces with Hilt's
 * fragment view-model entry point and fragment component marker. It declares nothing itself, so a
 * concrete subclass must implement every method those interfaces declare.
 */
package app.di;


import app.cydarel.CropFragmentInjector;
import app.cydarel.FilterFragmentInjector;
import app.cydarel.MusicFragmentInjector;
import app.cydarel.RotateFragmentInjector;
import app.cydarel.SpeedFragmentInjector;
import app.cydarel.TextFragmentInjector;
import app.cydarel.TrimFragmentInjector;
import app.gallery.GalleryFragmentInjector;
import app.images.ImageListFragmentInjector;
import app.record.RecordFragmentInjector;
import app.tools.ToolsFragmentInjector;
import app.videos.VideoListFragmentInjector;

public abstract class ViewModelSubcomponent implements GalleryFragmentInjector, SpeedFragmentInjector, TrimFragmentInjector, CropFragmentInjector, RotateFragmentInjector, FilterFragmentInjector, MusicFragmentInjector, TextFragmentInjector, VideoListFragmentInjector, ImageListFragmentInjector, RecordFragmentInjector, ToolsFragmentInjector, dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.FragmentEntryPoint, dagger.hilt.internal.GeneratedComponent, dagger.hilt.android.components.FragmentComponent {
}
