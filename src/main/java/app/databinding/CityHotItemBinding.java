/*
 * Holds typed references for a hot-city list item. inflate builds the item layout and can add it
 * to a parent, and bind finds the city-name text view under the given root, throwing a
 * NullPointerException with the resource name when it is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBindings;

import com.soltetia.jss.R;

public final class CityHotItemBinding {

  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView cityNameView;

  public CityHotItemBinding(@NonNull LinearLayoutCompat rootView,
                             @NonNull AppCompatTextView cityNameView) {
    this.rootView = rootView;
    this.cityNameView = cityNameView;
  }

  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static CityHotItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.city_list_hot_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root passed in must be a LinearLayoutCompat, since it is cast to that type once the
   * city-name child is found. id keeps the ID being looked up so the failure message can name it.
   */
  @NonNull
  public static CityHotItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.city_name;
      AppCompatTextView cityName = ViewBindings.findChildViewById(rootView, id);
      if (cityName == null) {
        break missingId;
      }

      return new CityHotItemBinding((LinearLayoutCompat) rootView, cityName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
