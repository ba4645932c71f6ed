package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.soltetia.jss.R;
import com.google.android.material.appbar.MaterialToolbar;

import androidx.viewbinding.ViewBindings;

/**
 * View binding for {@code dialog_rounded_bottomsheet.xml}.
 */
public final class DialogRoundedBottomsheetBinding {
    /** The root view of {@code dialog_rounded_bottomsheet.xml}. */
    @NonNull
    public final FrameLayout root;

    /**
     * The view with id {@code container}.
     */
    @NonNull
    public final LinearLayoutCompat container;

    /**
     * The view with id {@code toolbar}.
     */
    @NonNull
    public final MaterialToolbar toolbar;

    /**
     * @param root The root view.
     * @param container The view with id {@code container}.
     * @param toolbar The view with id {@code toolbar}.
     */
    public DialogRoundedBottomsheetBinding(@NonNull FrameLayout root, @NonNull LinearLayoutCompat container, @NonNull MaterialToolbar toolbar) {
        this.root = root;
        this.container = container;
        this.toolbar = toolbar;
    }

    /**
     * @return The root view.
     */
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    /**
     * Inflates the layout without a parent.
     *
     * @param inflater LayoutInflater for inflating resources.
     * @return The bound views.
     */
    @NonNull
    public static DialogRoundedBottomsheetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout against the given parent.
     *
     * @param inflater LayoutInflater for inflating resources.
     * @param parent ViewGroup used for the layout params.
     * @param attachToRoot Whether the inflated view is added to the parent.
     * @return The bound views.
     */
    @NonNull
    public static DialogRoundedBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToRoot) {
        // Always inflated with attachToRoot false and added by hand afterwards, so bind always
        // receives the layout root and not the parent; a null parent with attachToRoot true
        // throws.
        final View root = inflater.inflate(R.layout.dialog_rounded_bottomsheet, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the given root view.
     *
     * @param view The root view of {@code dialog_rounded_bottomsheet.xml}.
     * @return The bound views.
     * @throws NullPointerException if a required child view is missing.
     */
    @NonNull
    public static DialogRoundedBottomsheetBinding bind(@NonNull View view) {
        int id;
        // The labelled block lets each failed lookup leave with id set to the missing view, so one
        // throw reports it.
        missingId: {
            id = R.id.container;
            final LinearLayoutCompat container = (LinearLayoutCompat) ViewBindings.findChildViewById(view, R.id.container);
            if (container == null) {
                break missingId;
            }
            id = R.id.toolbar;
            final MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
            if (toolbar == null) {
                break missingId;
            }
            // The root view must be a FrameLayout, or the cast throws ClassCastException.
            return new DialogRoundedBottomsheetBinding((FrameLayout) view, container, toolbar);
        }
        final String missingName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
