/*
 * Binds the block-list screen's layout to typed references. inflate builds the view tree, and bind
 * then looks up each required child by ID, wraps the member list in its own CommonListBinding, and
 * throws if any child is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.soltetia.jss.R;
import com.google.android.material.appbar.MaterialToolbar;

public final class BlockListBinding {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CommonListBinding memberList;

  public BlockListBinding(@NonNull ConstraintLayout rootView,
                           @NonNull CommonListBinding memberList,
                           @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.memberList = memberList;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_block_list, parent, false);
    // When attachToParent is true, parent must be non-null. The layout is inflated detached and
    // added afterwards, so bind always receives the inflated root itself.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockListBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before it checks the result. A break out of this block
    // therefore leaves id naming the first missing view for the exception message. The toolbar is
    // required here, although the binding keeps no field for it.
    missingId: {
      id = R.id.member_list;
      View memberListView = ViewBindings.findChildViewById(rootView, id);
      if (memberListView == null) {
        break missingId;
      }
      CommonListBinding memberList = CommonListBinding.bind(memberListView);

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after both
      // children were found.
      return new BlockListBinding((ConstraintLayout) rootView, memberList, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
