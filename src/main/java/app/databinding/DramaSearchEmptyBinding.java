/*
 * Holds the views of search_drama_empty for a caller that either inflates the layout through this
 * class or already has it inflated. inflate hands off to bind, which requires clear_icon,
 * drama_header, drama_list, history_chip_group, history_header and history_header_group under the
 * root, and wraps drama_list in its own CommonListBinding. A missing view ends the call with a
 * NullPointerException rather than a holder that is only partly filled.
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
 * This is a view binding for search_drama_empty. It uses the same structure and lookup order as
 * the dorbelio variant, with drama IDs.
 */
public final class DramaSearchEmptyBinding {

    public final LinearLayoutCompat rootLayout;

    public final AppCompatImageView clearIcon;

    public final CommonListBinding dramaList;

    public final ChipGroup historyChipGroup;

    public final LinearLayoutCompat historyHeaderGroup;

    /**
     * Seven views come in but only five references are stored, so drama_header and history_header
     * cannot be read back from the holder.
     */
    public DramaSearchEmptyBinding(LinearLayoutCompat rootLayout, AppCompatImageView clearIcon, AppCompatTextView dramaHeader, CommonListBinding dramaList, ChipGroup historyChipGroup, AppCompatTextView historyHeader, LinearLayoutCompat historyHeaderGroup) {
        this.rootLayout = rootLayout;
        this.clearIcon = clearIcon;
        this.dramaList = dramaList;
        this.historyChipGroup = historyChipGroup;
        this.historyHeaderGroup = historyHeaderGroup;
    }

    
    public LinearLayoutCompat getRoot() {
        return rootLayout;
    }

    
    public static DramaSearchEmptyBinding inflate(LayoutInflater inflater) {
        // The same as passing a null parent and false, so the result is left unattached.
        return inflate(inflater, null, false);
    }

    
    public static DramaSearchEmptyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.search_drama_empty, parent, false);
        // With attachToParent false the parent argument may be null; with true, a null parent
        // throws here.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    
    public static DramaSearchEmptyBinding bind(View rootView) {
        int id;
        // The labelled block lets any failed lookup jump straight to the error path, with id
        // already set to the ID that was being looked up.
        missingId: {
            id = R.id.clear_icon;
            AppCompatImageView clearIcon = ViewBindings.findChildViewById(rootView, id);
            if (clearIcon == null) {
                break missingId;
            }

            id = R.id.drama_header;
            AppCompatTextView dramaHeader = ViewBindings.findChildViewById(rootView, id);
            if (dramaHeader == null) {
                break missingId;
            }

            id = R.id.drama_list;
            View dramaList = ViewBindings.findChildViewById(rootView, id);
            if (dramaList == null) {
                break missingId;
            }
            // The nested list is bound before the history lookups, so it is built even if a later
            // history view turns out to be missing.
            CommonListBinding binding2 = CommonListBinding.bind(dramaList);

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

            return new DramaSearchEmptyBinding((LinearLayoutCompat) rootView, clearIcon, dramaHeader,
                    binding2, historyChipGroup, historyHeader, historyHeaderGroup);
        }
        // Only a break reaches this line. getResourceName turns the failing int ID into a name for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
