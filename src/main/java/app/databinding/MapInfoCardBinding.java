/*
 * Abstract data-binding base for the map info card layout, exposing its title, subtitle, distance
 * and root views; the concrete binding comes from ViewDataBinding.inflateInternal using the layout
 * resource.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.soltetia.jss.R;
import androidx.databinding.DataBindingUtil;

public abstract class MapInfoCardBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatTextView distanceView;

  public MapInfoCardBinding(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull AppCompatTextView titleView,
      @NonNull AppCompatTextView subtitleView, @NonNull AppCompatTextView distanceView,
      @NonNull ConstraintLayout rootView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.distanceView = distanceView;
    this.rootView = rootView;
  }

  @NonNull
  public final AppCompatTextView titleView;

  @NonNull
  public final AppCompatTextView subtitleView;

  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Uses the default binding component set globally through DataBindingUtil.
   */
  @NonNull
  public static MapInfoCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MapInfoCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, so the card's root has no parent layout params until
    // a caller adds it somewhere.
    return ViewDataBinding.inflateInternal(inflater, R.layout.map_info_card, null, false, component);
  }
}
