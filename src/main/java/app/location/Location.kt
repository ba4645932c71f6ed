/*
 * Holds one mutable position with province, city, region codes, a source tag and a fix time. Its
 * setters return the same instance, so LocationManager can chain building, timestamping and
 * region-code lookup.
 */
package app.location

class Location(
    var latitude: Double = 39.921506,
    var longitude: Double = 116.443205,
    var province: String = "北京市",
    var city: String = "朝阳区",
    var source: String = "default",
    var provinceCode: Int = 11,
    var cityCode: Int = 110105,
    var timestamp: Long = 0L) {

    /**
     * Overwrites every field, so holders of this reference see the other location's values without
     * the instance being replaced.
     */
    fun copyFrom(src: Location): Location {
        latitude = src.latitude
        longitude = src.longitude
        province = src.province
        city = src.city
        source = src.source
        provinceCode = src.provinceCode
        cityCode = src.cityCode
        timestamp = src.timestamp
        return this
    }

    fun register() : Location {
        // Codes change only if the manager's region list is already loaded and a name matches;
        // otherwise the current codes stay.
        LocationManager.getInstance().applyRegionCodes(this)
        return this
    }

    fun updateTimestamp(): Location {
        timestamp = System.currentTimeMillis()
        return this
    }

    /**
     * Only the source tag decides this, so a location with any other source counts as real even if
     * its coordinates equal the defaults.
     */
    fun isDefault() = source == "default"

    /**
     * 检查位置是否过期
     */
    fun isExpired(timeoutMs: Long) : Boolean = System.currentTimeMillis() - timestamp > timeoutMs

    /**
     * Only the coordinates are compared, so two fixes at one point with different times or sources
     * are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other is Location) {
            return other.latitude == latitude && other.longitude == longitude
        }
        return super.equals(other)
    }

    override fun hashCode(): Int {
        return latitude.hashCode() * 31 + longitude.hashCode()
    }

    override fun toString(): String {
        return "Location(latitude=$latitude, longitude=$longitude, province=$province, " +
                "city=$city, source=$source, provinceCode=$provinceCode, cityCode=$cityCode, timestamp=$timestamp)"
    }
}
