/*
 * An abstract factory; a subclass returns the Platform for the current device.
 */
package base

import core.Platform

/**
 * Picks the platform implementation for the device it runs on.
 */
abstract class PlatformFactory {
	abstract fun createPlatform(): Platform
}
