/*
 * Haversine distance in metres between two latitude/longitude pairs given in degrees, on a sphere
 * of radius 6371 km.
 */
package util

import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

/** Great-circle distances on the earth (haversine). */
object GeoUtils {
    private const val EARTH_RADIUS_M = 6_371_000.0

    @JvmStatic
    fun distanceMeters(lat1: Double, lng1: Double, lat2: Double, lng2: Double): Double {
        val dLat = Math.toRadians(lat2 - lat1)
        val dLng = Math.toRadians(lng2 - lng1)
        val a = sin(dLat / 2) * sin(dLat / 2) +
            cos(Math.toRadians(lat1)) * cos(Math.toRadians(lat2)) * sin(dLng / 2) * sin(dLng / 2)
        // Example: one degree of latitude along a meridian gives a ≈ 7.6e-5 and asin(sqrt(a)) ≈
        // 0.00873, so about 111,195 m.
        return 2 * EARTH_RADIUS_M * asin(sqrt(a))
    }
}
