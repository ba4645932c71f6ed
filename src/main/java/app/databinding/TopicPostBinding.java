/*
 * Binds the moment-posting form: a text editor, a location row, a drama row, topic chips, an
 * included photo_add layout and a post button, driven by a MomentDraft view model and three click
 * listeners. Each setter stores its value, ORs a bit into mDirtyFlags and requests a rebind.
 * executeBindings then takes and clears those bits, reads location, drama name, content and topics
 * from the draft, and updates only the views whose inputs changed. The photo_add binding is
 * invalidated, checked and executed together with this one.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.databinding.DataBindingComponent;
import app.location.Location;
import app.topic.TopicInfo;
import com.soltetia.jss.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import moment.MomentDraft;

import java.util.ArrayList;

public class TopicPostBinding extends FragmentPostMomentBinding{
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;

    static {
        // Nineteen slots. Slot 2, the form ConstraintLayout, hosts the photo_add include, which
        // takes slot 13; slots 14 to 18 come from the id table below.
        sIncludes = new ViewDataBinding.IncludedLayouts(19);
        sIncludes.setIncludes(2, new String[]{"photo_add"}, new int[]{13}, new int[]{R.layout.photo_add});
    }

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 14);
        sViewsWithIds.put(R.id.container, 15);
        sViewsWithIds.put(R.id.add_topic_tip, 16);
        sViewsWithIds.put(R.id.topic_group, 17);
        sViewsWithIds.put(R.id.post_button, 18);
    }

    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final AppCompatImageView cameraIcon;
    @NonNull
    public final AppCompatImageView galleryIcon;
    @NonNull
    public final AppCompatImageView removeIcon;

    public TopicPostBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    public TopicPostBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 1, and slot 13 is the photo_add binding. The other views go to the
        // superclass in its parameter order, so this list cannot be reordered without matching
        // that constructor.
        super(bindingComponent, root, 1, (ItemActionBaseBinding) bindings[13]
                , (LinearLayoutCompat) bindings[3]
                , (AppCompatTextView) bindings[16]
                , (LinearLayoutCompat) bindings[9]
                , (AppCompatTextView) bindings[10]
                , (LinearLayoutCompat) bindings[5]
                , (AppCompatTextView) bindings[6]
                , (ConstraintLayout) bindings[15]
                , (EditText) bindings[1]
                , (Chip) bindings[11]
                , (ConstraintLayout) bindings[2]
                , (AppCompatTextView) bindings[18]
                , (Chip) bindings[7]
                , (MaterialToolbar) bindings[14]
                , (ChipGroup) bindings[17]
        );
        // Registers photo_add as a contained binding so its rebind requests run through this
        // binding.
        this.setContainedBinding(photoAdd);
        this.chooseTargetLayout.setTag(null);
        this.ratingGroup.setTag(null);
        this.ratingTitle.setTag(null);
        this.syncGroup.setTag(null);
        this.syncTip.setTag(null);
        this.contentEdit.setTag(null);
        this.chipFirst.setTag(null);
        // These four views are fields of this class rather than the superclass, so they are
        // assigned here after super returns.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.cameraIcon = (AppCompatImageView) bindings[12];
        this.cameraIcon.setTag(null);
        this.galleryIcon = (AppCompatImageView) bindings[4];
        this.galleryIcon.setTag(null);
        this.removeIcon = (AppCompatImageView) bindings[8];
        this.removeIcon.setTag(null);
        this.container.setTag(null);
        this.chipSecond.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 is the invalidate-all bit. Every mask tested in executeBindings (0x28, 0x30,
            // 0x32, 0x34) contains it, so the next pass recomputes and reapplies every view.
            mDirtyFlags = 0x20L;
        }
        photoAdd.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (photoAdd.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setOnPostClickListener(@Nullable View.OnClickListener OnPostClick) {
        this.mOnPostClick = OnPostClick;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setOnRatingClickListener(@Nullable View.OnClickListener OnRatingClick) {
        // Stores into mOnChooseTargetClick and sets bit 0x2. executeBindings reads that field as
        // OnRatingClick and installs it on syncGroup under mask 0x32.
        this.mOnChooseTargetClick = OnRatingClick;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void setOnChooseTargetClickListener(@Nullable View.OnClickListener OnChooseTargetClick) {
        // Stores into mOnRatingClick and sets bit 0x4. executeBindings reads that field as
        // OnChooseTargetClick and installs it on ratingGroup under mask 0x34.
        this.mOnRatingClick = OnChooseTargetClick;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable MomentDraft ViewModel) {
        // Bit 0x10 marks a new draft, and every view-model mask includes it, so replacing the
        // draft refreshes all derived views. Nothing here observes the draft itself, so edits to
        // the same draft show only after another pass with 0x10 or 0x20 set.
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Takes a copy of the flags and clears them under the lock, so a setter that runs
            // during this pass sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener OnRatingClick = this.mOnChooseTargetClick;
        View.OnClickListener OnChooseTargetClick = this.mOnRatingClick;
        View.OnClickListener OnPostClick = this.mOnPostClick;
        MomentDraft ViewModel = this.mViewModel;
        // The location inputs are the ratingGroup listener (0x4), the draft (0x10) and
        // invalidate-all (0x20).
        long locationDirtyFlags = dirtyFlags & 0x34L;
        boolean viewModelLocationNotNull = false;
        Location viewModelLocation;
        boolean viewModelLocationNull;
        String ratingTitleText;
        int chipFirstVisibility;
        int cameraIconVisibility;
        String viewModelDramaName;
        boolean viewModelDramaNameNull;
        String syncTipText;
        int removeIconVisibility;
        int chipSecondVisibility;
        String viewModelContent;
        int galleryIconVisibility;
        // 0x36 is the union of the location (0x34), drama (0x32) and topics (0x30) masks, so this
        // whole block is skipped when only the post listener bit 0x8 changed.
        if ((dirtyFlags & 0x36L) != 0) {
            if (locationDirtyFlags != 0) {
                // The location is read again even when only bit 0x4 is set, because ratingGroup's
                // clickable flag below depends on whether it is null.
                viewModelLocation = ViewModel != null ? ViewModel.getLocation() : null;
                viewModelLocationNull = viewModelLocation == null;
                if (locationDirtyFlags != 0) {
                    // The high bits ORed into dirtyFlags from here on record which branch was
                    // taken. Of these, only 0x80000 is read later, to decide whether to fetch the
                    // city.
                    dirtyFlags |= viewModelLocationNull ? 0x800L : 0x400L;
                }
                if ((dirtyFlags & 0x30L) != 0) {
                    if (viewModelLocationNull) {
                        dirtyFlags |= 0x2000L | 0x800000L;
                    } else {
                        dirtyFlags |= 0x1000L | 0x400000L;
                    }
                }
                if ((dirtyFlags & 0x30L) != 0) {
                    // With a null location the title shows the attach-to-location prompt,
                    // chipFirst is GONE and cameraIcon is visible. With a location the title is
                    // empty, chipFirst is visible and cameraIcon is GONE.
                    ratingTitleText = viewModelLocationNull ?
                            ratingTitle.getResources().getString(R.string.moment_attach_to_location) : "";
                    chipFirstVisibility = viewModelLocationNull ? View.GONE : View.VISIBLE;
                    viewModelLocationNotNull = viewModelLocation != null;
                    if (viewModelLocationNotNull) {
                        dirtyFlags |= 0x80000L | 0x200000L;
                    } else {
                        dirtyFlags |= 0x40000L | 0x100000L;
                    }
                    cameraIconVisibility = viewModelLocationNotNull ? View.GONE : View.VISIBLE;
                } else {
                    // Only the listener bit changed, so these zeros are placeholders; the
                    // 0x30-guarded view updates that would read them do not run.
                    ratingTitleText = null;
                    chipFirstVisibility = 0;
                    cameraIconVisibility = 0;
                }
            } else {
                viewModelLocation = null;
                viewModelLocationNull = false;
                ratingTitleText = null;
                chipFirstVisibility = 0;
                cameraIconVisibility = 0;
            }
            if ((dirtyFlags & 0x32L) != 0) {
                // This mirrors the location block: the drama name is read again when only the
                // syncGroup listener bit 0x2 changed, since that listener's clickable flag depends
                // on it.
                viewModelDramaName = ViewModel != null ? ViewModel.getDramaName() : null;
                if ((dirtyFlags & 0x30L) != 0) {
                    // removeIcon is visible only while the drama name is null, which is also when
                    // syncTip shows its attach-to-drama prompt. chipSecond is visible only when a
                    // name is set.
                    boolean viewModelDramaNameNotNull = viewModelDramaName != null;
                    dirtyFlags |= viewModelDramaNameNotNull ? 0x20000L : 0x10000L;
                    removeIconVisibility = viewModelDramaNameNotNull ? View.GONE : View.VISIBLE;
                } else {
                    removeIconVisibility = 0;
                }
                viewModelDramaNameNull = viewModelDramaName == null;
                if ((dirtyFlags & 0x30L) != 0) {
                    if (viewModelDramaNameNull) {
                        dirtyFlags |= 0x80L | 0x200L;
                    } else {
                        dirtyFlags |= 0x40L | 0x100L;
                    }
                }
                if ((dirtyFlags & 0x32L) != 0) {
                    dirtyFlags |= viewModelDramaNameNull ? 0x8000L : 0x4000L;
                }
                if ((dirtyFlags & 0x30L) != 0) {
                    chipSecondVisibility = viewModelDramaNameNull ? View.GONE : View.VISIBLE;
                    syncTipText = viewModelDramaNameNull ?
                            syncTip.getResources().getString(R.string.moment_attach_to_drama) : "";
                } else {
                    syncTipText = null;
                    chipSecondVisibility = 0;
                }
            } else {
                viewModelDramaName = null;
                viewModelDramaNameNull = false;
                syncTipText = null;
                removeIconVisibility = 0;
                chipSecondVisibility = 0;
            }
            if ((dirtyFlags & 0x30L) != 0) {
                ArrayList<TopicInfo> viewModelTopics;
                if (ViewModel != null) {
                    // Content is read only in the 0x30 case. TextViewBindingAdapter.setText below
                    // leaves contentEdit untouched when the text is unchanged.
                    viewModelContent = ViewModel.getContent();
                    viewModelTopics = ViewModel.getTopics();
                } else {
                    viewModelContent = null;
                    viewModelTopics = null;
                }
                // hidden once three or more topics are selected
                boolean viewModelTopicsSizeInt2 = (viewModelTopics != null ? viewModelTopics.size() : 0) >= 3;
                // Worked case: a null list counts as size 0 and two topics count as 2, both
                // leaving galleryIcon visible; a list of 3 sets it GONE.
                dirtyFlags |= viewModelTopicsSizeInt2 ? 0x2000000L : 0x1000000L;
                galleryIconVisibility = viewModelTopicsSizeInt2 ? View.GONE : View.VISIBLE;
            } else {
                viewModelContent = null;
                galleryIconVisibility = 0;
            }
        } else {
            // Only the post listener changed, so every derived value is a placeholder and none of
            // the updates that use them will run.
            viewModelLocation = null;
            viewModelLocationNull = false;
            ratingTitleText = null;
            chipFirstVisibility = 0;
            cameraIconVisibility = 0;
            viewModelDramaName = null;
            viewModelDramaNameNull = false;
            syncTipText = null;
            removeIconVisibility = 0;
            chipSecondVisibility = 0;
            viewModelContent = null;
            galleryIconVisibility = 0;
        }
        // The city is fetched only when 0x80000 was set, which happens only when the draft or
        // invalidate-all triggered this pass and the location is non-null.
        String viewModelLocationCity = (dirtyFlags & 0x80000L) != 0 && viewModelLocation != null ?
                viewModelLocation.getCity() : null;
        long textDirtyFlags = dirtyFlags & 0x30L;
        // chipFirst shows the city when a location exists and an empty string when it is null
        // (chipFirst is GONE then). When 0x30 is clear the value is null and goes unused.
        String chipFirstText = textDirtyFlags != 0 ? (viewModelLocationNotNull ? viewModelLocationCity : "") : null;
        if((dirtyFlags & 0x28L) != 0){
            chooseTargetLayout.setOnClickListener(OnPostClick);
        }
        if((dirtyFlags & 0x34L) != 0){
            // ViewBindingAdapter.setOnClick sets the listener and then the clickable flag, so
            // ratingGroup is clickable only while no location is attached.
            ViewBindingAdapter.setOnClick(ratingGroup, OnChooseTargetClick, viewModelLocationNull);
        }
        // All text and visibility updates share the 0x30 mask, so they change only with a new
        // draft or a full invalidation, never on a listener-only pass.
        if(textDirtyFlags != 0){
            TextViewBindingAdapter.setText(ratingTitle, ratingTitleText);
            TextViewBindingAdapter.setText(syncTip, syncTipText);
            TextViewBindingAdapter.setText(contentEdit, viewModelContent);
            TextViewBindingAdapter.setText(chipFirst, chipFirstText);
            chipFirst.setVisibility(chipFirstVisibility);
            cameraIcon.setVisibility(cameraIconVisibility);
            galleryIcon.setVisibility(galleryIconVisibility);
            removeIcon.setVisibility(removeIconVisibility);
            TextViewBindingAdapter.setText(chipSecond, viewModelDramaName);
            chipSecond.setVisibility(chipSecondVisibility);
        }
        if((dirtyFlags & 0x32L) != 0){
            // syncGroup is clickable only while the drama name is null.
            ViewBindingAdapter.setOnClick(syncGroup, OnRatingClick, viewModelDramaNameNull);
        }
        // Runs the included photo_add binding's pending work after this layout's own views are
        // updated.
        executeBindingsOn(photoAdd);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Nothing sets variables by id; the typed setters are used.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound.
        return false;
    }
}
