/*
 * Shows one blocked member with a button that toggles blocking. bind stores the member and marks
 * it blocked; the click handlers read the member back from the binding at click time. A toggle
 * sends the opposite of the current state through AuthViewModel and flips the local flag and
 * button look only when the request succeeds.
 */
package app.blocklist

import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.RecyclerView
import app.click.DebouncedClickListener
import app.databinding.BlockItemBinding
import app.login.AuthViewModel
import app.login.MemberInfoManager
import com.soltetia.jss.R
import member.MemberInfo

class MemberViewHolder(
    private val binding: BlockItemBinding,
    private val lifecycleScope: LifecycleCoroutineScope
) : RecyclerView.ViewHolder(binding.getRoot()) {
    private val blockActionHelper = AuthViewModel(lifecycleScope)

    init {
        // Listeners are set once per holder and look up the bound member when clicked, so a
        // recycled holder acts on its current item.
        binding.setOnMemberClick(DebouncedClickListener(::onMemberClick))
        binding.setOnBlockClick(DebouncedClickListener(::onBlockToggleClick))
    }

    private fun onMemberClick(view: View) {
        val member = binding.getBlock() ?: return
        // Nothing is done with the clicked member yet.
    }

    private fun onBlockToggleClick(view: View) {
        val member = binding.getBlock() ?: return

        // Sends the opposite of the shown state, so a row shown as blocked sends false; on failure
        // the flag and button stay as they were and only the message is shown.
        blockActionHelper.setBlocked(member.id, !isBlacklisted,
            success = { msg ->
                toggleBlacklist()
                refreshBlockButton()
                showToast(msg)
            },
            fail = ::showToast
        )
    }

    fun bind(item: MemberInfo) {
        binding.setBlock(item)
        // Every row starts as blocked, and this also resets a flag left by an earlier toggle on a
        // recycled holder.
        binding.setBlacklist(true)
        // The button is hidden for the signed-in member's own id.
        binding.blockButton.visibility = if (item.id == MemberInfoManager.getInstance().id) View.GONE else View.VISIBLE
        refreshBlockButton()
        binding.executePendingBindings()
    }

    private fun getColorValue(id : Int) = ContextCompat.getColor(binding.getRoot().context, id)
    private fun getButtonBackground(id: Int) = ResourcesCompat.getDrawable(binding.getRoot().resources, id, binding.getRoot().context.theme)
    private fun getStringValue(id: Int) = binding.getRoot().resources.getString(id)

    private val isBlacklisted : Boolean
        get() = binding.getBlacklist()!!

    private fun toggleBlacklist() {
        binding.setBlacklist(!isBlacklisted)
    }

    private fun showToast(msg: String) {
        Toast.makeText(binding.getRoot().context, msg, Toast.LENGTH_SHORT).show()
    }

    private fun refreshBlockButton() {
        if (isBlacklisted) {
            binding.blockButton.setText(getStringValue(R.string.member_blocked))
            binding.blockButton.setTextColor(getColorValue(R.color.white))
            binding.blockButton.setBackground(getButtonBackground(R.drawable.button_round_solid_bg_selector_ripple))
        } else {
            binding.blockButton.setText(getStringValue(R.string.member_not_blocked))
            binding.blockButton.setTextColor(getColorValue(R.color.black))
            binding.blockButton.setBackground(getButtonBackground(R.drawable.button_circle_bg_selector_ripple))
        }
    }
}
