/*
 * Ties AutoScroller to a ListView and keeps the same list in its own final field for direct
 * access.
 */
package app.autoscroll;

import android.widget.ListView;

/** The AutoScroller of a ListView: AutoScroller reads the list's rows and scrolls it through this. */
public final class ListViewAutoScroller extends AutoScroller {
	public final ListView listView;

	public ListViewAutoScroller(ListView listView) {
		super(listView);
		this.listView = listView;
	}
}
