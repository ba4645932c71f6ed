/*
 * Matches the whole string, so spaces or a leading +86 fail; null gives false.
 */
package app.gallery

/** Mainland China mobile number: 11 digits starting with 1. */
object PhoneValidator {
    private val PATTERN = Regex("^1\\d{10}$")

    @JvmStatic
    fun isValid(phone: String?): Boolean = phone != null && PATTERN.matches(phone)
}
