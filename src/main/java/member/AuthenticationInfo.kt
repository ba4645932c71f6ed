package member

import l8.c_2

data class AuthenticationInfo(
    @c_2("title") val title: String,
    @c_2("info") val info: String
) {
    /**
     * Gives the same text as the generated data class toString.
     */
    override fun toString(): String =
        "AuthenticationInfo(title=$title, info=$info)"
}
