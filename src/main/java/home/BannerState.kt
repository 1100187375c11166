package home

/**
 * State object HomeActivity hands to the banner listener along with the banner views.
 */
class BannerState
