/*
 * Declares the typed binding for the comment list dialog: a nested section binding, a nested list
 * binding and a bindable MemberInfo variable whose setter a concrete subclass supplies. The
 * inflate overloads use the default binding component, inflate the dialog layout with no parent
 * and return the view unattached.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.soltetia.jss.R;

import member.MemberInfo;

public abstract class CommentListBinding extends ViewDataBinding {
  @NonNull
  public final DorbelioSectionBinding dorbelioSection;

  @NonNull
  public final CommonListBinding commentList;

  @Bindable
  public MemberInfo mComment;

  public MemberInfo getComment() {
    return mComment;
  }

  public CommentListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DorbelioSectionBinding dorbelioSection, CommonListBinding commentList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dorbelioSection = dorbelioSection;
    this.commentList = commentList;
  }

  /**
   * getComment reads mComment, so an implementation needs to store the value there for the getter
   * to see it.
   */
  public abstract void setComment(@Nullable MemberInfo comment);

  @NonNull
  public static CommentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CommentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return inflateInternal(inflater, R.layout.dialog_comment_list, null, false, component);
  }
}
