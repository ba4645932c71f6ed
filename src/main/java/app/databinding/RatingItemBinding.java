/*
 * Binds a DramaInfo to a rating list row. The row shows a shop count, cover, introduction, play
 * count, rating stars, tags, name, type and up to four player avatars, and carries two click
 * listeners. Each of the three setters ORs one bit into dirtyFlags under the lock and requests a
 * rebind; invalidateAll sets bit 0x8, and the constructor calls it so the first pass binds
 * everything. executeBindings takes and clears the bits, derives every display value from the data
 * in one pass, and then writes only the view groups whose bits are set. As a result, a listener
 * change never reloads images, and a data change never re-applies listeners.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RatingBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import com.soltetia.jss.R;
import com.soltetia.jss.base.widget.RoundedRectangleImageView;

import java.util.List;

import app.drama.DramaInfo;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.RatingBarBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.appcompat.content.res.AppCompatResources;
import binding.ImageLoader;

// 评分列表
public class RatingItemBinding extends DramaListItemBinding {

    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * Gives ids for slots 14 to 16; slots 0 to 13 are found by tag, and the mapper below is sized
     * 17 to cover all of them.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.rating_group, 14);
        viewIdMap.put(R.id.divider_line, 15);
        viewIdMap.put(R.id.special_tag, 16);
    }

    /**
     * Bit 0x1 marks the data, 0x2 the item click listener, 0x4 the favorite click listener and 0x8
     * a full invalidation. Bits from 0x10 upward are set only on executeBindings' local copy, to
     * record which side of each count test was taken.
     */
    public long dirtyFlags = -1L;

    public final LinearLayoutCompat ratingGroup;
    public final AppCompatButton submitButton;

    public RatingItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 17, includedLayouts, viewIdMap));
    }

    public RatingItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AppCompatTextView) bindings[4], (View) bindings[15], (RoundedRectangleImageView) bindings[1], (AppCompatTextView) bindings[7], (AppCompatTextView) bindings[12], (RatingBar) bindings[5], (AppCompatTextView) bindings[6], (AppCompatTextView) bindings[3], (LinearLayoutCompat) bindings[14], (AppCompatTextView) bindings[2], (RoundedRectangleImageView) bindings[8], (RoundedRectangleImageView) bindings[9], (RoundedRectangleImageView) bindings[10], (RoundedRectangleImageView) bindings[11], (View) bindings[16]);
        // Every view taken from a tag-located slot has its binding tag cleared, including
        // ratingGroup and submitButton, which this class keeps in its own fields.
        this.titleView.setTag(null);
        this.coverImage.setTag(null);
        this.subtitleView.setTag(null);
        this.countView.setTag(null);
        this.ratingBar.setTag(null);
        this.genreView.setTag(null);
        this.castView.setTag(null);
        this.ratingGroup = (LinearLayoutCompat) bindings[0];
        this.ratingGroup.setTag(null);
        this.submitButton = (AppCompatButton) bindings[13];
        this.submitButton.setTag(null);
        this.descriptionView.setTag(null);
        this.posterImage.setTag(null);
        this.thumbnailOne.setTag(null);
        this.thumbnailTwo.setTag(null);
        this.thumbnailThree.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 passes the data mask 0x9, the item-click mask 0xa and the favorite mask 0xc, so
            // one invalidation rebinds all three groups.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The field is cleared under the setters' lock. Branch bits added later go only into
            // this local copy, so they never leak into the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        DramaInfo data = mData;
        View.OnClickListener itemClickListener = mItemClickListener;
        View.OnClickListener favoriteClickListener = mFavoriteClickListener;

        // Example: after setItemClickListener alone the flags are 0x2, and 0x2 & 0x9 is 0, so no
        // display value is computed and only the item listener is applied.
        long dirtyFlagsAndData = dirtyFlags & 0x9L;

        String dataGetType;
        String dataGetName;
        String playedText;
        String shopQuantityText;
        int shopQuantityVisibility;
        boolean dataPlayedMemberAvatarSizeInt1;
        boolean dataPlayedMemberAvatarSizeInt2;
        boolean dataPlayedMemberAvatarSizeInt4;
        boolean dataPlayedMemberAvatarSizeInt5;
        float ratingValue;
        String dataGetProductTags;
        List<String> dataGetPlayedMemberAvatar;
        String dataGetIntroduce;
        String dataGetCoverUrl;
        int playedMemberAvatarOneVisibility;
        int playedMemberAvatarTwo;
        int playedMemberAvatarThree;
        int playedMemberAvatarFour;

        if (dirtyFlagsAndData != 0) {
            int dataGetScore;
            int dataGetPlayed;
            int dataGetShopQuantity;
            if (data != null) {
                dataGetType = data.getType();
                dataGetScore = data.getScore();
                dataGetPlayed = data.getPlayed();
                dataGetProductTags = data.getProductTags();
                dataGetPlayedMemberAvatar = data.getPlayedMemberAvatar();
                dataGetIntroduce = data.getIntroduce();
                dataGetCoverUrl = data.getCoverUrl();
                dataGetShopQuantity = data.getShopQuantity();
                dataGetName = data.getName();
            } else {
                dataGetName = null;
                dataGetType = null;
                dataGetScore = 0;
                dataGetPlayed = 0;
                dataGetProductTags = null;
                dataGetPlayedMemberAvatar = null;
                dataGetIntroduce = null;
                dataGetCoverUrl = null;
                dataGetShopQuantity = 0;
            }

            // The integer score is widened to float before the division by ten, so fractional
            // stars survive: a score of 45 becomes 45.0 and then 4.5.
            Float dataFloat = (float) dataGetScore;
            // Each count is formatted through a string resource, using the Resources of the view
            // it will be written to.
            playedText = countView.getResources().getString(R.string.drama_played_formatter, dataGetPlayed);
            shopQuantityText = titleView.getResources().getString(R.string.dorbelio_count_formatter, dataGetShopQuantity);
            // Only a positive quantity shows the shop count; zero or a negative value hides it
            // with GONE.
            boolean dataShop = dataGetShopQuantity > 0;
            if (dirtyFlagsAndData != 0) {
                if (dataShop) {
                    dirtyFlags |= 0x200000L;
                } else {
                    dirtyFlags |= 0x100000L;
                }
            }

            int dataPlayedMemberAvatarSize;
            // A null avatar list counts as empty, so every avatar slot is hidden.
            if (dataGetPlayedMemberAvatar != null) {
                dataPlayedMemberAvatarSize = dataGetPlayedMemberAvatar.size();
            } else {
                dataPlayedMemberAvatarSize = 0;
            }
            float dataScore = ViewDataBinding.safeUnbox(dataFloat);
            shopQuantityVisibility = dataShop ? View.VISIBLE : View.GONE;
            // Four thresholds (more than 0, 1, 2 and 3 avatars) enable avatar slots one to four.
            // Example: a list of three gives true, true, true and false.
            dataPlayedMemberAvatarSizeInt1 = dataPlayedMemberAvatarSize > 0;
            dataPlayedMemberAvatarSizeInt2 = dataPlayedMemberAvatarSize > 1;
            dataPlayedMemberAvatarSizeInt4 = dataPlayedMemberAvatarSize > 2;
            dataPlayedMemberAvatarSizeInt5 = dataPlayedMemberAvatarSize > 3;

            if ((dirtyFlags & 0x9L) != 0) {
                // Of each bit pair, the one read later is 0x80000 for index 0, 0x2000 for index 1,
                // 0x20 for index 2 and 0x80 for index 3; each is set only when the list is long
                // enough for that index.
                if (dataPlayedMemberAvatarSizeInt1) {
                    dirtyFlags |= 0x200L;
                    dirtyFlags |= 0x80000L;
                } else {
                    dirtyFlags |= 0x100L;
                    dirtyFlags |= 0x40000L;
                }
            }
            if ((dirtyFlags & 0x9L) != 0) {
                if (dataPlayedMemberAvatarSizeInt2) {
                    dirtyFlags |= 0x800L;
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x400L;
                    dirtyFlags |= 0x1000L;
                }
            }
            if ((dirtyFlags & 0x9L) != 0) {
                if (dataPlayedMemberAvatarSizeInt4) {
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x8000L;
                } else {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x4000L;
                }
            }
            if ((dirtyFlags & 0x9L) != 0) {
                if (dataPlayedMemberAvatarSizeInt5) {
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x20000L;
                } else {
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x10000L;
                }
            }
            // read data.getPlayedMemberAvatar().size() > n ? 0 : 8
            playedMemberAvatarOneVisibility = dataPlayedMemberAvatarSizeInt1 ? View.VISIBLE : View.GONE;
            playedMemberAvatarTwo = dataPlayedMemberAvatarSizeInt2 ? View.VISIBLE : View.GONE;
            playedMemberAvatarThree = dataPlayedMemberAvatarSizeInt4 ? View.VISIBLE : View.GONE;
            playedMemberAvatarFour = dataPlayedMemberAvatarSizeInt5 ? View.VISIBLE : View.GONE;
            // the rating bar shows the score divided by ten
            ratingValue = ViewDataBinding.safeUnbox(dataScore / 10.0F);
        } else {
            // Outside a data pass these values are placeholders, and they are never written to
            // views, because the view block below checks the same 0x9 mask.
            dataGetName = null;
            playedText = null;
            shopQuantityText = null;
            shopQuantityVisibility = 0;
            dataPlayedMemberAvatarSizeInt5 = false;
            dataGetType = null;
            ratingValue = 0.0F;
            dataGetPlayedMemberAvatar = null;
            dataPlayedMemberAvatarSizeInt1 = false;
            dataPlayedMemberAvatarSizeInt2 = false;
            dataPlayedMemberAvatarSizeInt4 = false;
            playedMemberAvatarFour = 0;
            dataGetProductTags = null;
            dataGetIntroduce = null;
            dataGetCoverUrl = null;
            playedMemberAvatarOneVisibility = 0;
            playedMemberAvatarTwo = 0;
            playedMemberAvatarThree = 0;
        }

        long dirtyFlagsAndItemClick = dirtyFlags & 0xaL;
        long dirtyFlagsAndFavorite = dirtyFlags & 0xcL;

        // An avatar URL is read only when its branch bit shows the list is long enough, so
        // getFromList is never asked for an index at or past the size. Example: size 2 sets
        // 0x80000 and 0x2000 but not 0x20 or 0x80, so indices 0 and 1 are read and indices 2 and 3
        // stay null.
        String dataPlayedMemberAvatarGetIntIndex0 = (dirtyFlags & 0x80000L) != 0 && dataGetPlayedMemberAvatar != null
                ? ViewDataBinding.getFromList(dataGetPlayedMemberAvatar, 0) : null;
        String dataPlayedMemberAvatarGetIntIndex1;
        if ((dirtyFlags & 0x2000L) != 0 && dataGetPlayedMemberAvatar != null) {
            dataPlayedMemberAvatarGetIntIndex1 = ViewDataBinding.getFromList(dataGetPlayedMemberAvatar, 1);
        } else {
            dataPlayedMemberAvatarGetIntIndex1 = null;
        }
        String dataPlayedMemberAvatarGetIntIndex2 = (dirtyFlags & 0x20L) != 0 && dataGetPlayedMemberAvatar != null
                ? ViewDataBinding.getFromList(dataGetPlayedMemberAvatar, 2) : null;
        String dataPlayedMemberAvatarGetIntIndex3;
        if ((dirtyFlags & 0x80L) != 0 && dataGetPlayedMemberAvatar != null) {
            dataPlayedMemberAvatarGetIntIndex3 = ViewDataBinding.getFromList(dataGetPlayedMemberAvatar, 3);
        } else {
            dataPlayedMemberAvatarGetIntIndex3 = null;
        }

        long dirtyFlagsAndDataBound = dirtyFlags & 0x9L;
        // In a data pass, slots beyond the list length get an empty string instead of a list
        // entry. With size 2, thumbnailTwo and thumbnailThree get that value and are also set to
        // GONE below.
        if (dirtyFlagsAndDataBound != 0) {
            if (!dataPlayedMemberAvatarSizeInt4) {
                dataPlayedMemberAvatarGetIntIndex2 = "";
            }
            if (!dataPlayedMemberAvatarSizeInt5) {
                dataPlayedMemberAvatarGetIntIndex3 = "";
            }
            if (!dataPlayedMemberAvatarSizeInt2) {
                dataPlayedMemberAvatarGetIntIndex1 = "";
            }
            if (!dataPlayedMemberAvatarSizeInt1) {
                dataPlayedMemberAvatarGetIntIndex0 = "";
            }
        } else {
            // Outside a data pass the URLs are not used, because image loading sits behind the
            // same mask.
            dataPlayedMemberAvatarGetIntIndex1 = null;
            dataPlayedMemberAvatarGetIntIndex3 = null;
            dataPlayedMemberAvatarGetIntIndex2 = null;
            dataPlayedMemberAvatarGetIntIndex0 = null;
        }

        if (dirtyFlagsAndDataBound != 0) {
            // titleView carries the formatted shop quantity and is shown only when that quantity
            // is positive.
            TextViewBindingAdapter.setText(this.titleView, shopQuantityText);
            this.titleView.setVisibility(shopQuantityVisibility);
            // The cover is loaded with null for both drawable arguments, whereas the avatar slots
            // pass the default avatar drawable.
            ImageLoader.loadImage(this.coverImage, dataGetCoverUrl, null, null);
            TextViewBindingAdapter.setText(this.subtitleView, dataGetIntroduce);
            TextViewBindingAdapter.setText(this.countView, playedText);
            // The play-count text shares its visibility with the first avatar slot, so it appears
            // only when at least one avatar is present.
            this.countView.setVisibility(playedMemberAvatarOneVisibility);
            RatingBarBindingAdapter.setRating(this.ratingBar, ratingValue);
            TextViewBindingAdapter.setText(this.genreView, dataGetProductTags);
            TextViewBindingAdapter.setText(this.castView, dataGetName);
            TextViewBindingAdapter.setText(this.descriptionView, dataGetType);

            // Avatar slots one to four map to list indices 0 to 3, and each sets its visibility
            // before starting its image load.
            this.posterImage.setVisibility(playedMemberAvatarOneVisibility);
            ImageLoader.loadImage(this.posterImage, dataPlayedMemberAvatarGetIntIndex0,
                    AppCompatResources.getDrawable(this.posterImage.getContext(), R.drawable.default_avatar),
                    AppCompatResources.getDrawable(this.posterImage.getContext(), R.drawable.default_avatar));

            this.thumbnailOne.setVisibility(playedMemberAvatarTwo);
            ImageLoader.loadImage(this.thumbnailOne, dataPlayedMemberAvatarGetIntIndex1,
                    AppCompatResources.getDrawable(this.thumbnailOne.getContext(), R.drawable.default_avatar),
                    AppCompatResources.getDrawable(this.thumbnailOne.getContext(), R.drawable.default_avatar));

            this.thumbnailTwo.setVisibility(playedMemberAvatarThree);
            ImageLoader.loadImage(this.thumbnailTwo, dataPlayedMemberAvatarGetIntIndex2,
                    AppCompatResources.getDrawable(this.thumbnailTwo.getContext(), R.drawable.default_avatar),
                    AppCompatResources.getDrawable(this.thumbnailTwo.getContext(), R.drawable.default_avatar));

            this.thumbnailThree.setVisibility(playedMemberAvatarFour);
            ImageLoader.loadImage(this.thumbnailThree, dataPlayedMemberAvatarGetIntIndex3,
                    AppCompatResources.getDrawable(this.thumbnailThree.getContext(), R.drawable.default_avatar),
                    AppCompatResources.getDrawable(this.thumbnailThree.getContext(), R.drawable.default_avatar));
        }
        // Runs on bit 0x4 or 0x8 and puts the favorite listener on the cover image.
        if (dirtyFlagsAndFavorite != 0) {

            this.coverImage.setOnClickListener(favoriteClickListener);
        }
        // Runs on bit 0x2 or 0x8; ratingGroup and submitButton share one listener, so a click on
        // either reaches the same handler.
        if (dirtyFlagsAndItemClick != 0) {

            this.ratingGroup.setOnClickListener(itemClickListener);

            this.submitButton.setOnClickListener(itemClickListener);
        }
    }

    @Override
    public void setData(DramaInfo data) {
        mData = data;
        synchronized (this) {
            // Bit 0x1 enables only the data group; listeners already applied are not touched on
            // the next pass.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    public void setItemClickListener(View.OnClickListener clickListener) {
        mItemClickListener = clickListener;
        synchronized (this) {
            // Bit 0x2 re-applies only the item listener; the data views are left as they are.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public void setFavoriteClickListener(View.OnClickListener clickListener) {
        mFavoriteClickListener = clickListener;
        synchronized (this) {
            // Bit 0x4 re-applies only the favorite listener on the cover image.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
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
