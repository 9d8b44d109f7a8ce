/* Stand-in for com.nightonke:boommenu's OnBoomListener (see BoomMenuButton): the menu's show/hide and click events. */
package com.nightonke.boommenu;

public interface OnBoomListener {
    void onClicked(int index);

    void onBackgroundClick();

    void onBoomWillHide();

    void onBoomDidHide();

    void onBoomWillShow();

    void onBoomDidShow();
}
