/*
 * Supplies the DiffUtil item comparisons used by message lists and notification lists.
 */
package app.comment.ui

import androidx.recyclerview.widget.DiffUtil
import message.model.MessageInfo
import message.model.MessageNotificationInfo

/** Message rows (comments, likes) are the same row when their ids match. */
class MessageDiffCallback : DiffUtil.ItemCallback<MessageInfo>() {
    /**
     * A message that keeps its id but has changed fields is rebound in place rather than replaced.
     */
    override fun areItemsTheSame(oldItem: MessageInfo, newItem: MessageInfo) = oldItem.id == newItem.id
    override fun areContentsTheSame(oldItem: MessageInfo, newItem: MessageInfo) = oldItem == newItem
}

/** Notifications carry no id: a row is the same notification when all its fields match. */
class NotifyCallback : DiffUtil.ItemCallback<MessageNotificationInfo>() {
    /**
     * Because both checks are the same, any changed field makes DiffUtil remove the old row and
     * insert a new one.
     */
    override fun areItemsTheSame(oldItem: MessageNotificationInfo, newItem: MessageNotificationInfo) = oldItem == newItem
    override fun areContentsTheSame(oldItem: MessageNotificationInfo, newItem: MessageNotificationInfo) = oldItem == newItem
}
