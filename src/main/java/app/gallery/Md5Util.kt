/*
 * Hashes a string to 32 lowercase hex characters; masking with 0xff keeps byte -1 as ff instead of
 * ffffffff.
 */
package app.gallery

import java.security.MessageDigest

/** MD5 helper: lowercase hex digest of the UTF-8 bytes of a string. */
object Md5Util {
    @JvmStatic
    fun getMD5(value: String): String =
        MessageDigest.getInstance("MD5").digest(value.toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it.toInt() and 0xff) }
}
