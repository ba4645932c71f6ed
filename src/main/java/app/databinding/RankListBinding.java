/*
 * View binding for a screen whose layout holds one included list. bind finds the include's root by
 * id and binds it with CommonListBinding.bind, so the nested views are reached through rankList. A
 * missing id throws a NullPointerException naming the resource.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.soltetia.jss.R;

import androidx.viewbinding.ViewBindings;

public final class RankListBinding {
  public final ConstraintLayout rootView;

  public final CommonListBinding rankList;

  public RankListBinding(ConstraintLayout rootView, CommonListBinding rankList) {
    this.rootView = rootView;
    this.rankList = rankList;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static RankListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated detached. addView attaches it, which fails on a null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_rank_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RankListBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.rank_list;
      View rankList = ViewBindings.findChildViewById(rootView, id);
      if (rankList == null) {
        break missingId;
      }
      // The nested bind checks the included layout's own required views.
      CommonListBinding binding_rankList = CommonListBinding.bind(rankList);

      return new RankListBinding((ConstraintLayout) rootView, binding_rankList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
