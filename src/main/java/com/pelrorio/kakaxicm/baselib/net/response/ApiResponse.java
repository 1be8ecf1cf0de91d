/*
 * Wraps a parsed fastjson response envelope. The constructor reads success, errorCode and message
 * once. The data node is read from the kept JSONObject on each call and turned into a primitive
 * with a default, a bean, a JSONObject, a list, or a paged FetchMoreResponse. Failures inside the
 * reading methods are logged and rethrown as InternalException, so callers handle a single checked
 * type. Dotted paths such as data.itemList are split on '.' and walked node by node.
 */
package com.pelrorio.kakaxicm.baselib.net.response;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pelrorio.kakaxicm.baselib.net.exception.InternalException;
import com.pelrorio.kakaxicm.baselib.uitils.LogUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ApiResponse {

    public static final String TAG = "ApiResponse";

    private JSONObject jsonObject;
    // {"success":true,"errorCode":0,"message":"ok","data":null}
    private boolean success;
    private int errorCode;
    private String message;

    public ApiResponse(boolean success, int errorCode, String message,
                       JSONObject jsonResult) {
        super();
        this.success = success;
        this.errorCode = errorCode;
        this.message = message;
        this.jsonObject = jsonResult;
    }

    /**
     * A missing or null success key fails unboxing and is rethrown as InternalException, as is a
     * null jsonObject. A missing errorCode reads as 0 and a missing message as null.
     */
    public ApiResponse(JSONObject jsonObject) throws InternalException {
        try {
            this.jsonObject = jsonObject;
            this.success = jsonObject.getBoolean("success");
            this.errorCode = jsonObject.getIntValue("errorCode");
            this.message = jsonObject.getString("message");
        } catch (Exception e) {
            LogUtils.d(TAG, e);
            throw new InternalException(e);
        }
    }

    /**
     * Reads the data object's hasMore (true when absent), pageCount (0 when absent), cursor,
     * extraData, and its itemList converted to clazz. If the data object is missing, data is null
     * and the first read throws, which ends as InternalException.
     */
    public <T> FetchMoreResponse<T> parseFetchMoreResponse(Class<T> clazz)
            throws InternalException {
        try {
            FetchMoreResponse<T> fetchMoreResponse = new FetchMoreResponse<T>();
            JSONObject data = jsonObject.getJSONObject("data");
            Boolean hasMore = data.getBoolean("hasMore");
            if (hasMore == null) {
                hasMore = true;
            }

            List<T> list = getDataArray("data.itemList", clazz);

            fetchMoreResponse.setList(list);
            fetchMoreResponse.setPageCount(data.getIntValue("pageCount"));
            fetchMoreResponse.setHasMore(hasMore);
            fetchMoreResponse.setCursor(data.getString("cursor"));
            fetchMoreResponse.setExtraData(data.getJSONObject("extraData"));
            return fetchMoreResponse;
        } catch (Exception e) {
            LogUtils.d(TAG, e);
            // An InternalException from getDataArray is rethrown as it is, so it is not wrapped
            // twice.
            if (e instanceof InternalException) {
                throw e;
            } else {
                throw new InternalException(e);
            }
        }
    }

    public JSONObject getJsonObject() {
        return jsonObject;
    }

    public boolean isSuccess() {
        return success;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    public <T> T getData(Class<T> clazz) throws InternalException {
        return getData("data", clazz);
    }

    //data结点为int类型
    public int getData(int def) throws InternalException {
        try {
            Integer data = jsonObject.getInteger("data");
            if (data == null) {
                return def;
            } else {
                return data;
            }
        } catch (Exception e) {
            LogUtils.d(TAG, e);
            throw new InternalException(e);
        }
    }

    //data结点为long类型
    public long getData(long def) throws InternalException {
        try {
            Long data = jsonObject.getLong("data");
            if (data == null) {
                return def;
            } else {
                return data;
            }
        } catch (Exception e) {
            LogUtils.d(TAG, e);
            throw new InternalException(e);
        }
    }

    //data结点为double类型
    public double getData(double def) throws InternalException {
        try {
            Double data = jsonObject.getDouble("data");
            // NaN is treated like an absent value and also yields def.
            if (data == null || data.isNaN()) {
                return def;
            } else {
                return data;
            }
        } catch (Exception e) {
            LogUtils.d(TAG, e);
            throw new InternalException(e);
        }
    }

    //data结点为float类型
    public float getData(float def) throws InternalException {
        try {
            Float data = jsonObject.getFloat("data");
            if (data == null) {
                return def;
            } else {
                return data;
            }
        } catch (Exception e) {
            LogUtils.d(TAG, e);
            throw new InternalException(e);
        }
    }

    //data结点为boolean类型
    public boolean getData(boolean def) throws InternalException {
        try {
            Boolean data = jsonObject.getBoolean("data");
            if (data == null) {
                return def;
            } else {
                return data;
            }
        } catch (Exception e) {
            LogUtils.d(TAG, e);
            throw new InternalException(e);
        }
    }

    //data结点为String类型
    public String getData(String def) throws InternalException {
        try {
            String data = jsonObject.getString("data");
            if (data == null) {
                return def;
            } else {
                return data;
            }
        } catch (Exception e) {
            LogUtils.d(TAG, e);
            throw new InternalException(e);
        }
    }

    /**
     * Reads data itself as the array, whereas getDataArray(clazz) reads data.itemList.
     */
    public <T> List<T> getList(Class<T> clazz) throws InternalException{
        return getDataArray("data", clazz);
    }

    /**
     * Every node, the last included, is read with getJSONObject. A missing last node returns null,
     * but a missing earlier node leaves json null and the next step throws; e.g. a.b with no a
     * ends as InternalException. The found object is serialized and parsed again into clazz.
     */
    private <T> T getData(String dataPath, Class<T> clazz) throws InternalException {
        try {
            String[] nodes = dataPath.split("\\.");
            JSONObject json = jsonObject;
            for (String node : nodes) {
                json = json.getJSONObject(node);
            }
            if (json == null) {
                return null;
            }
            return JSON.parseObject(json.toString(), clazz);
        } catch (Exception e) {
            LogUtils.d(TAG, e);
            throw new InternalException(e);
        }
    }

    /**
     * Returns the data node as a JSONObject, or null when it is absent.
     */
    public JSONObject getData() throws InternalException {
        try {
            return jsonObject.getJSONObject("data");
        } catch (Exception e) {
            LogUtils.d(TAG, e);
            throw new InternalException(e);
        }
    }

    public <T> List<T> getDataArray(Class<T> clazz) throws InternalException {
        return getDataArray("data.itemList", clazz);
    }

    /**
     * Unlike the private getData, every node but the last is checked with containsKey, and a
     * missing one returns an empty list; a missing or null final array does the same. For example,
     * data.itemList with no data gives an empty list. Empty results are the immutable
     * Collections.emptyList; otherwise the result is a new ArrayList with each element converted
     * through getObject.
     */
    public <T> List<T> getDataArray(String dataPath, Class<T> clazz) throws InternalException {
        try {
            List<T> list = new ArrayList<T>();
            String[] nodes = dataPath.split("\\.");
            JSONObject json = jsonObject;
            for (int i = 0; i < nodes.length - 1; i++) {
                if (!json.containsKey(nodes[i])) {
                    return Collections.emptyList();
                }
                // Only presence is checked, so a key that is present but null or not an object
                // still ends in an exception.
                json = json.getJSONObject(nodes[i]);
            }
            JSONArray jsonArray = json.getJSONArray(nodes[nodes.length - 1]);
            if (jsonArray == null) {
                return Collections.emptyList();
            }
            for (int i = 0; i < jsonArray.size(); i++) {
                list.add(jsonArray.getObject(i, clazz));
            }
            return list;
        } catch (Exception e) {
            LogUtils.d(TAG, e);
            throw new InternalException(e);
        }

    }
}
