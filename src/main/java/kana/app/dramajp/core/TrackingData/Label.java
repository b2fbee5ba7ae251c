/*
 * Names tracked buttons, and toString returns a snake_case label for each, so ButtonLoginProfile
 * becomes "login_profile".
 */
package kana.app.dramajp.core.TrackingData;

public enum Label {
    ButtonLogin,
    ButtonLoginProfile,
    ButtonRegister;

    @Override
    public String toString() {
        switch (this) {
            case ButtonLogin:
                return "log_in";
            case ButtonLoginProfile:
                return "login_profile";
            case ButtonRegister:
                return "register";
        }
        return super.toString();
    }
}
