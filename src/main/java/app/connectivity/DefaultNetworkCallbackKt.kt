/*
 * Registers a callback for default-network changes under a shorter extension function name.
 */
package app.connectivity

import android.net.ConnectivityManager

fun ConnectivityManager.registerCallback(networkCallback: ConnectivityManager.NetworkCallback) =
    registerDefaultNetworkCallback(networkCallback)
