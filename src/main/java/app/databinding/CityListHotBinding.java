/*
 * Wraps a layout whose root view is itself the RecyclerView: inflate builds the view tree, and
 * bind casts that root and stores it as both the root and the list field, so either reference
 * reaches the same widget.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.soltetia.jss.R;

import java.util.Objects;

public final class CityListHotBinding {
    @NonNull
    public final RecyclerView rootView;

    @NonNull
    public final RecyclerView recyclerView;

    public CityListHotBinding(@NonNull RecyclerView rootView,
            @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public RecyclerView getRoot() {
        return rootView;
    }

    @NonNull
    public static CityListHotBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
      // Inflates with attach set to false and adds the view afterwards, so parent only supplies
      // layout params here; parent must be non-null whenever attachToParent is true.
      View root = inflater.inflate(R.layout.city_list_hot_list, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static CityListHotBinding bind(@NonNull View rootView) {
        Objects.requireNonNull(rootView, "rootView");
        // No child lookup is needed; a root that is not a RecyclerView fails here with
        // ClassCastException.
        RecyclerView recyclerView = (RecyclerView) rootView;
        return new CityListHotBinding(recyclerView, recyclerView);
    }
}
