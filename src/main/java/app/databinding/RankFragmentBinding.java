/*
 * Holds final references to the rank screen's views so callers read them without further lookups.
 * inflate always inflates without attaching, adds the root itself when asked, then hands it to
 * bind. bind looks up each required child by id in a fixed order and wraps the three place layouts
 * with their own bindings. It builds the object only when every lookup succeeds.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.soltetia.jss.R;

/**
 * View binding for fragment_rank (RankFragment): the topic's member ranking with the first three
 * places (member_rank_first/second/third_item includes), the top-ten rows and the viewer's own row.
 */
public final class RankFragmentBinding {
    /**
     * rootView is the inflated layout itself; every other field is one of its descendants.
     */
    @NonNull
    public final LinearLayoutCompat rootView;
    @NonNull
    public final MaterialToolbar toolbar;
    @NonNull
    public final AppCompatTextView degreeButton;
    /**
     * The three place fields are nested bindings over included layouts, so their inner views are
     * reached through them.
     */
    @NonNull
    public final MemberRankFirstItemBinding firstRank;
    @NonNull
    public final MemberRankSecondItemBinding secondRank;
    @NonNull
    public final RankThirdItemBinding thirdRank;
    @NonNull
    public final LinearLayoutCompat topTenGroup;
    @NonNull
    public final LinearLayoutCompat myRankGroup;
    @NonNull
    public final AppCompatImageView moreIcon;

    private RankFragmentBinding(@NonNull LinearLayoutCompat rootView, @NonNull MaterialToolbar toolbar,
            @NonNull AppCompatTextView degreeButton, @NonNull MemberRankFirstItemBinding firstRank,
            @NonNull MemberRankSecondItemBinding secondRank, @NonNull RankThirdItemBinding thirdRank,
            @NonNull LinearLayoutCompat topTenGroup, @NonNull LinearLayoutCompat myRankGroup,
            @NonNull AppCompatImageView moreIcon) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.degreeButton = degreeButton;
        this.firstRank = firstRank;
        this.secondRank = secondRank;
        this.thirdRank = thirdRank;
        this.topTenGroup = topTenGroup;
        this.myRankGroup = myRankGroup;
        this.moreIcon = moreIcon;
    }

    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static RankFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // When attachToParent is true, parent must not be null, since addView is called on it
        // directly.
        View root = inflater.inflate(R.layout.fragment_rank, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RankFragmentBinding bind(@NonNull View rootView) {
        int id;
        // Each step writes id before its lookup, so a break out of this labeled block leaves id
        // holding the first view that was not found, which is what the message below reports.
        missingId: {
            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.degree_button;
            AppCompatTextView degreeButton = ViewBindings.findChildViewById(rootView, id);
            if (degreeButton == null) {
                break missingId;
            }
            id = R.id.first_rank;
            // Included layouts are found as plain View and only wrapped once every lookup has
            // passed.
            View firstRank = ViewBindings.findChildViewById(rootView, id);
            if (firstRank == null) {
                break missingId;
            }
            id = R.id.second_rank;
            View secondRank = ViewBindings.findChildViewById(rootView, id);
            if (secondRank == null) {
                break missingId;
            }
            id = R.id.third_rank;
            View thirdRank = ViewBindings.findChildViewById(rootView, id);
            if (thirdRank == null) {
                break missingId;
            }
            id = R.id.top_ten_group;
            LinearLayoutCompat topTenGroup = ViewBindings.findChildViewById(rootView, id);
            if (topTenGroup == null) {
                break missingId;
            }
            id = R.id.my_rank_group;
            LinearLayoutCompat myRankGroup = ViewBindings.findChildViewById(rootView, id);
            if (myRankGroup == null) {
                break missingId;
            }
            id = R.id.more_icon;
            AppCompatImageView moreIcon = ViewBindings.findChildViewById(rootView, id);
            if (moreIcon == null) {
                break missingId;
            }
            // The root is cast to LinearLayoutCompat, so a layout with another root type fails
            // here with a ClassCastException.
            return new RankFragmentBinding((LinearLayoutCompat) rootView, toolbar, degreeButton,
                    MemberRankFirstItemBinding.bind(firstRank), MemberRankSecondItemBinding.bind(secondRank),
                    RankThirdItemBinding.bind(thirdRank), topTenGroup, myRankGroup, moreIcon);
        }
        // getResourceName turns the numeric id into its package:type/name form so the exception
        // names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
