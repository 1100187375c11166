package core

/**
 * The platform-specific behaviour a PlatformFactory hands out.
 */
interface Platform
