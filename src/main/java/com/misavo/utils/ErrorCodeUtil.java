/*
 * Turns a platform result code into a user-facing string from the app's resources. Each of the
 * four known codes has its own message, and any other code is formatted into the generic
 * error_code string.
 */
package com.misavo.utils;

import com.misavo.MisaVoApplication;
import com.misavo.R;

/**
 * The message shown for a platform ResultCode.
 */
public class ErrorCodeUtil {
    public static final int ERR_NETWORK = -1;
    public static final int ERR_TOKEN_EXPIRED = -20002;
    public static final int ERR_NO_USER = -10001;
    public static final int ERR_WRONG_PASSWORD = -10002;

    public static String handlePlatResultCode(int code) {
        int text;
        switch (code) {
            case ERR_NETWORK:
                text = R.string.error_network;
                break;
            case ERR_TOKEN_EXPIRED:
                text = R.string.login_please_again;
                break;
            case ERR_NO_USER:
                text = R.string.error_no_user;
                break;
            case ERR_WRONG_PASSWORD:
                text = R.string.error_wrong_password;
                break;
            default:
                // Unknown codes return here with the number as the format argument, so for example
                // -30000 is shown inside the error_code text.
                return MisaVoApplication.app.getString(R.string.error_code, code);
        }
        return MisaVoApplication.app.getString(text);
    }
}
