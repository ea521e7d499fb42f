/*
 * Serializable registration request with email, phone, code, an isPhone flag, a type that starts
 * as "0", and a source.
 */
package com.welretra.wuhan.jade.entity;

import java.io.Serializable;

public class RegistPostData implements Serializable {
    public String email;
    public String phone;
    public String code;
    public boolean isPhone;
    public String type="0";
    public String source;

    @Override
    public String toString() {
        // The type and source fields are left out of this text.
        return "RegistPostData{" +
                "email='" + email + '\'' +
                ", phone='" + phone + '\'' +
                ", code='" + code + '\'' +
                ", isPhone=" + isPhone +
                '}';
    }
}
