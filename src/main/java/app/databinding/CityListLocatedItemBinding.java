package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.soltetia.jss.R;

import androidx.viewbinding.ViewBindings;

/**
 * CityListLocatedItemBinding
 */
final public class CityListLocatedItemBinding
{
    /**
     * The root view.
     */
    final public  LinearLayoutCompat        root;

    /**
     * The non-root view.
     */
    final public  AppCompatTextView cityName;

    /**
     * Constructs a new {@link CityListLocatedItemBinding} instance.
     *
     * @param root     The root view
     * @param cityName The cityName
     */
    public CityListLocatedItemBinding(final LinearLayoutCompat root,
                                      final AppCompatTextView cityName)
    {
        // No null checks here; bind checks the child view before constructing.
        this.root = root;
        // cityName is a child of root, not the root itself as in CityListItemBinding.
        this.cityName = cityName;
    }

    /***
     * Get the view's root view.
     *
     * @return The root view.
     */
    public LinearLayoutCompat getRoot()
    {
        // Returns the LinearLayoutCompat root.
        return root;
    }

    /**
     * Inflate a CityListLocatedItemBinding, attach it to parent if attach is true, and bind the views.
     *
     * @param inflater
     *         The LayoutInflater, from a context.
     * @param parent
     *         The parent to attach, if attach is true.
     * @param attach
     *         Whether to attach this view to parent.
     *
     * @return The instantiated CityListLocatedItemBinding.
     */
    @NonNull
    public static CityListLocatedItemBinding inflate(@NonNull final LayoutInflater inflater,
                                                     final ViewGroup parent, final boolean attach)
    {
        // Inflated detached so parent only supplies layout params.
        final View view = inflater.inflate(R.layout.city_list_located_item, parent, false);
        if (attach)
        {
            // Requires a non-null parent when attach is true.
            parent.addView(view);
        }
        // bind throws if city_name is missing.
        return bind(view);
    }

    /**
     * Bind to an existing root view, instead of inflating a new one.
     *
     * @param rootView
     *         The root view.
     *
     * @return The instantiated CityListLocatedItemBinding.
     */
    @NonNull
    public static CityListLocatedItemBinding bind(@NonNull final View rootView)
    {
        // The root of city_list_located_item must be a LinearLayoutCompat or this cast throws.
        final LinearLayoutCompat root = (LinearLayoutCompat) rootView;
        final AppCompatTextView cityName;
        // final because this binding looks up only one ID.
        final int id = R.id.city_name;
        // A missing city_name throws NullPointerException with its resource name.
        if ((cityName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.city_name)) == null)
        {
            final String missingId;
            missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // Constructed only after the required child has been found.
        return new CityListLocatedItemBinding(root, cityName);
    }
}
