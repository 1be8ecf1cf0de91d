/*
 * Static helpers that turn request data into name/value pairs and append them to a URL query
 * string. toForm reads an object's fields into pairs by reflection. buildFetchMoreParams picks
 * paging pairs from a FetchMoreRequest and passes them to buildUrlWithParams, which edits the
 * caller's StringBuilder in place.
 */
package com.pelrorio.kakaxicm.baselib.net.utils;

import android.text.TextUtils;

import com.pelrorio.kakaxicm.baselib.net.fetch.FetchMoreRequest;
import com.pelrorio.kakaxicm.baselib.net.request.model.ZNameValuePair;
import com.pelrorio.kakaxicm.baselib.uitils.CollectionUtils;
import com.pelrorio.kakaxicm.baselib.uitils.LogUtils;
import com.pelrorio.kakaxicm.baselib.uitils.URIUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class Utils {

    private Utils(){}

    /**
     * Reads only fields declared by the object's runtime class, not inherited ones, and only those
     * of primitive or String type. Any exception, including a null obj, is logged, and the pairs
     * gathered so far are returned.
     */
    public static List<ZNameValuePair> toForm(Object obj){

        List<ZNameValuePair> params = new ArrayList<>();
        try {


            for(Field field : obj.getClass().getDeclaredFields()){
                Class type = field.getType();
                if(type.isPrimitive() || type == String.class){
                    field.setAccessible(true);
                    Object value = field.get(obj);
                    // An unset field is left out rather than sent as "null".
                    if (value != null) {
                        params.add(new ZNameValuePair(field.getName(), String.valueOf(value)));
                    }
                }
            }
        }catch (Exception e){
            LogUtils.d("默认替换", e);
        }

        return params;
    }

    @Deprecated
    public static void buildUrlWithParams(StringBuilder sb, List<ZNameValuePair> params){

        if(CollectionUtils.isEmpty(params)) return;
        if(sb.indexOf("?") < 0){
            sb.append("?");
        }
        char last = sb.charAt(sb.length() -1);
        if (last != '&' && last != '?'){
            sb.append("&");
        }
        for(ZNameValuePair nameValuePair : params){
            sb.append(nameValuePair.getName());
            sb.append("=");
            sb.append(URIUtils.safeURLEncode(nameValuePair.getValue(), "UTF-8"));
            sb.append("&");
        }

        if(sb.charAt(sb.length() - 1) == '&'){
            sb.deleteCharAt(sb.length() - 1);
        }
    }

    /**
     * 追加分页参数
     */
    public static void buildFetchMoreParams(StringBuilder sb, FetchMoreRequest request){
        if(request == null) return;

        List<ZNameValuePair> params = new ArrayList<>();
        // A non-empty cursor replaces page, and pageSize is sent only when positive, so cursor ""
        // with page 2 and size 20 gives page=2&pageSize=20.
        if(!TextUtils.isEmpty(request.getCursor())) {
            params.add(new ZNameValuePair("cursor", request.getCursor()));
        }else {
            params.add(new ZNameValuePair("page", String.valueOf(request.getPage())));
        }
        if(request.getPageSize() > 0) {
            params.add(new ZNameValuePair("pageSize", String.valueOf(request.getPageSize())));
        }

        buildUrlWithParams(sb, params);
    }
}
