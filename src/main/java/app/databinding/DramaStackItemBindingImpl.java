/*
 * Binds one drama stack item from a DramaInfo and a click listener. The setters store their value,
 * set bit 0x1 or 0x2 and request a rebind. executeBindings takes and clears the flags, derives the
 * tag texts and visibilities from the size of the detail tag list, and writes the text and image
 * views only when the topic bit or the full-rebind bit is set. The listener is applied in a
 * separate step, so setting only the listener never reloads the cover.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.soltetia.jss.R;
import com.soltetia.jss.base.widget.RoundedRectangleImageView;

import java.util.List;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;
import app.drama.DramaInfo;
import binding.ImageLoader;
import androidx.appcompat.content.res.AppCompatResources;

/**
 * Binds one drama stack item: cover image, name, description and up to two tags, with one click
 * listener on the root.
 */
public class DramaStackItemBindingImpl extends DramaStackItemBinding {

    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The view at index 6 is found by id and is not among the views whose tags are cleared
        // below.
        sViewsWithIds.put(R.id.special_tag, 6);
    }
    // bit 0: topic, bit 1: click listener, bit 2: full rebind
    public long mDirtyFlags = -1L;
    /**
     * The root is slot 0 and is not passed to the base class; this class alone sets its click
     * listener.
     */
    public final ConstraintLayout rootLayout;

    public DramaStackItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Seven slots: the root at 0, the five tagged views at 1 to 5, and the id-mapped view at
        // 6, which matches the indexes the other constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, INCLUDES, sViewsWithIds));
    }

    public DramaStackItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each index picks the slot that mapBindings filled for that view. The base parameter
        // order differs from the slot order, so a mismatch causes a ClassCastException or binds
        // the wrong view.
        super(bindingComponent, root, 0, (RoundedRectangleImageView) bindings[1], (AppCompatTextView) bindings[5], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[6]);

        coverImage.setTag(null);
        descriptionText.setTag(null);
        firstTagText.setTag(null);
        secondTagText.setTag(null);
        nameText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setClickListener(View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        // 11 is the BR id of the listener property, the same id the drama row binding uses for its
        // listener.
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public void setStack(DramaInfo topic) {
        this.mStack = topic;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        // 26 is the BR id of the stack property, the same id the drama row binding uses for its
        // data property.
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        DramaInfo topicValue = mStack;
        View.OnClickListener listener = mClickListener;
        // Mask 5 is the topic bit or the full-rebind bit. tagsDirty below uses the same mask, so
        // the derived values are computed exactly when the views that use them are written.
        long topicDirty = dirtyFlags & 5L;
        List<String> tags;
        String description;
        String name;
        boolean hasSecondTag;
        boolean hasFirstTag;
        int firstTagVisibility;
        int secondTagVisibility;
        String imageUrl;

        if (topicDirty != 0L) {
            // With a null topic the texts and the image url are all null, so the name and
            // description are cleared and the placeholder picture is shown.
            if (topicValue != null) {
                tags = topicValue.getDetailTags();
                description = topicValue.getDescription();
                imageUrl = topicValue.getCoverUrl();
                name = topicValue.getName();
            } else {
                name = null;
                tags = null;
                description = null;
                imageUrl = null;
            }
            // A null tag list counts as empty, so both tag labels are hidden.
            int size = tags != null ? tags.size() : 0;
            hasSecondTag = size > 1;
            // These four flags are paired complements; the first tag shows when the list is not
            // empty and the second only when it has at least two entries.
            boolean lessThanTwoTags = size < 2;
            hasFirstTag = size > 0;
            boolean noTags = size == 0;
            // This repeats the test of the enclosing branch, so it is always true here. The bits
            // set in this check and the next ones exist only in the local copy and decide which
            // tag strings are read below.
            if (topicDirty != 0L) {
                if (hasSecondTag) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }
            if ((dirtyFlags & 0x5L) != 0) {
                dirtyFlags |= lessThanTwoTags ? 0x40L : 0x20L;
            }
            if ((dirtyFlags & 0x5L) != 0) {
                if (hasFirstTag) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
            if ((dirtyFlags & 0x5L) != 0) {
                dirtyFlags |= noTags ? 0x100L : 0x80L;
            }
            firstTagVisibility = View.GONE;
            secondTagVisibility = lessThanTwoTags ? View.GONE : View.VISIBLE;
            if (!noTags) {
                firstTagVisibility = View.VISIBLE;
            }
        } else {
            // When only the listener changed, these defaults never reach a view, because the text
            // and image block uses the same mask as this branch.
            name = null;
            tags = null;
            description = null;
            imageUrl = null;
            firstTagVisibility = 0;
            secondTagVisibility = 0;
            hasSecondTag = false;
            hasFirstTag = false;
        }

        long clickDirty = dirtyFlags & 6L;
        // Index 0 is read only when bit 0x10 is set, and index 1 only when bit 0x400 is set, so
        // neither read runs past the end of the list.
        String firstTag = (dirtyFlags & 0x10L) != 0L && tags != null ? getFromList(tags, 0) : null;
        String secondTag = (dirtyFlags & 0x400L) != 0L && tags != null ? getFromList(tags, 1) : null;
        long tagsDirty = dirtyFlags & 5L;
        String shownSecondTag;
        String shownFirstTag;
        // Worked values: tags ["a","b","c"] give size 3, so both labels are VISIBLE with "a" and
        // "b". A list ["a"] shows the first label with "a" and hides the second with "". An empty
        // or null list hides both with "".
        if (tagsDirty != 0L) {
            // Hidden tags get an empty string so a recycled item never keeps a tag text from an
            // earlier row.
            shownSecondTag = hasSecondTag ? secondTag : "";
            shownFirstTag = hasFirstTag ? firstTag : "";
        } else {
            shownFirstTag = null;
            shownSecondTag = null;
        }
        if (tagsDirty != 0L) {
            // loadImage is called on every topic or full rebind, whatever the previous url was.
            ImageLoader.loadImage(coverImage, imageUrl, AppCompatResources.getDrawable(coverImage.getContext(), R.drawable.default_picture), AppCompatResources.getDrawable(coverImage.getContext(), R.drawable.default_picture));
            TextViewBindingAdapter.setText(descriptionText, description);
            TextViewBindingAdapter.setText(firstTagText, shownFirstTag);
            firstTagText.setVisibility(firstTagVisibility);
            TextViewBindingAdapter.setText(secondTagText, shownSecondTag);
            secondTagText.setVisibility(secondTagVisibility);
            TextViewBindingAdapter.setText(nameText, name);
        }
        // Mask 6 is listener (2) or full rebind (4).
        if (clickDirty != 0L) {
            this.rootLayout.setOnClickListener(listener);
        }
    }

    /**
     * This is true from any setter or invalidateAll until the next executeBindings zeroes the
     * flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Replacing the flags with 0x4 is enough because 0x4 falls inside both masks, 5 and 6, so the
     * next pass writes every view and the listener.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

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
