/*
 * Turns each shareable item into a web page link under AppUrls.getBaseUrl(), with a title and a
 * description, and sends it through the WeChat SDK to a chat, or to Moments when timeline is true.
 * Every share goes through sendWebpage. It builds the request, sends it with the lazily created
 * api, and reports the item's type and id to RewardHelper only when sendReq returns true. copyLink
 * and copyToClipboard put plain text on the system clipboard instead.
 */
package app.share

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import app.coin.reward.RewardHelper
import app.comment2.CommentInfo
import app.drama.DramaInfo
import app.house.DorbeLioInfo
import app.links.AppUrls
import app.moment.MomentInfo
import app.topic.TopicInfo
import com.soltetia.jss.app.App
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import member.MemberInfo

/**
 * Shares a drama, shop, topic, comment, moment or member as a web page link to a WeChat chat or to
 * Moments (timeline), and copies links. Links are the h5 pages under AppUrls.getBaseUrl().
 */
object ShareHelper {
    // The app's WeChat app id is not in the tree; the stand-in SDK does not check it.
    private const val APP_ID = "wx_app_id"

    /**
     * The api is created and registered with APP_ID on first use, from the application instance,
     * so later shares reuse the same registered api.
     */
    private val api: IWXAPI by lazy {
        WXAPIFactory.createWXAPI(App.getInstance(), APP_ID, true).also { it.registerApp(APP_ID) }
    }

    fun share(drama: DramaInfo, timeline: Boolean) =
        sendWebpage(buildLink(drama), drama.name, drama.introduce, timeline, "drama", drama.id)

    fun shareToWechat(dorbelio: DorbeLioInfo, timeline: Boolean) =
        sendWebpage(getShareLink(dorbelio), dorbelio.name, dorbelio.address, timeline, "dorbelio", dorbelio.id)

    /**
     * member.id goes through toString because sendWebpage takes the reported id as a String.
     */
    fun shareToWechat(member: MemberInfo, timeline: Boolean) =
        sendWebpage(buildLink(member), member.nickname, member.signature, timeline, "member", member.id.toString())

    /**
     * The title wraps the name in hashes, so a topic named Cats is sent as #Cats#.
     */
    fun shareTopic(topic: TopicInfo, timeline: Boolean) =
        sendWebpage(buildLink(topic), "#" + topic.name + "#", topic.description, timeline, "topic", topic.id)

    /**
     * The comment's link comes from buildText. Its title is comment.targetName and its description
     * is the comment text.
     */
    fun shareComment(comment: CommentInfo, timeline: Boolean) =
        sendWebpage(buildText(comment), comment.targetName, comment.comment, timeline, "comment", comment.id)

    fun shareMoment(moment: MomentInfo, timeline: Boolean) =
        sendWebpage(buildLink(moment), moment.member.nickname, moment.content, timeline, "moment", moment.id)

    fun buildLink(drama: DramaInfo) = AppUrls.getBaseUrl() + "/dramaDetail/" + drama.id

    fun buildLink(topic: TopicInfo) = AppUrls.getBaseUrl() + "/topicDetail/" + topic.id

    fun buildLink(moment: MomentInfo) = AppUrls.getBaseUrl() + "/momentDetail/" + moment.id

    fun buildLink(member: MemberInfo) = AppUrls.getBaseUrl() + "/personalHomepage/" + member.id

    fun getShareLink(dorbelio: DorbeLioInfo) = AppUrls.getBaseUrl() + "/dorbelioDetail/" + dorbelio.id

    fun buildText(comment: CommentInfo) = AppUrls.getBaseUrl() + "/commentDetail/" + comment.id

    fun copyLink(link: String) = copyToClipboard(link)

    fun copyToClipboard(text: String) {
        val clipboard = App.getInstance().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("", text))
    }

    /** Sends the link; a share sent is reported (its type and id) for the share task's coins. */
    private fun sendWebpage(url: String, title: String, description: String, timeline: Boolean, type: String, id: String): Boolean {
        val message = WXMediaMessage(WXWebpageObject(url))
        message.title = title
        message.description = description
        val req = SendMessageToWX.Req()
        // Appending the current time in milliseconds gives shares made at different moments
        // distinct transaction tags.
        req.transaction = "webpage" + System.currentTimeMillis()
        req.message = message
        req.scene = if (timeline) SendMessageToWX.Req.WXSceneTimeline else SendMessageToWX.Req.WXSceneSession
        // When sendReq returns false, nothing is reported to RewardHelper.
        return api.sendReq(req).also { if (it) RewardHelper.report(type, id) }
    }
}
