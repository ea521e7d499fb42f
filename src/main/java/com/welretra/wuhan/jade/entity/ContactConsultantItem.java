/*
 * Serializable consultant contact: real name, avatar, hxNumber and a selection flag.
 */
package com.welretra.wuhan.jade.entity;

import java.io.Serializable;

public class ContactConsultantItem implements Serializable {
    public String realname;
    public String avatar;
    public String hxNumber;
    public boolean isSelect;

    /**
     * Changing this value makes objects serialized earlier fail to deserialize.
     */
    private static final long serialVersionUID = 5757168024761058871L;
}
