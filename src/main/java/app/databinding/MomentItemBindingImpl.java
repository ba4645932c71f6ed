/*
 * Pushes a comment item, a member and a moment into one row of views. The member's avatar goes to
 * coverView, a like icon and count go to iconView and subtitleView, and two click listeners go to
 * titleView and actionsLayout. Each typed setter stores its value, sets a bit in dirtyFlags and
 * requests a rebind; executeBindings later takes and clears those bits and updates only the views
 * whose inputs changed. The count comes from dorbelioData when it is non-null and from
 * dorbelioHandler otherwise. The icon is filled when either of them reports a like, and its
 * family, zan or rocket, depends on whether dorbelioData is non-null.
 */
package app.databinding;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.soltetia.jss.R;
import com.soltetia.jss.base.widget.RoundedRectangleImageView;

import app.comment2.CommentInfo;
import app.moment.MomentInfo;
import member.MemberInfo;
import binding.ImageLoader;

public class MomentItemBindingImpl extends DorbelioSectionBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // divider_line is found by ID and put into slot 6; mapBindings fills the other slots from
        // the root and the layout's bound views.
        sViewsWithIds.put(R.id.divider_line, 6);
    }

    public MomentItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills an array of 7 slots, one for each view passed to the superclass
        // constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public MomentItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked, which matches
        // onFieldChange returning false. The casts must follow the superclass constructor's
        // parameter order.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (View) bindings[6]
            , (AppCompatTextView) bindings[1]
            , (RoundedRectangleImageView) bindings[2]
            , (AppCompatTextView) bindings[5]
            , (LinearLayoutCompat) bindings[3]
            , (AppCompatImageView) bindings[4]
            );
        // Clears the tags on the bound views after mapBindings has used them to find those views.
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);
        this.coverView.setTag(null);
        this.subtitleView.setTag(null);
        this.actionsLayout.setTag(null);
        this.iconView.setTag(null);
        setRootTag(root);
        // Starts with every binding dirty, so the first executeBindings fills all views.
        invalidateAll();
    }

    @Override
    public void setDorbelioData(CommentInfo timeoutDorbelioData) {
        // All five setters follow this pattern: store the value, set its bit under the same lock
        // executeBindings takes, then notify and schedule a rebind. Bits from several setters
        // called before a pass are ORed together, so that one pass handles them all.
        this.mDorbelioData = timeoutDorbelioData;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Override
    public void setOnItemClick(View.OnClickListener timeoutOnItemClick) {
        this.mOnItemClickListener = timeoutOnItemClick;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    @Override
    public void setOnMoreClick(View.OnClickListener timeoutOnMoreClick) {
        this.mOnMoreClickListener = timeoutOnMoreClick;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }
    @Override
    public void setDorbelioItem(MemberInfo timeoutDorbelioItem) {
        this.mDorbelioItem = timeoutDorbelioItem;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }
    @Override
    public void setDorbelioHandler(MomentInfo timeoutDorbelioHandler) {
        this.mDorbelioHandler = timeoutDorbelioHandler;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        // Reading and zeroing the flags under the lock means a setter that runs during this pass
        // sets its bit for the next pass instead of having it lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        View.OnClickListener onMoreClick = this.mOnMoreClickListener;
        View.OnClickListener onItemClick = this.mOnItemClickListener;
        MemberInfo dorbelioItem = this.mDorbelioItem;
        CommentInfo dorbelioData = this.mDorbelioData;
        MomentInfo dorbelioHandler = this.mDorbelioHandler;
        // read dorbelioItem.avatar
        String dorbelioItemAvatar = (dirtyFlags & 0x24L) != 0 && dorbelioItem != null ? dorbelioItem.getAvatar() : null;
        boolean showLiked = true;
        int defaultLikeCount = 0;
        // 0x38 covers dorbelioData, dorbelioHandler and invalidate-all. Both the icon and the count
        // depend on all three.
        long dataDirtyFlags = dirtyFlags & 0x38L;
        boolean dorbelioDataHasLike;
        boolean dorbelioDataNotNull;
        // Records in higher bits which branch the later steps take: 0x200 or 0x100 for data liked
        // or not, and 0x20000 or 0x10000 for data present or absent.
        if (dataDirtyFlags != 0) {
            if (dorbelioData != null) {
                // read dorbelioData.hasLike
                dorbelioDataHasLike = dorbelioData.getHasLike();
            } else {
                dorbelioDataHasLike = false;
            }
            if (dataDirtyFlags != 0) {
                if (dorbelioDataHasLike) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
            // read dorbelioData != null
            dorbelioDataNotNull = dorbelioData != null;
            if ((dirtyFlags & 0x1000L) != 0) {
                dirtyFlags |= dorbelioDataNotNull ? 0x80L : 0x40L;
            }
            if ((dirtyFlags & 0x2000L) != 0) {
                dirtyFlags |= dorbelioDataNotNull ? 0x800L : 0x400L;
            }
            if ((dirtyFlags & 0x38L) != 0) {
                if (dorbelioDataNotNull) {
                    dirtyFlags |= 0x20000L;
                } else {
                    dirtyFlags |= 0x10000L;
                }
            }
        } else {
            dorbelioDataHasLike = false;
            dorbelioDataNotNull = false;
        }
        boolean dorbelioHandlerHasLike;
        boolean dorbelioHandlerNotNull;
        // The handler is consulted only when the data is not liked (0x100) or is absent (0x10000).
        // For example, data present with hasLike false still reads handler.getHasLike, while data
        // present with hasLike true never reads the handler.
        if ((dirtyFlags & 0x10100L) != 0) {
            // read dorbelioHandler.hasLike
            dorbelioHandlerHasLike = (dirtyFlags & 0x100L) != 0 && dorbelioHandler != null ? dorbelioHandler.getHasLike() : false;
            long handlerDirtyFlags = dirtyFlags & 0x10000L;
            // The handler's presence matters only when the data is absent: 0x8000 then selects
            // reading its count, and 0x4000 marks it as missing.
            if (handlerDirtyFlags != 0) {
                // read dorbelioHandler != null
                dorbelioHandlerNotNull = dorbelioHandler != null;
                if (handlerDirtyFlags != 0) {
                    if (dorbelioHandlerNotNull) {
                        dirtyFlags |= 0x8000L;
                    } else {
                        dirtyFlags |= 0x4000L;
                    }
                }
            } else {
                dorbelioHandlerNotNull = false;
            }
        } else {
            dorbelioHandlerHasLike = false;
            dorbelioHandlerNotNull = false;
        }
        // read String.valueOf(dorbelioData.zanCount)
        String dorbelioDataZanCount = (dirtyFlags & 0x20000L) != 0 ? String.valueOf(dorbelioData != null ? dorbelioData.getZanCnt() : 0) : null;
        long likeDirtyFlags = dirtyFlags & 0x38L;
        if (likeDirtyFlags != 0) {
            // liked if the data says so, otherwise if the handler says so
            if (!dorbelioDataHasLike) {
                showLiked = dorbelioHandlerHasLike;
            }
            // 0x2000 selects the filled icons and 0x1000 the outline ones.
            if (likeDirtyFlags != 0) {
                if (showLiked) {
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
            }
        } else {
            showLiked = false;
        }
        // Each drawable is loaded only when its bit was set above. The ic_zan variants are used
        // when dorbelioData is non-null, and the ic_rocket variants otherwise.
        Drawable iconDrawable = (dirtyFlags & 0x1000L) != 0
                ? dorbelioDataNotNull ? AppCompatResources.getDrawable(this.iconView.getContext(), R.drawable.ic_zan) : AppCompatResources.getDrawable(this.iconView.getContext(), R.drawable.ic_rocket)
                : null;
        Drawable iconDrawableFilled = (dirtyFlags & 0x2000L) != 0
                ? dorbelioDataNotNull ? AppCompatResources.getDrawable(this.iconView.getContext(), R.drawable.ic_zan_filled)
                : AppCompatResources.getDrawable(this.iconView.getContext(), R.drawable.ic_rocket_filled) : null;
        // read String.valueOf(dorbelioHandler.likeCount)
        String dorbelioHandlerLikeCount = (dirtyFlags & 0x8000L) != 0 ? String.valueOf(dorbelioHandler != null ? dorbelioHandler.getLikeCount() : defaultLikeCount) : null;
        long bindDirtyFlags = dirtyFlags & 0x38L;
        if (bindDirtyFlags != 0) {
            if (showLiked) {
                iconDrawable = iconDrawableFilled;
            }
        } else {
            iconDrawable = null;
        }
        // When both data and handler are null, the count becomes "0", so subtitleView shows "0"
        // next to the outline ic_rocket icon.
        if ((dirtyFlags & 0x10000L) != 0) {
            if (!dorbelioHandlerNotNull) {
                dorbelioHandlerLikeCount = "0";
            }
        } else {
            dorbelioHandlerLikeCount = null;
        }
        if (bindDirtyFlags != 0) {
            // the data's count is shown when there is data, else the handler's count
            if (!dorbelioDataNotNull) {
                // Example: with data null and a handler whose likeCount is 5 and hasLike is true,
                // the row shows "5" with ic_rocket_filled.
                dorbelioDataZanCount = dorbelioHandlerLikeCount;
            }
        } else {
            dorbelioDataZanCount = null;
        }
        if ((dirtyFlags & 0x22L) != 0) {

            // Runs when onItemClick changed or everything was invalidated. The listener goes on
            // titleView, not on the root.
            this.titleView.setOnClickListener(onItemClick);
        }
        if ((dirtyFlags & 0x24L) != 0) {

            // default_avatar is passed for both drawable arguments of ImageLoader.loadImage.
            ImageLoader.loadImage(this.coverView, dorbelioItemAvatar, AppCompatResources.getDrawable(this.coverView.getContext(), R.drawable.default_avatar), AppCompatResources.getDrawable(this.coverView.getContext(), R.drawable.default_avatar));
        }
        if (bindDirtyFlags != 0) {

            TextViewBindingAdapter.setText(this.subtitleView, dorbelioDataZanCount);

            ImageViewBindingAdapter.setImageDrawable(this.iconView, iconDrawable);
        }
        if ((dirtyFlags & 0x21L) != 0) {

            // Mask 0x21 means onMoreClick changed or everything was invalidated.
            this.actionsLayout.setOnClickListener(onMoreClick);
        }
    }



    /**
     * @return true if any variable changed since the last binding.
     */
    @Override
    public boolean hasPendingBindings() {
        // Returns true while any bit, including the invalidate-all bit, is still waiting for
        // executeBindings.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Marks every binding as dirty and requests a rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This assigns rather than ORs. Because 0x20 is part of every mask checked in
            // executeBindings, all views are rebound anyway.
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    // dirty flag
    public long dirtyFlags = -1;
    /* flag mapping
        flag 0 (0x1L): onMoreClick
        flag 1 (0x2L): onItemClick
        flag 2 (0x4L): dorbelioItem
        flag 3 (0x8L): dorbelioData
        flag 4 (0x10L): dorbelioHandler
        flag 5 (0x20L): invalidate all
        higher flags select the branches taken in j()
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Nothing sets variables by id; the typed setters are used.
        return false;
    }

    /**
     * Returns false for every field, matching the local field count of zero given to the
     * superclass.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound.
        return false;
    }
}
