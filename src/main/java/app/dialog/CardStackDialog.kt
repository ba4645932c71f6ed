/*
 * Shows a dialog holding a swipeable card stack and closes it after the last card leaves. The init
 * block configures a CardStackLayoutManager that reports card events back to this dialog, and
 * callers supply the cards through attachAdapter. onCardDisappeared is the only callback with
 * logic: it compares the position with the adapter's last index and posts a dismiss. onCreate
 * installs the inflated layout with no window background.
 */
package app.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.dialog.BaseDialog
import app.databinding.DialogCardstackBinding
import com.yuyakaido.android.cardstackview.CardStackLayoutManager
import com.yuyakaido.android.cardstackview.CardStackListener
import com.yuyakaido.android.cardstackview.Direction
import com.yuyakaido.android.cardstackview.StackFrom
import com.yuyakaido.android.cardstackview.SwipeableMethod

class CardStackDialog(context: Context) : BaseDialog(context), CardStackListener {

    @JvmField
    val binding = DialogCardstackBinding.inflate(LayoutInflater.from(context))

    @JvmField
    val layoutManager = CardStackLayoutManager(context, this)

    @JvmField
    val cardStackView = binding.cardStackView

    init {

        layoutManager.setStackFrom(StackFrom.Top)
        layoutManager.setVisibleCount(3)
        layoutManager.setTranslationInterval(16f)
        layoutManager.setScaleInterval(0.95f)
        layoutManager.setSwipeThreshold(0.2f)
        layoutManager.setMaxDegree(20f)
        layoutManager.setDirections(Direction.FREEDOM)
        layoutManager.setCanScrollHorizontal(true)
        layoutManager.setCanScrollVertical(true)
        // Manual allows swipes only from the user's drag, not programmatic ones, while FREEDOM and
        // both scroll flags allow drags in any direction.
        layoutManager.setSwipeableMethod(SwipeableMethod.Manual)
        layoutManager.setOverlayInterpolator(LinearInterpolator())

        cardStackView.layoutManager = layoutManager
        (cardStackView.itemAnimator as? SimpleItemAnimator)?.setSupportsChangeAnimations(false)
    }

    override fun onCardDragging(direction: Direction, ratio: Float) {
    }

    override fun onCardSwiped(direction: Direction) {
    }

    override fun onCardRewound() {
    }

    override fun onCardCanceled() {
    }

    override fun onCardAppeared(view: View, position: Int) {
    }

    override fun onCardDisappeared(view: View, position: Int) {
        // Close the dialog once the last card is gone
        if (position == cardStackView.adapter!!.itemCount - 1) {
            // Posting defers dismiss until the current layout callback has returned.
            binding.root.post(Runnable {
                dismiss()
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        window?.setBackgroundDrawable(null)
    }

    /**
     * Must be called before the stack is shown, since onCardDisappeared reads this adapter's item
     * count.
     */
    fun attachAdapter(adapter: RecyclerView.Adapter<*>) {
        binding.cardStackView.adapter = adapter
    }
}
