package com.eltaro.almentor.util;

import java.security.SecureRandom;

/**
 * Makes the password for a social sign-up, which the user never types. It has 12 letters and
 * digits with at least one lower-case letter, one upper-case letter and one digit, so it passes
 * Utils.isValidPassword and the usual server rules.
 */
public class PasswordGenerator {
    private static final String LOWER = "abcdefghijklmnopqrstuvwxyz";
    private static final String UPPER = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
    private static final String DIGITS = "0123456789";
    private static final String ALL = LOWER + UPPER + DIGITS;
    private static final int LENGTH = 12;

    private final SecureRandom random = new SecureRandom();

    public String generatePassword() {
        String password;
        // Drawing again until every kind of character is present takes very few rounds.
        do {
            StringBuilder builder = new StringBuilder(LENGTH);
            for (int i = 0; i < LENGTH; i++) {
                builder.append(ALL.charAt(random.nextInt(ALL.length())));
            }
            password = builder.toString();
        } while (!containsAny(password, LOWER) || !containsAny(password, UPPER) || !containsAny(password, DIGITS));
        return password;
    }

    private static boolean containsAny(String password, String characters) {
        for (int i = 0; i < password.length(); i++) {
            if (characters.indexOf(password.charAt(i)) >= 0)
                return true;
        }
        return false;
    }
}
