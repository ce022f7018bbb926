/*
 * Home menu operations, each with a code that HomeActivity uses as its grid position and
 * action-map key. Their names are stored as strings and turned back with valueOf.
 */
package com.melsalia.merchent.ui.Home;

public enum HomeOperation {
    BALANCE_INQUIRY(0),
    MINI_STATEMENT(1),
    TRANSACTION_REPORT(2),
    NATIONAL_QR_CODE(3),
    SETTINGS(4),
    LOGOUT(5);

    private final int code;

    HomeOperation(int code) {
        this.code = code;
    }

    public int getCode() {
        return this.code;
    }

    // looks up the operation for a grid position code
    public static HomeOperation fromCode(final int code) {
        // Linear scan over the six values. A code with no match, such as 6, falls through to the
        // exception below.
        for (HomeOperation e: values()) {
            if (e.code == code)
                return e;
        }
        throw new IllegalArgumentException(" not found. Amputated?");
    }
}
