/*
 * Turns an inflated layout's root view into its generated binding object for the data binding
 * runtime. LAYOUT_IDS maps each R.layout id to a local number from 1 to 61. getDataBinder looks up
 * that number, requires a root tag, and passes numbers 1 to 50 to bindFirstLayoutGroup and 51 to
 * 61 to bindSecondLayoutGroup. Those two methods build a binding only when the tag is exactly
 * "layout/<name>_0" for the layout with that number. getLayoutId goes the other way, from such a
 * tag back to a layout id, and collectDependencies adds one further mapper from the androidx
 * library.
 */
package com.soltetia.jss;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import app.databinding.ActionTipBinding;
import app.databinding.AddActionBinding;
import app.databinding.AddressItemBinding;
import app.databinding.BlockItemBindingImpl;
import app.databinding.ClickableImageBinding;
import app.databinding.CommentFragmentBinding;
import app.databinding.CommentItemBinding;
import app.databinding.CommentItemBinding3;
import app.databinding.CommentItemRankBindingImpl;
import app.databinding.CommonListStateBindingImpl;
import app.databinding.DorbeLioItemBinding;
import app.databinding.DorbelioCardBindingImpl;
import app.databinding.DorbelioDetailBindingImpl;
import app.databinding.DorbelioInfoItemBindingImpl;
import app.databinding.DorbelioPlusBindingImpl;
import app.databinding.DialogShareBindingImpl;
import app.databinding.DramaDetailBinding;
import app.databinding.DramaListBinding;
import app.databinding.DramaListSimpleItemBindingImpl;
import app.databinding.DrawerMainBinding;
import app.databinding.EditProfileBinding;
import app.databinding.FilterBinding;
import app.databinding.FilterPanelBinding;
import app.databinding.FollowItemBindingImpl;
import app.databinding.FragmentCommentDetailBindingImpl;
import app.databinding.FragmentFeedbackBindingImpl;
import app.databinding.FragmentQuestionBinding;
import app.databinding.FragmentTopicDetailBindingImpl;
import app.databinding.ImageTextItemBindingImpl;
import app.databinding.LauncherBindingImpl;
import app.databinding.ListWithCommentBarBinding;
import app.databinding.LocationRatingItemBinding;
import app.databinding.LoginItemBindingImpl;
import app.databinding.MeFragmentBindingImpl;
import app.databinding.MemberRankFirstItemBindingImpl;
import app.databinding.MemberRankItemBindingImpl;
import app.databinding.MemberRankSecondItemBindingImpl;
import app.databinding.MemberRankThirdItemBinding;
import app.databinding.MenuItemsBinding;
import app.databinding.MessageListBinding;
import app.databinding.MomentItemBinding2;
import app.databinding.MomentItemBindingImpl;
import app.databinding.PhotoAddBindingImpl;
import app.databinding.PhotoItemBindingImpl;
import app.databinding.PostItemBindingImpl;
import app.databinding.PostMomentBindingImpl;
import app.databinding.ProfileBinding;
import app.databinding.FragmentProfileBindingImpl;
import app.databinding.RatingItemBinding;
import app.databinding.ReasonBinding;
import app.databinding.RecyclerBinding;
import app.databinding.SettingFragmentBindingImpl;
import app.databinding.SettingsBinding;
import app.databinding.StoreListItemBinding;
import app.databinding.TaskNameItemBinding;
import app.databinding.TopicListItemBindingImpl;
import app.databinding.DramaStackItemBindingImpl;
import app.databinding.TopicItemBindingImpl;
import app.databinding.TopicPostBinding;
import app.databinding.TopicRankListItemBindingImpl;
import app.databinding.UserItemBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Keys are R.layout ids and values are the local numbers used as case labels in the two bind
   * methods. SparseIntArray.get returns 0 for an absent key, so 0 means not mapped and local
   * numbers start at 1. The initial capacity of 61 equals the number of puts below.
   */
  public static final SparseIntArray LAYOUT_IDS = new SparseIntArray(61);
  
  static {
    // Numbers run from 1 to 61 with no gaps or repeats. A new layout needs a number here and a
    // matching case in the group method chosen by (number - 1) / 50; without that case, the lookup
    // falls to the method's default and returns null.
    LAYOUT_IDS.put(R.layout.activity_launcher, 1);
    LAYOUT_IDS.put(R.layout.block_item, 2);
    LAYOUT_IDS.put(R.layout.bottomsheet_contextmenu, 3);
    LAYOUT_IDS.put(R.layout.bottomsheet_contextmenu_item, 4);
    LAYOUT_IDS.put(R.layout.coin_task_item, 5);
    LAYOUT_IDS.put(R.layout.comment_bottom_bar, 6);
    LAYOUT_IDS.put(R.layout.comment_item, 7);
    LAYOUT_IDS.put(R.layout.comment_item_rank, 8);
    LAYOUT_IDS.put(R.layout.common_list, 9);
    LAYOUT_IDS.put(R.layout.common_list_state, 10);
    LAYOUT_IDS.put(R.layout.dorbelio_detail_info_card, 11);
    LAYOUT_IDS.put(R.layout.dorbelio_list_item, 12);
    LAYOUT_IDS.put(R.layout.dorbelio_list_simple_item, 13);
    LAYOUT_IDS.put(R.layout.dialog_bottom_menu, 14);
    LAYOUT_IDS.put(R.layout.dialog_comment_list, 15);
    LAYOUT_IDS.put(R.layout.dialog_drawer, 16);
    LAYOUT_IDS.put(R.layout.dialog_new_post_menu, 17);
    LAYOUT_IDS.put(R.layout.dialog_report, 18);
    LAYOUT_IDS.put(R.layout.dialog_share, 19);
    LAYOUT_IDS.put(R.layout.drama_list_item, 20);
    LAYOUT_IDS.put(R.layout.drama_list_simple_item, 21);
    LAYOUT_IDS.put(R.layout.drama_role_list_item, 22);
    LAYOUT_IDS.put(R.layout.drama_stack_item, 23);
    LAYOUT_IDS.put(R.layout.follow_item, 24);
    LAYOUT_IDS.put(R.layout.fragment_about, 25);
    LAYOUT_IDS.put(R.layout.fragment_comment_detail, 26);
    LAYOUT_IDS.put(R.layout.fragment_dorbelio_detail, 27);
    LAYOUT_IDS.put(R.layout.fragment_dorbelio_list, 28);
    LAYOUT_IDS.put(R.layout.fragment_drama_detail, 29);
    LAYOUT_IDS.put(R.layout.fragment_drama_list, 30);
    LAYOUT_IDS.put(R.layout.fragment_feedback, 31);
    LAYOUT_IDS.put(R.layout.fragment_login_register, 32);
    LAYOUT_IDS.put(R.layout.fragment_login_survey, 33);
    LAYOUT_IDS.put(R.layout.fragment_me, 34);
    LAYOUT_IDS.put(R.layout.fragment_moment_detail, 35);
    LAYOUT_IDS.put(R.layout.fragment_post_comment, 36);
    LAYOUT_IDS.put(R.layout.fragment_post_moment, 37);
    LAYOUT_IDS.put(R.layout.fragment_profile, 38);
    LAYOUT_IDS.put(R.layout.fragment_setting, 39);
    LAYOUT_IDS.put(R.layout.fragment_topic_detail, 40);
    LAYOUT_IDS.put(R.layout.login_item, 41);
    LAYOUT_IDS.put(R.layout.map_info_card, 42);
    LAYOUT_IDS.put(R.layout.member_rank_first_item, 43);
    LAYOUT_IDS.put(R.layout.member_rank_item, 44);
    LAYOUT_IDS.put(R.layout.member_rank_second_item, 45);
    LAYOUT_IDS.put(R.layout.member_rank_third_item, 46);
    LAYOUT_IDS.put(R.layout.message_item, 47);
    LAYOUT_IDS.put(R.layout.message_notification_item, 48);
    LAYOUT_IDS.put(R.layout.moment_image_item, 49);
    LAYOUT_IDS.put(R.layout.moment_image_item_wrapped, 50);
    LAYOUT_IDS.put(R.layout.moment_item, 51);
    LAYOUT_IDS.put(R.layout.photo_add, 52);
    LAYOUT_IDS.put(R.layout.photo_item, 53);
    LAYOUT_IDS.put(R.layout.post_item, 54);
    LAYOUT_IDS.put(R.layout.rank_list_item, 55);
    LAYOUT_IDS.put(R.layout.rank_list_simple_item, 56);
    LAYOUT_IDS.put(R.layout.topic_add_item, 57);
    LAYOUT_IDS.put(R.layout.topic_list_item, 58);
    LAYOUT_IDS.put(R.layout.topic_rank_item, 59);
    LAYOUT_IDS.put(R.layout.topic_rank_list_item, 60);
    LAYOUT_IDS.put(R.layout.user_detail_info_card, 61);
  }
  
  /**
   * Builds a new list on each call holding one new androidx base-adapters DataBinderMapperImpl,
   * and the capacity of 1 matches that single entry.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> arrayList = new ArrayList<>(1);
    arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return arrayList;
  }
  
  /**
   * Returns null for an unmapped layout id, throws for a mapped layout whose view has no tag, and
   * otherwise returns what the group method builds for the local number and tag. For example,
   * R.layout.photo_item maps to 53, and (53 - 1) / 50 = 1, so bindSecondLayoutGroup checks for
   * "layout/photo_item_0" and builds PhotoItemBindingImpl.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // Any id that was not put into LAYOUT_IDS gives 0 here and ends at the final return null
    // without reading the view.
    int i = LAYOUT_IDS.get(layoutId);
    if (i > 0) {
      // The tag is only read and passed on here; the group methods compare it with the exact
      // string they expect.
      Object tag = view.getTag();
      if (tag != null) {
        // Layouts are handled in groups of 50
        switch ((i - 1) / 50) {
          // The quotient picks the group. Local 1 gives 0 / 50 = 0, local 50 gives 49 / 50 = 0,
          // local 51 gives 50 / 50 = 1, and local 61 gives 60 / 50 = 1. A quotient of 2 or more
          // has no group and returns null, but none of the numbers put above reaches it.
          default:
            return null;
          case 1:
            return bindSecondLayoutGroup(bindingComponent, view, i, tag);
          // Case 0 only leaves the switch so that control reaches the first-group call below; this
          // is the path for numbers 1 to 50.
          case 0:
            break;
        } 
        return bindFirstLayoutGroup(bindingComponent, view, i, tag);
      } 
      // A mapped layout whose root has no tag ends in a RuntimeException, unlike an unmapped id,
      // which returns null.
      throw new RuntimeException("view must have a tag");
    } 
    return null;
  }
  
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup.
    if (views == null || views.length == 0)
      return null; 
    // Only the first view's tag is checked, and only for a mapped layout. Every path that does not
    // throw returns null, so this overload never builds a binding.
    if (LAYOUT_IDS.get(layoutId) > 0 && views[0].getTag() == null)
      throw new RuntimeException("view must have a tag"); 
    return null;
  }
  
  /**
   * Layout id for a root tag such as "layout/login_item_0"; 0 for a tag of no mapped layout.
   */
  @Override
  public int getLayoutId(String tag) {
    // Rejects null and any tag not shaped like "layout/<name>_0"; for example, a tag ending in
    // "_1" also gives 0.
    if (tag == null || !tag.startsWith("layout/") || !tag.endsWith("_0")) {
      return 0;
    }
    try {
      // Removes the 7-character "layout/" prefix and the 2-character "_0" suffix, so
      // "layout/photo_item_0" becomes "photo_item". It then reads the R.layout field with that
      // name by reflection, and getInt(null) reads it as a static field.
      int layoutId = R.layout.class.getField(tag.substring(7, tag.length() - 2)).getInt(null);
      // A name that exists in R.layout but has no entry in LAYOUT_IDS still gives 0, so the result
      // is either 0 or a mapped layout id.
      return LAYOUT_IDS.get(layoutId) > 0 ? layoutId : 0;
    } catch (ReflectiveOperationException e) {
      // Covers a name with no field in R.layout and a field that cannot be read. For example,
      // "layout/_0" leaves an empty name, getField throws NoSuchFieldException, and the result is
      // 0.
      return 0;
    }
  }

  /**
   * No BR class is generated; variables are set through the typed setters only.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for every localId, whatever its value.
    return null;
  }

  /**
   * Handles local numbers 1 to 50. Each case builds its binding class only when the tag equals the
   * "layout/<name>_0" string of the layout with that number. Any other tag, including the tag of
   * another mapped layout, throws IllegalArgumentException naming the expected layout and the tag
   * received.
   */
  public final ViewDataBinding bindFirstLayoutGroup(DataBindingComponent bindingComponent, View view, int localId, Object tag) {
    // Cases run from 50 down to 1, which does not change how the switch selects a case; case 1 is
    // handled after the switch by breaking out of it.
    switch (localId) {
      default:
        // Reached only for a number with no case here, such as 0 or anything above 50;
        // getDataBinder itself sends only 1 to 50 to this method.
        return null;
      case 50:
        // For example, local 50 is moment_image_item_wrapped, so only
        // "layout/moment_image_item_wrapped_0" builds DorbelioCardBindingImpl. A view tagged
        // "layout/moment_image_item_0" that reaches this case throws instead.
        if ("layout/moment_image_item_wrapped_0".equals(tag))
          return new DorbelioCardBindingImpl(bindingComponent, view); 
        // String concatenation turns a non-String tag into text with its toString, so the message
        // shows whatever object was found.
        throw new IllegalArgumentException("The tag for moment_image_item_wrapped is invalid. Received: " + tag);
      case 49:
        // The literal is the receiver of equals, so a tag that is not a String fails the check and
        // throws the IllegalArgumentException below instead of a ClassCastException.
        if ("layout/moment_image_item_0".equals(tag))
          return new ClickableImageBinding(bindingComponent, view); 
        throw new IllegalArgumentException("The tag for moment_image_item is invalid. Received: " + tag);
      case 48:
        if ("layout/message_notification_item_0".equals(tag))
          return new ActionTipBinding(bindingComponent, view); 
        throw new IllegalArgumentException("The tag for message_notification_item is invalid. Received: " + tag);
      case 47:
        if ("layout/message_item_0".equals(tag))
          return new UserItemBinding(bindingComponent, view); 
        throw new IllegalArgumentException("The tag for message_item is invalid. Received: " + tag);
      case 46:
        if ("layout/member_rank_third_item_0".equals(tag))
          return new MemberRankThirdItemBinding(bindingComponent, view); 
        throw new IllegalArgumentException("The tag for member_rank_third_item is invalid. Received: " + tag);
      case 45:
        if ("layout/member_rank_second_item_0".equals(tag))
          return new MemberRankSecondItemBindingImpl(bindingComponent, view); 
        throw new IllegalArgumentException("The tag for member_rank_second_item is invalid. Received: " + tag);
      case 44:
        if ("layout/member_rank_item_0".equals(tag))
          return new MemberRankItemBindingImpl(bindingComponent, view); 
        throw new IllegalArgumentException("The tag for member_rank_item is invalid. Received: " + tag);
      case 43:
        if ("layout/member_rank_first_item_0".equals(tag))
          return new MemberRankFirstItemBindingImpl(bindingComponent, view); 
        throw new IllegalArgumentException("The tag for member_rank_first_item is invalid. Received: " + tag);
      case 42:
        if ("layout/map_info_card_0".equals(tag))
          return new AddressItemBinding(bindingComponent, view); 
        throw new IllegalArgumentException("The tag for map_info_card is invalid. Received: " + tag);
      case 41:
        if ("layout/login_item_0".equals(tag))
          return new LoginItemBindingImpl(bindingComponent, view); 
        throw new IllegalArgumentException("The tag for login_item is invalid. Received: " + tag);
      case 40:
        if ("layout/fragment_topic_detail_0".equals(tag))
          return new FragmentTopicDetailBindingImpl(bindingComponent, view); 
        throw new IllegalArgumentException("The tag for fragment_topic_detail is invalid. Received: " + tag);
      case 39:
        if ("layout/fragment_setting_0".equals(tag))
          return new SettingFragmentBindingImpl(bindingComponent, view); 
        throw new IllegalArgumentException("The tag for fragment_setting is invalid. Received: " + tag);
      case 38:
        if ("layout/fragment_profile_0".equals(tag))
          return new FragmentProfileBindingImpl(bindingComponent, view); 
        throw new IllegalArgumentException("The tag for fragment_profile is invalid. Received: " + tag);
      case 37:
        if ("layout/fragment_post_moment_0".equals(tag))
          return new TopicPostBinding(bindingComponent, view); 
        throw new IllegalArgumentException("The tag for fragment_post_moment is invalid. Received: " + tag);
      case 36:
        if ("layout/fragment_post_comment_0".equals(tag))
          return new PostMomentBindingImpl(bindingComponent, view); 
        throw new IllegalArgumentException("The tag for fragment_post_comment is invalid. Received: " + tag);
      case 35:
        if ("layout/fragment_moment_detail_0".equals(tag))
          return new CommentFragmentBinding(bindingComponent, view); 
        throw new IllegalArgumentException("The tag for fragment_moment_detail is invalid. Received: " + tag);
      case 34:
        if ("layout/fragment_me_0".equals(tag))
          return new MeFragmentBindingImpl(bindingComponent, view); 
        throw new IllegalArgumentException("The tag for fragment_me is invalid. Received: " + tag);
      case 33:
        if ("layout/fragment_login_survey_0".equals(tag))
          return new FragmentQuestionBinding(bindingComponent, view); 
        throw new IllegalArgumentException("The tag for fragment_login_survey is invalid. Received: " + tag);
      case 32:
        if ("layout/fragment_login_register_0".equals(tag))
          return new EditProfileBinding(bindingComponent, view); 
        throw new IllegalArgumentException("The tag for fragment_login_register is invalid. Received: " + tag);
      case 31:
        if ("layout/fragment_feedback_0".equals(tag))
          return new FragmentFeedbackBindingImpl(bindingComponent, view); 
        throw new IllegalArgumentException("The tag for fragment_feedback is invalid. Received: " + tag);
      case 30:
        if ("layout/fragment_drama_list_0".equals(tag))
          return new FilterPanelBinding(bindingComponent, view); 
        throw new IllegalArgumentException("The tag for fragment_drama_list is invalid. Received: " + tag);
      case 29:
        if ("layout/fragment_drama_detail_0".equals(tag))
          return new DramaDetailBinding(bindingComponent, view); 
        throw new IllegalArgumentException("The tag for fragment_drama_detail is invalid. Received: " + tag);
      case 28:
        if ("layout/fragment_dorbelio_list_0".equals(tag))
          return new FilterBinding(bindingComponent, view); 
        throw new IllegalArgumentException("The tag for fragment_dorbelio_list is invalid. Received: " + tag);
      case 27:
        if ("layout/fragment_dorbelio_detail_0".equals(tag))
          return new DorbelioDetailBindingImpl(bindingComponent, view); 
        throw new IllegalArgumentException("The tag for fragment_dorbelio_detail is invalid. Received: " + tag);
      case 26:
        if ("layout/fragment_comment_detail_0".equals(tag))
          return new FragmentCommentDetailBindingImpl(bindingComponent, view); 
        throw new IllegalArgumentException("The tag for fragment_comment_detail is invalid. Received: " + tag);
      case 25:
        if ("layout/fragment_about_0".equals(tag))
          return new SettingsBinding(bindingComponent, view); 
        throw new IllegalArgumentException("The tag for fragment_about is invalid. Received: " + tag);
      case 24:
        if ("layout/follow_item_0".equals(tag))
          return new FollowItemBindingImpl(bindingComponent, view); 
        throw new IllegalArgumentException("The tag for follow_item is invalid. Received: " + tag);
      case 23:
        if ("layout/drama_stack_item_0".equals(tag))
          return new DramaStackItemBindingImpl(bindingComponent, view); 
        throw new IllegalArgumentException("The tag for drama_stack_item is invalid. Received: " + tag);
      case 22:
        if ("layout/drama_role_list_item_0".equals(tag))
          return new ImageTextItemBindingImpl(bindingComponent, view); 
        throw new IllegalArgumentException("The tag for drama_role_list_item is invalid. Received: " + tag);
      case 21:
        if ("layout/drama_list_simple_item_0".equals(tag))
          return new DramaListSimpleItemBindingImpl(bindingComponent, view); 
        throw new IllegalArgumentException("The tag for drama_list_simple_item is invalid. Received: " + tag);
      case 20:
        if ("layout/drama_list_item_0".equals(tag))
          return new RatingItemBinding(bindingComponent, view); 
        throw new IllegalArgumentException("The tag for drama_list_item is invalid. Received: " + tag);
      case 19:
        if ("layout/dialog_share_0".equals(tag))
          return new DialogShareBindingImpl(bindingComponent, view); 
        throw new IllegalArgumentException("The tag for dialog_share is invalid. Received: " + tag);
      case 18:
        if ("layout/dialog_report_0".equals(tag))
          return new ReasonBinding(bindingComponent, view); 
        throw new IllegalArgumentException("The tag for dialog_report is invalid. Received: " + tag);
      case 17:
        if ("layout/dialog_new_post_menu_0".equals(tag))
          return new DorbelioPlusBindingImpl(bindingComponent, view); 
        throw new IllegalArgumentException("The tag for dialog_new_post_menu is invalid. Received: " + tag);
      case 16:
        if ("layout/dialog_drawer_0".equals(tag))
          return new DrawerMainBinding(bindingComponent, view); 
        throw new IllegalArgumentException("The tag for dialog_drawer is invalid. Received: " + tag);
      case 15:
        if ("layout/dialog_comment_list_0".equals(tag))
          return new ListWithCommentBarBinding(bindingComponent, view); 
        throw new IllegalArgumentException("The tag for dialog_comment_list is invalid. Received: " + tag);
      case 14:
        if ("layout/dialog_bottom_menu_0".equals(tag))
          return new MenuItemsBinding(bindingComponent, view); 
        throw new IllegalArgumentException("The tag for dialog_bottom_menu is invalid. Received: " + tag);
      case 13:
        if ("layout/dorbelio_list_simple_item_0".equals(tag))
          return new LocationRatingItemBinding(bindingComponent, view); 
        throw new IllegalArgumentException("The tag for dorbelio_list_simple_item is invalid. Received: " + tag);
      case 12:
        if ("layout/dorbelio_list_item_0".equals(tag))
          return new DorbeLioItemBinding(bindingComponent, view); 
        throw new IllegalArgumentException("The tag for dorbelio_list_item is invalid. Received: " + tag);
      case 11:
        if ("layout/dorbelio_detail_info_card_0".equals(tag))
          return new StoreListItemBinding(bindingComponent, view); 
        throw new IllegalArgumentException("The tag for dorbelio_detail_info_card is invalid. Received: " + tag);
      case 10:
        if ("layout/common_list_state_0".equals(tag))
          return new CommonListStateBindingImpl(bindingComponent, view); 
        throw new IllegalArgumentException("The tag for common_list_state is invalid. Received: " + tag);
      case 9:
        if ("layout/common_list_0".equals(tag))
          return new MessageListBinding(bindingComponent, view); 
        throw new IllegalArgumentException("The tag for common_list is invalid. Received: " + tag);
      case 8:
        if ("layout/comment_item_rank_0".equals(tag))
          return new CommentItemRankBindingImpl(bindingComponent, view); 
        throw new IllegalArgumentException("The tag for comment_item_rank is invalid. Received: " + tag);
      // Local 7, comment_item, builds CommentItemBinding3, while CommentItemBinding is built for
      // bottomsheet_contextmenu_item at local 4.
      case 7:
        if ("layout/comment_item_0".equals(tag))
          return new CommentItemBinding3(bindingComponent, view); 
        throw new IllegalArgumentException("The tag for comment_item is invalid. Received: " + tag);
      // Local 6, comment_bottom_bar, builds MomentItemBindingImpl, a different class from the
      // MomentItemBinding2 that moment_item builds in the second group.
      case 6:
        if ("layout/comment_bottom_bar_0".equals(tag))
          return new MomentItemBindingImpl(bindingComponent, view); 
        throw new IllegalArgumentException("The tag for comment_bottom_bar is invalid. Received: " + tag);
      case 5:
        if ("layout/coin_task_item_0".equals(tag))
          return new TaskNameItemBinding(bindingComponent, view); 
        throw new IllegalArgumentException("The tag for coin_task_item is invalid. Received: " + tag);
      case 4:
        if ("layout/bottomsheet_contextmenu_item_0".equals(tag))
          return new CommentItemBinding(bindingComponent, view); 
        throw new IllegalArgumentException("The tag for bottomsheet_contextmenu_item is invalid. Received: " + tag);
      case 3:
        if ("layout/bottomsheet_contextmenu_0".equals(tag))
          return new RecyclerBinding(bindingComponent, view); 
        throw new IllegalArgumentException("The tag for bottomsheet_contextmenu is invalid. Received: " + tag);
      case 2:
        if ("layout/block_item_0".equals(tag))
          return new BlockItemBindingImpl(bindingComponent, view); 
        throw new IllegalArgumentException("The tag for block_item is invalid. Received: " + tag);
      // Case 1, activity_launcher, breaks out so its tag check runs after the switch under the
      // same exact-tag rule as every other case.
      case 1:
        break;
    } 
    // Only local 1 gets here, because every other case either returns or throws inside the switch.
    if ("layout/activity_launcher_0".equals(tag))
      return new LauncherBindingImpl(bindingComponent, view); 
    throw new IllegalArgumentException("The tag for activity_launcher is invalid. Received: " + tag);
  }
  
  /**
   * Handles local numbers 51 to 61 with the same exact-tag rule as bindFirstLayoutGroup. Local 51,
   * moment_item, is checked after the switch.
   */
  public final ViewDataBinding bindSecondLayoutGroup(DataBindingComponent bindingComponent, View view, int localId, Object tag) {
    switch (localId) {
      default:
        // Numbers 1 to 50 would also land here if passed directly, since their cases belong to
        // bindFirstLayoutGroup; so would 62 and above, for which no case exists.
        return null;
      // 61 is the highest number put into LAYOUT_IDS, so this group's cases stop here.
      case 61:
        if ("layout/user_detail_info_card_0".equals(tag))
          return new ProfileBinding(bindingComponent, view); 
        throw new IllegalArgumentException("The tag for user_detail_info_card is invalid. Received: " + tag);
      case 60:
        if ("layout/topic_rank_list_item_0".equals(tag))
          return new TopicRankListItemBindingImpl(bindingComponent, view); 
        throw new IllegalArgumentException("The tag for topic_rank_list_item is invalid. Received: " + tag);
      case 59:
        if ("layout/topic_rank_item_0".equals(tag))
          return new TopicItemBindingImpl(bindingComponent, view); 
        throw new IllegalArgumentException("The tag for topic_rank_item is invalid. Received: " + tag);
      case 58:
        if ("layout/topic_list_item_0".equals(tag))
          return new TopicListItemBindingImpl(bindingComponent, view); 
        throw new IllegalArgumentException("The tag for topic_list_item is invalid. Received: " + tag);
      case 57:
        if ("layout/topic_add_item_0".equals(tag))
          return new AddActionBinding(bindingComponent, view); 
        throw new IllegalArgumentException("The tag for topic_add_item is invalid. Received: " + tag);
      case 56:
        if ("layout/rank_list_simple_item_0".equals(tag))
          return new DorbelioInfoItemBindingImpl(bindingComponent, view); 
        throw new IllegalArgumentException("The tag for rank_list_simple_item is invalid. Received: " + tag);
      case 55:
        if ("layout/rank_list_item_0".equals(tag))
          return new DramaListBinding(bindingComponent, view); 
        throw new IllegalArgumentException("The tag for rank_list_item is invalid. Received: " + tag);
      case 54:
        if ("layout/post_item_0".equals(tag))
          return new PostItemBindingImpl(bindingComponent, view); 
        throw new IllegalArgumentException("The tag for post_item is invalid. Received: " + tag);
      case 53:
        if ("layout/photo_item_0".equals(tag))
          return new PhotoItemBindingImpl(bindingComponent, view); 
        throw new IllegalArgumentException("The tag for photo_item is invalid. Received: " + tag);
      case 52:
        if ("layout/photo_add_0".equals(tag))
          return new PhotoAddBindingImpl(bindingComponent, view); 
        throw new IllegalArgumentException("The tag for photo_add is invalid. Received: " + tag);
      // Case 51 breaks out so the moment_item check below runs; every other case here returns or
      // throws before reaching it.
      case 51:
        break;
    } 
    // Reached only for local 51, and the view becomes a MomentItemBinding2 only when its tag is
    // exactly "layout/moment_item_0".
    if ("layout/moment_item_0".equals(tag))
      return new MomentItemBinding2(bindingComponent, view); 
    throw new IllegalArgumentException("The tag for moment_item is invalid. Received: " + tag);
  }
}
