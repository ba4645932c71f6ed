// Stand-in for CardStackView (com.yuyakaido.android:card-stack-view), used because the real library
// is not served here (JitPack only). Only the members the app calls; cards are laid out as a plain list.
package com.yuyakaido.android.cardstackview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Lacks swipe() and rewind(), and takes any layout manager.
 */
public class CardStackView extends RecyclerView {
    public CardStackView(Context context) {
        super(context);
    }

    public CardStackView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CardStackView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
