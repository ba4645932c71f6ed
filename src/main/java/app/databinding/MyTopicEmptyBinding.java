/*
 * Binds the empty-state layout of a topic list with plain view binding rather than data binding.
 * bind looks up three required child views by ID, throws a NullPointerException naming the first
 * one that is absent, and keeps only the root and the post button as fields. inflate builds the
 * view tree and then hands it to bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.soltetia.jss.R;

import androidx.viewbinding.ViewBindings;

public final class MyTopicEmptyBinding {

    public final ConstraintLayout rootView;

    public final AppCompatTextView postButton;

    /**
     * bind passes the same ConstraintLayout as both rootView0 and rootLayout; only rootView0 and
     * postButton are stored.
     */
    public MyTopicEmptyBinding(ConstraintLayout rootView0, ConstraintLayout rootLayout, AppCompatImageView iconNoneTopic, AppCompatTextView textNoneTopic, AppCompatTextView postButton) {
        rootView = rootView0;
        this.postButton = postButton;

    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static MyTopicEmptyBinding inflate(LayoutInflater inflater) {
        // Passing a null parent with false means no parent layout parameters and no attaching
        // step.
        return inflate(inflater, null, false);
    }

    public static MyTopicEmptyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false and adds the view by hand afterwards, so parent must be
        // non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.my_topic_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MyTopicEmptyBinding bind(View rootView) {
        // Throws ClassCastException if the root of the given tree is not a ConstraintLayout.
        ConstraintLayout rootLayout = (ConstraintLayout) rootView;

        // id is reassigned before each lookup, so after a failed check it still holds the missing
        // view's ID. For example, if msg_icon and msg_title are found but post_button is not, the
        // message names post_button.
        int id = R.id.msg_icon;
        AppCompatImageView iconNoneTopic = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
        if (iconNoneTopic != null) {
            id = R.id.msg_title;
            AppCompatTextView textNoneTopic = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (textNoneTopic != null) {
                id = R.id.post_button;
                AppCompatTextView postButton = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                if (postButton != null) {
                    return new MyTopicEmptyBinding(rootLayout, rootLayout, iconNoneTopic,
                            textNoneTopic, postButton);
                }
            }
        }
        // getResourceName turns the numeric ID into its full resource name for the error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
