// Stand-in for CardStackView (com.yuyakaido.android:card-stack-view), used because the real library
// is not served here (JitPack only). Only the members the app calls; cards are laid out as a plain list.
package com.yuyakaido.android.cardstackview;

import android.view.View;

public interface CardStackListener {
    void onCardDragging(Direction direction, float ratio);

    void onCardSwiped(Direction direction);

    void onCardRewound();

    void onCardCanceled();

    void onCardAppeared(View view, int position);

    void onCardDisappeared(View view, int position);
}
