package te

import android.content.pm.PackageManager

/** True when every result of a permission request is a grant (an empty result is none). */
fun IntArray.allGranted(): Boolean = isNotEmpty() && all { it == PackageManager.PERMISSION_GRANTED }
