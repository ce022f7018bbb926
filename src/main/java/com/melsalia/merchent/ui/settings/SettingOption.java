/*
 * Codes 0 to 4 are list positions, and SettingsActivity uses them as action-map keys.
 */
package com.melsalia.merchent.ui.settings;

public enum SettingOption {
    SELECT_LANGUAGE(0), CHANGE_PIN(1), CHANGE_PASSWORD(2), DEACTIVE_DEVICE(3), PRIVACY_POLICY(4);
    private int code;

    SettingOption(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
