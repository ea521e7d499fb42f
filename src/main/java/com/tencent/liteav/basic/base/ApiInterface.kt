/*
 * Declares the backend's REST endpoints for Retrofit, each returning an RxJava Observable that
 * sends its request when subscribed and emits the parsed reply once. StarHttpMethod builds the
 * implementation. No path starts with a slash, so each one is resolved under the base URL's path.
 * Every call goes through StarOkHttpClient, which adds the Authorization header. Most methods take
 * a loosely typed HashMap, so its keys must match the field or parameter names the server reads.
 * Nothing checks those keys before sending.
 */
package com.tencent.liteav.basic.base

import io.reactivex.Observable
import java.util.HashMap
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface ApiInterface {
    @POST("hxmall-live-api/blacklist/appEdit")
    fun addBlacklistIN(@Body paramsMap: HashMap<String, Any>): Observable<UpdateFileResponse>

    /**
     * 添加商品到直播间
     */
    @POST("hxmall-live-api/liveRecordProduct/addGoodsToLiveForApp")
    fun addGoodsToLive(@Body paramsMap: HashMap<String, Any>): Observable<UpdateFileResponse>


    /**
     * 添加到m购物车添加到直播间 addToLive
     */
    @POST("hxmall-live-api/liveRecordProduct/addToLive")
    fun addToLive(@Body paramsMap: HashMap<String, Any>): Observable<BaseResponseModel>

    @POST("hxmall-live-api/preview/addUserPreview")
    fun addUserPreview(@Body paramsMap: HashMap<String, Any>): Observable<PostRoomDesResponse>

    /**
     * Each map entry becomes a query parameter whose value is written with toString and
     * URL-encoded. An empty map sends the bare path.
     */
    @GET("hxmall-live-api/blacklist/listForApp")
    fun blacklisttForApp(@QueryMap paramsMap: HashMap<String, Any>): Observable<BlockGagListResponse>

    /**
     * The id replaces {id} and is URL-encoded, so a slash inside it is sent as %2F rather than
     * starting a new path segment.
     */
    @GET("hxmall-live-api/live/byGroupId/{id}")
    fun byGroupId(@Path("id") id: String): Observable<OliveRoomResponse>

    @POST("hxmall-live-api/preview/cancelUserPreview")
    fun cancelUserPreview(@Body paramsMap: HashMap<String, Any>): Observable<PostRoomDesResponse>

    @GET("hxmall-statistics-api/front/statistics/clickLiveRoomStore")
    fun clickLiveRoomStore(@QueryMap paramsMap: HashMap<String, Any>): Observable<OliveShopListResponse>

    /**
     * Goes to the mute edit endpoint, the same resource that mutelistForApp lists.
     */
    @POST("hxmall-live-api/mute/appEdit")
    fun closeGoodsToLive(@Body paramsMap: HashMap<String, Any>): Observable<UpdateFileResponse>

    /**
     * Reaches the updateStatus endpoint, so the effect depends on the fields in the body map.
     */
    @POST("hxmall-live-api/liveRecordProduct/updateStatus")
    fun deleteBatch(@Body paramsMap: HashMap<String, Any>): Observable<BaseResponseModel>

    @GET("hxmall-system-api/dict/data/list")
    fun dictToLive(@QueryMap paramsMap: HashMap<String, Any>): Observable<ShanGouServiceResponse>

    /**
     * 获取理由列表
     */
    @GET("hxmall-system-api/dict/data/type/{dictType}")
    fun dictType(@Path("dictType") dictType: String): Observable<JubaoResponse>


    /**
     * 编辑预告
     */
    @POST("hxmall-live-api/live/editLiveRecord")
    fun editLiveRecord(@Body paramsMap: HashMap<String, Any>): Observable<PostRoomDesResponse>

    @POST("hxmall-live-api/live/endLive")
    fun endLive(@Body paramsMap: HashMap<String, Any>): Observable<UpdateFileResponse>

    /**
     * 获取预告
     */
    @GET("hxmall-live-api/preview/getByLiveRecordId")
    fun getByLiveRecordId(
        @QueryMap map: HashMap<String, Any>
    ): Observable<PreviewResponse>

    /**
     * 关注主播
     */
    @POST("hxmall-member-api/follow")
    fun getFollow(@Body paramsMap: HashMap<String, Any>): Observable<BaseResponseModel>



    /**
     * Takes no arguments, so the only per-user data this request carries is the Authorization
     * header added by StarOkHttpClient.
     */
    @GET("hxmall-system-api/user/getInfo")
    fun getInfo(
    ): Observable<NewUserInfoResponse>

    @GET("hxmall-goods-api/goods/item/getInfoForLive/{id}")
    fun getInfoForLive(
        @Path("id") id: String,
    ): Observable<ShopDetailResponse>


    /**
     * Shares ShopDetailResponse with getInfoForLive. Gson leaves any field missing from either
     * reply at its default.
     */
    @GET("hxmall-goods-api/goods/info/app/{id}")
    fun getShopDetail(
        @Path("id") id: String,
    ): Observable<ShopDetailResponse>

    /**
     * The map becomes query parameters of the order confirmation request, and the reply is read as
     * AccountPricesResponse.
     */
    @GET("hxmall-order-api/order/confirmDetailBeforeOrder")
    fun getSingerOrList(
        @QueryMap map: HashMap<String, Any>
    ): Observable<AccountPricesResponse>

    /**
     * 根据用户ID获取用户信息
     */
    @GET("hxmall-system-api/user/getUserInfo/{userId}")
    fun getUserInfo(
        @Path("userId") userId: String
    ): Observable<UserInfoResponse>



    @GET("hxmall-live-api/trick/listByApp")
    fun listByApp(@QueryMap paramsMap: HashMap<String, Any>): Observable<HuaShuResponseList>


    @GET("hxmall-goods-api/goods/info/app/listForMall")
    fun listForMall(
        @QueryMap map: HashMap<String, Any>
    ): Observable<OliveShopListResponse>

    /**
     * 商品仓库列表
     */
    @GET("hxmall-live-api/liveRecordProduct/listPageForType")
    fun liveRecordProduct(@QueryMap paramsMap: HashMap<String, Any>): Observable<OliveShopListResponse>


    /**
     * 点赞
     */
    @POST("hxmall-live-api/live/like")
    fun livelike(@Body paramsMap: HashMap<String, Any>): Observable<OliveShopListResponse>


    /**
     * 用户预览仓库列表
     */
    @GET("hxmall-live-api/liveRecordProduct/listForUser")
    fun lookliveRecordProduct(@QueryMap paramsMap: HashMap<String, Any>): Observable<OliveShopListResponse>


    @GET("hxmall-live-api/mute/listForApp")
    fun mutelistForApp(@QueryMap paramsMap: HashMap<String, Any>): Observable<BlockGagListResponse>


    /**
     * 消息列表首页
     */
    @GET("hxmall-system-api/notice/user/index")
    fun noticeIndex(
    ): Observable<MessageIndexResponse>


    /**
     * goodsIds is sent as a single query value, so several ids must already be joined into this
     * one string.
     */
    @PUT("hxmall-goods-api/flash/purchase/cancle/goods")
    fun overClickInt(
        @Query("goodsIds") goodsIds: String,
    ): Observable<BaseResponseModel>


    @GET("hxmall-live-api/live/popup")
    fun popupWindoow(@QueryMap paramsMap: HashMap<String, Any>): Observable<MangerWindowResponse>

    @POST("hxmall-goods-api/shopping/item")
    fun postShoppingItem(@Body paramsMap: HashMap<String, Any>): Observable<ContentDetailResponse>

    /**
     * 预览
     */

    @POST("hxmall-live-api/preview")
    fun preview(@Body paramsMap: HashMap<String, Any>): Observable<PostRoomDesResponse>


    @POST("hxmall-content-api/report")
    fun report(@Body paramsMap: HashMap<String, Any>): Observable<BaseResponseModel>


    /**
     * 商品置顶
     */
    @POST("hxmall-live-api/liveRecordProduct/setTop")
    fun setTop(@Body map: HashMap<String, Any>): Observable<BaseResponseModel>

    @POST("hxmall-live-api/live/getLiveUrl")
    fun startLive(@Body paramsMap: HashMap<String, Any>): Observable<UpdateFileResponse>

    @Multipart
    @POST("hxmall-file-api/upload")
    fun upload(
        @Part body: MultipartBody.Part
    ): Observable<UpdateFileResponse>

    /**
     * The map becomes query parameters of the live list request, and the reply is read as
     * NewIndexVideoResponse.
     */
    @GET("hxmall-live-api/live/list")
    fun OLIVELISTINDEXC(
        @QueryMap paramsMap: HashMap<String, Any>
    ): Observable<NewIndexVideoResponse>
}
