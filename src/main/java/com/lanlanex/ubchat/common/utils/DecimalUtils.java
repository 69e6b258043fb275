package com.lanlanex.ubchat.common.utils;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * Description: 提供精确计算的金额处理类。
 */
public class DecimalUtils {

    /**
     * 默认除法运算精度
     */
    private static final int DEFAULT_SCALE = 2;

    /**
     * 这个类不能实例化
     */
    private DecimalUtils() {
    }

    //---------------------加减类---------------------

    /**
     * 加法
     *
     * @param d1 金额
     * @param d2 金额
     * @return 兩個參數的和
     */
    public static double add2(double d1, double d2) {

        // Double.toString keeps the short decimal form, so 0.1 stays 0.1 instead of its exact
        // binary expansion. NaN or infinity throws NumberFormatException.
        BigDecimal b1 = new BigDecimal(Double.toString(d1));
        BigDecimal b2 = new BigDecimal(Double.toString(d2));

        // Every result is rounded half-up to two decimals. Example: 0.1 + 0.2 gives 0.3, not
        // 0.30000000000000004.
        return round(b1.add(b2).doubleValue());
    }

    /**
     * 减法
     *
     * @param d1 金额
     * @param d2 金额
     * @return 兩個參數的差
     */
    public static double subtract2(double d1, double d2) {

        BigDecimal b1 = new BigDecimal(Double.toString(d1));
        BigDecimal b2 = new BigDecimal(Double.toString(d2));

        return round(b1.subtract(b2).doubleValue());
    }

    //---------------------乘除类---------------------

    /**
     * 乘法
     *
     * @param d1 金额
     * @param d2 金额
     * @return 兩個參數的積
     */
    public static double multiply2(double d1, double d2) {

        BigDecimal b1 = new BigDecimal(Double.toString(d1));
        BigDecimal b2 = new BigDecimal(Double.toString(d2));

        return round(b1.multiply(b2).doubleValue());
    }

    /**
     * 默认精度（四舍五入）的除法运算
     *
     * @param d1 金额
     * @param d2 金额
     * @return 兩個參數的商
     */
    public static double divide2(double d1, double d2) {
        // Rounded twice to two decimals; the second rounding does not change the value.
        return round(divideWithScale(d1, d2, DEFAULT_SCALE));
    }

    /**
     * 提供（相对）精确的除法运算。当发生除不尽的情况时，由scale参数指定精度，以后的数字采用四舍五入方式。
     *
     * @param v1    被除数
     * @param v2    除数
     * @param scale 表示表示需要精确到小数点以后几位。
     * @return 兩個參數的商，出错时为 0
     */
    public static double divideWithScale(double v1, double v2, int scale) {

        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        try {

            // A zero divisor throws ArithmeticException, and this method then returns 0. Example:
            // 10 / 3 at scale 2 gives 3.33.
            return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
        } catch (Exception ex) {

            return 0;
        }
    }

    //---------------------金额四舍五入类---------------------

    /**
     * 提供精确类型转换(Round)方法。此方法用于四舍五入时取小数。
     *
     * @param value 需要四舍五入的数字
     * @param scale 小数点后保留位数，小于0时使用默认精度
     * @return 四舍五入后的结果
     */
    public static double roundTo(double value, int scale) {

        if (scale < 0) {

            // A negative scale falls back to two decimals.
            scale = DEFAULT_SCALE;
        }

        // Dividing by 1 with a scale performs the rounding. Example: 2.345 at scale 2 gives 2.35
        // half-up.
        return new BigDecimal(Double.toString(value)).divide(new BigDecimal("1"), scale, BigDecimal.ROUND_HALF_UP)
                .doubleValue();
    }

    /**
     * 提供精确类型转换(Round)方法。此方法按默认小数位精确度四舍五入.
     *
     * @param value 需要四舍五入的数字
     * @return 四舍五入后的结果
     */
    public static double round(double value) {
        return roundTo(value, 2);
    }

    //---------------------其他---------------------

    /**
     * 格式化为2位小数点 使用 DecimalFormat 方式
     *
     * @param d 數值
     */
    public static String formatTwoDecimals(double d) {
        String aa = "0.";
        for (int i = 0; i < DEFAULT_SCALE; i++) {
            aa = aa + "0";
        }
        // Pattern "0.00" with DecimalFormat's default HALF_EVEN rounding and the default locale's
        // separators, so the output may use a comma.
        DecimalFormat df = new DecimalFormat(aa);
        return df.format(d);
    }

    /**
     * 格式化为2位小数点 使用 BigDecimal 方式
     */
    public static String toFixedString(double digit) {
        // Double.toString keeps the short decimal form, so 2.675 rounds half-up to 2.68. The
        // result keeps its scale, so 1.5 prints as "1.50".
        BigDecimal decimal = new BigDecimal(Double.toString(digit));
        return decimal.setScale(DEFAULT_SCALE, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /**
     * 格式化为2位小数点
     */
    public static String formatFixed(double digit) {
        StringBuilder double2Str = new StringBuilder();
        double2Str.append("%.");
        double2Str.append(DEFAULT_SCALE);
        double2Str.append("f");
        // The format "%.2f" follows the default locale's decimal separator.
        return String.format(double2Str.toString(), digit);
    }

    /**
     * 转换为 float
     */
    public static float toFloat(double digit) {
        BigDecimal decimal = new BigDecimal(digit);
        return decimal.floatValue();
    }

    /**
     * 转换为 int
     */
    public static int toInt(double digit) {
        BigDecimal decimal = new BigDecimal(digit);
        // Truncates toward zero, so -1.7 gives -1. Values beyond the int range keep only the low
        // 32 bits. NaN throws.
        return decimal.intValue();
    }

    /**
     * 转换为 long
     */
    public static long toLong(double digit) {
        BigDecimal decimal = new BigDecimal(digit);
        return decimal.longValue();
    }

    public static double max2(double a, double b) {
        BigDecimal bigA = new BigDecimal(a);
        BigDecimal bigB = new BigDecimal(b);
        BigDecimal max = bigA.max(bigB);
        return max.doubleValue();
    }

    public static double min2(double a, double b) {
        BigDecimal bigA = new BigDecimal(a);
        BigDecimal bigB = new BigDecimal(b);
        BigDecimal min = bigA.min(bigB);
        return min.doubleValue();
    }


    /**
     * 比较两个数字的大小
     */
    public static int compare(double a, double b) {
        // Compares exact binary values. NaN or infinity throws NumberFormatException.
        BigDecimal a1 = new BigDecimal(a);
        BigDecimal b1 = new BigDecimal(b);
        return a1.compareTo(b1);
    }
}
