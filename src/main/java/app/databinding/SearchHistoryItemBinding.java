/*
 * Wraps a search_history_item layout whose root is a single Chip, giving typed access to it
 * without data binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.soltetia.jss.R;
import com.google.android.material.chip.Chip;

import java.util.Objects;

public final class SearchHistoryItemBinding {
    @NonNull
    public final Chip rootView;

    public SearchHistoryItemBinding(@NonNull Chip rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public Chip getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchHistoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false, so the view comes back unattached but still takes
        // layout params from the parent. When attachToParent is true, parent must be non-null or
        // addView throws.
        View root = inflater.inflate(R.layout.search_history_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchHistoryItemBinding bind(@NonNull View rootView) {
        Objects.requireNonNull(rootView, "rootView");
        // The cast throws ClassCastException if the layout's root is not a Chip.
        return new SearchHistoryItemBinding((Chip) rootView);
    }
}
