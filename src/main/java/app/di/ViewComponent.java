package app.di;

import dagger.Subcomponent;

/**
 * Subcomponent extended by ActivityRetainedComponentImpl; it declares no members itself.
 */
@Subcomponent
public abstract class ViewComponent implements xd.a, dagger.hilt.android.internal.managers.a.a_2, dagger.hilt.android.internal.managers.c_2.c_3, de.a {
}
