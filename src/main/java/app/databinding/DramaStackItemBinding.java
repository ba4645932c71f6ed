/*
 * Base binding for one drama row in a stack, built from drama_stack_item: six view fields, a click
 * listener and the DramaInfo shown. Concrete subclasses implement setClickListener and setStack,
 * while getStack only returns mStack, which is null until stored. Both inflate overloads end in
 * inflateInternal with that layout id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingUtil;
import app.drama.DramaInfo;
import com.soltetia.jss.R;
import com.soltetia.jss.base.widget.RoundedRectangleImageView;

public abstract class DramaStackItemBinding extends ViewDataBinding {
  @NonNull
  public final RoundedRectangleImageView coverImage;

  @NonNull
  public final AppCompatTextView descriptionText;

  @NonNull
  public final AppCompatTextView firstTagText;

  @NonNull
  public final AppCompatTextView secondTagText;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final AppCompatTextView specialTag;

  public View.OnClickListener mClickListener;

  public DramaInfo mStack;

  /**
   * Arguments are stored under other names: cover becomes coverImage, countText becomes
   * descriptionText, scoreText becomes firstTagText, subtitleText becomes secondTagText, tagText
   * becomes nameText and titleText becomes specialTag. Callers must use the field names, not the
   * argument names.
   */
  public DramaStackItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundedRectangleImageView cover, AppCompatTextView countText, AppCompatTextView scoreText,
      AppCompatTextView subtitleText, AppCompatTextView tagText, AppCompatTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coverImage = cover;
    this.descriptionText = countText;
    this.firstTagText = scoreText;
    this.secondTagText = subtitleText;
    this.nameText = tagText;
    this.specialTag = titleText;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  public abstract void setStack(@Nullable DramaInfo stack);

  @Nullable
  public DramaInfo getStack() {
    return mStack;
  }

  @NonNull
  public static DramaStackItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default binding component so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DramaStackItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (DramaStackItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.drama_stack_item, root, attachToRoot, component);
  }
}
