package wheelpicker

/** A point on the map, as region.json gives a region's centre. */
data class GeoPoint(var latitude: Double = 0.0, var longitude: Double = 0.0)
