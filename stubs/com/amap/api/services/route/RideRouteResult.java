// Stand-in for the map SDK's RideRouteResult: named by OnRouteSearchListener; only driving routes are computed here.
package com.amap.api.services.route;

/**
 * Empty, unlike AMap's, which holds the paths found.
 */
public class RideRouteResult {
}
