/*
 * Wraps the views of the search_dorbelio_empty layout in one holder whose fields are all final,
 * either by inflating the layout first or by taking a view that is already inflated. Both inflate
 * overloads end in bind. bind looks up each required child by ID, builds a nested
 * CommonListBinding for the list, and returns the holder only when every lookup succeeds;
 * otherwise it throws and names the first ID it could not find.
 */
package app.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.soltetia.jss.R;
import com.google.android.material.chip.ChipGroup;

/**
 * A plain view binding with no data variables. It only holds references to views found in
 * search_dorbelio_empty.
 */
public final class DorbelioSearchEmptyBinding {

    public final LinearLayoutCompat rootLayout;

    public final AppCompatImageView clearIcon;

    public final CommonListBinding dorbelioList;

    public final ChipGroup historyChipGroup;

    public final LinearLayoutCompat historyHeaderGroup;

    /**
     * dorbelioHeader and historyHeader are checked for presence in bind() but are not kept as
     * fields.
     */
    public DorbelioSearchEmptyBinding(LinearLayoutCompat rootLayout, AppCompatImageView clearIcon, AppCompatTextView dorbelioHeader, CommonListBinding dorbelioList, ChipGroup historyChipGroup, AppCompatTextView historyHeader, LinearLayoutCompat historyHeaderGroup) {
        this.rootLayout = rootLayout;
        this.clearIcon = clearIcon;
        this.dorbelioList = dorbelioList;
        this.historyChipGroup = historyChipGroup;
        this.historyHeaderGroup = historyHeaderGroup;
    }

    
    /**
     * Returns the view that was passed to bind as rootView, which is the layout's top-level
     * LinearLayoutCompat.
     */
    public LinearLayoutCompat getRoot() {
        return rootLayout;
    }

    
    public static DorbelioSearchEmptyBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout parameters from a parent and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    
    public static DorbelioSearchEmptyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is used here only for layout parameters, and attaching is done below with
        // addView. So when attachToParent is true the parent must be non-null, or addView throws.
        View view = inflater.inflate(R.layout.search_dorbelio_empty, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    
    public static DorbelioSearchEmptyBinding bind(View rootView) {
        int id;
        // Each step sets id before its lookup, so when a lookup returns null and the block is
        // left, id still holds the ID that failed. For example, if history_header is absent, the
        // first four lookups pass and the exception names history_header. No lookup after the
        // failing one is made.
        missingId: {
            id = R.id.clear_icon;
            AppCompatImageView clearIcon = ViewBindings.findChildViewById(rootView, id);
            if (clearIcon == null) {
                break missingId;
            }

            id = R.id.dorbelio_header;
            AppCompatTextView dorbelioHeader = ViewBindings.findChildViewById(rootView, id);
            if (dorbelioHeader == null) {
                break missingId;
            }

            id = R.id.dorbelio_list;
            View dorbelioList = ViewBindings.findChildViewById(rootView, id);
            if (dorbelioList == null) {
                break missingId;
            }
            // The nested list layout gets its own binding. Its own missing-ID checks apply inside
            // CommonListBinding.bind.
            CommonListBinding binding2 = CommonListBinding.bind(dorbelioList);

            id = R.id.history_chip_group;
            ChipGroup historyChipGroup = ViewBindings.findChildViewById(rootView, id);
            if (historyChipGroup == null) {
                break missingId;
            }

            id = R.id.history_header;
            AppCompatTextView historyHeader = ViewBindings.findChildViewById(rootView, id);
            if (historyHeader == null) {
                break missingId;
            }

            id = R.id.history_header_group;
            LinearLayoutCompat historyHeaderGroup = ViewBindings.findChildViewById(rootView, id);
            if (historyHeaderGroup == null) {
                break missingId;
            }

            // The cast needs the layout root to be a LinearLayoutCompat. Any other root type fails
            // here with a ClassCastException, even though every child was found.
            return new DorbelioSearchEmptyBinding((LinearLayoutCompat) rootView, clearIcon, dorbelioHeader,
                    binding2, historyChipGroup, historyHeader, historyHeaderGroup);
        }
        // Only a break reaches this line. getResourceName turns the failing numeric ID into a
        // readable name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
