package com.dalsalor.common.utils;

import java.text.DecimalFormat;
import java.util.Locale;

public class ConvertUtils {

    /** A byte count in the largest fitting unit, for example "1.50MB". */
    public static String byte2FitMemorySize(long byteNum) {
        // Negative counts give "". 1023 gives "1023B", 1024 gives "1.00KB", 1572864 gives
        // "1.50MB".
        if (byteNum < 0) {
            return "";
        } else if (byteNum < 1024) {
            return String.format(Locale.US, "%dB", byteNum);
        } else if (byteNum < 1024 * 1024) {
            // Locale.US keeps "." as the decimal point whatever the device language.
            return String.format(Locale.US, "%.2fKB", byteNum / 1024d);
        } else if (byteNum < 1024L * 1024 * 1024) {
            return String.format(Locale.US, "%.2fMB", byteNum / (1024d * 1024));
        }
        return String.format(Locale.US, "%.2fGB", byteNum / (1024d * 1024 * 1024));
    }

    /** The number without a trailing ".0": 5.0 gives "5", 8.5 gives "8.5". */
    public static String FloatToString(float value) {
        // At most two decimals, in the default locale: 8.456 gives "8.46".
        return new DecimalFormat("0.##").format(value);
    }
}
