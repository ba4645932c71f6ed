package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.soltetia.jss.R;

import java.util.Objects;

/**
 * CityListItemBinding
 */
final public class CityListItemBinding
{

    /**
     * The root view.
     */
    final public  AppCompatTextView cityName;
    /**
     * Both fields hold the same view, because bind passes the root as each argument.
     */
    final public  AppCompatTextView cityNameAlias;


    /**
     * Constructs a new {@link CityListItemBinding} instance.
     *
     * @param cityName      The root view
     * @param cityNameAlias The same view as the root.
     */
    public CityListItemBinding(final AppCompatTextView cityName, final AppCompatTextView cityNameAlias)
    {
        // No null check here; only bind rejects a null root.
        this.cityName = cityName;
        this.cityNameAlias = cityNameAlias;
    }

    /***
     * Get the view's root view.
     *
     * @return The root view.
     */
    public AppCompatTextView getRoot()
    {
        // The root is the text view itself, so the layout has no container around it.
        return cityName;
    }

    /**
     * Inflate a CityListItemBinding, attach it to parent if attach is true, and bind the views.
     *
     * @param inflater
     *         The LayoutInflater, from a context.
     * @param parent
     *         The parent to attach, if attach is true.
     * @param attach
     *         Whether to attach this view to parent.
     *
     * @return The instantiated CityListItemBinding.
     */
    @NonNull
    public static CityListItemBinding inflate(@NonNull final LayoutInflater inflater,
                                              final ViewGroup parent, final boolean attach)
    {
        // Inflated with attach false so parent still supplies layout params; the view is added by
        // hand below.
        final View view = inflater.inflate(R.layout.city_list_item, parent, false);
        if (attach)
        {
            // Reached only when attach is true, and then parent must be non-null or this throws.
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Bind to an existing root view, instead of inflating a new one.
     *
     * @param rootView
     *         The root view.
     *
     * @return The instantiated CityListItemBinding.
     */
    @NonNull
    public static CityListItemBinding bind(@NonNull final View rootView)
    {
        // Fails fast with the name "rootView" rather than at the cast below.
        Objects.requireNonNull(rootView, "rootView");
        // The cast throws ClassCastException if the layout root is not an AppCompatTextView.
        final AppCompatTextView cityView = (AppCompatTextView) rootView;
        return new CityListItemBinding(cityView, cityView);
    }
}
