package admodel

/**
 * Stands in for the ad library's loaded native ad. No ad is ever filled here, so none is made.
 */
open class AdUnit
