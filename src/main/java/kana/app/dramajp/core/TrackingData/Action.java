/*
 * Names tracked user actions. toString gives lowercase text for Click, OnFocus and Scroll, but
 * capitalised text for Swipe and Scan.
 */
package kana.app.dramajp.core.TrackingData;

public enum Action {
    Click,
    OnFocus,
    Scroll,
    Swipe,
    Scan;

    @Override
    public String toString() {
        switch (this) {
            case Click:
                return "click";
            case OnFocus:
                return "onfocus";
            case Scroll:
                return "scroll";
            case Swipe:
                return "Swipe";
            case Scan:
                return "Scan";

        }
        return super.toString();
    }
}
