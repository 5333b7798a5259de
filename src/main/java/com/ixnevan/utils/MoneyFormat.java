/*
 * Shortens an amount to its leading group, up to two more digits, and a suffix chosen by digit
 * count. formatWithSuffixes tries the largest suffix first: index pow applies when the number has
 * more than 3*(pow+1) digits. Numbers of up to three digits come out whole. All four public
 * wrappers pass shortSuffixesN, and the coin variants append " Xu".
 */
package com.ixnevan.utils;

import java.text.DecimalFormat;

public final class MoneyFormat {
    public static final String[] shortSuffixesN = new String[]{"N", "T", "Ty", "T"};
    public static final String[] shortSuffixesT = new String[]{"N", "T", "T", "T"};
    public static final String[] unitSuffixes = new String[]{"K", "M", "B", "T"};

    public static String formatCoins(long number) {
        return formatWithSuffixes(number, MoneyFormat.shortSuffixesN) + " Xu";
    }

    public static String formatWithSuffixes(long number, String[] suffixes) {
        String prepre = "";
        long nu = number < 0L ? number * -1L : number;

        String prestr = number < 0L ? "-" : "";
        String original = String.valueOf(nu);
        String end = "";
        DecimalFormat decimalFormat = new DecimalFormat("###");
        // The pattern "###" has no grouping, so 999 stays "999". The sign is added back from
        // prestr.
        end = decimalFormat.format(Math.abs(nu));
        int pow;
        // For 1250000 (seven digits), pow 3 and pow 2 fail and pow 1 passes because 7 > 6. The
        // lead is "1", the next digits give ",25", and the suffix is shortSuffixesN[1], giving
        // "1,25T". Any further digits are cut off, not rounded, so 1299999 gives "1,29T".
        for (pow = suffixes.length - 1; pow >= 0; pow--) {
            if (original.length() > (pow + 1) * 3) {
                int i = 0;

                // Leaves i at the first digit after the lead. At least three digits follow, so i +
                // 1 is in range.
                for (prepre = ""; i < original.length() - (pow + 1) * 3; ++i) {
                    prepre = prepre + (original.charAt(i));
                }
                // 48 is the code of '0'. When the second digit is 0, only a non-zero first digit
                // is kept: 1200000 gives "1,2T", and 1000000 gives "1T".
                if (original.charAt(i + 1) == 48) {
                    if (!String.valueOf(original.charAt(i)).equalsIgnoreCase("0")) {
                        prepre = prepre + ("," + original.charAt(i));
                    }
                } else {
                    prepre = prepre + ("," + original.charAt(i) + original.charAt(i + 1));
                }
                end = prepre + suffixes[pow];
                break;
            }
        }
        return prestr + end;
    }


    /**
     * Same result as formatCoins.
     */
    public static String formatCoinsAlt(long number) {
        return formatWithSuffixes(number, MoneyFormat.shortSuffixesN) + " Xu";
    }

    public static String formatShort(long number) {
        return formatWithSuffixes(number, MoneyFormat.shortSuffixesN);
    }
    public static String formatShortAlt(long number) {
        return formatWithSuffixes(number, MoneyFormat.shortSuffixesN);
    }


}
