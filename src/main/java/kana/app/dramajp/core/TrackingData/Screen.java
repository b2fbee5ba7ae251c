/*
 * Names the app's screens for tracking. toString returns text equal to each constant's name, which
 * FirebaseAnalyticsManager.logScreenEvent logs under the "screen" key.
 */
package kana.app.dramajp.core.TrackingData;

public enum Screen {

    Home,
    Bookmark,
    Search,
    NewOrder,
    Continue,
    SeasonList,
    Details;

    @Override
    public String toString() {
        switch (this) {
            case Home:
                return "Home";
            case Bookmark:
                return "Bookmark";
            case Search:
                return "Search";
            case NewOrder:
                return "NewOrder";
            case Continue:
                return "Continue";
            case SeasonList:
                return "SeasonList";
            case Details:
                return "Details";
        }
        return super.toString();
    }
}
