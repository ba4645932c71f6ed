package wheelpicker

/** A province or city of assets/region.json: its name, code, centre and child regions. */
class Region {
    var name: String = ""
    var code: Int = 0
    var position: GeoPoint = GeoPoint()
    var children: List<Region> = emptyList()

    fun copyFrom(other: Region) {
        name = other.name
        code = other.code
        position = other.position
        children = other.children
    }

    override fun toString(): String = name
}
