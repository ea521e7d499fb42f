/*
 * Holds app-wide values in one singleton: fixed OAuth endpoint URLs for WeChat and Douyin, key
 * strings, view-type numbers, and mutable fields shared by any code that reads or writes them. The
 * var fields are process-wide and nothing here resets them, so a reader gets whatever was last
 * stored.
 */
package com.welretra.wuhan.jade.conn

import com.tencent.liteav.basic.base.AccountPricesResponse
import com.welretra.wuhan.jade.network.bean.AddressListResponse
import com.welretra.wuhan.jade.network.bean.OrderDetailResponse

object Constants {
    //微信：
    const val WEI_XIN = "https://api.weixin.qq.com/sns/"
    const val WEI_XIN_ACCESS_TOKEN ="https://api.weixin.qq.com/sns/oauth2/access_token"
    //抖音：
    const val DOU_YIN_ACCESS_TOKEN ="https://open.douyin.com/oauth/access_token"
    const val getDyUserInfo = "https://open.douyin.com/oauth/userinfo/"


    const val STAR_PERSISTENT_DATA = "persistent_data"
    const val PAGE_INDEX: Int = 100
    /**
     * These three values match the same-named constants in Stants, so either object yields 0, 1
     * and 2.
     */
    const val COMMODITY_BANNER: Int = 0
    const val COMMODITY_PRODUCT: Int = 1
    const val COMMODITY_TOPIC: Int = 2
    /**
     * Unlike its neighbours this is a var, so its value can change at run time.
     */
    var COMMODITY_JOIN: Int = 0
    const val VIDEO_VOLUME_SWITCH="VIDEO_VOLUME_SWITCH"

    //地址列表
    var customeronclickType: Int = 0

    var onclickType: Int = 0
    /**
     * Starts as a freshly constructed instance rather than null, so reads before any assignment
     * get that default object.
     */
    var addressList = AddressListResponse.RowsBean()
    var accountList = AccountPricesResponse.DataBean()

    var mOrderDetailList = OrderDetailResponse.DataBean()

    //微信登录的参数
    var unionid = ""

    var mThemsType = ""

    //搜索传参
    var SearchType = 0
    var SearchName = ""

    var hotID = ""

    var userID = "" //用户ID
    var liveRelationId = ""
    var des = "" //描述
    var image = "" //照片
    var quickdes = "" //收藏需要的描述

    //车品牌，车型传参
    var Pdescription = "" //车品牌
    var Plabel = "" //车品牌
    var Mdescription = "" //车型
    var Mlabel = "" //车型

     var detailMlabel = "" //车型 id
     var detailMdescription = "" //车型 名称

    var detailPlabel = "" //车品牌 id
    var detailPdescription = "" //车品牌 名称

    var PersonID = ""
    var remark = ""

    //默认地址和默认发票
    var is_default1 = 0 //地址
    var is_default2 = 0 //发票

}
