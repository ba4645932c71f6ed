/*
 * Both checks compare only member ids, so two members with the same id always count as the same,
 * unchanged row.
 */
package app.blocklist

import androidx.recyclerview.widget.DiffUtil
import member.MemberInfo

class MemberDiffCallback : DiffUtil.ItemCallback<MemberInfo>() {
    override fun areItemsTheSame(oldItem: MemberInfo, newItem: MemberInfo): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: MemberInfo, newItem: MemberInfo): Boolean {
        return oldItem.id == newItem.id
    }
}
