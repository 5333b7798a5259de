package com.ixnevan.utils.crypto;

import android.util.Base64;

import java.math.BigInteger;

/**
 * Plain RSA on one block: process takes a Base64 number c and gives the bytes of
 * c^exponent mod modulus.
 */
public final class RsaCipher {

    private final BigInteger publicExponent;
    private final BigInteger exponent;
    private final BigInteger modulus;

    public RsaCipher(BigInteger publicExponent, BigInteger exponent, BigInteger modulus) {
        this.publicExponent = publicExponent;
        this.exponent = exponent;
        this.modulus = modulus;
    }

    public byte[] process(String base64) {
        BigInteger input = new BigInteger(1, Base64.decode(base64, Base64.DEFAULT));
        byte[] out = input.modPow(exponent, modulus).toByteArray();
        if (out.length > 1 && out[0] == 0) {
            byte[] trimmed = new byte[out.length - 1];
            System.arraycopy(out, 1, trimmed, 0, trimmed.length);
            return trimmed;
        }
        return out;
    }
}
