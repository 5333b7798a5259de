package com.ixnevan.utils.crypto;

import java.math.BigInteger;

/**
 * Parses a number written as a Java literal: "0x" hexadecimal or decimal, with an optional
 * trailing "L".
 */
public final class BigIntParser {

    private BigIntParser() {
    }

    public static BigInteger parse(String text) {
        String value = text.trim();
        if (value.endsWith("L") || value.endsWith("l")) {
            value = value.substring(0, value.length() - 1);
        }
        if (value.startsWith("0x") || value.startsWith("0X")) {
            return new BigInteger(value.substring(2), 16);
        }
        return new BigInteger(value);
    }
}
