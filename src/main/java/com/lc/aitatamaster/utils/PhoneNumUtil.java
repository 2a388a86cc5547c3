package com.lc.aitatamaster.utils;

/**
 * Phone number checks.
 */
public class PhoneNumUtil {

    /**
     * Mainland mobile number: 11 digits starting with 13 to 19.
     */
    public static boolean isPhoneNumberValid(String phone) {
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }
}
