/* Stand-in for Qiyu customer service (com.qiyukf.unicorn.api): the visitor's identity. */
package com.qiyukf.unicorn.api;

public class YSFUserInfo {

    public String userId;
    /** JSON array of the visitor's fields. */
    public String data;
}
