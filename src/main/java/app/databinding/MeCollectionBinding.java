/*
 * Binds the collection screen layout to typed views. inflate creates the tree and passes its root
 * to bind, which finds each required child by id, stops at the first one absent and reports it by
 * resource name. The drama_list child is an included layout, so it is wrapped in its own
 * CommonListBinding rather than kept as a plain view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.soltetia.jss.R;
import com.google.android.material.appbar.MaterialToolbar;
import androidx.viewbinding.ViewBindings;

public final class MeCollectionBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final LinearLayoutCompat addButton;

    /**
     * Binding for the included list layout, built from the view found under drama_list.
     */
    @NonNull
    public final CommonListBinding dramaList;

    @NonNull
    public final AppCompatTextView percentTip;

    @NonNull
    public final MaterialToolbar toolbar;

    public MeCollectionBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayoutCompat addButton, @NonNull CommonListBinding dramaList,
            @NonNull AppCompatTextView percentTip, @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.addButton = addButton;
        this.dramaList = dramaList;
        this.percentTip = percentTip;
        this.toolbar = toolbar;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MeCollectionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_me_collection, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MeCollectionBinding bind(@NonNull View rootView) {
        // Last id attempted; after a break it names the missing view in the exception message.
        int id;
        missingId: {
            id = R.id.add_button;
            LinearLayoutCompat addButton = ViewBindings.findChildViewById(rootView, id);
            if (addButton == null) {
                break missingId;
            }

            id = R.id.drama_list;
            // Found as a plain View because it is only handed on to CommonListBinding.bind.
            View dramaList = ViewBindings.findChildViewById(rootView, id);
            if (dramaList == null) {
                break missingId;
            }
            // Runs only after the null check, so the nested bind never receives null.
            CommonListBinding binding_dramaList = CommonListBinding.bind(dramaList);

            id = R.id.percent_tip;
            AppCompatTextView percentTip = ViewBindings.findChildViewById(rootView, id);
            if (percentTip == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The root is cast, not looked up, so a root that is not a ConstraintLayout throws
            // ClassCastException.
            return new MeCollectionBinding((ConstraintLayout) rootView, addButton, binding_dramaList,
                    percentTip, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
