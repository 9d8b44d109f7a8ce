/*
 * Listens to a boom menu's show and hide events and acts only once the menu has fully hidden,
 * turning orientation adaptation back on; every other callback is left empty.
 */
package app.accountlist;

import com.nightonke.boommenu.BoomMenuButton;
import com.nightonke.boommenu.OnBoomListener;

/**
 * Listener for a {@link BoomMenuButton} that makes the menu orientation adaptable again.
 */
public final class BoomMenuCallback implements OnBoomListener {

	public BoomMenuCallback(BoomMenuButton boomMenu) {
		super();
		this.boomMenu = boomMenu;
	}

	@Override
	public final void onClicked(int index) { }

	@Override
	public final void onBackgroundClick() { }

	@Override
	public final void onBoomWillHide() { }

	@Override
	public final void onBoomWillShow() { }

	@Override
	public final void onBoomDidShow() { }

	@Override
	public final void onBoomDidHide() {
		// Checking first skips the setter when adaptation is already on.
		if (!boomMenu.isOrientationAdaptable()) boomMenu.setOrientationAdaptable(true);
	}

	public final BoomMenuButton boomMenu;
}
