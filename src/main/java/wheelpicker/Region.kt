/*
 * Mutable region node whose children hold the next level down. section is the first tag, or blank
 * when tags is empty.
 */
package wheelpicker

/**
 * A province or city of assets/region.json: its name, code, centre and child regions; a city also
 * has its pinyin, short name (initial), index tags (the first is its A-Z section) and, once loaded,
 * its province.
 */
class Region(
    var name: String = "",
    var pinyin: String = "",
    var initial: String = "",
    var position: GeoPoint = GeoPoint(),
    var code: Int = 0,
    var tags: List<String> = emptyList(),
    var children: List<Region> = emptyList(),
    var province: String = "",
    var provinceCode: Int = 0
) {
    val section: String get() = tags.firstOrNull() ?: ""

    /**
     * Copies only name, code, position and children, keeping this region's pinyin, initial, tags
     * and province fields. position and children become shared references.
     */
    fun copyFrom(other: Region) {
        name = other.name
        code = other.code
        position = other.position
        children = other.children
    }

    override fun toString(): String = name
}
