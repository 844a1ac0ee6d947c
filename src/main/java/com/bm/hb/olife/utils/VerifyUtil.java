package com.bm.hb.olife.utils;

import android.content.Context;
import android.net.wifi.WifiManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Input checks and small conversions. The check* methods answer 0 when the input is fine,
 * 1 when it is empty and 2 when its length is wrong.
 */
public class VerifyUtil {
    private static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /** A phone number has 11 digits. */
    public static int checkPhone(String phone) {
        if (phone == null || phone.length() == 0) {
            return 1;
        }
        return phone.length() == 11 ? 0 : 2;
    }

    /** A password has 6 to 18 characters. */
    public static int checkPasswrod(String password) {
        if (password == null || password.length() == 0) {
            return 1;
        }
        return password.length() >= 6 && password.length() <= 18 ? 0 : 2;
    }

    /** A mainland mobile number: 1, then 3 to 9, then nine digits. */
    public static boolean isPhoneNumber(String phone) {
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }

    /**
     * A plate after its province (the parking screen takes the province apart): a letter, then
     * five characters (six on new-energy cars).
     */
    public static boolean isCarnumberNO(String plate) {
        return plate != null && plate.matches("[A-Z][A-Z0-9]{4,5}[A-Z0-9挂学警]");
    }

    /** An 18-character id card number: its date of birth is valid and its last character is the check code. */
    public static boolean is18ByteIdCardComplex(String id) {
        if (id == null || !id.matches("\\d{17}[\\dXx]")) {
            return false;
        }
        SimpleDateFormat birth = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        birth.setLenient(false);
        try {
            birth.parse(id.substring(6, 14));
        } catch (ParseException e) {
            return false;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * weights[i];
        }
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
    }

    /** The amount with two decimals: 3.5 gives "3.50". */
    public static String doubleTwo(double value) {
        return String.format(Locale.US, "%.2f", value);
    }

    /** The time now, as yyyy-MM-dd HH:mm:ss. */
    public static String SystemData() {
        return new SimpleDateFormat(DATE_FORMAT, Locale.CHINA).format(new Date());
    }

    /** A yyyy-MM-dd HH:mm:ss time as milliseconds since 1970, in text. */
    public static String dateToStamp(String date) throws ParseException {
        return String.valueOf(new SimpleDateFormat(DATE_FORMAT, Locale.CHINA).parse(date).getTime());
    }

    public static String getMac(Context context) {
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return wifi.getConnectionInfo().getMacAddress();
    }
}
