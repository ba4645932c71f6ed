/*
 * Binds one row of a follow list: the user's info, a follow button and an optional tip line, all
 * driven by the data-binding variables user and badgeCount. badgeCount holds a follow status code
 * from 0 to 3, and both the button's look and what a click does are decided from it. Click
 * listeners are attached once per holder in init and read whatever user was last bound, so a
 * recycled holder acts on its current item. Follow changes go through an AuthViewModel built on
 * the given lifecycle scope. On success, the returned status replaces badgeCount and the button is
 * redrawn.
 */
package app.blocklist

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.RecyclerView
import app.click.DebouncedClickListener
import com.alibaba.android.arouter.launcher.ARouter
import com.soltetia.jss.R
import app.databinding.FollowItemBinding
import app.dialog.AlertDialogBuilder
import app.login.AuthViewModel
import app.login.MemberInfoManager
import member.FollowInfo
import member.MemberInfo
import swipe.NavigationHelper

class FollowViewHolder(private val binding : FollowItemBinding, private val lifecycleScope : LifecycleCoroutineScope)
    : RecyclerView.ViewHolder(binding.root) {

    /**
     * One instance per holder, created with the scope passed in.
     */
    private val followRepository = AuthViewModel(lifecycleScope);

    private fun openUserDetail(view: View) {
        // A click before any user is bound is ignored.
        var member = this.binding.user ?: return;

        // Id, nickname and avatar of the bound member are passed along as route extras.
        var postcard = ARouter.getInstance()
            .build("/user/detail")
            .withLong("user_id", member.id)
            .withString("user_name", member.nickname)
            .withString("user_avatar", member.avatar);
        NavigationHelper.navigate(postcard);
    }

    private fun onFollowClick(view: View) {
        var member = this.binding.user ?: return
        // Status 0 or 2 calls setFollowed with true at once. Status 1 or 3 first shows a
        // confirmation dialog, and only its positive button calls unfollowMember.
        if (this.isFollowed()) {
            // On success, the new status returned replaces badgeCount before the button is
            // restyled. On failure, the error message is shown as a short toast.
            this.followRepository.setFollowed(member.id, true, {
                binding.setBadgeCount(it)
                this.updateFollowButton();
            }) {
                this.showToast(it)
            };
        } else {
            AlertDialogBuilder(binding.root.context)
                .setTitle("确认")
                .setMessage("确定要取消关注吗？")
                .setPositiveButton { this.unfollowMember(member) }
                .show();
        }
    }

    private fun showToast(message : String) {
        Toast.makeText(binding.root.context, message, Toast.LENGTH_SHORT).show();
    }

    private fun unfollowMember(member: MemberInfo) {
        this.followRepository.setFollowed(member.id, false, {
            binding.setBadgeCount(it);
            this.updateFollowButton();
        }) {
            this.showToast(it)
        };
    }

    init {
        binding.setFollowClick(DebouncedClickListener({onFollowClick(it)}));
        binding.setItemClick(DebouncedClickListener({openUserDetail(it)}));
    }

    fun bind(item : FollowInfo) {
        // bind may run on a recycled holder, so every view state below is set on each call.
        this.binding.setUser(item.member)
        this.binding.setBadgeCount(item.followStatus)
        // The current user cannot follow themselves
        binding.followButton.visibility =
            if (item.member.id != MemberInfoManager.instance.id) View.VISIBLE else View.GONE
        this.updateFollowTip();
        updateFollowButton();
        // 强制刷新Binding
        binding.executePendingBindings();
    }

    private fun getColor(colorResId : Int) : Int {
        return ContextCompat.getColor(binding.root.context, colorResId);
    }

    private fun getDrawable(drawableResId : Int) : Drawable? {
        return ResourcesCompat.getDrawable(binding.root.resources, drawableResId, binding.root.context.theme);
    }

    private fun getText(textResId : Int) : String {
        return binding.root.resources.getString(textResId);
    }

    private fun isFollowed() : Boolean {
        // A null status returns false, which sends a click to the confirmation dialog branch.
        var badgeCount = this.binding.badgeCount ?: return false;
        return badgeCount == 0 || badgeCount == 2;
    }

    private fun updateFollowButton() {
        // Styling follows isFollowed: status 0 or 2 gets white text on the solid background, and 1
        // or 3 gets black text on the circle background.
        if (this.isFollowed()) {
            binding.followButton.setTextColor(this.getColor(R.color.white))
            binding.followButton.background = this.getDrawable(R.drawable.button_round_solid_bg_selector_ripple);
        } else {
            binding.followButton.setTextColor(this.getColor(R.color.black))
            binding.followButton.background = this.getDrawable(R.drawable.button_circle_bg_selector_ripple);
        }
        var title : String;
        when (this.binding.badgeCount) {
            0 -> {
                title = this.getText(R.string.member_not_following);
            }
            1 -> {
                title = this.getText(R.string.member_following);
            }
            2 -> {
                title = this.getText(R.string.member_following_me);
            }
            3 -> {
                title = this.getText(R.string.member_mutual_following);
            }
            else -> {
                title = this.getText(R.string.member_not_following);
            }
        }
        binding.followButton.text = title;
    }

    private fun updateFollowTip() {
        var tip : String;
        var colorStateList : Int;
        var member = this.binding.user ?: return;
        // Authentication type 1 takes priority over follow status, so its info text is shown even
        // when the status is 2.
        if (member.authenticationType == 1) {
            tip = member.authenticationDetail!!.info
            colorStateList = R.color.member_authentication_info_text_color;
        } else {
            // Apart from authenticated members, only status 2 gets a tip. Every other status hides
            // the line and returns before any styling.
            if (this.binding.badgeCount == 2) {
                tip = "TA关注了你"
                colorStateList = R.color.list_content_color;
            } else {
                binding.followTip.visibility = View.GONE
                return
            }
        }
        binding.followTip.setTextColor(this.getColor(colorStateList))
        binding.followTip.text = tip
        // Set visible explicitly because an earlier bind on this recycled holder may have hidden
        // it.
        binding.followTip.visibility = View.VISIBLE
    }
}
