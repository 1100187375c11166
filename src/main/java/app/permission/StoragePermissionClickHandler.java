/*
 * A single shared, stateless click listener that absorbs clicks on any view it is set on.
 */
package app.permission;

import android.view.View;

public final class StoragePermissionClickHandler implements View.OnClickListener {
    public static final StoragePermissionClickHandler instance = new StoragePermissionClickHandler();

    @Override
    public final void onClick(View v) {
        // Consumes the click without any action
    }
}
