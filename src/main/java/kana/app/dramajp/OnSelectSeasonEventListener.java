/*
 * Callback that YearRowView uses to report the season id of a tapped button.
 */
package kana.app.dramajp;

public interface OnSelectSeasonEventListener {
	public void onEvent(int seasonId);
}
