package spinner;

import android.text.Spannable;

/**
 * Interface to convert data into Spannable to get the benefit of Span
 */
public interface SpannableFactory<T> {
    /**
     * Turns one item into styled text for a spinner row.
     */
    Spannable format(T item);
}
