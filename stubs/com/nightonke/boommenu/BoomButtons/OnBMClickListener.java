/* Stand-in for com.nightonke:boommenu's OnBMClickListener (see BoomMenuButton): told the index of the chosen item. */
package com.nightonke.boommenu.BoomButtons;

public interface OnBMClickListener {
    void onBoomButtonClick(int index);
}
