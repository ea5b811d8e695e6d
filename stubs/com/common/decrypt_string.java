// Stand-in for the string-hiding runtime. It does not decode: it returns the hidden string's
// numbers as text, so two hidden strings are equal only when they are the same array.
package com.common;

import java.util.Arrays;

public class decrypt_string {
    public static String decrypt(int[] data) {
        return Arrays.toString(data);
    }
}
