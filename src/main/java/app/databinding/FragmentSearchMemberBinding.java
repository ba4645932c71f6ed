/*
 * View binding for the member-search fragment layout. bind resolves seven required views by id in
 * a fixed order and throws a NullPointerException naming the first missing one. inflate creates
 * the layout unattached and attaches it only when asked. member_list is wrapped in a nested
 * CommonListBinding. The clear icon, edit text, member list binding and search button are kept
 * with the root; the search bar, search icon and toolbar are required but not stored.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.soltetia.jss.R;
import com.google.android.material.appbar.MaterialToolbar;
import androidx.viewbinding.ViewBindings;

public final class FragmentSearchMemberBinding {

    public final ConstraintLayout rootView;
    public final AppCompatImageView clearIcon;
    public final EditText edittext;
    public final CommonListBinding memberList;
    public final AppCompatButton search;

    /**
     * Stores four of the seven views passed in; the others exist only to pass bind's presence
     * checks.
     */
    public FragmentSearchMemberBinding(ConstraintLayout rootView, AppCompatImageView clearIcon
            , EditText edittext
            , CommonListBinding memberList, AppCompatButton search
            , ConstraintLayout searchbar, AppCompatImageView searchIcon
            , MaterialToolbar toolbar
    ) {
        this.rootView = rootView;
        this.clearIcon = clearIcon;
        this.edittext = edittext;
        this.memberList = memberList;
        this.search = search;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * parent provides layout params for the unattached root and must be non-null when
     * attachToParent is true.
     */
    public static FragmentSearchMemberBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_search_member, parent, false);
        if (attachToParent) {
          parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentSearchMemberBinding bind(View rootView) {
        int id;
        // id is reassigned before every lookup so the shared throw after the block can report
        // which one failed; an absent search_bar, for example, yields its resource name.
        missingId: {
            id = R.id.clear_icon;
            AppCompatImageView clearIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (clearIcon == null) {
                break missingId;
            }

            id = R.id.edittext;
            EditText edittext = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (edittext == null) {
                break missingId;
            }

            id = R.id.member_list;
            View memberList = ViewBindings.findChildViewById(rootView, id);
            if (memberList == null) {
                break missingId;
            }
            CommonListBinding binding;
            // Built as soon as the list view is found, so the nested binding is created even if a
            // later lookup such as search fails and bind throws.
            binding = CommonListBinding.bind(memberList);

            id = R.id.search;
            AppCompatButton search = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (search == null) {
                break missingId;
            }

            id = R.id.search_bar;
            ConstraintLayout searchbar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (searchbar == null) {
                break missingId;
            }

            id = R.id.search_icon;
            AppCompatImageView searchIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (searchIcon == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // rootView is cast to ConstraintLayout; any other root type throws here.
            return new FragmentSearchMemberBinding((ConstraintLayout) rootView, clearIcon, edittext
                    , binding, search, searchbar
                    , searchIcon, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
