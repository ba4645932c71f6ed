/*
 * Top-level extension functions bind URLs, text and sizes onto Android views, and Java sees them
 * as members of a class named ImageLoader. Images load through Glide, and a null or empty URL
 * shows the error drawable instead. setImageGrid builds on loadImage to place up to six pictures
 * into fixed cells of a ConstraintLayout and shows a count beyond six. The text helpers build a
 * string and pass it, with a bold StyleSpan, to ViewUtils.highlightText, and the sizing helpers
 * write straight into the view's existing layout params.
 */
@file:JvmName("ImageLoader")

package binding

import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.soltetia.jss.R
import com.soltetia.jss.base.widget.SimpleProgressBar
import member.MemberInfo
import app.ui2.ViewUtils
import jp.wasabeef.glide.transformations.BlurTransformation
import jp.wasabeef.glide.transformations.ColorFilterTransformation

/**
 * Each image is blurred and then dimmed by a black filter whose alpha byte 0x7F makes it about
 * half opaque.
 */
fun ImageView.loadRoundedImage(
    imageUrl: String?,
    placeholder: Drawable?,
    errorImage: Drawable?
) {
    // A null or empty URL never reaches Glide; the error drawable is set directly, and a null
    // drawable clears the view.
    if (!imageUrl.isNullOrEmpty()) {
        Glide.with(context).load(imageUrl)
            .placeholder(placeholder)
            .error(errorImage)
            .transform(
                BlurTransformation(12, 8),
                ColorFilterTransformation(0x7F000000)
            )
            .into(this)
    } else {
        setImageDrawable(errorImage)
    }
}

/**
 * With no member the content is shown as it is. Otherwise the text reads 回复 followed by the
 * nickname, a full-width colon and the content, with a null content treated as empty; the nickname
 * is passed as the part to style bold.
 */
fun TextView.setReplyContent(member: MemberInfo?, content: String?) {
    if (member == null) {
        text = content
    } else {
        val nickName = member.nickname
        val fullText = "回复 $nickName：${content.orEmpty()}"
        ViewUtils.highlightText(
            this,
            fullText,
            nickName,
            StyleSpan(Typeface.BOLD)
        )
    }
}

fun TextView.setPrefixedText(prefixes: String?, text: String?) {
    // A null text returns early and leaves the view's previous text in place, which a recycled
    // view will keep showing.
    text?.let {
        // For example, prefixes "Tag" and text "hi" give "Tag：hi" with "Tag：" marked bold; empty
        // or null prefixes give just the text.
        val prefix = if (prefixes.isNullOrEmpty()) "" else "$prefixes："
        ViewUtils.highlightText(
            this,
            "$prefix$text",
            prefix,
            StyleSpan(Typeface.BOLD)
        )
    }
}

fun ImageView.loadImage(
    imageUrl: String?,
    placeholder: Drawable?,
    errorImage: Drawable?
) {
    if (!imageUrl.isNullOrEmpty()) {
        Glide.with(context).load(imageUrl)
            .placeholder(placeholder)
            .error(errorImage)
            .into(this)
    } else {
        setImageDrawable(errorImage)
    }
}

/**
 * Cell use by count: 1 or 2 fill the first row; 3 fill the first row; 4 show the first two cells
 * of each row as a 2x2 grid; 5 show three cells above and two below; 6 and above fill all six, and
 * above six the count label also appears. Each visibility condition guarantees that the index it
 * reads exists, so changing one without the other can index past the list.
 */
fun ConstraintLayout.setImageGrid(urls: List<String>?, placeholder: Drawable?, errorImage: Drawable?) {
    if (urls.isNullOrEmpty()) {
        visibility = View.GONE
    } else {
        visibility = View.VISIBLE
        val imageCount = urls.size

        // 根据图片数量设置不同的布局
        // 处理第一个图片
        val image11 = findViewById<ImageView>(R.id.image_1_1)
        // Every cell is null-checked, so a layout that lacks some of these ids still binds
        // whatever cells it has.
        if (image11 != null) {
            image11.visibility = View.VISIBLE
            // Only the first cell is resized: it takes the single-image size when it is the only
            // picture and the multiple-image size otherwise.
            image11.layoutParams.width =
                if (imageCount > 1) resources.getDimensionPixelSize(R.dimen.comment_image_width_multiple)
                else resources.getDimensionPixelSize(R.dimen.comment_image_width_single)
            image11.layoutParams.height =
                if (imageCount > 1) resources.getDimensionPixelSize(R.dimen.comment_image_width_multiple)
                else resources.getDimensionPixelSize(R.dimen.comment_image_width_single)
            if (image11.visibility == View.VISIBLE) image11.loadImage(
                urls[0],
                placeholder,
                errorImage
            )
        }

        // 处理第二个图片
        val image12 = findViewById<ImageView>(R.id.image_1_2)
        if (image12 != null) {
            image12.visibility = if (imageCount > 1) View.VISIBLE else View.GONE
            if (image12.visibility == View.VISIBLE) image12.loadImage(
                urls[1],
                placeholder,
                errorImage
            )
        }

        // 处理第三个图片
        val image13 = findViewById<ImageView>(R.id.image_1_3)
        if (image13 != null) {
            image13.visibility = if (imageCount == 3 || imageCount > 4) View.VISIBLE else View.GONE
            if (image13.visibility == View.VISIBLE) image13.loadImage(
                urls[2],
                placeholder,
                errorImage
            )
        }

        // 处理第二行第一个图片（4张时显示第三张）
        val image21Pre = findViewById<ImageView>(R.id.image_2_1)
        if (image21Pre != null) {
            image21Pre.visibility = if (imageCount >= 4) View.VISIBLE else View.GONE
            if (image21Pre.visibility == View.VISIBLE) image21Pre.loadImage(
                urls[if (imageCount == 4) 2 else 3],
                placeholder,
                errorImage
            )
        }

        // 处理第二行第二个图片（4张时显示第四张）
        val image21 = findViewById<ImageView>(R.id.image_2_2)
        if (image21 != null) {
            image21.visibility = if (imageCount >= 4) View.VISIBLE else View.GONE
            if (image21.visibility == View.VISIBLE) image21.loadImage(
                urls[if (imageCount == 4) 3 else 4],
                placeholder,
                errorImage
            )
        }

        // 处理第六个图片
        val image22 = findViewById<ImageView>(R.id.image_2_3)
        if (image22 != null) {
            image22.visibility = if (imageCount > 5) View.VISIBLE else View.GONE
            if (image22.visibility == View.VISIBLE) image22.loadImage(
                urls[5],
                placeholder,
                errorImage
            )
        }

        // 超过6张时显示图片总数
        val moreImage =
            findViewById<TextView>(R.id.more_image)
        if (moreImage != null) {
            // The total is written even while the label is hidden, so for seven pictures it reads
            // 7.
            moreImage.text = imageCount.toString()
            moreImage.visibility = if (imageCount > 6) View.VISIBLE
            else View.GONE
        }
    }
}

/**
 * Ranks 0, 1 and 2 get their own icons; any other value, including negatives, gets the rank 3
 * icon.
 */
fun ImageView.setTopicRankIcon(topic_index: Int) {
    setImageResource(
        when (topic_index) {
            0 -> R.drawable.ic_topic_rank_0
            1 -> R.drawable.ic_topic_rank_1
            2 -> R.drawable.ic_topic_rank_2
            else -> R.drawable.ic_topic_rank_3
        }
    )
}

/**
 * Heat icon of a topic rank row (TopicRankListItemBindingImpl); the row hides it while heat is 0 or less,
 * so any value shown gets the same flame icon.
 */
fun ImageView.setHeat(heat: Int) {
    setImageResource(R.drawable.ic_topic_heat)
}

fun SimpleProgressBar.setProgress(progress: Int, max: Int) {
    setProgress(progress, max)
}

fun View.setConstraintIndex(weight: Int) {
    // Params of any other type are left untouched, so nothing changes outside a ConstraintLayout.
    if (layoutParams is ConstraintLayout.LayoutParams) {
        val layoutParams = layoutParams as ConstraintLayout.LayoutParams
        // Obfuscated field `s`: by R8's declaration-order naming of constraintlayout 2.1.4+
        // LayoutParams fields this is startToEnd (inferred; nothing calls this adapter).
        layoutParams.startToEnd = weight
    }
}

/**
 * The layout params must already exist. toInt truncates toward zero, so 12.7f becomes 12 pixels.
 */
fun View.setHeightPx(height: Float) {
    layoutParams.height = height.toInt()
}

fun View.setTopMarginPx(topMargin: Float) {
    // Views whose params carry no margins are skipped without any change.
    if (layoutParams is ViewGroup.MarginLayoutParams) {
        val layoutParams = layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.topMargin = topMargin.toInt()
    }
}

/**
 * Like setHeightPx, this truncates the value and needs existing layout params.
 */
fun View.setWidthPx(width: Float) {
    layoutParams.width = width.toInt()
}
