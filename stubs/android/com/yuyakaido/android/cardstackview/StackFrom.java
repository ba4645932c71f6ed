// Stand-in for CardStackView (com.yuyakaido.android:card-stack-view), used because the real library
// is not served here (JitPack only). Only the members the app calls; cards are laid out as a plain list.
package com.yuyakaido.android.cardstackview;

/**
 * Library also has Bottom, Left, Right.
 */
public enum StackFrom { None, Top }
