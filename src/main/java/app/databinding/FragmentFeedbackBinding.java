/*
 * Declares the data-binding base for the fragment_feedback layout and keeps typed references to
 * its text input and post button. The constructor receives every view in the layout from
 * FragmentFeedbackBindingImpl and stores those two. Both inflate overloads end in
 * ViewDataBinding.inflateInternal with this layout's id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.soltetia.jss.R;
import com.google.android.material.appbar.MaterialToolbar;

public abstract class FragmentFeedbackBinding extends ViewDataBinding {
  @NonNull
  public final EditText edittext;

  @NonNull
  public final AppCompatTextView postButton;

  public FragmentFeedbackBinding(final Object _bindingComponent, final View _root,
      final int _localFieldCount, final AppCompatTextView addTip, final ConstraintLayout container,
      final EditText edittext, final AppCompatTextView feedbackTip,
      final AppCompatTextView postButton, final AppCompatImageView qrcodeImage,
      final MaterialToolbar toolbar) {
    // The base class receives the binding component, root and local field count before the two
    // view fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.edittext = edittext;
    this.postButton = postButton;
  }

  @NonNull
  public static FragmentFeedbackBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which is null unless one has been set on
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFeedbackBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot,
      @Nullable final Object component) {
    // Inflates fragment_feedback through the library; attachToRoot is passed through as given.
    return ViewDataBinding.<FragmentFeedbackBinding>inflateInternal(inflater, R.layout.fragment_feedback, root, attachToRoot, component);
  }
}
