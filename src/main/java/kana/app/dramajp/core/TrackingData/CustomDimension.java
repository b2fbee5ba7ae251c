/*
 * Maps each custom dimension to its index: ClientID gives 1 and OtherID gives 3.
 */
package kana.app.dramajp.core.TrackingData;

public enum CustomDimension {
    ClientID,
    OtherID;

    public int toInt() {
        switch (this) {
            case ClientID:
                return 1;
            case OtherID:
                return 3;

        }
        return 0;
    }

}
