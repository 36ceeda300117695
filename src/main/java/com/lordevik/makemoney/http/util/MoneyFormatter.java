package com.lordevik.makemoney.http.util;

import java.math.BigDecimal;

/**
 * Amounts come from the server in fen; the screens show yuan, e.g. 100 as "1" and 1234 as "12.34".
 */
public class MoneyFormatter {

    public static String format(float fen) {
        // Float.toString avoids the binary error of new BigDecimal(float). For example, 1050 gives
        // "1050.0", then "10.500", then "10.5".
        return new BigDecimal(Float.toString(fen)).movePointLeft(2).stripTrailingZeros().toPlainString();
    }
}
