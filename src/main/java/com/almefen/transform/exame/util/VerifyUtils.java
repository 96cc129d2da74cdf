/*
 * Checks phone numbers against one pattern compiled once, and null returns false before reaching
 * the matcher.
 */
package com.almefen.transform.exame.util;

import java.util.regex.Pattern;

public class VerifyUtils {
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * 中国大陆手机号：11位，1开头，第二位3-9
     */
    public static boolean isPhoneNum(String phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }
}
