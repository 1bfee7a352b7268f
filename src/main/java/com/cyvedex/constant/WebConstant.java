/*
 * Groups web constants: enums that map content types, charsets and signature types to their string
 * values, and query string separators. buildContentType joins a content type enum and a charset
 * enum into one Content-Type header value.
 */
package com.cyvedex.constant;

public class WebConstant {
    /**
     * 返回结果数据格式枚举
     */
    public enum ContentTypeEnum {
        /**
         * 返回JSON字符串
         */
        TEXT_JSON("text/json"),
        /**
         * 返回应用数据表单，一般用于提交表单
         */
        APPLICATION_URLENCODED("application/x-www-form-urlencoded"),
        /**
         * 返回JSON字符串
         */
        APPLICATION_JSON("application/json"),
        /**
         * 返回XML数据
         */
        TEXT_XML("text/xml");

        private String contentType;

        ContentTypeEnum(String contentType){
            this.contentType = contentType;
        }
        public String value(){
            return contentType;
        }
    };
    /**
     * 请求返回编码类型枚举
     */
    public enum CharsetEnum{
        /**
         * utf-8编码
         */
        UTF8_ENCODING("utf-8"),
        /**
         * ISO8859-1编码
         */
        ISO8859("iso-8859-1");

        private String charset;

        CharsetEnum(String charset){
            this.charset = charset;
        }
        public String value(){
            return charset;
        }
    };

    /**
     * The first %s takes the media type and the second takes the charset, with no space between
     * them.
     */
    private static final String CONTENT_TYPE_TEMPLATE = "%s;charset=%s";

    /**
     * 签名类型枚举
     */
    public enum SignTypeEnum{
        /**
         * SHA1签名
         */
        SHA1("SHA-1"),
        /**
         * MD5签名
         */
        MD5("MD5");


        private String signType;

        SignTypeEnum(String signType){
            this.signType = signType;
        }
        /**
         * These values match the standard java.security.MessageDigest algorithm names, so they can
         * be passed to MessageDigest.getInstance as they are.
         */
        public String value(){
            return signType;
        }
    }

    public static final String PARAMETER_LINK = "?";
    public static final String AND = "&";
    public static final String EQUAL = "=";

    /**
     * For example, APPLICATION_JSON with UTF8_ENCODING gives "application/json;charset=utf-8". A
     * null argument throws NullPointerException when value() is called on it.
     */
    public static String buildContentType(ContentTypeEnum contentType, CharsetEnum charset){
        return String.format(CONTENT_TYPE_TEMPLATE, contentType.value(), charset.value());
    }
}
