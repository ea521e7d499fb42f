package com.welretra.wuhan.jade.network.base;

/**
 * Envelope shared by the app-side Retrofit responses: code is "200" on success, msg carries the
 * failure text, total is the row count of list endpoints (null elsewhere).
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
