package com.tencent.liteav.basic.base;

/**
 * Envelope shared by the live module's responses. Not generic: LiveBaseSmartSubscriber tests
 * {@code is BaseResponseModel} and the live ApiInterface returns it raw. code is a String ("200" =
 * OK, "401" = logged out); total is the row count of list replies and may be absent.
 */
public class BaseResponseModel {
    private String code;
    private String msg;
    private Integer total;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Integer getTotal() {
        return total;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }
}
