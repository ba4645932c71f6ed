/*
 * Looks up every view of the all-drama layout by id, fails fast when any one is missing, and keeps
 * only the root, the three chip groups and the included list binding. inflate builds the view tree
 * and hands it to bind. bind walks the ids in a fixed order inside a labelled block and leaves
 * through break as soon as a lookup returns null, so id still names the view that was not found.
 * The binding is built only when all twenty-nine lookups succeed. Otherwise the resource name of
 * the last id tried goes into a NullPointerException.
 */
package app.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.soltetia.jss.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

public final class DorbelioAllDramaBinding {

    /**
     * Layout root. bind casts the view it was given to ConstraintLayout, so the layout's root
     * element must be one.
     */
    public final ConstraintLayout rootView;

    /**
     * Three chip rows kept for callers; the chips inside them are checked in bind but not stored.
     */
    public final ChipGroup chipGroup1;

    public final ChipGroup chipGroup2;

    public final ChipGroup chipGroup3;

    /**
     * Binding for the included list, created in bind from the view with id drama_list.
     */
    public final CommonListBinding dramaList;

    /**
     * Takes every looked-up view so bind can pass all of them, but stores only five. The scroll
     * containers, the inner container, the individual chips and the toolbar are dropped once they
     * have been checked.
     */
    public DorbelioAllDramaBinding(ConstraintLayout rootView, ChipGroup chipGroup1, ChipGroup chipGroup2, ChipGroup chipGroup3, HorizontalScrollView chipGroupContainer1, HorizontalScrollView chipGroupContainer2, HorizontalScrollView chipGroupContainer3, ConstraintLayout container, CommonListBinding dramaList, Chip dramaTag1, Chip dramaTag2, Chip dramaTag3, Chip dramaTag4, Chip dramaTag5, Chip dramaTag6, Chip dramaTagAll, Chip dramaType1, Chip dramaType2, Chip dramaType3, Chip dramaType4, Chip dramaType5, Chip dramaTypeAll, Chip memberCount4, Chip memberCount5, Chip memberCount6, Chip memberCount7, Chip memberCount8, Chip memberCount9, Chip memberCountAll, MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.chipGroup1 = chipGroup1;
        this.chipGroup2 = chipGroup2;
        this.chipGroup3 = chipGroup3;
        this.dramaList = dramaList;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without attaching and adds the root to the parent only afterwards, so bind sees the
     * same finished tree either way. A null parent works only when attachToParent is false, since
     * otherwise addView is called on it.
     */
    public static DorbelioAllDramaBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_dorbelio_all_drama, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException rather than returning null when the tree lacks any required
     * view.
     */
    public static DorbelioAllDramaBinding bind(View rootView) {
        // Holds the id currently being looked up; after a break it still names the view that was
        // not found.
        int id;
        // Any break leaves this block and falls through to the error below; the only normal exit
        // is the return at its end.
        missingId:
        {
            id = R.id.chip_group1;
            // findChildViewById searches the root's children, and a null result means no view with
            // this id exists under the root.
            ChipGroup chipGroup1 = (ChipGroup) ViewBindings.findChildViewById(rootView, id);
            if (chipGroup1 == null) {
                break missingId;
            }

            id = R.id.chip_group2;
            ChipGroup chipGroup2 = (ChipGroup) ViewBindings.findChildViewById(rootView, id);
            if (chipGroup2 == null) {
                break missingId;
            }

            id = R.id.chip_group3;
            ChipGroup chipGroup3 = (ChipGroup) ViewBindings.findChildViewById(rootView, id);
            if (chipGroup3 == null) {
                break missingId;
            }

            // The horizontal scroll containers are required as well, though they are only checked
            // and not kept.
            id = R.id.chip_group_container1;
            HorizontalScrollView chipGroupContainer1 = (HorizontalScrollView) ViewBindings.findChildViewById(rootView, id);
            if (chipGroupContainer1 == null) {
                break missingId;
            }

            id = R.id.chip_group_container2;
            HorizontalScrollView chipGroupContainer2 = (HorizontalScrollView) ViewBindings.findChildViewById(rootView, id);
            if (chipGroupContainer2 == null) {
                break missingId;
            }

            id = R.id.chip_group_container3;
            HorizontalScrollView chipGroupContainer3 = (HorizontalScrollView) ViewBindings.findChildViewById(rootView, id);
            if (chipGroupContainer3 == null) {
                break missingId;
            }

            id = R.id.container;
            ConstraintLayout container = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.drama_list;
            // Looked up as a plain View because it is the root of an included layout;
            // CommonListBinding.bind wraps it below.
            View dramaListView = ViewBindings.findChildViewById(rootView, id);
            if (dramaListView == null) {
                break missingId;
            }
            // Runs before the remaining lookups, so this list binding is built even when a later
            // id turns out to be missing and the method throws.
            CommonListBinding dramaList = CommonListBinding.bind(dramaListView);

            // Tag chips 1 to 6 come first, then an "all" chip. The order of these checks decides
            // which id is reported when several are missing: it is the first absent one.
            id = R.id.drama_tag_1;
            Chip dramaTag1 = (Chip) ViewBindings.findChildViewById(rootView, id);
            if (dramaTag1 == null) {
                break missingId;
            }

            id = R.id.drama_tag_2;
            Chip dramaTag2 = (Chip) ViewBindings.findChildViewById(rootView, id);
            if (dramaTag2 == null) {
                break missingId;
            }

            id = R.id.drama_tag_3;
            Chip dramaTag3 = (Chip) ViewBindings.findChildViewById(rootView, id);
            if (dramaTag3 == null) {
                break missingId;
            }

            id = R.id.drama_tag_4;
            Chip dramaTag4 = (Chip) ViewBindings.findChildViewById(rootView, id);
            if (dramaTag4 == null) {
                break missingId;
            }

            id = R.id.drama_tag_5;
            Chip dramaTag5 = (Chip) ViewBindings.findChildViewById(rootView, id);
            if (dramaTag5 == null) {
                break missingId;
            }

            id = R.id.drama_tag_6;
            Chip dramaTag6 = (Chip) ViewBindings.findChildViewById(rootView, id);
            if (dramaTag6 == null) {
                break missingId;
            }

            id = R.id.drama_tag_all;
            Chip dramaTagAll = (Chip) ViewBindings.findChildViewById(rootView, id);
            if (dramaTagAll == null) {
                break missingId;
            }

            // Type chips 1 to 5 and an "all" chip follow the tags; like them, they are required
            // and then discarded.
            id = R.id.drama_type_1;
            Chip dramaType1 = (Chip) ViewBindings.findChildViewById(rootView, id);
            if (dramaType1 == null) {
                break missingId;
            }

            id = R.id.drama_type_2;
            Chip dramaType2 = (Chip) ViewBindings.findChildViewById(rootView, id);
            if (dramaType2 == null) {
                break missingId;
            }

            id = R.id.drama_type_3;
            Chip dramaType3 = (Chip) ViewBindings.findChildViewById(rootView, id);
            if (dramaType3 == null) {
                break missingId;
            }

            id = R.id.drama_type_4;
            Chip dramaType4 = (Chip) ViewBindings.findChildViewById(rootView, id);
            if (dramaType4 == null) {
                break missingId;
            }

            id = R.id.drama_type_5;
            Chip dramaType5 = (Chip) ViewBindings.findChildViewById(rootView, id);
            if (dramaType5 == null) {
                break missingId;
            }

            id = R.id.drama_type_all;
            Chip dramaTypeAll = (Chip) ViewBindings.findChildViewById(rootView, id);
            if (dramaTypeAll == null) {
                break missingId;
            }

            // Member-count chips run from 4 to 9, followed by an "all" chip; there are no chips
            // for counts below 4.
            id = R.id.member_count_4;
            Chip memberCount4 = (Chip) ViewBindings.findChildViewById(rootView, id);
            if (memberCount4 == null) {
                break missingId;
            }

            id = R.id.member_count_5;
            Chip memberCount5 = (Chip) ViewBindings.findChildViewById(rootView, id);
            if (memberCount5 == null) {
                break missingId;
            }

            id = R.id.member_count_6;
            Chip memberCount6 = (Chip) ViewBindings.findChildViewById(rootView, id);
            if (memberCount6 == null) {
                break missingId;
            }

            id = R.id.member_count_7;
            Chip memberCount7 = (Chip) ViewBindings.findChildViewById(rootView, id);
            if (memberCount7 == null) {
                break missingId;
            }

            id = R.id.member_count_8;
            Chip memberCount8 = (Chip) ViewBindings.findChildViewById(rootView, id);
            if (memberCount8 == null) {
                break missingId;
            }

            id = R.id.member_count_9;
            Chip memberCount9 = (Chip) ViewBindings.findChildViewById(rootView, id);
            if (memberCount9 == null) {
                break missingId;
            }

            id = R.id.member_count_all;
            Chip memberCountAll = (Chip) ViewBindings.findChildViewById(rootView, id);
            if (memberCountAll == null) {
                break missingId;
            }

            // The toolbar is the last check; if it is missing, id still holds R.id.toolbar when
            // the block is left.
            id = R.id.toolbar;
            MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Reached only when all twenty-nine lookups found their view. The cast assumes the
            // given root is a ConstraintLayout and throws ClassCastException otherwise.
            return new DorbelioAllDramaBinding((ConstraintLayout) rootView, chipGroup1, chipGroup2, chipGroup3, chipGroupContainer1, chipGroupContainer2, chipGroupContainer3, container, dramaList, dramaTag1, dramaTag2, dramaTag3, dramaTag4, dramaTag5, dramaTag6, dramaTagAll, dramaType1, dramaType2, dramaType3, dramaType4, dramaType5, dramaTypeAll, memberCount4, memberCount5, memberCount6, memberCount7, memberCount8, memberCount9, memberCountAll, toolbar);
        }
        // getResourceName turns the numeric id into its full resource name for the message; for
        // example, a missing toolbar reports the name of R.id.toolbar.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
