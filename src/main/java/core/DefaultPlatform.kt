package core

/**
 * The platform for devices below API 34.
 */
class DefaultPlatform : Platform
