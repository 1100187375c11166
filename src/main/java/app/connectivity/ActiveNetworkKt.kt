/*
 * Exposes the connectivity manager's current active network, possibly null, as a function.
 */
package app.connectivity

import android.net.ConnectivityManager
import android.net.Network

fun ConnectivityManager.getActiveNetwork(): Network? = activeNetwork
