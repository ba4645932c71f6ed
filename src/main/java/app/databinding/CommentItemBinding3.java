/*
 * Binds one comment row to its views. Each typed setter stores its value, ORs a bit into
 * mDirtyFlags under the object's lock and requests a rebind. executeBindings later copies and
 * clears those bits and writes only the views whose inputs changed. The constructor maps 17 views
 * from the inflated root, hands them to the superclass in a fixed order and calls invalidateAll,
 * so the first pass has bit 0x1000 set and refreshes every view. Derived values such as the like
 * label, the author tag, the divider and the "more" text combine several inputs, so each is
 * recomputed when any one of its input bits is set.
 */
package app.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.soltetia.jss.R;
import com.soltetia.jss.base.widget.RoundedRectangleImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.comment2.CommentInfo;
import app.comment3.CommentItemCallback;
import androidx.appcompat.content.res.AppCompatResources;
import binding.ImageLoader;
import member.MemberInfo;

import java.util.List;

public class CommentItemBinding3 extends CommentItemBinding2 {
	/**
	 * There are no included layouts, so mapBindings receives null for them.
	 */
	public static final ViewDataBinding.IncludedLayouts sIncludes = null;
	/**
	 * Maps views that have an id but no binding expression, keyed by resource id, to their slot in
	 * the bindings array. Slots 12 to 16 go to these views, and the 12 views whose tags the
	 * constructor clears fill the remaining slots, giving the 17 passed to mapBindings.
	 */
	public static final SparseIntArray sViewsWithIds;

	static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.user_avatar_group, 12);
        sViewsWithIds.put(R.id.user_name_group, 13);
        sViewsWithIds.put(R.id.dot_mark, 14);
        sViewsWithIds.put(R.id.content_group, 15);
        sViewsWithIds.put(R.id.sub_comment_group, 16);
    }

	/**
	 * Starts with every bit set, and the constructor's invalidateAll narrows it to 0x1000. The
	 * setters mark these bits: 0x4 reply, 0x8 highlighted, 0x10 share, 0x20 like, 0x40 topic, 0x80
	 * attachment, 0x100 author id, 0x200 location, 0x800 pinned.
	 */
	public long mDirtyFlags = -1L;

	public CommentItemBinding3(DataBindingComponent bindingComponent, View root) {
		// mapBindings walks the root and returns a 17-slot array of the views it finds, either by
		// their binding tag or by the ids in sViewsWithIds.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    public CommentItemBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observable fields, then the views in the superclass's parameter order rather
        // than slot order. For example, slot 0, the root ConstraintLayout, is the second view
        // argument.
        super(bindingComponent, root, 0
            ,(AppCompatTextView) bindings[8]
            ,(ConstraintLayout) bindings[0]
            ,(ConstraintLayout) bindings[15]
            ,(View) bindings[11]
            ,(AppCompatTextView) bindings[14]
            ,(AppCompatTextView) bindings[10]
            ,(AppCompatTextView) bindings[6]
            ,(LinearLayoutCompat) bindings[16]
            ,(RoundedRectangleImageView) bindings[1]
            ,(FrameLayout) bindings[12]
            ,(AppCompatImageView) bindings[4]
            ,(AppCompatTextView) bindings[3]
            ,(ConstraintLayout) bindings[13]
            ,(AppCompatTextView) bindings[5]
            ,(AppCompatImageView) bindings[2]
            ,(AppCompatTextView) bindings[9]
            ,(AppCompatTextView) bindings[7]
        );
		// Clears the tags that mapBindings read to locate these views.
		this.contentText.setTag(null);
		this.rootLayout.setTag(null);
		this.divider.setTag(null);
		this.moreText.setTag(null);
		this.timeText.setTag(null);
		this.avatarImage.setTag(null);
		this.genderIcon.setTag(null);
		this.nicknameText.setTag(null);
		this.authorTag.setTag(null);
		this.vipIcon.setTag(null);
		this.viewMore.setTag(null);
		this.likeText.setTag(null);
        // Tags the root with this binding so the binding can be found from the view.
        this.setRootTag(root);
        // Marks a full rebind so the first executeBindings pass writes every view, including the
        // avatar and VIP sizes, which are set only under 0x1008.
        invalidateAll();
    }

	@Override
	public void setAttachment(CommentInfo attachment) {
        // The field is written before the bit is set, so a pass that sees 0x80 also sees the new
        // comment. requestRebind asks for a later executeBindings pass instead of writing the
        // views here.
        this.mAttachment = attachment;
		synchronized (this) {
			mDirtyFlags |= 0x80L;
		}
		notifyPropertyChanged(13);
        super.requestRebind();
    }

	@Override
	public void setOnTopicClick(View.OnClickListener Listener) {
        // Bit 0x40 puts this listener on both the avatar image and the nickname text.
        this.mOnTopicClick = Listener;
		synchronized (this) {
			mDirtyFlags |= 0x40L;
		}
		notifyPropertyChanged(14);
        super.requestRebind();
    }

	@Override
	public void setPinned(boolean isPinned) {
        // Bit 0x800 drives contentText's line limit and, together with the highlight bit, the
        // divider.
        this.mIsPinned = isPinned;
		synchronized (this) {
			mDirtyFlags |= 0x800L;
		}
		notifyPropertyChanged(22);
        super.requestRebind();
    }

	@Override
	public void setItemCallback(CommentItemCallback itemCallback) {
        // This setter only stores the callback. It sets no dirty bit and requests no rebind.
        this.mItemCallback = itemCallback;
    }

	@Override
	public void setOnLocationClick(View.OnClickListener Listener) {
        // Bit 0x200 puts this listener on contentText.
        this.mOnLocationClick = Listener;
		synchronized (this) {
			mDirtyFlags |= 0x200L;
		}
		notifyPropertyChanged(38);
        super.requestRebind();
    }

	@Override
	public void setOnReplyClick(View.OnClickListener Listener) {
        // Bit 0x4 puts this listener on likeText.
        this.mOnReplyClick = Listener;
		synchronized (this) {
			mDirtyFlags |= 4L;
		}
		notifyPropertyChanged(50);
        super.requestRebind();
    }

	@Override
	public void setOnShareClick(View.OnClickListener Listener) {
        // Unlike most listener setters, this one announces no property change. Bit 0x10 puts the
        // listener on moreText.
        this.mOnShareClick = Listener;
		synchronized (this) {
			mDirtyFlags |= 0x10L;
		}
        super.requestRebind();
    }

	@Override
	public void setAuthorId(long authorId) {
        // This value is read as authorId in executeBindings and compared with the member id to
        // decide whether the author tag shows.
        this.mAuthorId = authorId;
		synchronized (this) {
			mDirtyFlags |= 0x100L;
		}
		notifyPropertyChanged(62);
        super.requestRebind();
    }

	@Override
	public void setHighlighted(boolean isHighlighted) {
        // Bit 0x8 picks the avatar and VIP icon sizes and, together with the pinned bit, the
        // divider's visibility.
        this.mIsHighlighted = isHighlighted;
		synchronized (this) {
			mDirtyFlags |= 8L;
		}
		notifyPropertyChanged(65);
        super.requestRebind();
    }

	@Override
	public void setOnLikeClick(View.OnClickListener Listener) {
        // Bit 0x20 puts this listener on viewMore.
        this.mOnLikeClick = Listener;
		synchronized (this) {
			mDirtyFlags |= 0x20L;
		}
		notifyPropertyChanged(72);
        super.requestRebind();
    }

	@Override
	public void setOnMoreClick(View.OnClickListener Listener) {
        // comment_item has no view for it: the content takes onLocationClick
    }

	// Applies the bound values to the views whose dirty bits are set; 0x1000 stands for a full rebind.
	@Override
    public void executeBindings() {
		long dirtyFlags;
		// Copies and clears the bits under the lock. A setter that runs during this pass therefore
		// sets its bit for the next pass, and the change is not lost.
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0L;
		}
		// Each field is read once into a local. The rest of the pass uses these snapshots even if
		// a setter changes a field meanwhile.
		View.OnClickListener onReplyClick = this.mOnReplyClick;
		boolean isHighlighted = this.mIsHighlighted;
		View.OnClickListener onShareClick = this.mOnShareClick;
		View.OnClickListener onLikeClick = this.mOnLikeClick;
		View.OnClickListener onTopicClick = this.mOnTopicClick;
		CommentInfo attachment = this.mAttachment;
		long authorId = this.mAuthorId;
		View.OnClickListener onLocationClick = this.mOnLocationClick;
		boolean isPinned = this.mIsPinned;
		// When the highlight bit or a full rebind is set, highlighted rows use the _small
		// dimensions for the avatar's width, height and top margin and for the VIP icon; other
		// rows use the normal ones. Without either bit the sizes stay 0, but they are applied only
		// under the same mask, so 0 never reaches a view.
		long highlightedFlags = dirtyFlags & 0x1008L;
		float avatarMarginTop;
		float avatarWidth;
		float vipIconWidth;
		if (highlightedFlags != 0L) {
			if (highlightedFlags != 0L) {
				if (isHighlighted) {
					// The bits above 0x1000 that are ORed into the local copy only record which
					// branch was taken. Of them, only 0x200000, 0x400000000, 0x1000000000 and
					// 0x40000000000 are tested again below.
					dirtyFlags = dirtyFlags | 0x100000L | 0x1000000L | 0x10000000L;
				} else {
					dirtyFlags = dirtyFlags | 0x80000L | 0x800000L | 0x8000000L;
				}
			}
			vipIconWidth = isHighlighted ? vipIcon.getResources().getDimension(R.dimen.user_avatar_vip_width_small)
					: vipIcon.getResources().getDimension(R.dimen.user_avatar_vip_width);
			avatarMarginTop = this.avatarImage.getResources()
					.getDimension(isHighlighted ? R.dimen.comment_user_avatar_margin_top_small
					: R.dimen.comment_user_avatar_margin_top);
			avatarWidth = this.avatarImage.getResources()
					.getDimension(isHighlighted ? R.dimen.comment_user_avatar_width_small : R.dimen.comment_user_avatar_width);
		} else {
			vipIconWidth = 0.0F;
			avatarMarginTop = 0.0F;
			avatarWidth = 0.0F;
		}
		int gone = 8;
		boolean nicknameEmpty;
		Drawable genderDrawable;
		long memberId;
		int replyCount;
		int hasMemberId;
		String content;
		MemberInfo repliedMember;
		int hasSubComments;
		String moreLabel;
		String avatarUrl;
		int hasLikes;
		Drawable likeDrawable;
		int likeCount;
		String commentTime;
		int vipVisibility;
		String nickname;
		// Runs for a comment change, an author id change or a full rebind. The comment's own
		// values are read only under 0x1080; when only the author id changed, just the member id
		// is fetched, for the author tag.
		if ((dirtyFlags & 0x1180L) != 0L) {
			long commentFlags = dirtyFlags & 0x1080L;
			if (commentFlags != 0L) {
				boolean hasLike;
				String comment;
				List<CommentInfo> subComments;
				// A null comment gives zero counts, no like, and null text, time and replied
				// member.
				if (attachment != null) {
					likeCount = attachment.getZanCnt();
					replyCount = attachment.getReplyCnt();
					hasLike = attachment.getHasLike();
					comment = attachment.getComment();
					subComments = attachment.getSubComments();
					commentTime = attachment.getCommentTime();
					repliedMember = attachment.getRepliedMember();
				} else {
					comment = null;
					subComments = null;
					commentTime = null;
					repliedMember = null;
					likeCount = 0;
					replyCount = 0;
					hasLike = false;
				}
				if (commentFlags != 0L) {
					dirtyFlags |= hasLike ? 65536L : 32768L;
				}
				// Example: a zan count of 12 gives hasLikes 1 and a like label of "12". A count of
				// 0 switches the label to the comment_like string further down.
				if (likeCount > 0) {
					hasLikes = 1;
				} else {
					hasLikes = 0;
				}
				// The reply count is formatted into the "more" label; for example, a reply count
				// of 5 fills comment_more_formatter with 5.
				moreLabel = moreText.getResources().getString(R.string.comment_more_formatter, Integer.valueOf(replyCount));
				// Uses the filled icon when the comment has a like, and the outline icon
				// otherwise.
				likeDrawable = AppCompatResources.getDrawable(likeText.getContext(), hasLike ? R.drawable.ic_zan_filled : R.drawable.ic_zan);
				if (subComments != null) {
					hasSubComments = 1;
				} else {
					hasSubComments = 0;
				}
				if ((dirtyFlags & 0x1080L) != 0L) {
					if (hasLikes != 0) {
						dirtyFlags |= 0x40000000000L;
					} else {
						dirtyFlags |= 0x20000000000L;
					}
				}
				if ((dirtyFlags & 0x1080L) != 0L) {
					if (hasSubComments != 0) {
						dirtyFlags |= 0x1000000000L;
					} else {
						dirtyFlags |= 0x800000000L;
					}
				}
				// The text is trimmed before display, and a null comment stays null.
				content = comment != null ? comment.trim() : null;
			} else {
				moreLabel = null;
				likeDrawable = null;
				content = null;
				commentTime = null;
				repliedMember = null;
				hasSubComments = 0;
				likeCount = 0;
				replyCount = 0;
				hasLikes = 0;
			}
			MemberInfo member;
			if (attachment != null) {
				member = attachment.getMember();
			} else {
				member = null;
			}
			long memberFlags = dirtyFlags & 0x1080L;
			if (memberFlags != 0L) {
				int gender;
				int authenticationType;
				if (member != null) {
					authenticationType = member.getAuthenticationType();
					nickname = member.getNickname();
					avatarUrl = member.getAvatar();
					gender = member.getGender();
				} else {
					nickname = null;
					avatarUrl = null;
					authenticationType = 0;
					gender = 0;
				}
				int isVip;
				// Only authentication type 1 shows the VIP icon. Gender 0 picks the male icon and
				// any other value the female one, so a null member, which yields 0 for both, shows
				// the male icon and no VIP icon.
				if (authenticationType == 1) {
					isVip = 1;
				} else {
					isVip = 0;
				}
				int isMale;
				if (gender == 0) {
					isMale = 1;
				} else {
					isMale = 0;
				}
				if (memberFlags != 0L) {
					dirtyFlags |= isVip != 0 ? 1073741824L : 536870912L;
				}
				if ((dirtyFlags & 0x1080L) != 0L) {
					dirtyFlags |= isMale != 0 ? 1099511627776L : 549755813888L;
				}
				// An empty nickname is later replaced by default_username, while a null nickname
				// stays null and clears the text.
				if (nickname != null) {
					nicknameEmpty = nickname.isEmpty();
				} else {
					nicknameEmpty = false;
				}
				if ((dirtyFlags & 0x1080L) != 0L) {
					dirtyFlags |= nicknameEmpty ? 4294967296L : 2147483648L;
				}
				vipVisibility = isVip != 0 ? View.VISIBLE : View.GONE;
				Context context;
				int genderIconRes;
				if (isMale != 0) {
					context = genderIcon.getContext();
					genderIconRes = R.drawable.ic_male;
				} else {
					context = genderIcon.getContext();
					genderIconRes = R.drawable.ic_female;
				}
				genderDrawable = AppCompatResources.getDrawable(context, genderIconRes);
			} else {
				genderDrawable = null;
				nickname = null;
				avatarUrl = null;
				vipVisibility = 0;
				nicknameEmpty = false;
			}
			if (member != null) {
				memberId = member.getId();
			} else {
				memberId = 0L;
			}
			// Only a positive id counts as a member. The 0 that comes from a null member never
			// shows the author tag, even when the author id is also 0.
			if (memberId > 0L) {
				hasMemberId = 1;
			} else {
				hasMemberId = 0;
			}
			if ((dirtyFlags & 0x1180L) != 0L) {
				if (hasMemberId != 0) {
					dirtyFlags |= 0x400000000L;
				} else {
					dirtyFlags |= 0x200000000L;
				}
			}
		} else {
			genderDrawable = null;
			moreLabel = null;
			avatarUrl = null;
			content = null;
			repliedMember = null;
			commentTime = null;
			nickname = null;
			likeDrawable = null;
			replyCount = 0;
			vipVisibility = 0;
			hasSubComments = 0;
			hasMemberId = 0;
			likeCount = 0;
			hasLikes = 0;
			nicknameEmpty = false;
			memberId = 0L;
		}
		long pinnedFlags = dirtyFlags & 0x1808L;
		int maxLines;
		if (pinnedFlags != 0L) {
			if (pinnedFlags != 0L) {
				if (isPinned) {
					dirtyFlags |= 0x400000L;
				} else {
					dirtyFlags |= 0x200000L;
				}
			}
			if ((dirtyFlags & 0x1800L) != 0L) {
				dirtyFlags |= isPinned ? 67108864L : 33554432L;
			}
			if ((dirtyFlags & 0x1800L) != 0L) {
				// Pinned rows show up to 1000 lines of the comment, and other rows are clipped at
				// 4.
				maxLines = isPinned ? 1000 : 4;
			} else {
				maxLines = 0;
			}
		} else {
			maxLines = 0;
		}
		// The count is used as the label only when hasLikes set the 0x40000000000 bit above.
		String likeLabel = (dirtyFlags & 0x40000000000L) != 0L ? String.valueOf(likeCount) : null;
		if ((dirtyFlags & 0x200000L) != 0L && (dirtyFlags & 0x1008L) != 0L) {
			if (isHighlighted) {
				dirtyFlags = dirtyFlags | 0x100000L | 0x1000000L | 0x10000000L;
			} else {
				dirtyFlags = dirtyFlags | 0x80000L | 0x800000L | 0x8000000L;
			}
		}
		int isAuthor;
		// The author tag shows only when the member id is positive and equals the value stored by
		// setAuthorId.
		if ((dirtyFlags & 0x400000000L) != 0L && memberId == authorId) {
			isAuthor = 1;
		} else {
			isAuthor = 0;
		}
		if ((dirtyFlags & 0x1080L) != 0L) {
			if (nicknameEmpty) {
				nickname = nicknameText.getResources().getString(R.string.default_username);
			}
		} else {
			nickname = null;
		}
		int showMore;
		// Example: 5 replies with a sub-comment list show moreText. Three replies, or a null list
		// (checked below), hide it; 8 is View.GONE.
		if ((dirtyFlags & 0x1000000000L) != 0L && replyCount > 3) {
			showMore = 1;
		} else {
			showMore = 0;
		}
		long dividerFlags = dirtyFlags & 0x1808L;
		int dividerVisibility;
		if (dividerFlags != 0L) {
			// Pinning counts as highlighting for the divider only. The sizes were already computed
			// from the setter's value, so a pinned row that is not highlighted keeps the normal
			// avatar size.
			if (isPinned) {
				isHighlighted = true;
			}
			if (dividerFlags != 0L) {
				dirtyFlags |= isHighlighted ? 274877906944L : 137438953472L;
			}
			if (isHighlighted) {
				dividerVisibility = View.GONE;
			} else {
				dividerVisibility = View.VISIBLE;
			}
		} else {
			dividerVisibility = View.VISIBLE;
		}
		long authorFlags = dirtyFlags & 0x1180L;
		int authorTagVisibility;
		if (authorFlags != 0L) {
			// A missing or non-positive member id forces the tag hidden.
			if (hasMemberId == 0) {
				isAuthor = 0;
			}
			if (authorFlags != 0L) {
				dirtyFlags |= isAuthor != 0 ? 262144L : 131072L;
			}
			if (isAuthor == 0) {
				authorTagVisibility = View.GONE;
			} else {
				authorTagVisibility = View.VISIBLE;
			}
		} else {
			// This default is never applied, because the tag's visibility is written only under
			// the same 0x1180 mask.
			authorTagVisibility = View.VISIBLE;
		}
		long moreFlags = dirtyFlags & 0x1080L;
		int moreVisibility;
		if (moreFlags != 0L) {
			// Without a sub-comment list, the "more" text stays hidden whatever the reply count.
			if (hasSubComments == 0) {
				showMore = 0;
			}
			if (hasLikes == 0) {
				likeLabel = likeText.getResources().getString(R.string.comment_like);
			}
			if (moreFlags != 0L) {
				dirtyFlags |= showMore != 0 ? 16384L : 8192L;
			}
			moreVisibility = showMore != 0 ? 0 : gone;
		} else {
			// These values are not used, since the views below are written only under 0x1080.
			likeLabel = null;
			moreVisibility = 0;
		}
		if ((dirtyFlags & 0x1800L) != 0L) {
			// Each view below is written only when one of its input bits, or 0x1000, is set. Every
			// mask tested here includes 0x1000.
			this.contentText.setMaxLines(maxLines);
		}
		if ((dirtyFlags & 0x1200L) != 0L) {
			this.contentText.setOnClickListener(onLocationClick);
		}
		if ((dirtyFlags & 0x1080L) != 0L) {
			// ImageLoader.setReplyContent receives the replied member and the trimmed content
			// together.
			ImageLoader.setReplyContent(this.contentText, repliedMember, content);
			TextViewBindingAdapter.setText(moreText, moreLabel);
			moreText.setVisibility(moreVisibility);
			TextViewBindingAdapter.setText(timeText, commentTime);
			ImageView avatarView = this.avatarImage;
			// The same default_avatar drawable is passed for both drawable arguments.
			ImageLoader.loadImage(avatarView, avatarUrl, AppCompatResources.getDrawable(avatarView.getContext(), R.drawable.default_avatar),
					AppCompatResources.getDrawable(this.avatarImage.getContext(), R.drawable.default_avatar));
			ImageViewBindingAdapter.setImageDrawable(genderIcon, genderDrawable);
			TextViewBindingAdapter.setText(nicknameText, nickname);
			vipIcon.setVisibility(vipVisibility);
			TextViewBindingAdapter.setDrawableStart(likeText, likeDrawable);
			TextViewBindingAdapter.setText(likeText, likeLabel);
		}
		if ((dirtyFlags & 0x1808L) != 0L) {
			this.divider.setVisibility(dividerVisibility);
		}
		if ((0x1010L & dirtyFlags) != 0L) {
			// moreText takes the share listener, viewMore takes the like listener, and likeText
			// takes the reply listener.
			moreText.setOnClickListener(onShareClick);
		}
		if ((0x1008L & dirtyFlags) != 0L) {
			// Width and height both take avatarWidth, so the avatar is square; the VIP icon is
			// sized square the same way from vipIconWidth.
			ImageLoader.setWidthPx(this.avatarImage, avatarWidth);
			ImageLoader.setHeightPx(this.avatarImage, avatarWidth);
			ImageLoader.setTopMarginPx(this.avatarImage, avatarMarginTop);
			ImageLoader.setWidthPx(vipIcon, vipIconWidth);
			ImageLoader.setHeightPx(vipIcon, vipIconWidth);
		}
		if ((0x1040L & dirtyFlags) != 0L) {
			this.avatarImage.setOnClickListener(onTopicClick);
			nicknameText.setOnClickListener(onTopicClick);
		}
		if ((dirtyFlags & 0x1180L) != 0L) {
			this.authorTag.setVisibility(authorTagVisibility);
		}
		if ((0x1020L & dirtyFlags) != 0L) {
			viewMore.setOnClickListener(onLikeClick);
		}
		if ((0x1004L & dirtyFlags) != 0L) {
			likeText.setOnClickListener(onReplyClick);
		}
    }

    @Override
	public boolean hasPendingBindings() {
        // Reports true while a setter or invalidateAll has marked work that executeBindings has
        // not yet consumed.
        synchronized (this) {
            if (mDirtyFlags != 0L) {
				return true;
			}
			return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Replaces every pending bit with 0x1000. Each mask in executeBindings includes
                // that bit, so every view is rewritten.
                mDirtyFlags = 0x1000L;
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
