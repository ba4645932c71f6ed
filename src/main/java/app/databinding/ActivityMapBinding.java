/*
 * Holds typed references to the map screen's views. inflate and inflateAndAttach create the layout
 * and pass its root to bind, which looks up the map view and toolbar by id and stops at the first
 * one that is absent. The result never changes after construction and exposes the root through
 * getRoot.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.baidu.mapapi.map.MapView;
import com.soltetia.jss.R;
import com.google.android.material.appbar.MaterialToolbar;
import androidx.viewbinding.ViewBindings;

public final class ActivityMapBinding {

    public final ConstraintLayout rootView;
    public final MapView mapview;
    public final MaterialToolbar toolbar;

    public ActivityMapBinding(ConstraintLayout rootView, MapView mapview
            , MaterialToolbar toolbar
    ) {
        this.rootView = rootView;
        this.mapview = mapview;
        this.toolbar = toolbar;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityMapBinding inflate(LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    /**
     * The layout is inflated unattached and then added by hand, so bind always sees the whole
     * tree. When attachToParent is true, parent must be non-null or addView throws.
     */
    public static ActivityMapBinding inflateAndAttach(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_map, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityMapBinding bind(View rootView) {
        int id;
        // Each lookup stores its id before the null check, so a break leaves id naming the first
        // missing view; a layout without the toolbar, for example, reports the toolbar's resource
        // name.
        missingId: {
            id = R.id.mapview;
            MapView mapview = (MapView) ViewBindings.findChildViewById(rootView, id);
            if (mapview == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // rootView must be a ConstraintLayout, or this cast throws ClassCastException.
            return new ActivityMapBinding((ConstraintLayout) rootView, mapview, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
