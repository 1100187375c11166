package modern

import core.Platform

/**
 * The platform for API 34 and later, and for a device whose version cannot be read.
 */
class ModernPlatform : Platform
