/*
 * Binds the views of the map location picker layout to typed fields, so callers reach them without
 * repeated lookups. A caller either inflates through one of the inflate overloads or passes an
 * already inflated root to bind. Both paths end in bind, which looks up seven child views by id
 * and builds the instance. The instance keeps no state besides these final references, and getRoot
 * hands back the root view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.baidu.mapapi.map.MapView;
import com.soltetia.jss.R;
import com.google.android.material.appbar.MaterialToolbar;

import androidx.viewbinding.ViewBindings;

public final class ActivityMapChooseLocationBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView addressText;

  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final AppCompatTextView latLongText;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final ConstraintLayout poiDetail;

  @NonNull
  public final MaterialToolbar toolbar;

  public ActivityMapChooseLocationBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView addressText, @NonNull AppCompatButton button,
      @NonNull AppCompatTextView latLongText, @NonNull MapView mapView,
      @NonNull AppCompatTextView nameText, @NonNull ConstraintLayout poiDetail,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.addressText = addressText;
    this.button = button;
    this.latLongText = latLongText;
    this.mapView = mapView;
    this.nameText = nameText;
    this.poiDetail = poiDetail;
    this.toolbar = toolbar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMapChooseLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is not attached and gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMapChooseLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated detached and then added by hand, so bind runs on the same view
    // either way; with attachToParent true and a null parent, addView fails with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_map_choose_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMapChooseLocationBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so a break leaves it naming the first missing view in the
    // order address, button, latlong, mapview, name, poi_detail, toolbar.
    int id;
    missingId: {
      id = R.id.address;
      AppCompatTextView addressText = ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      id = R.id.button;
      AppCompatButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.latlong;
      AppCompatTextView latLongText = ViewBindings.findChildViewById(rootView, id);
      if (latLongText == null) {
        break missingId;
      }

      id = R.id.mapview;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.name;
      AppCompatTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.poi_detail;
      ConstraintLayout poiDetail = ViewBindings.findChildViewById(rootView, id);
      if (poiDetail == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout; any other root type fails this cast with a
      // ClassCastException.
      return new ActivityMapChooseLocationBinding((ConstraintLayout) rootView, addressText, button,
          latLongText, mapView, nameText, poiDetail, toolbar);
    }
    // Turns the numeric id into its full resource name so the exception message says which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
