package com.rendator.doctor.common.util;

import android.text.TextUtils;

/**
 * Tells typed text that is a number (a mobile number or part of one) from a name.
 */
public class TextValidationUtil {

    /**
     * True for a non-empty text of digits only.
     */
    public static boolean isNumeric(String text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            if (!Character.isDigit(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * A search keyword counts as numeric, and is matched against phone numbers, when it is digits
     * only; the numbers it is matched against have their spaces removed.
     */
    public static boolean isNumericKeyword(String keyword) {
        return isNumeric(keyword);
    }

    /**
     * Whether the text entered where a name or a mobile number may go is a number, to be checked
     * by the mobile number rules; a name is not.
     */
    public static boolean isNumericInput(String text) {
        return isNumeric(text);
    }
}
