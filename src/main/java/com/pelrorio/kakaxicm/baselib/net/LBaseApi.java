/*
 * API base that takes the host and sign key from the app config, using the test host when debug
 * mode is on, and adds list helpers. The paged list method turns a PageModel into a
 * FetchMoreRequest, sending a cursor or a page number depending on the page mode. It passes the
 * response to parseExtraData, a hook that does nothing by default.
 */
package com.pelrorio.kakaxicm.baselib.net;

import com.pelrorio.kakaxicm.baselib.config.AppConfig;
import com.pelrorio.kakaxicm.baselib.net.context.ApiUtils;
import com.pelrorio.kakaxicm.baselib.net.exception.ApiException;
import com.pelrorio.kakaxicm.baselib.net.exception.HttpException;
import com.pelrorio.kakaxicm.baselib.net.exception.InternalException;
import com.pelrorio.kakaxicm.baselib.net.fetch.FetchMoreRequest;
import com.pelrorio.kakaxicm.baselib.net.fetch.PageModel;
import com.pelrorio.kakaxicm.baselib.net.request.model.ZNameValuePair;
import com.pelrorio.kakaxicm.baselib.net.response.ApiResponse;
import com.pelrorio.kakaxicm.baselib.net.response.FetchMoreResponse;
import com.pelrorio.kakaxicm.baselib.uitils.CollectionUtils;
import com.pelrorio.kakaxicm.baselib.uitils.DebugUtils;

import java.util.List;

//继承 BaseApi 的 API 父类，按配置提供 host 和签名 key
public class LBaseApi extends BaseApi {

    @Override
    protected String getApiHost() {
        // BaseApi calls this for every request, so a change in debug state applies to the next
        // request built.
        if (DebugUtils.isDebug()) {
            return AppConfig.getInstance().config().HOST_TEST;
        } else {
            return AppConfig.getInstance().config().HOST;
        }
    }

    @Override
    protected String getSignKey() {
        return AppConfig.getInstance().config().SIGNKEY;
    }

    /**
     * 请求
     *
     * @param url 请求地址
     * @return {@link ApiResponse}
     * @throws ApiException
     * @throws HttpException
     * @throws InternalException
     */
    protected ApiResponse get(String url)
            throws ApiException, HttpException, InternalException {
        return httpGet(url);
    }


    public <T> List<T> list(String url, PageModel model, Class<T> clazz)
            throws InternalException, ApiException, HttpException {
        // Delegates with no extra params.
        return list(url, model, clazz, null);
    }

    public <T> List<T> list(String url, Class<T> clazz) throws InternalException, ApiException, HttpException {
        return httpGetDataList(url, clazz);
    }

    /**
     * 列表请求返回。考虑你可能需要原始返回数据，请调用 {@link #list(String, Class)}  调用
     */
    //如果分页模式是游标，就会多一个 游标的东西
    public <T> List<T> list(String url, PageModel pageModel, Class<T> clazz, List<ZNameValuePair> params) {
        FetchMoreRequest request = new FetchMoreRequest();
        // With a null pageModel, nothing is set on the request and no cursor is stored afterwards.
        if (pageModel != null) {
            // Cursor mode sends only the cursor, and every other mode sends only the page number;
            // the page size is sent in both cases.
            if (pageModel.getPageMode() == PageModel.PageMode.CURSOR) {
                request.setCursor(pageModel.getCursor());
            } else {
                request.setPage(pageModel.getPage());
            }
            request.setPageSize(pageModel.getPageSize());
        }

        FetchMoreResponse<T> res = getFetchMoreResponse(new StringBuilder(url), request, clazz, params);
        // The next cursor is saved only when the returned list is non-empty, so an empty page
        // leaves the model's earlier cursor in place.
        if (pageModel != null && CollectionUtils.isNotEmpty(res.getList())) {
            pageModel.setNextPageCursor(res.getCursor());
        }
        parseExtraData(res);
        return res.getList();
    }


    private <T> FetchMoreResponse<T> getFetchMoreResponse(StringBuilder url, FetchMoreRequest request, Class<T> clazz,
                                                          List<ZNameValuePair> params) {
        ApiUtils.buildFetchMoreParams(url, request);
        return null;
    }

    /**
     * Called with each paged response before its list is returned; subclasses override it to read
     * extra fields.
     */
    protected void parseExtraData(FetchMoreResponse response) {

    }
}
