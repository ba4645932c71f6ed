/*
 * Declares the Data Binding base for fragment_post_moment. It holds typed references to the
 * layout's views, the current MomentDraft view model and three click listeners. Values go in
 * through the abstract setters, which a generated subclass implements, and come back out through
 * the getters, which return the m-prefixed fields. inflate goes through
 * ViewDataBinding.inflateInternal, so it returns whatever binding class Data Binding maps to that
 * layout, cast to this type.
 */
package app.databinding;

import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.soltetia.jss.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import moment.MomentDraft;

public abstract class FragmentPostMomentBinding extends ViewDataBinding {

  /**
   * This field is public and not final, and the getter returns it directly. Whether it matches the
   * last value given to setOnChooseTargetClickListener depends on the subclass setter storing it
   * here.
   */
  public View.OnClickListener mOnChooseTargetClick;

  public View.OnClickListener getOnChooseTargetClick() {
    return mOnChooseTargetClick;
  }

  public View.OnClickListener mOnRatingClick;

  public View.OnClickListener getOnRatingClick() {
    return mOnRatingClick;
  }

  public View.OnClickListener mOnPostClick;

  public View.OnClickListener getOnPostClick() {
    return mOnPostClick;
  }

  /**
   * Read through getViewModel and set through the abstract setViewModel.
   */
  public MomentDraft mViewModel;

  public MomentDraft getViewModel() {
    return mViewModel;
  }

  public final ItemActionBaseBinding photoAdd;

  public final LinearLayoutCompat chooseTargetLayout;

  public final LinearLayoutCompat ratingGroup;

  public final AppCompatTextView ratingTitle;

  public final LinearLayoutCompat syncGroup;

  public final AppCompatTextView syncTip;

  public final Chip chipFirst;

  public final Chip chipSecond;

  public final ChipGroup chipGroup;

  public final EditText contentEdit;

  public final ConstraintLayout container;

  public final AppCompatTextView ratingDesc;

  public FragmentPostMomentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ItemActionBaseBinding photoAdd, LinearLayoutCompat chooseTargetLayout,
      AppCompatTextView chooseTip, LinearLayoutCompat ratingGroup, AppCompatTextView ratingTitle,
      LinearLayoutCompat syncGroup, AppCompatTextView syncTip, ConstraintLayout targetGroup,
      EditText contentEdit, Chip chipFirst, ConstraintLayout container,
      AppCompatTextView ratingDesc, Chip chipSecond, MaterialToolbar toolbar, ChipGroup chipGroup) {
    // Of the fifteen views passed in, chooseTip, targetGroup and toolbar are accepted but not
    // stored, so they have no field here.
    super(_bindingComponent, _root, _localFieldCount);
    this.photoAdd = photoAdd;
    this.chooseTargetLayout = chooseTargetLayout;
    this.ratingGroup = ratingGroup;
    this.ratingTitle = ratingTitle;
    this.syncGroup = syncGroup;
    this.syncTip = syncTip;
    this.chipFirst = chipFirst;
    this.chipSecond = chipSecond;
    this.chipGroup = chipGroup;
    this.contentEdit = contentEdit;
    this.container = container;
    this.ratingDesc = ratingDesc;
  }

  public abstract void setViewModel(MomentDraft viewModel);

  public abstract void setOnChooseTargetClickListener(View.OnClickListener onChooseTargetClick);

  public abstract void setOnRatingClickListener(View.OnClickListener onRatingClick);

  public abstract void setOnPostClickListener(View.OnClickListener onPostClick);

  public static FragmentPostMomentBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Uses the app-wide default DataBindingComponent, so callers need not supply one.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object and is used by Data Binding
   * to inflate this View. You SHOULD NOT call this method, instead
   * use {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
   */
  @Deprecated
  public static FragmentPostMomentBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent, Object bindingComponent) {
    // parent and attachToParent are passed on unchanged. The cast relies on the binding class
    // generated for fragment_post_moment being a subtype of this class.
    return ((FragmentPostMomentBinding)ViewDataBinding.inflateInternal(inflater,
        R.layout.fragment_post_moment, parent, attachToParent, bindingComponent));
  }
}
