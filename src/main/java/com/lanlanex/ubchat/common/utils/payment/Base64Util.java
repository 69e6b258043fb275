/*
 * Encodes bytes to standard Base64 text with '=' padding and decodes it back, using two lookup
 * tables built once in the static block. encode walks the full three-byte groups, then emits one
 * padded group for a one- or two-byte tail. decode strips whitespace in place, requires a multiple
 * of four characters, and decodes every quadruple but the last, which it handles separately to
 * deal with padding. Malformed input makes decode return null rather than throw.
 */
package com.lanlanex.ubchat.common.utils.payment;

public final class Base64Util {
    private static final int MAX_ASCII = 0x80;

    private static final int BITS_GROUP_64 = 64;

    private static final int BITS_PER_GROUP = 24;

    private static final int BITS_PER_BYTE = 8;

    private static final int SHIFT_NIBBLE = 16;

    private static final int SHIFT_HALF = 4;

    /**
     * Matches any byte with the sign bit set, that is any negative value; encode uses it to detect
     * when a right shift has sign-extended.
     */
    private static final int SIGN_MASK = 0xFFFFFF80;

    private static final char PAD_CHAR = '=';

    private static final boolean IGNORE_FLAG = false;

    /**
     * Indexed by character code below 128; -1 marks characters outside the alphabet.
     */
    private static final byte[] DECODE_TABLE = new byte[MAX_ASCII];

    private static final char[] ENCODE_TABLE = new char[BITS_GROUP_64];

    static {
        // Every entry starts as -1. Then A–Z map to 0–25, a–z to 26–51, digits to 52–61, '+' to 62
        // and '/' to 63; ENCODE_TABLE below holds the inverse mapping.
        for (int i = 0; i < MAX_ASCII; i++) {
            DECODE_TABLE[i] = -1;
        }

        for (int i = 'Z'; i >= 'A'; i--) {
            DECODE_TABLE[i] = (byte) (i - 'A');
        }

        for (int i = 'z'; i >= 'a'; i--) {
            DECODE_TABLE[i] = (byte) (i - 'a' + 26);
        }

        for (int i = '9'; i >= '0'; i--) {
            DECODE_TABLE[i] = (byte) (i - '0' + 52);
        }
        DECODE_TABLE['+'] = 62;
        DECODE_TABLE['/'] = 63;

        for (int i = 0; i <= 25; i++) {
            ENCODE_TABLE[i] = (char) ('A' + i);
        }

        for (int i = 26, j = 0; i <= 51; i++, j++) {
            ENCODE_TABLE[i] = (char) ('a' + j);
        }

        for (int i = 52, j = 0; i <= 61; i++, j++) {
            ENCODE_TABLE[i] = (char) ('0' + j);
        }
        ENCODE_TABLE[62] = '+';
        ENCODE_TABLE[63] = '/';
    }

    /**
     * 是否为有效的Base64字符
     */
    private static boolean isValidBase64Char(char c) {
        return (c < MAX_ASCII && DECODE_TABLE[c] != -1);
    }

    /**
     * 编码
     */
    public static String encode(byte[] data) {
        if (data == null)
            return null;
        // Lengths are worked in bits: remainder 8 means one leftover byte, 16 means two, and each
        // started 24-bit group takes four output characters. For 5 bytes, 40 bits give one full
        // triplet and remainder 16, so two groups and 8 characters.
        int lenInBits = data.length * BITS_PER_BYTE;
        if (lenInBits == 0)
            return "";
        int remainderIndicator = lenInBits % BITS_PER_GROUP;
        int numberTriplets = lenInBits / BITS_PER_GROUP;
        int numberGroups = numberTriplets;
        if (remainderIndicator != 0)
            numberGroups++;
        char out[] = new char[numberGroups * 4];
        int index = 0;
        for (int i = 0; i < numberTriplets; i++) {
            byte x1 = data[index++];

            byte x2 = data[index++];

            byte x3 = data[index++];

            byte b2 = (byte) (x2 & 0x0f);

            byte b1 = (byte) (x1 & 0x03);

            // Shifting a negative byte right copies the sign bit into the top, and the XOR clears
            // those copies: x1 = -1 (0xFF) shifts to 0xFF, and XOR 0xC0 leaves 0x3F, index 63.
            byte y1 = (byte) (x1 >> 2);
            if ((x1 & SIGN_MASK) != 0)
                y1 ^= 0xc0;

            byte y2 = (byte) (x2 >> SHIFT_HALF);
            if ((x2 & SIGN_MASK) != 0)
                y2 ^= 0xf0;

            byte y3 = (byte) (x3 >> 6);
            if ((x3 & SIGN_MASK) != 0)
                y3 ^= 0xfc;
            out[i * 4 + 0] = ENCODE_TABLE[y1];
            // The second character joins the low two bits of x1 with the high four of x2. The
            // third joins the low four of x2 with the high two of x3. The fourth takes the low six
            // bits of x3.
            out[i * 4 + 1] = ENCODE_TABLE[y2 | (b1 << SHIFT_HALF)];
            out[i * 4 + 2] = ENCODE_TABLE[y3 | (b2 << 2)];
            out[i * 4 + 3] = ENCODE_TABLE[x3 & 0x3f];
        }
        // One leftover byte yields two characters plus two pad characters; two leftover bytes
        // yield three characters plus one. Remainder 0 adds nothing.
        if (remainderIndicator == BITS_PER_BYTE) {
            byte i = data[index];
            byte l = (byte) (i & 0x03);
            byte i1 = (byte) (i >> 2);
            if ((i & SIGN_MASK) != 0)
                i1 ^= 0xc0;
            out[((numberGroups - 1) * 4)] = ENCODE_TABLE[i1];
            out[((numberGroups - 1) * 4) + 1] = ENCODE_TABLE[(l << SHIFT_HALF)];
            out[((numberGroups - 1) * 4) + 2] = PAD_CHAR;
            out[((numberGroups - 1) * 4) + 3] = PAD_CHAR;

        } else if (remainderIndicator == SHIFT_NIBBLE) {
            byte x1 = data[index];
            byte b0 = (byte) (x1 & 0x03);
            byte b1 = (byte) (data[index + 1] & 0x0f);
            byte y1 = (byte) (x1 >> 2);
            if ((x1 & SIGN_MASK) != 0)
                y1 ^= 0xc0;

            byte y2 = (byte) (data[index + 1] >> SHIFT_HALF);
            if ((data[index + 1] & SIGN_MASK) != 0)
                y2 ^= 0xf0;
            out[((numberGroups - 1) * 4)] = ENCODE_TABLE[y1];
            out[((numberGroups - 1) * 4) + 1] = ENCODE_TABLE[(y2 | (b0 << SHIFT_HALF))];
            out[((numberGroups - 1) * 4) + 2] = ENCODE_TABLE[(b1 << 2)];
            out[((numberGroups - 1) * 4) + 3] = PAD_CHAR;
        }
        return new String(out);

    }

    /**
     * 解码
     */
    public static byte[] decode(String data) {
        if (data == null)
            return null;

        char sixBitData[] = data.toCharArray();


        // stripWhitespace compacts the array in place, so only the first lengthNoWhitespace
        // entries are meaningful afterwards.
        int lengthNoWhitespace = stripWhitespace(sixBitData);
        // Input whose non-whitespace length is not a multiple of four returns null; an empty or
        // whitespace-only string returns an empty array.
        if (lengthNoWhitespace % 4 != 0)
            return null;
        int numberQuadruple = lengthNoWhitespace / 4;
        if (numberQuadruple == 0)
            return new byte[0];


        // Sized for full groups; when the last group is padded, a shorter copy is returned
        // instead.
        byte decodedData[] = new byte[numberQuadruple * 3];
        int encodedIndex = 0;
        int dataIndex = 0;
        // The loop stops one quadruple early because only the final group may carry padding, and
        // the code after the loop checks for it.
        for (int i = 0; i < numberQuadruple - 1; i++) {
            if (!isValidBase64Char(sixBitData[dataIndex]) || !isValidBase64Char(sixBitData[dataIndex + 1]) || !isValidBase64Char(sixBitData[dataIndex + 2]) || !isValidBase64Char(sixBitData[dataIndex + 3]))
                return null;

            byte c1 = DECODE_TABLE[sixBitData[dataIndex++]];
            byte c2 = DECODE_TABLE[sixBitData[dataIndex++]];
            byte c3 = DECODE_TABLE[sixBitData[dataIndex++]];
            byte c4 = DECODE_TABLE[sixBitData[dataIndex++]];

            // Four 6-bit values rebuild three bytes: for "TWFu" the values 19, 22, 5 and 46 give
            // bytes 77, 97 and 110.
            decodedData[encodedIndex++] = (byte) ((c1 << 2) | (c2 >> SHIFT_HALF));

            decodedData[encodedIndex++] = (byte) (((c2 & 0x0f) << SHIFT_HALF) | ((c3 >> 2) & 0x0f));

            decodedData[encodedIndex++] = (byte) ((c3 << 6) | c4);
        }

        int i0 = sixBitData[dataIndex++];
        int i1 = sixBitData[dataIndex++];
        // The first two characters of the last group can never be padding, so a character outside
        // the alphabet in either place fails the decode.
        if (!isValidBase64Char((char) i0) || !isValidBase64Char((char) i1)) {
            return null;
        }
        byte b0 = DECODE_TABLE[i0];

        byte b1 = DECODE_TABLE[i1];

        i0 = sixBitData[dataIndex++];
        i1 = sixBitData[dataIndex++];
        if (isValidBase64Char((char) i0) && isValidBase64Char((char) i1)) {

            byte b2 = DECODE_TABLE[i0];

            byte b3 = DECODE_TABLE[i1];

            decodedData[encodedIndex++] = (byte) ((b0 << 2) | (b1 >> SHIFT_HALF));

            decodedData[encodedIndex++] = (byte) (((b1 & 0x0f) << SHIFT_HALF) | ((b2 >> 2) & 0x0f));

            decodedData[encodedIndex++] = (byte) (b3 | (b2 << 6));
            return decodedData;
        }
        // Two pad characters mean one output byte; the low four bits of b1 must be zero, since
        // they would belong to a byte that was never encoded.
        if (isPadding(i0) && isPadding(i1)) {
            if ((b1 & 0xf) != 0) {
                return null;
            }
            byte[] tmp = new byte[encodedIndex + 1];
            System.arraycopy(decodedData, 0, tmp, 0, encodedIndex);
            tmp[encodedIndex] = (byte) ((b0 << 2) | (b1 >> SHIFT_HALF));
            return tmp;
        }
        // One trailing pad character means two output bytes; the low two bits of b2 must be zero
        // for the same reason.
        if (!isPadding(i0) && isPadding(i1)) {
            byte b2 = DECODE_TABLE[i0];
            if ((b2 & 0x3) != 0) {
                return null;
            }
            byte[] tmp = new byte[encodedIndex + 2];
            System.arraycopy(decodedData, 0, tmp, 0, encodedIndex);
            tmp[encodedIndex++] = (byte) ((b0 << 2) | (b1 >> SHIFT_HALF));
            tmp[encodedIndex] = (byte) (((b1 & 0xf) << SHIFT_HALF) | ((b2 >> 2) & 0xf));
            return tmp;
        }
        // Any other last group, such as a pad character before a data character or a character
        // outside the alphabet, returns null.
        return null;
    }

    /**
     * 清除多余的字符
     */
    private static int stripWhitespace(char data[]) {
        if (data == null) {
            return 0;
        }
        int bytesCopied = 0;
        // Only space, CR, LF and tab are dropped; every other character is copied forward and
        // counted.
        for (char element : data) {
            if (!isWhitespace(element))
                data[bytesCopied++] = element;
        }

        return bytesCopied;
    }


    private static boolean isWhitespace(char c) {
        return (c == ' ' || c == '\r' || c == '\n' || c == '\t');
    }

    private static boolean isPadding(int octect) {
        return (octect == PAD_CHAR);
    }

}
