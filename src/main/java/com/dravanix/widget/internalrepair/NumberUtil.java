package com.dravanix.widget.internalrepair;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;

public class NumberUtil {
    public static double changeDouble(Double dou ){
        // The pattern has a trailing space, so the formatted text ends with a space before it is
        // parsed. Rounding is half-even, so 2.345 becomes 2.34. The point is always '.', as
        // parseDouble expects, whatever the device locale.
        NumberFormat nf = new DecimalFormat( "0.00 ", DecimalFormatSymbols.getInstance(Locale.ROOT) );
        return Double.parseDouble(nf.format(dou));
    }

    /**
     * Pads to at least two digits, so 5 becomes "05" and 123 stays "123".
     */
    public static String one2Two(int num){
        DecimalFormat mFormat = new DecimalFormat("00");
        return mFormat.format(num);
    }
}
