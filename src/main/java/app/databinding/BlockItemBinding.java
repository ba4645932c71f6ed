/*
 * Holds the views of one blocked-member row from the block_item layout, together with the values
 * bound into it: two click listeners, a member record and a boxed blacklist flag. A concrete
 * subclass supplies the abstract setters, and the getters here only return the stored m-fields, so
 * each getter returns null until a value is stored. Rows are created through inflate, which loads
 * R.layout.block_item and casts the result to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingUtil;
import com.soltetia.jss.R;
import com.soltetia.jss.base.widget.RoundedRectangleImageView;
import member.MemberInfo;

/**
 * Base binding for block_item. mBlacklist is a boxed Boolean, so it can be null as well as true or
 * false.
 */
public abstract class BlockItemBinding extends ViewDataBinding {
  @NonNull
  public final RoundedRectangleImageView avatar;

  @NonNull
  public final AppCompatImageView arrowIcon;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppCompatImageView selectIcon;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView titleText;

  /** addButton: the block/unblock button (MemberViewHolder sets its text and colours). */
  @NonNull
  public final AppCompatTextView blockButton;

  /**
   * Bound values live in these public fields. getBlacklist and getBlock read mBlacklist and mBlock
   * straight from them, with no copy or default.
   */
  public View.OnClickListener mOnMemberClick;

  public View.OnClickListener mOnBlockClick;

  public Boolean mBlacklist;

  public MemberInfo mBlock;

  /**
   * The stored fields are filled from differently named arguments. titleText comes from LabelText,
   * and contentLayout comes from constraintLayout2, blockButton from addButton. The FrameLayout
   * contentLayout argument and constraintLayout are not kept.
   */
  public BlockItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView LabelText, AppCompatTextView addButton,
      ConstraintLayout constraintLayout2, RoundedRectangleImageView avatar,
      FrameLayout contentLayout, AppCompatImageView selectIcon, AppCompatTextView subtitleText,
      ConstraintLayout constraintLayout, AppCompatImageView arrowIcon) {
    // The base class takes the binding component, the root view and the count of observed fields
    // first. Java allows the final view fields to be assigned only after this call returns.
    super(_bindingComponent, _root, _localFieldCount);
    this.blockButton = addButton;
    this.avatar = avatar;
    this.arrowIcon = arrowIcon;
    this.contentLayout = constraintLayout2;
    this.selectIcon = selectIcon;
    this.subtitleText = subtitleText;
    this.titleText = LabelText;
  }

  public abstract void setBlacklist(@Nullable Boolean blacklist);

  @Nullable
  public Boolean getBlacklist() {
    return mBlacklist;
  }

  public abstract void setOnMemberClick(@Nullable View.OnClickListener onMemberClick);

  public abstract void setBlock(@Nullable MemberInfo block);

  @Nullable
  public MemberInfo getBlock() {
    return mBlock;
  }

  public abstract void setOnBlockClick(@Nullable View.OnClickListener onBlockClick);

  @NonNull
  public static BlockItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's default component, so this overload and the four-argument one
    // inflate the same layout and differ only in the component used.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BlockItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal builds the binding for block_item. The cast holds only while that binding
    // extends this class; otherwise it throws ClassCastException here.
    return (BlockItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.block_item, root, attachToRoot, component);
  }
}
