/*
 * Open for subclasses; e.g. "  ab " gives "ab" and "   " gives null.
 */
package dialog

/**
 * Turns the typed text into the value handed to the confirm callback; null keeps the dialog open.
 * The default trims surrounding whitespace and refuses an empty value.
 */
open class DefaultInputHandler {
    open fun handle(input: String): String? = input.trim().takeIf { it.isNotEmpty() }
}
