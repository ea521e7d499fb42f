package com.tencent.liteav.basic;

import com.tencent.liteav.basic.base.AccountPricesResponse;
import com.tencent.liteav.basic.base.HuaShuResponseList;
import com.tencent.liteav.basic.base.NewUserInfoResponse;

/**
 * Shared state of the live module, read and written from Java and Kotlin as plain static fields.
 * Not the same class as com.welretra.wuhan.jade.conn.Constants.
 */
public class Constants {
    /** Current live record id and its anchor's user id, sent with most live requests. */
    public static String HouseId = "";
    public static String HostId = "";
    /** Anchor's located area, offered as the room's area. */
    public static String Address = "";
    /** Uploaded snapshot (flash sale) and preview picture urls; empty until an upload succeeds. */
    public static String IMAGE_URL = "";
    public static String YUGAO_URL = "";
    /** Pull url of the current room. */
    public static String pullUrl = "";
    /** Login token, sent as the Authorization header of uploads. */
    public static String token = "";
    /** Nickname of the user being @-mentioned. */
    public static String desPeople = "";

    public static int WELCOME_INDEX;
    /** 1 = the user is the merchant (anchor) of the room, 0 = audience. */
    public static int onclickType;
    /** Home tab shown: 0 first, 1 live page, 2 product page. */
    public static int isTab;
    public static int isIndexTab;
    /** Goods dialog tab: 0 goods on the live record, 1 mall, 2 import list. */
    public static int isTabCart;
    /** 1 = the current user is muted / blacklisted in the room. */
    public static int banned;
    public static int block;
    public static int isVisible;
    /** 1 = the anchor stopped the interaction timer. */
    public static int timerType;

    /** Last room opened as audience, kept for the floating window. */
    public static String float_ROOM_TITLE = "";
    public static int float_GROUP_ID;
    public static String float_PUSHER_ID = "";
    public static String float_pullUrl = "";
    public static String float_PUSHER_NAME = "";
    public static String float_COVER_PIC = "";
    public static String float_PUSHER_AVATAR = "";
    public static String float_ID = "";

    /** Settlement handed to the order confirm screen; null until a settlement succeeds. */
    public static AccountPricesResponse.DataBean accountListNew;
    /** Auto-reply settings; read on every barrage message, so it starts as an empty (disabled) one. */
    public static HuaShuResponseList.DataBean huashuResponse = new HuaShuResponseList.DataBean();
    /** Profile of the anchor, used as the sender of auto replies. */
    public static NewUserInfoResponse.UserBean mNewZhuboUserInfo;
}
