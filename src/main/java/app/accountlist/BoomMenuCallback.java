package app.accountlist;

import com.nightonke.boommenu.BoomMenuButton;

/**
 * Listener for a {@link BoomMenuButton} that makes the menu orientation adaptable again.
 */
public final class BoomMenuCallback implements x3.l_2 {

	public BoomMenuCallback(BoomMenuButton boomMenu) {
		super();
		this.boomMenu = boomMenu;
	}

	@Override
	public final void a() { }

	@Override
	public final void b() { }

	@Override
	public final void c() { }

	@Override
	public final void e() { }

	@Override
	public final void f() { }

	@Override
	public final void d() {
		if (!boomMenu.V0) boomMenu.setOrientationAdaptable(true);
	}

	public final BoomMenuButton boomMenu;
}
