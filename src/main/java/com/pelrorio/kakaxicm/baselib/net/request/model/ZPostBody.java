/*
 * The body of a POST request, held either as bytes or as a file, with the body's own header list.
 * The static factories check their input and throw an InternalException with a message from a
 * string resource when the input is empty or missing. Each factory also sets the content type:
 * form-encoded for strings and params, octet-stream for raw bytes and files, and gzip for
 * compressed bytes. isPostFile tells the caller whether to read getBody or getFile, and the other
 * one is null.
 */
package com.pelrorio.kakaxicm.baselib.net.request.model;

import com.pelrorio.kakaxicm.baselib.R;
import com.pelrorio.kakaxicm.baselib.net.exception.InternalException;
import com.pelrorio.kakaxicm.baselib.net.request.utils.RequestUtils;
import com.pelrorio.kakaxicm.baselib.uitils.CollectionUtils;
import com.pelrorio.kakaxicm.baselib.uitils.CompressUtils;
import com.pelrorio.kakaxicm.baselib.uitils.StringUtils;

import java.io.File;
import java.util.List;

public class ZPostBody {

    /**
     * postType takes one of these two values, set by whichever constructor is used.
     */
    public static final int TYPE_BYTE_ARRAY = 0x1;
    public static final int TYPE_FILE = 0x2;

    private static final String APPLICATION_X_WWW_FORM_URLENCODED = "application/x-www-form-urlencoded";
    private static final String APPLICATION_X_GZIP = "application/x-gzip";
    private static final String APPLICATION_X_OCTET_STREAM = "application/octet-stream";

    private static final int MIN_GZIP_SIZE_BYTE = 250;

    /**
     * Only the params constructor sets this, and that constructor also encodes the params into
     * body.
     */
    private List<ZNameValuePair> params;
    private byte[] body;
    private List<ZHttpHeader> headers;
    private int postType;
    private File file;

    public ZPostBody(byte[] body, List<ZHttpHeader> headers) {
        this.body = body;
        this.headers = headers;
        this.file = null;
        this.postType = TYPE_BYTE_ARRAY;
    }

    public ZPostBody(File file, List<ZHttpHeader> headers) {
        this.body = null;
        this.file = file;
        this.headers = headers;
        this.postType = TYPE_FILE;
    }

    /**
     * Encodes the params into body when the object is constructed.
     */
    public ZPostBody(List<ZNameValuePair> params, List<ZHttpHeader> headers) {
        this.params = params;
        this.body = RequestUtils.getParamsBytes(params);
        this.headers = headers;
        this.file = null;
        this.postType = TYPE_BYTE_ARRAY;
    }


    public File getFile() {
        return file;
    }

    public byte[] getBody() {
        return body;
    }

    public List<ZHttpHeader> getHeader() {
        return headers;
    }

    public boolean isPostFile() {
        return postType == TYPE_FILE;
    }

    /**
     * Sends the string's UTF-8 bytes labelled as form-encoded; no escaping happens here.
     */
    public static ZPostBody createFromString(String bodyString) throws Exception {
        if (StringUtils.isEmpty(bodyString)) {
            throw new InternalException(StringUtils.getString(R.string.core__http_post_body_error_tips));
        }
        return new ZPostBody(bodyString.getBytes("UTF-8"), RequestUtils.createHeaderListWithContentType(APPLICATION_X_WWW_FORM_URLENCODED));
    }

    /**
     * A null or empty list is rejected before any encoding.
     */
    public static ZPostBody createFromParams(List<ZNameValuePair> params) throws Exception {
        if (CollectionUtils.isEmpty(params)) {
            throw new InternalException(StringUtils.getString(R.string.core__http_post_body_error_tips));
        }
        return new ZPostBody(params, RequestUtils.createHeaderListWithContentType(APPLICATION_X_WWW_FORM_URLENCODED));
    }

    /**
     * Whether the file exists is checked only here, when the body is created.
     */
    public static ZPostBody createFromFile(File postFile) throws InternalException {
        if (postFile == null || !postFile.exists()) {
            throw new InternalException(StringUtils.getString(R.string.core__http_post_file_error_tips));
        }
        return new ZPostBody(postFile, RequestUtils.createHeaderListWithContentType(APPLICATION_X_OCTET_STREAM));
    }

    /**
     * The raw bytes are stored as passed and labelled octet-stream.
     */
    public static ZPostBody createFromByteArray(byte[] bodyBytes) throws Exception {
        if (bodyBytes == null || bodyBytes.length == 0) {
            throw new InternalException(StringUtils.getString(R.string.core__http_post_body_error_tips));
        }
        return new ZPostBody(bodyBytes, RequestUtils.createHeaderListWithContentType(APPLICATION_X_OCTET_STREAM));
    }

    /**
     * The input is checked for emptiness first, then the compressed bytes are stored with the gzip
     * content type.
     */
    public static ZPostBody createFromByteArrayForGzip(byte[] bodyBytes) throws Exception {
        if (bodyBytes == null || bodyBytes.length == 0) {
            throw new InternalException(StringUtils.getString(R.string.core__http_post_body_error_tips));
        }
        return new ZPostBody(CompressUtils.gzipCompress(bodyBytes), RequestUtils.createHeaderListWithContentType(APPLICATION_X_GZIP));
    }

    /**
     * Adds a Content-Encoding header after the content type and stores the output of
     * RequestUtils.encryptData. The list returned by createHeaderListWithContentType must accept
     * add.
     */
    public static ZPostBody createFromByteArrayForEncrypted(byte[] bodyBytes) throws Exception {
        if (bodyBytes == null || bodyBytes.length == 0) {
            throw new InternalException(StringUtils.getString(R.string.core__http_post_body_error_tips));
        }
        List<ZHttpHeader> zHttpHeaderList = RequestUtils.createHeaderListWithContentType(APPLICATION_X_OCTET_STREAM);
        zHttpHeaderList.add(new ZHttpHeader("Content-Encoding", "tnpn2", false));
        return new ZPostBody(RequestUtils.encryptData(bodyBytes), zHttpHeaderList);
    }
}
