/* Stand-in for Tencent TUIKit TUIBarrage (view.adapter): one row of the barrage list. */
package com.tencent.qcloud.tuikit.tuibarrage.view.adapter;

public class TUIBarrageMsgEntity {

    public String userId;
    public String userName;
    public String content;
    public String linkUrl;
    public String otherPeople;
    public String otherPeopleID;
    /** Color value (not a resource id) of the user name. */
    public int    color;
    public int    type;
}
