/*
 * Per-row flag for whether a list row's detail area is open; each row starts collapsed.
 */
package app.view;

public class ItemState {
	public boolean expanded = false;
}
