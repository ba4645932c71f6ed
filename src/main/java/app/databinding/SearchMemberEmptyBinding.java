/*
 * Plain view binding for the search_member_empty layout, which holds a header text and an included
 * common_list. bind looks up both children by id, wraps the include in a CommonListBinding and
 * throws if either child is missing. inflate creates the layout and then calls bind. Only the root
 * and the list binding are kept.
 */
package app.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.soltetia.jss.R;

public final class SearchMemberEmptyBinding {
    /**
     * Binding of the included common_list, built by CommonListBinding.bind on the included root.
     */
    public final CommonListBinding memberList;

    public final LinearLayoutCompat rootView;

    public SearchMemberEmptyBinding(LinearLayoutCompat rootView, AppCompatTextView memberHeader, CommonListBinding memberList) {
        this.rootView = rootView;
        this.memberList = memberList;
    }

    public static SearchMemberEmptyBinding bind(View rootView) {
        // id tracks the lookup in progress so the exception names the first view not found. For
        // example, if member_header exists but member_list does not, id is member_list when the
        // throw is reached.
        int id = R.id.member_header;
        AppCompatTextView memberHeader = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.member_header);
        if (memberHeader != null) {
            id = R.id.member_list;
            View memberListView = ViewBindings.findChildViewById(rootView, R.id.member_list);
            if (memberListView != null) {
                CommonListBinding memberList = CommonListBinding.bind(memberListView);
                return new SearchMemberEmptyBinding((LinearLayoutCompat) rootView, memberHeader, memberList);
            }
        }
        // Reached when either lookup returns null; getResourceName supplies the full resource name
        // of the missing id.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static SearchMemberEmptyBinding inflate(LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a parent and is not attached.
        return inflate(inflater, null, false);
    }

    public static SearchMemberEmptyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so the returned view is the layout root, then adds it by
        // hand. parent must be non-null when attachToParent is true, because addView is called on
        // it.
        View root = inflater.inflate(R.layout.search_member_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Returns the LinearLayoutCompat that bind received as its root.
     */
    public LinearLayoutCompat getRoot() {
        return rootView;
    }
}
