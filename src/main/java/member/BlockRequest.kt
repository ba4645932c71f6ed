package member

import l8.c_2

data class BlockRequest(
    @c_2("memberId") private val memberId: Long = -1,
    @c_2("black") private val black: Boolean = false
) {
    /**
     * Private fields are visible from outside only through toString.
     */
    override fun toString(): String {
        return "BlockRequest(memberId=$memberId, black=$black)"
    }
}
