/*
 * Holds registration details: phone, code, name, mailbox, birth date, invitation code, password,
 * gender, smoking flag and type. type defaults to "0" and otherInvitationCode to "".
 */
package com.welretra.wuhan.jade.postJson;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime computes one from the class shape and any field
 * change breaks reading earlier serialised copies.
 */
public class RegistJsonData implements Serializable{
    public String userPhone;
    public String code;
    public String userName;
    public String userMailbox;
    public String userDateofbirth;
    public String otherInvitationCode ="";
    public String userPassword;
    public String userGender; //性别
    public String smoking;
    public String type =  "0";

    /**
     * Prints only the phone, code, name, mailbox, birth date and invitation code; the password,
     * gender, smoking and type fields are left out of the output.
     */
    @Override
    public String toString() {
        return "RegistJsonData{" +
                "userPhone='" + userPhone + '\'' +
                ", code='" + code + '\'' +
                ", userName='" + userName + '\'' +
                ", userMailbox='" + userMailbox + '\'' +
                ", userDateofbirth='" + userDateofbirth + '\'' +
                ", myInvitationCode='" + otherInvitationCode + '\'' +
                '}';
    }
}
