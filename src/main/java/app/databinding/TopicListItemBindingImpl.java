/*
 * Keeps a topic row's text, hint visibility and click handling in step with two variables, the
 * item and the click listener. Each setter stores its value, sets its own dirty bit and requests a
 * rebind. executeBindings snapshots and clears the bits under the lock and derives the text and
 * hint state only when the item or rebind-all bit is set. It sets the listener only when its own
 * bit or rebind-all is set, and the constructor ends by marking everything dirty so the first pass
 * writes every view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import com.soltetia.jss.R;
import app.topic.TopicInfo;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Topic row: a formatted name, and a hint that is shown only while the topic has an empty title.
 */
public class TopicListItemBindingImpl extends TopicListItemBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        // No view is located by id alone; all three come from their binding tags.
        sViewsWithIds = null;
    }
    public final LinearLayoutCompat container;
    public final AppCompatTextView topicText;
    public final AppCompatTextView topicHint;

    public TopicListItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three bound views, in slots 0 to 2 in layout order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public TopicListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        container = (LinearLayoutCompat) bindings[0];
        container.setTag(null);
        topicText = (AppCompatTextView) bindings[1];
        topicText.setTag(null);
        topicHint = (AppCompatTextView) bindings[2];
        topicHint.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 marks rebind all, and it is in both masks, so every view is set on the first
            // pass.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setClickListener(View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            // Setting the listener alone leaves the text and hint untouched on the next pass,
            // since bit 0x1 is outside mask 0x6.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public void setItem(TopicInfo Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x2 is outside mask 0x5, so a new item does not reassign the click listener.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock means a setter called during this pass marks a fresh bit and
            // gets its own later pass.
            mDirtyFlags = 0;
        }
        View.OnClickListener ClickListener = mClickListener;
        TopicInfo Item = mItem;
        String itemGetTitle = null;
        String topicTextString = null;
        int topicHintVisibility = 0;

        // 0x6 covers the item or a rebind; 0x5 covers the click listener or a rebind.
        long dirtyFlags1 = dirtyFlags & 0x6L;
        long dirtyFlags2 = dirtyFlags & 0x5L;

        if (dirtyFlags1 != 0) {
            String itemGetName;
            if (Item != null) {
                // The string tested for emptiness is the value of getId(), while the shown text
                // uses getName().
                itemGetTitle = Item.getId();
                itemGetName = Item.getName();
            } else {
                itemGetName = null;
            }

            // For example, an item whose getId() returns an empty string leaves the hint at
            // VISIBLE, while a non-empty one sets it to GONE.
            boolean itemTitleEmpty;
            // A null title counts as not empty, so with no item the hint is hidden.
            if (itemGetTitle != null) {
                itemTitleEmpty = itemGetTitle.isEmpty();
            } else {
                itemTitleEmpty = false;
            }
            if (dirtyFlags1 != 0) {
                // These bits only record which branch was taken during this pass; they are never
                // written back to mDirtyFlags.
                dirtyFlags |= itemTitleEmpty ? 0x10L : 0x8L;
            }

            // The formatter still runs with a null name when there is no item.
            topicTextString = topicText.getResources().getString(R.string.topic_formatter, itemGetName);

            // the hint is only shown while the title is empty
            if (!itemTitleEmpty) {
                // Otherwise the visibility stays 0, which is View.VISIBLE.
                topicHintVisibility = View.GONE;
            }
        }
        if (dirtyFlags2 != 0) {
            this.container.setOnClickListener(ClickListener);
        }
        // Same mask as the computation above, so the text and visibility are written only on
        // passes that derived them.
        if (dirtyFlags1 != 0) {
            TextViewBindingAdapter.setText(this.topicText, topicTextString);
            this.topicHint.setVisibility(topicHintVisibility);
        }
    }

    // dirty flags: 0x1 click listener, 0x2 item, 0x4 rebind all
    public long mDirtyFlags = 0xffffffffffffffffL;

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
