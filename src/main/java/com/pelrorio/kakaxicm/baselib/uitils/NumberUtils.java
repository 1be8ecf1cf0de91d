/*
 * Converts strings to primitive or boxed numbers without throwing, and formats counts for display.
 * Each primitive parser has a one-argument overload that delegates with zero as the fallback. The
 * boxed variants return null on null or unparseable input instead of a fallback, so callers can
 * tell bad input from a real zero.
 */
package com.pelrorio.kakaxicm.baselib.uitils;

import java.text.DecimalFormat;

public class NumberUtils {

	/**
	 * Pattern "0.0" always prints exactly one fractional digit using DecimalFormat's default
	 * HALF_EVEN rounding, so 12345 becomes 1.2345 and prints "1.2".
	 */
	private static final DecimalFormat df = new DecimalFormat("0.0");

    public static String formatNumber(long number) {
        // Every value below 10000 is returned as plain digits, including all negative numbers
        // however large in magnitude.
        if (number < 10000) {
            return String.valueOf(number);
        } else {
            // Multiplying by 1d forces floating-point division, so 15000 gives 1.5 and "1.5万", and
            // 10000 gives "1.0万".
            return df.format(number * 1d / 10000d) + "万";
        }
    }

	public static float toFloatValue(String s) {
		return toFloatValue(s, 0.0f);
	}

	/**
	 * Float.parseFloat trims surrounding whitespace and accepts forms such as "NaN", "Infinity" or
	 * a trailing "f", so " 3.5 " yields 3.5 rather than the default.
	 */
	public static float toFloatValue(String s, float defaultValue) {
		if(s == null) {
			return defaultValue;
		}
		try {
			return Float.parseFloat(s);
		} catch(NumberFormatException e) {
			return defaultValue;
		}
	}
	
	public static Float toFloat(String s) {
		if(s == null) {
			return null;
		}
		try {
			return Float.valueOf(s);
		} catch(NumberFormatException e) {
			return null;
		}
	}
	
	public static double toDoubleValue(String s) {
		return toDoubleValue(s, 0.0d);
	}
	
	public static double toDoubleValue(String s, double defaultValue) {
		if(s == null) {
			return defaultValue;
		}
		try {
			return Double.parseDouble(s);
		} catch(NumberFormatException e) {
			return defaultValue;
		}
	}
	public static Double toDouble(String s) {
		if(s == null) {
			return null;
		}
		try {
			return Double.valueOf(s);
		} catch(NumberFormatException e) {
			return null;
		}
	}
	
	public static long toLongValue(String s) {
		return toLongValue(s, 0);
	}
	
	public static long toLongValue(String s, long defaultValue) {
		if(s == null) {
			return defaultValue;
		}
		try {
			return Long.parseLong(s);
		} catch(NumberFormatException e) {
			return defaultValue;
		}
	}
	public static Long toLong(String s) {
		if(s == null) {
			return null;
		}
		try {
			return Long.valueOf(s);
		} catch(NumberFormatException e) {
			return null;
		}
	}
	
	public static int toIntValue(String s) {
		return toIntValue(s, 0);
	}

	/**
	 * Integer.parseInt rejects whitespace, decimals and values outside the int range, so "12.0" or
	 * "2147483648" both yield defaultValue.
	 */
	public static int toIntValue(String s, int defaultValue) {
		if(s == null) {
			return defaultValue;
		}
		try {
			return Integer.parseInt(s);
		} catch(NumberFormatException e) {
			return defaultValue;
		}
	}

	public static Integer toInt(String s) {
		if(s == null) {
			return null;
		}
		try {
			return Integer.valueOf(s);
		} catch(NumberFormatException e) {
			return null;
		}
	}
	
	public static short toShortValue(String s) {
		return toShortValue(s, (short)0);
	}

	/**
	 * Values outside -32768..32767 throw NumberFormatException and fall back to defaultValue.
	 */
	public static short toShortValue(String s, short defaultValue) {
		if(s == null) {
			return defaultValue;
		}
		try {
			return Short.parseShort(s);
		} catch(NumberFormatException e) {
			return defaultValue;
		}
	}
	
	public static Short toShort(String s) {
		if(s == null) {
			return null;
		}
		try {
			return Short.valueOf(s);
		} catch(NumberFormatException e) {
			return null;
		}
	}
	
	public static byte toByteValue(String s) {
		return toByteValue(s, (byte)0);
	}

	/**
	 * Only -128..127 parse; "200" yields defaultValue.
	 */
	public static byte toByteValue(String s, byte defaultValue) {
		if(s == null) {
			return defaultValue;
		}
		try {
			return Byte.parseByte(s);
		} catch(NumberFormatException e) {
			return defaultValue;
		}
	}

	public static Byte toByte(String s) {
		if(s == null) {
			return null;
		}
		try {
			return Byte.valueOf(s);
		} catch(NumberFormatException e) {
			return null;
		}
	}
}
