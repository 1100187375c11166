/*
 * Wraps capability lookup, capability checks and callback unregistration as extension functions,
 * each forwarding directly to the corresponding platform method.
 */
package app.connectivity

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities

fun ConnectivityManager.getNetworkCapabilities(network: Network?): NetworkCapabilities? =
    getNetworkCapabilities(network)

fun NetworkCapabilities.hasCapability(capability: Int): Boolean =
    hasCapability(capability)

fun ConnectivityManager.unregisterCallback(networkCallback: ConnectivityManager.NetworkCallback) =
    unregisterNetworkCallback(networkCallback)
