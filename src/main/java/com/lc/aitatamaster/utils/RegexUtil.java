package com.lc.aitatamaster.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Format checks.
 */
public class RegexUtil {

    private static final String CHECK_CODES = "10X98765432";

    /**
     * Resident ID number of the current 18-character form: a six-digit area code, a real birth
     * date from 1900 to today, a three-digit sequence and the ISO 7064 MOD 11-2 check character
     * (digit or X). The old 15-digit form is refused, as those cards are no longer valid.
     */
    public static boolean isRealIDCard(String id) {
        if (id == null || !id.matches("[1-9]\\d{16}[\\dXx]")) return false;
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
        format.setLenient(false);
        try {
            Date birth = format.parse(id.substring(6, 14));
            if (birth.after(new Date()) || Integer.parseInt(id.substring(6, 10)) < 1900) return false;
        } catch (ParseException e) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            // Weight of position i is 2^(17 - i) mod 11.
            sum += (id.charAt(i) - '0') * ((1 << (17 - i)) % 11);
        }
        return Character.toUpperCase(id.charAt(17)) == CHECK_CODES.charAt(sum % 11);
    }
}
