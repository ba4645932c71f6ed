/*
 * Concrete profile-header binding that turns a MemberInfo and six click listeners into view state.
 * It maps 32 views, two of them included layouts with their own bindings, into the base-class
 * fields. Each setter stores its value, sets one bit in dirtyFlags and requests a rebind.
 * executeBindings takes the flags and derives display strings, visibilities and drawables from the
 * user only when the user bit or the full-invalidate bit is set. It then reattaches only the
 * listeners whose bits changed, and finally runs the two included bindings.
 */
package app.databinding;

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
import member.AuthenticationInfo;
import member.MemberInfo;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import binding.ImageLoader;
import androidx.appcompat.content.res.AppCompatResources;

public class ProfileBinding extends ProfileBaseBinding {

  public static final IncludedLayouts sIncludes;
  public static final SparseIntArray sViewsWithIds;

  static {
    // 32 slots in total. Slot 17 hosts the topic_add_item include, whose binding goes into slot
    // 19, and slot 18 hosts topic_rank_item, whose binding goes into slot 20.
    sIncludes = new IncludedLayouts(32);
    sIncludes.setIncludes(17, new String[]{"topic_add_item"}, new int[]{19}, new int[]{R.layout.topic_add_item});
    sIncludes.setIncludes(18, new String[]{"topic_rank_item"}, new int[]{20}, new int[]{R.layout.topic_rank_item});

    // Ids for views that are found by id rather than by binding tag; they are placed in slots 21
    // to 31.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.user_detail, 21);
    sViewsWithIds.put(R.id.user_name_group, 22);
    sViewsWithIds.put(R.id.social_info, 23);
    sViewsWithIds.put(R.id.follow_str, 24);
    sViewsWithIds.put(R.id.fans_str, 25);
    sViewsWithIds.put(R.id.zan, 26);
    sViewsWithIds.put(R.id.zan_str, 27);
    sViewsWithIds.put(R.id.coin_str, 28);
    sViewsWithIds.put(R.id.follow_icon, 29);
    sViewsWithIds.put(R.id.follow_action, 30);
    sViewsWithIds.put(R.id.topic_group_container, 31);
  }

  public final ActionItemBinding topicAddItem;
  public final TopicRankItemBinding topicRankItem;
  public final ConstraintLayout rootLayout;

  /**
   * Bit layout: the setters mark 0x1 coin, 0x2 avatar, 0x4 follow, 0x8 zan, 0x10 user, 0x20 topic
   * and 0x40 fans, and invalidateAll marks 0x80. The field starts at -1 until the constructor
   * calls invalidateAll.
   */
  public long dirtyFlags = -1;

  public ProfileBinding(DataBindingComponent component, View root) {
    this(component, root, mapBindings(component, root, 32, sIncludes, sViewsWithIds));
  }

  public ProfileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Superclass arguments are positional, so each index here must stay aligned with
    // ProfileBaseBinding's parameter order.
    super(bindingComponent, root, 0, (AppCompatTextView) bindings[4], (LinearLayoutCompat) bindings[13],
        (AppCompatTextView) bindings[14], (AppCompatTextView) bindings[28], (LinearLayoutCompat) bindings[16],
        (LinearLayoutCompat) bindings[10], (AppCompatTextView) bindings[11], (AppCompatTextView) bindings[25],
        (LinearLayoutCompat) bindings[8], (AppCompatTextView) bindings[30], (LinearLayoutCompat) bindings[15],
        (AppCompatTextView) bindings[9], (AppCompatImageView) bindings[29], (AppCompatTextView) bindings[24],
        (LinearLayoutCompat) bindings[23], (LinearLayoutCompat) bindings[17], (LinearLayoutCompat) bindings[18],
        (LinearLayoutCompat) bindings[31], (AppCompatTextView) bindings[5], (RoundedRectangleImageView) bindings[1],
        (ConstraintLayout) bindings[21], (AppCompatImageView) bindings[3], (AppCompatTextView) bindings[6],
        (AppCompatTextView) bindings[2], (LinearLayoutCompat) bindings[22], (AppCompatTextView) bindings[7],
        (LinearLayoutCompat) bindings[26], (AppCompatTextView) bindings[12], (AppCompatTextView) bindings[27]);
    this.nicknameText.setTag(null);
    this.avatarLayout.setTag(null);

    this.fansCountText.setTag(null);
    this.zanLayout.setTag(null);
    this.topicLayout.setTag(null);

    this.followCountText.setTag(null);
    this.followLayout.setTag(null);
    this.socialLayout.setTag(null);

    this.zanText.setTag(null);
    // The root layout has no base-class field, so this class keeps it.
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.topicAddItem = (ActionItemBinding) bindings[19];
    // Registering each included binding as contained routes its rebind requests through this
    // binding.
    setContainedBinding(this.topicAddItem);
    this.topicRankItem = (TopicRankItemBinding) bindings[20];
    setContainedBinding(this.topicRankItem);

    this.fansLayout.setTag(null);
    this.coinLayout.setTag(null);

    this.signatureText.setTag(null);

    this.avatarImage.setTag(null);
    this.genderIcon.setTag(null);
    this.idText.setTag(null);
    this.usernameText.setTag(null);
    this.bioText.setTag(null);
    this.coinCountText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x80 alone is enough, because every mask tested in executeBindings includes it, so
      // everything is rebound.
      dirtyFlags = 0x80L;
    }
    // The included bindings keep their own flags, so they must be invalidated separately.
    topicAddItem.invalidateAll();
    topicRankItem.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in either included binding also counts, since executeBindings runs both at the
    // end.
    if (topicAddItem.hasPendingBindings()) {
      return true;
    }
    if (topicRankItem.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags;
    long userId = 0L;
    // Snapshot and clear under the lock, so a setter that runs mid-pass marks work for the next
    // pass.
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    View.OnClickListener onCoinClick = mOnCoinClick;

    View.OnClickListener onAvatarClick = mOnAvatarClick;

    View.OnClickListener onFollowClick = mOnFollowClick;

    View.OnClickListener onZanClick = mOnZanClick;

    MemberInfo user = mUser;

    View.OnClickListener onTopicClick = mOnTopicClick;

    View.OnClickListener onFansClick = mOnFansClick;

    String authenticationText = null;
    String locationText = null;
    String idString = null;
    String likeCountString = null;
    String fansCountString = null;
    String followCountString = null;
    String coinString = null;
    String userAvatar = null;
    String userSignature = null;
    String userNickname = null;
    String nicknameDisplay = null;
    Drawable genderDrawable = null;
    AuthenticationInfo userAuthenticationDetail = null;
    int authenticationVisibility = 0;
    int locationVisibility = 0;
    boolean hasAuthenticationDetail = false;
    boolean signatureEmpty = false;
    boolean nicknameEmpty = false;

    // 0x90 is the user bit plus the full-invalidate bit. A change to a listener alone skips all
    // user-derived work.
    if ((dirtyFlags & 0x90L) != 0) {
      String userProvinceName = null;
      String userCityName = null;
      int userFansCount = 0;
      int userFollowCount = 0;
      int userGender = 0;
      int userCoin = 0;
      int userLikeCount = 0;

      // With a null user, every count and the id stay 0 and every string taken from the user stays
      // null, so the count texts read "0".
      if (user != null) {

        userProvinceName = user.getProvinceName();
        userAuthenticationDetail = user.getAuthenticationDetail();
        userSignature = user.getSignature();
        userFansCount = user.getFansCount();
        userCityName = user.getCityName();
        userFollowCount = user.getFollowCount();
        userAvatar = user.getAvatar();
        userNickname = user.getNickname();
        userGender = user.getGender();
        userCoin = user.getCoin();
        userId = user.getId();
        userLikeCount = user.getLikeCount();
      }
      hasAuthenticationDetail = userAuthenticationDetail != null;
      fansCountString = String.valueOf(userFansCount);
      followCountString = String.valueOf(userFollowCount);
      // gender 0 shows the male icon
      boolean male = userGender == 0;
      coinString = String.valueOf(userCoin);
      // A fixed prefix followed by the numeric id; with no user the id part is 0.
      idString = "\u591a\u534aID\uff1a" + userId;
      likeCountString = String.valueOf(userLikeCount);

      // Records a local bit, 0x20000, meaning an authentication detail exists. No setter ever sets
      // it, and it lives only for this pass.
      if (hasAuthenticationDetail) {
        dirtyFlags |= 0x20000L;
      }
      // Only a non-null empty string counts as empty. A null signature or nickname stays null and
      // is not replaced below.
      signatureEmpty = userSignature != null && userSignature.isEmpty();
      boolean cityNameEmpty = userCityName != null && userCityName.isEmpty();
      nicknameEmpty = userNickname != null && userNickname.isEmpty();

      locationText = userProvinceName + " " + userCityName;
      authenticationVisibility = hasAuthenticationDetail ? View.VISIBLE : View.GONE;
      // Gender 0 selects ic_male, and any other value, such as 1 or 2, selects ic_female.
      genderDrawable = AppCompatResources.getDrawable(genderIcon.getContext(),
          male ? R.drawable.ic_male : R.drawable.ic_female);
      // The location view is hidden only for a non-null empty city name.
      locationVisibility = cityNameEmpty ? View.GONE : View.VISIBLE;
    }

    if ((dirtyFlags & 0x90L) != 0) {
      // For example, a signature of "" becomes the profile_set_signature_hint text, while "hello"
      // is kept unchanged.
      if (signatureEmpty) {
        userSignature = bioText.getResources().getString(R.string.profile_set_signature_hint);
      }
      // A nickname of "" shows the default_username string, and any other value is shown
      // unchanged.
      nicknameDisplay = nicknameEmpty
          ? usernameText.getResources().getString(R.string.default_username)
          : userNickname;
    }
    // getInfo is read only when the 0x20000 bit is set and the detail is non-null; otherwise this
    // stays null.
    String authenticationDescription =
        (dirtyFlags & 0x20000L) != 0 && userAuthenticationDetail != null
            ? userAuthenticationDetail.getInfo()
            : null;
    if ((dirtyFlags & 0x90L) != 0) {
      // Without an authentication detail the text is "" and its view was set to GONE above.
      authenticationText = hasAuthenticationDetail ? authenticationDescription : "";
    }

    // All view writes for user data happen together, after every value has been derived.
    if ((dirtyFlags & 0x90L) != 0) {

      TextViewBindingAdapter.setText(nicknameText, authenticationText);
      nicknameText.setVisibility(authenticationVisibility);
      TextViewBindingAdapter.setText(fansCountText, coinString);
      TextViewBindingAdapter.setText(followCountText, fansCountString);
      TextViewBindingAdapter.setText(zanText, followCountString);
      TextViewBindingAdapter.setText(signatureText, locationText);
      signatureText.setVisibility(locationVisibility);
      // Passes the default_avatar drawable as both drawable arguments of ImageLoader.loadImage,
      // alongside the avatar string.
      ImageLoader.loadImage(avatarImage, userAvatar,
          AppCompatResources.getDrawable(avatarImage.getContext(), R.drawable.default_avatar),
          AppCompatResources.getDrawable(avatarImage.getContext(), R.drawable.default_avatar));
      ImageViewBindingAdapter.setImageDrawable(genderIcon, genderDrawable);
      TextViewBindingAdapter.setText(idText, idString);
      TextViewBindingAdapter.setText(usernameText, nicknameDisplay);
      TextViewBindingAdapter.setText(bioText, userSignature);
      TextViewBindingAdapter.setText(coinCountText, likeCountString);
    }

    // Each listener is reattached only when its own setter bit or 0x80 is set. For example, mask
    // 0x81 reacts to setOnCoinClick or to invalidateAll.
    if ((dirtyFlags & 0x81L) != 0) {

      avatarLayout.setOnClickListener(onCoinClick);

    }
    if ((dirtyFlags & 0x88L) != 0) {

      zanLayout.setOnClickListener(onZanClick);

    }
    if ((dirtyFlags & 0xc0L) != 0) {

      topicLayout.setOnClickListener(onFansClick);

    }
    if ((dirtyFlags & 0xa0L) != 0) {

      followLayout.setOnClickListener(onTopicClick);

    }
    if ((dirtyFlags & 0x84L) != 0) {

      socialLayout.setOnClickListener(onFollowClick);

    }
    if ((dirtyFlags & 0x82L) != 0) {

      bioText.setOnClickListener(onAvatarClick);

    }
    // The included bindings run last in the same pass, so their views update together with this
    // header.
    ViewDataBinding.executeBindingsOn(topicAddItem);
    ViewDataBinding.executeBindingsOn(topicRankItem);
  }

  @Override
  public void setUser(MemberInfo user) {
    // Stores the user before marking bit 0x10, then notifies listeners with a fixed property id
    // and schedules the rebind.
    this.mUser = user;
    synchronized (this) {
      dirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(42);
    super.requestRebind();
  }

  @Override
  public void setOnCoinClick(View.OnClickListener onCoinClick) {
    // Marks bit 0x1, which is checked in executeBindings with mask 0x81.
    this.mOnCoinClick = onCoinClick;
    synchronized (this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(12);
    super.requestRebind();
  }

  @Override
  public void setOnAvatarClick(View.OnClickListener onAvatarClick) {
    // Marks bit 0x2, which is checked with mask 0x82.
    this.mOnAvatarClick = onAvatarClick;
    synchronized (this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(11);
    super.requestRebind();
  }

  @Override
  public void setOnFollowClick(View.OnClickListener onFollowClick) {
    // Marks bit 0x4, which is checked with mask 0x84.
    this.mOnFollowClick = onFollowClick;
    synchronized (this) {
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(31);
    super.requestRebind();
  }

  @Override
  public void setOnZanClick(View.OnClickListener onZanClick) {
    // Marks bit 0x8, which is checked with mask 0x88.
    this.mOnZanClick = onZanClick;
    synchronized (this) {
      dirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(27);
    super.requestRebind();
  }

  @Override
  public void setOnTopicClick(View.OnClickListener onTopicClick) {
    // Marks bit 0x20, which is checked with mask 0xa0.
    this.mOnTopicClick = onTopicClick;
    synchronized (this) {
      dirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(32);
    super.requestRebind();
  }

  @Override
  public void setOnFansClick(View.OnClickListener onFansClick) {
    // Marks bit 0x40, which is checked with mask 0xc0.
    this.mOnFansClick = onFansClick;
    synchronized (this) {
      dirtyFlags |= 0x40L;
    }
    notifyPropertyChanged(29);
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
