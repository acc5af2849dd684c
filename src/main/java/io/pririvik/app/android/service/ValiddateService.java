/*
 * Validates email and password text with precompiled regular expressions; null input is never
 * valid.
 */
package io.pririvik.app.android.service;

import java.util.regex.Pattern;

public class ValiddateService {

    private static final Pattern EMAIL =
            Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");

    /** 8 to 20 characters with at least one letter, one digit and one special character. */
    private static final Pattern PASSWORD =
            Pattern.compile("^(?=.*[A-Za-z])(?=.*[0-9])(?=.*[^A-Za-z0-9]).{8,20}$");

    /**
     * matches() requires the whole string to fit the pattern, so no extra text may come before or
     * after.
     */
    public static boolean validateEmail(String email) {
        return email != null && EMAIL.matcher(email).matches();
    }

    public static boolean validatePassword(String password) {
        return password != null && PASSWORD.matcher(password).matches();
    }
}
