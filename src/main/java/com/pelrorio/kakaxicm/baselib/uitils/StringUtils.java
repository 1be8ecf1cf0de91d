/*
 * Collects static string helpers: ASCII upper-casing, joining, resource lookup through the ZConfig
 * context, decimal rounding and trimming, whitespace removal, a character-range test, blank checks
 * and compact formatting of counts. isEmpty is the shared blank test; isNotEmpty,
 * isEmptyOrLiterallyNull and isChinese build on it, and the other utility classes here call it
 * too.
 */
package com.pelrorio.kakaxicm.baselib.uitils;

import com.pelrorio.kakaxicm.baselib.config.ZConfig;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * String工具类
 */
public class StringUtils {
    /**
     * 转大写
     */
    public static String toUpperCase(String str) {
        // Only ASCII a to z change; other characters, including accented letters, are copied as
        // they are. A null str throws NullPointerException.
        int count = str.length();
        StringBuilder sb = new StringBuilder(count);

        for(int i = 0; i < count; ++i) {
            char upper = toUpperCase(str.charAt(i));
            sb.append(upper);
        }

        return sb.toString();
    }

    public static char toUpperCase(char ch) {
        // Masking with 95 clears the 0x20 bit: 'a' (97) becomes 65, which is 'A'.
        return isLowerCase(ch) ? (char)(ch & 95) : ch;
    }

    public static boolean isLowerCase(char ch) {
        return ch >= 'a' && ch <= 'z';
    }

    /**
     * 列表以子符串加入
     */
    public static String join(List<String> list, String join) {
        StringBuilder mBuilder = new StringBuilder();
        // The separator goes only between elements, and null elements add nothing: [a, null, b]
        // with a comma gives a,,b, and an empty list gives an empty string.
        for(int i = 0 ; i < list.size() ; i++){
            String element = list.get(i);
            if(element != null){
                mBuilder.append(element);
            }
            if(i < list.size()-1){
                mBuilder.append(join);
            }
        }
        return mBuilder.toString();
    }


    public static String getString(int id) {
        return ZConfig.getContext().getString(id);
    }

    public static String getString(int id, Object... formatArgs) {
        return ZConfig.getContext().getString(id, formatArgs);
    }

    public static String[] getStringArray(int id) {
        return ZConfig.getContext().getResources().getStringArray(id);
    }

    /**
     * 调整double小数点尾数
     * 保留小数位数
     */
    public static String formatScaleDecimal(int number,double num){
        //新建一个数字对象
        // valueOf takes the double's shortest decimal form, so 2.675 rounds up to 2.68.
        BigDecimal bd = BigDecimal.valueOf(num);
        //四舍五入,保留number位小数
        bd = bd.setScale(number, BigDecimal.ROUND_HALF_UP);
        double transform = bd.doubleValue();
        // The rounded value is printed with exactly number decimals, so number 2 and 1.5 give
        // 1.50.
        return String.format("%."+number+"f",transform);
    }

    /**
     * 去除字符串中的空格、回车、换行符、制表符
     */
    public static String removeBlank(String str) {
        String shopkeeper;
        if (str != null) {
            // Matches whitespace, including tab, carriage return and newline, and deletes it: "a
            // b\n c" becomes abc.
            Pattern p = Pattern.compile("\\s*|\t|\r|\n");
            Matcher m = p.matcher(str);
            shopkeeper = m.replaceAll("");
        } else {
            shopkeeper = "";
        }
        return shopkeeper;
    }

    /**
     * 验证字符串中是否为汉字
     */
    public static Boolean isChinese(String shopkeeper) {
        // Starts true, so null or blank input returns true; any character outside U+0391 to U+FFE5
        // sets it false.
        Boolean yz = true;
        if (StringUtils.isNotEmpty(shopkeeper)) {
            for (int i = 0; i < shopkeeper.length(); i++) {
                String totals = shopkeeper.substring(i, i + 1);
                if (totals.matches("[\u0391-\uFFE5]")) {
                    continue;
                } else {
                    yz = false;
                }
            }
        }

        return yz;
    }

    /**
     * 校验字符串非空
     * @return 非空返回true
     */
    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }

    /**
     * 校验字符串非空
     * @return 空返回true
     */
    public static boolean isEmpty(String str) {
        // Whitespace-only strings count as empty because the value is trimmed first.
        return str == null || str.trim().length() == 0;
    }

    /**
     * 判断字符串为空或者为null
     */
    public static boolean isEmptyOrLiterallyNull(String str) {
        // The second test matches only the exact lowercase text null; case and surrounding spaces
        // matter.
        return isEmpty(str) || "null".equals(str);
    }


    /**
     * double 转换时去除多余的0
     */
    public static String getPriceStr(double number){
        String str = String.valueOf(number);
        if(str.indexOf(".") > 0){
            // valueOf(3.0) gives 3.0, which loses its trailing zero to become 3. and then its
            // dangling point to become 3.
            str = str.replaceAll("0+?$", "");//去掉多余的0
            str = str.replaceAll("[.]$", "");//如最后一位是.则去掉
        }
        return str;
    }

    /**
     * 去除数值中不需要展示的值
     * 小于10000直接显示
     * 大于10000 显示单位万
     */
    public static String trimNum(String data){
        int value;
        String str;
        try{
            // Unparsable input, null, or a number beyond int range returns 0.
            value = Integer.parseInt(data);
        }catch (Exception e){
            return "0";
        }

        if(value < 10000){
            return String.valueOf(value);
        }
        // Example: 12345 becomes 1.2345, which #.## formats as 1.23 before the 万 suffix is added;
        // 15000 gives 1.5万.
        float finalData = value * 1.0f/10000;
        str = new DecimalFormat("#.##").format(finalData) + "万";
        return str;
    }

}
