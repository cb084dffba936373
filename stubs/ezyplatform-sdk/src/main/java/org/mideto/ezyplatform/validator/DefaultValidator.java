// Stand-in for EzyPlatform SDK class org.mideto.ezyplatform.validator.DefaultValidator, written from the plug-in's callers.
package org.mideto.ezyplatform.validator;

import java.util.regex.Pattern;

public final class DefaultValidator {

    private static final Pattern EMAIL = Pattern.compile(
        "^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$"
    );
    private static final Pattern PHONE = Pattern.compile("^\\+?[0-9]{8,15}$");
    private static final Pattern UINT_NUMBER = Pattern.compile("^[0-9]+$");

    private DefaultValidator() {}

    public static boolean isValidEmail(String email) {
        return email != null && EMAIL.matcher(email).matches();
    }

    public static boolean isValidPhone(String phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }

    public static boolean isValidUIntNumber(String number) {
        return number != null && UINT_NUMBER.matcher(number).matches();
    }
}
