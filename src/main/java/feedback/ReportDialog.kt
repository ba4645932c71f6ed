/*
 * Bottom sheet that lists report reasons from a string array and files a report when one is
 * tapped. A caller picks the target with one of the three source setters, which fix the type code
 * and the id sent as content. Tapping a reason builds a ReportRequest from that state, passes it
 * to ReportClient and dismisses the sheet. The server's message is then shown as a toast whether
 * the report succeeds or fails.
 */
package feedback

import android.content.Context
import android.widget.Toast
import androidx.lifecycle.LifecycleCoroutineScope
import app.comment2.CommentInfo
import app.databinding.DialogReportBinding
import app.databinding.TopicItemBinding
import app.moment.MomentInfo
import app.request.ReportRequest
import com.soltetia.jss.R
import app.dialog.RoundedBottomSheetDialog
import member.MemberInfo

class ReportDialog(context: Context, lifecycleScope: LifecycleCoroutineScope) : RoundedBottomSheetDialog(context) {
    private val client = ReportClient(lifecycleScope)
    // 1 = member, 2 = moment, 3 = comment
    private var reportType: Int = 1
    /**
     * Holds the id of the reported member, moment or comment as text; a member id is converted
     * with toString.
     */
    private var content: String = ""

    private var reportBinding: DialogReportBinding? = null

    init {
        val dialogBinding = DialogReportBinding.inflate(layoutInflater)
        setSheetTitle("举报")
        addContent(dialogBinding.root)
        // populateReasons needs it set, hence this order.
        reportBinding = dialogBinding
        populateReasons()
    }

    private fun populateReasons() {
        val reportBinding = reportBinding ?: return
        // Clears the group first, so a repeated call does not list each reason twice.
        reportBinding.reasonGroup.removeAllViews()
        context.resources.getStringArray(R.array.report_reasons).forEach { reason ->
            val checkBox = TopicItemBinding.inflate(layoutInflater).root.apply {
                text = reason
                setOnClickListener {
                    // The request reads reportType and content at tap time, so a source set after
                    // the dialog is built is still used.
                    sendReport(reason)
                    dismiss()
                }
            }
            reportBinding.reasonGroup.addView(checkBox)
        }
    }

    private fun sendReport(reason: String) {
        val request = ReportRequest(reportType, content, reason)
        client.sendRequest(
            request,
            success = ::showToast,
            fail = ::showToast
        )
    }

    fun setMemberSource(member: MemberInfo) {
        reportType = 1
        content = member.id.toString()
    }

    fun setCommentSource(comment: CommentInfo) {
        reportType = 3
        content = comment.id
    }

    fun setMomentSource(moment: MomentInfo) {
        reportType = 2
        content = moment.id
    }

    /**
     * Serves as both the success and the failure callback in sendReport; it needs only the
     * context, so it can still show a toast after the sheet is dismissed.
     */
    fun showToast(msg: String) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
    }
}
