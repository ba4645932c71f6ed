/*
 * Turns any item into a plain SpannableString of its toString text, with no spans.
 */
package spinner;

import android.text.Spannable;
import android.text.SpannableString;

public class DefaultSpannableFactory implements SpannableFactory {
    @Override
    public Spannable format(Object item) {
        return new SpannableString(item.toString());
    }
}
