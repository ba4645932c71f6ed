/*
 * Binds one context-menu row, a single TextView, to a ContextMenuItem and an ActionClickListener.
 * Setters store the value, mark a dirty bit and request a rebind. executeBindings later takes and
 * clears the bits under the lock and writes the title, color and click handler to the view. Clicks
 * go through one ClickCallback made in the constructor, with this binding as its listener; onClick
 * reads the listener and item only at click time, so a new listener takes effect without touching
 * the view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.soltetia.jss.R;

import callback.ClickCallback;
import app.contextmenu.ActionClickListener;
import app.contextmenu.ContextMenuItem;

    public class CommentItemBinding extends BottomsheetContextmenuItemBinding implements ClickCallback.Listener {

        public static final IncludedLayouts sIncludes = null;

        public static final SparseIntArray sViewsWithIds = null;

        /**
         * Created once with source id 1 and this binding as listener. It is attached to the text
         * view only on a full rebind.
         */
        public final View.OnClickListener mCallback9;

        /**
         * Dirty bits are 0x1 for the listener, 0x2 for the item and 0x4 for a full rebind. The
         * field starts at -1, with every bit set, until the constructor's invalidateAll replaces
         * it with 0x4 alone.
         */
        public long dirtyFlags = -1L;

        public CommentItemBinding(@Nullable DataBindingComponent _bindingComponent, @NonNull View root) {
            this(_bindingComponent, root, ViewDataBinding.mapBindings(_bindingComponent, root, 1, sIncludes, sViewsWithIds));
        }

        public CommentItemBinding(DataBindingComponent _bindingComponent, View root, Object[] bindings) {
            super(_bindingComponent, root, 0,
                    (TextView) bindings[0]);
            this.textView.setTag(null);
            setRootTag(root);
            mCallback9 = new ClickCallback(this, 1);
            invalidateAll();
        }

        @Override // invalidateAll
        public void invalidateAll() {
            synchronized (this) {
            // Assigns rather than ORs, so any pending listener or item bits are replaced by the
            // single full-rebind bit, which covers every bound part.
            dirtyFlags = 0x4L;
            }
            requestRebind();
        }

        @Override // hasPendingBindings
        public boolean hasPendingBindings() {
            synchronized (this) {
                if (dirtyFlags != 0) {
                    return true;
                }
            }
            return false;
        }

        @Override // setter
        public void setListener(@Nullable ActionClickListener itemClickListener) {
            this.mListener = itemClickListener;
            synchronized (this) {
                // This only marks a bit. No view reads the listener during binding, because
                // onClick fetches mListener when the click happens.
                dirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(11);
            super.requestRebind();
        }

        @Override // setter
        public void setItem(@Nullable ContextMenuItem itemLongClickListener) {
            this.mItem = itemLongClickListener;
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(45);
            super.requestRebind();
        }

        @Override // listener
        public final void onClick(int sourceId, View view) {
            // localize variables for thread safety
            ActionClickListener itemClickListener = this.mListener;
            ContextMenuItem pojo = this.mItem;
            // itemClickListener != null
            boolean pojoNotNull = (itemClickListener != null);
            // A null listener drops the click, but a null item is still passed through to
            // onItemClick.
            if (pojoNotNull) {
                itemClickListener.onItemClick(pojo);
            }
        }

        @Override // executeBindings
        public void executeBindings(){
            long dirtyFlags;
            synchronized (this) {
                dirtyFlags = this.dirtyFlags;
                this.dirtyFlags = 0;
            }
        // localize variables for thread safety
        ContextMenuItem pojo = this.mItem;
        String pojoTitle = null;
        boolean pojoHasTitleColor = false;
        int pojoTitleColor = 0;

            // Mask 0x6 means the item changed or a full rebind is pending. With a null item the
            // title stays null and the color falls back to the default.
            if ((dirtyFlags & 0x6L) != 0) {
                if (pojo != null) {
                    pojoTitle = pojo.getTitle();
                    pojoTitleColor = pojo.getTitleColor();
                    // a color of 0 means the item has no own color
                    pojoHasTitleColor = (pojoTitleColor != 0);
                }


                if((dirtyFlags & 0x6L) != 0) {
                    if(pojoHasTitleColor) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
            }

            // An item color of 0xFFFF0000 is used as is, while 0 resolves to
            // R.color.list_title_color through the text view's resources.
            if ((dirtyFlags & 0x6L) != 0) {

                    // textView.textColor
                    pojoTitleColor = ((pojoHasTitleColor) ? (pojoTitleColor) : (getColorFromResource(this.textView, R.color.list_title_color)));
            }
            if ((dirtyFlags & 0x6L) != 0) {

                TextViewBindingAdapter.setText(this.textView, pojoTitle);
                this.textView.setTextColor(pojoTitleColor);
            }
            // The handler is set only on a full rebind, because the same callback object serves
            // every later listener.
            if ((dirtyFlags & 0x4L) != 0) {

                this.textView.setOnClickListener(this.mCallback9);
            }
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
