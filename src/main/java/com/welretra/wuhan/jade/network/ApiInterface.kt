/*
 * Declares the Retrofit service for the app's backend. Each method pairs one HTTP verb with a
 * path, and a Retrofit instance built elsewhere turns this interface into a proxy that builds and
 * sends the request. Arguments reach the request through their annotations: @Path fills
 * placeholders in the path, @Query and @QueryMap add URL query parameters, @Body is serialized by
 * the configured converter, and @Part sends multipart data. Every method returns an RxJava
 * Observable of a response model, which emits the parsed body or an error to its subscriber. The
 * interface keeps no state of its own, and relative paths resolve against the builder's base URL
 * unless @Url supplies a full address.
 */
package com.welretra.wuhan.jade.network

import com.tencent.liteav.basic.base.AccountPricesResponse
import com.tencent.liteav.basic.base.BlockGagListResponse
import com.tencent.liteav.basic.base.PostRoomDesResponse
import com.tencent.liteav.basic.base.UpdateFileResponse
import com.welretra.wuhan.jade.httpresult.DealResult
import com.welretra.wuhan.jade.network.base.BaseResponseModel
import com.welretra.wuhan.jade.network.base.NewBaseResponseModel
import com.welretra.wuhan.jade.network.bean.AccessTokenResponseModel
import com.welretra.wuhan.jade.network.bean.AddressListResponse
import com.welretra.wuhan.jade.network.bean.AddshopResponse
import com.welretra.wuhan.jade.network.bean.AdvanceListResponse
import com.welretra.wuhan.jade.network.bean.AnchorCenterResponse
import com.welretra.wuhan.jade.network.bean.AttentionListResponse
import com.welretra.wuhan.jade.network.bean.AttentionNewPeople
import com.welretra.wuhan.jade.network.bean.BankDetailResponse
import com.welretra.wuhan.jade.network.bean.BannerListResponse
import com.welretra.wuhan.jade.network.bean.BillPostionResponse
import com.welretra.wuhan.jade.network.bean.BlockWordsListResponse
import com.welretra.wuhan.jade.network.bean.CallServiceResponse
import com.welretra.wuhan.jade.network.bean.CategaryListResponse
import com.welretra.wuhan.jade.network.bean.ChildrenListResponse
import com.welretra.wuhan.jade.network.bean.CommentListResponse
import com.welretra.wuhan.jade.network.bean.ContentDetailResponse
import com.welretra.wuhan.jade.network.bean.CoupDetailResponse
import com.welretra.wuhan.jade.network.bean.CouponDetailResponse
import com.welretra.wuhan.jade.network.bean.CouponListResponse
import com.welretra.wuhan.jade.network.bean.CreateOrderNoResponse
import com.welretra.wuhan.jade.network.bean.CustomPurchaseResponse
import com.welretra.wuhan.jade.network.bean.CustomerAnListResponse
import com.welretra.wuhan.jade.network.bean.CustomerBannerResponse
import com.welretra.wuhan.jade.network.bean.CustomerOrderResponse
import com.welretra.wuhan.jade.network.bean.DayRoomListResponse
import com.welretra.wuhan.jade.network.bean.DraftsOutboxResponse
import com.welretra.wuhan.jade.network.bean.DyAccessToken
import com.welretra.wuhan.jade.network.bean.DyUserInfo
import com.welretra.wuhan.jade.network.bean.EqualsListResponse
import com.welretra.wuhan.jade.network.bean.ExampleDetailResponse
import com.welretra.wuhan.jade.network.bean.FanseResponse
import com.welretra.wuhan.jade.network.bean.FinalPriceResponse
import com.welretra.wuhan.jade.network.bean.GeneraterResponse
import com.welretra.wuhan.jade.network.bean.GetPraiseListResponse
import com.welretra.wuhan.jade.network.bean.GoCommentResponse
import com.welretra.wuhan.jade.network.bean.GoCustomerDetailResponse
import com.welretra.wuhan.jade.network.bean.GoodExpertListResponse
import com.welretra.wuhan.jade.network.bean.HotListResponse
import com.welretra.wuhan.jade.network.bean.HudongMessageResponse
import com.welretra.wuhan.jade.network.bean.IDCardResponse
import com.welretra.wuhan.jade.network.bean.IPAddressResponse
import com.welretra.wuhan.jade.network.bean.IndexAttentionResponse
import com.welretra.wuhan.jade.network.bean.IndexVideoResponse
import com.welretra.wuhan.jade.network.bean.IsBuyResponse
import com.welretra.wuhan.jade.network.bean.JewelleryListResponse
import com.welretra.wuhan.jade.network.bean.JubaoResponse
import com.welretra.wuhan.jade.network.bean.LiveBookResponse
import com.welretra.wuhan.jade.network.bean.ManagerOliveResponse
import com.welretra.wuhan.jade.network.bean.MessageNotifyResponse
import com.welretra.wuhan.jade.network.bean.MoreThemsListResponse
import com.welretra.wuhan.jade.network.bean.NewCommentListResponse
import com.welretra.wuhan.jade.network.bean.NewPeopleResponse
import com.welretra.wuhan.jade.network.bean.NewPlanResponse
import com.welretra.wuhan.jade.network.bean.OLivePlanListResponse
import com.welretra.wuhan.jade.network.bean.OLiveRoomResponse
import com.welretra.wuhan.jade.network.bean.OliveAddressresponse
import com.welretra.wuhan.jade.network.bean.OliveShopListResponse
import com.welretra.wuhan.jade.network.bean.OrderCountResponse
import com.welretra.wuhan.jade.network.bean.OrderDetailResponse
import com.welretra.wuhan.jade.network.bean.OrderListResponse
import com.welretra.wuhan.jade.network.bean.OrderNOReplaceID
import com.welretra.wuhan.jade.network.bean.PeopleUserInfoResponse
import com.welretra.wuhan.jade.network.bean.PicAvaterResponse
import com.welretra.wuhan.jade.network.bean.RefuseOrderResponse
import com.welretra.wuhan.jade.network.bean.ReportListResponse
import com.welretra.wuhan.jade.network.bean.SaleReturnDetailResponse
import com.welretra.wuhan.jade.network.bean.SaleReturnNumberResponse
import com.welretra.wuhan.jade.network.bean.SaleReturnResponse
import com.welretra.wuhan.jade.network.bean.ShareUrlServiceResponse
import com.welretra.wuhan.jade.network.bean.ShopCommentResponse
import com.welretra.wuhan.jade.network.bean.ShopDetailCoupList
import com.welretra.wuhan.jade.network.bean.ShopDetailResponse
import com.welretra.wuhan.jade.network.bean.ShopPlanResponse
import com.welretra.wuhan.jade.network.bean.ShopPlanResponseList
import com.welretra.wuhan.jade.network.bean.ShopSecondListResponse
import com.welretra.wuhan.jade.network.bean.ShoppingCarDataBean
import com.welretra.wuhan.jade.network.bean.StartLiveResponse
import com.welretra.wuhan.jade.network.bean.StyleResponse
import com.welretra.wuhan.jade.network.bean.SystemNotifyResponse
import com.welretra.wuhan.jade.network.bean.ThreeLoginResponse
import com.welretra.wuhan.jade.network.bean.TodayTimeResponse
import com.welretra.wuhan.jade.network.bean.TopicContentResponse
import com.welretra.wuhan.jade.network.bean.UserInfoResponse
import com.welretra.wuhan.jade.network.bean.VersionCodeList
import com.welretra.wuhan.jade.network.bean.VideoDetailResponse
import com.welretra.wuhan.jade.network.bean.WeChatPayResponse
import com.welretra.wuhan.jade.network.bean.WorksDetailResponse
import com.welretra.wuhan.jade.network.bean.oLiveChangCIResponse

import io.reactivex.Observable

import java.util.ArrayList
import java.util.HashMap

import okhttp3.MultipartBody

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

/*
 * 在ApiInterface接口中声明了一些方法，这些方法用于发起网络请求。其中有一些使用了Retrofit库中的注解，如GET、POST、Query等。
 * 接口声明了很多方法，每个方法都对应一个网络请求。方法的注解表示发起网络请求的方式，如GET、POST等，以及请求的URL路径。方法的参数定义了请求的参数，如请求的类型、参数名、参数值等。方法的返回值类型是Observable，表示异步的请求结果。
 * 总而言之，这段代码定义了一系列用于发起网络请求的方法，通过Retrofit库进行网络通信，并返回异步的结果。
 */
interface ApiInterface {


    /**
     * Each entry of the map becomes one query parameter, converted with toString, so the caller
     * chooses the filters and paging keys. The response type is the imported BlockGagListResponse
     * rather than a network bean class, so parsing follows that model's fields.
     */
    @GET("hxmall-live-api/blacklist/listForApp")
    fun getBlackList(@QueryMap map: HashMap<String, Any>): Observable<BlockGagListResponse>


    //APP版本更新
    @GET("hxmall-system-api/version/lastest")
    fun versionCode(@QueryMap map: HashMap<String, Any>): Observable<VersionCodeList>


    @GET
    fun getAccessToken(
        @Url strUrl: String,
        @QueryMap map: HashMap<String, Any>
    ): Observable<AccessTokenResponseModel>


    /**
     *
     * 三方登录，手机号登录
     */
    @POST("hxmall-auth-api/user/thirdLogin")
    fun setThreeLogin(@Body paramsMap: HashMap<String, Any>): Observable<ThreeLoginResponse>

    /**
     * 验证码登录
     */
    @POST("hxmall-auth-api/user/loginBySmsCode")
    fun checkMobileNumber(@Body paramsMap: HashMap<String, Any>): Observable<ThreeLoginResponse>

    /**
     * 一键登录
     */
    @POST("hxmall-auth-api/user/oneClickLogin/{platform}")
    fun oneClickLogin(
        @Body paramsMap: HashMap<String, Any>,
        @Path("platform") platform: String
    ): Observable<ThreeLoginResponse>

    /**
     * app退出登录
     */
    @POST("hxmall-auth-api/user/logout")
    fun postExitLogin(): Observable<ContentDetailResponse>


    //文件上传
    @Multipart
    @POST("hxmall-file-api/upload")
    fun upload(@Part body: MultipartBody.Part): Observable<com.welretra.wuhan.jade.network.bean.UpdateFileResponse>

    /**发布帖子 */
    @POST("hxmall-content-api/posts")
    fun postTie(@Body paramsMap: HashMap<String, Any>): Observable<ContentDetailResponse>

    /**
     * Sends a plain GET with no parameters, so the server must work out which user is meant from
     * whatever the shared HTTP client attaches to each request. The result is parsed as
     * UserInfoResponse, unlike getUserInfo, which names a user by id in the path and returns
     * PeopleUserInfoResponse.
     */
    @GET("hxmall-system-api/user/getInfo")
    fun getInfo(): Observable<UserInfoResponse>


    //修改app账号
    @POST("hxmall-system-api/userAuth/changeBindPhone")
    fun changeBindPhone(@Body paramsMap: HashMap<String, Any>): Observable<OrderDetailResponse>

    /**注销 */
    @POST("hxmall-auth-api/user/logOff")
    fun logOff(): Observable<OrderDetailResponse>

    //详情文章
    @GET("hxmall-content-api/posts/{id}")
    fun articleData(@Path("id") postId: String): Observable<ContentDetailResponse>

    /**热搜词 */
    @GET("hxmall-goods-api/goods/hotWord/list")
    fun getHotList(): Observable<HotListResponse>

    /**
     * 分类
     */
    @GET("hxmall-goods-api/goods/category/listForAPP")
    fun getCategoryList(@QueryMap map: HashMap<String, Any>): Observable<CategaryListResponse>

    /**
     * Passes filters only through the query map, so a parent category id or any other key must be
     * put in the map by the caller. An empty map sends the request with no query string at all.
     */
    @GET("hxmall-goods-api/goods/category/app/list/children")
    fun getChildrenList(@QueryMap map: HashMap<String, Any>): Observable<ChildrenListResponse>


    /**
     * The result is parsed as ThreeLoginResponse, the same model returned by setThreeLogin,
     * checkMobileNumber and oneClickLogin. Callers can therefore handle the login result the same
     * way whichever of these four login calls they use. The body map is serialized as the request
     * body.
     */
    @POST("hxmall-auth-api/user/loginAndBind")
    fun loginAndBind(@Body paramsMap: HashMap<String, Any>): Observable<ThreeLoginResponse>


    /**
     * 获取用户收藏
     */
    @POST("hxmall-content-api/collect")
    fun getCollection(@Body paramsMap: HashMap<String, Any>): Observable<DealResult>

    /**
     * 用户取消收藏
     */
    @PUT("hxmall-content-api/collect/cancelCollect/{ids}")
    fun cancelCollect(@Path("ids") ids: String): Observable<BaseResponseModel>

    /**
     * 获取点赞
     */
    @POST("hxmall-content-api/likes")
    fun getLikes(@Body paramsMap: HashMap<String, Any>): Observable<DealResult>


    /**评论列表（第一层） */
    @GET("hxmall-content-api/comments/list")
    fun getCommentsList(
        @Query("commentLevel") commentLevel: Int?,
        @Query("contentCategory") contentCategory: Int?,
        @Query("contentId") contentId: String?,
        @Query("pageNum") pageNum: Int?,
        @Query("pageSize") pageSize: Int?,
    ): Observable<CommentListResponse>
    /**评论列表 */
    @GET("hxmall-content-api/comments/list")
    fun getCommentsList(
        @Query("parentId") parentId: String?,
        @Query("commentLevel") commentLevel: Int?,
        @Query("contentCategory") contentCategory: Int?,
        @Query("contentId") contentId: String?,
        @Query("pageNum") pageNum: Int?,
        @Query("pageSize") pageSize: Int?,
    ): Observable<CommentListResponse>

    /**话题列表*/
    @GET("hxmall-content-api/topic/list")
    fun getTopicList(@QueryMap map: HashMap<String, Any>): Observable<CommentListResponse>

    /**
     * 获取我的短视频列表
     */
    @GET("hxmall-content-api/shortVideo/myList")
    fun getCollectionnList(@QueryMap map: HashMap<String, Any>): Observable<OLivePlanListResponse>

    /**
     * 获取用户收藏短视频列表
     */
    @GET("hxmall-content-api/collect/list")
    fun getCollectionnVideoList(@QueryMap map: HashMap<String, Any>): Observable<OLivePlanListResponse>

    /**
     * 获取用户收藏短视频列表
     */
    @GET("hxmall-content-api/collect/list")
    fun getCollectionnVideoList2(@QueryMap map: HashMap<String, Any>): Observable<IndexVideoResponse>


    /**
     * 获取用户点赞列表
     */
    @GET("hxmall-content-api/likes/list")
    fun getLikeList(@QueryMap map: HashMap<String, Any>): Observable<GetPraiseListResponse>

    /**获取用户信息列表 */
    @GET("hxmall-system-api/user/getUserInfo/{userId}")
    fun getUserInfo(@Path("userId") userId: String): Observable<PeopleUserInfoResponse>

    @GET("hxmall-content-api/posts/listOfApp")
    fun getTestamentForensicsList(
        @Query("searchValue") searchValue: String?,
        @Query("isFocus") isFocus: Int?,
        @Query("pageNum") pageNum: Int?,
        @Query("pageSize") pageSize: Int?,
    ): Observable<AttentionListResponse>

    @GET("hxmall-content-api/posts/listOfApp")
    fun getHotList(
        @Query("hot") hot: Int?,
        @Query("topicIds") topicIds: String?,
        @Query("pageNum") pageNum: Int?,
        @Query("pageSize") pageSize: Int?,
    ): Observable<AttentionListResponse>


    //订单详情
    @GET("hxmall-order-api/order/detail/{orderId}")
    fun orderDetail(@Path("orderId") orderId: String): Observable<OrderDetailResponse>

    //根据订单号获取订单
    @GET("hxmall-order-api/order/detailByOrderNo/{orderNo}")
    fun detailByOrderNo(@Path("orderNo") orderNo: String): Observable<OrderNOReplaceID>

    /**
     * 取消订单
     */
    @POST("hxmall-order-api/order/cancelOrder/{orderId}")
    fun cancelOrder(@Path("orderId") orderId: String): Observable<BlockWordsListResponse>

    //  管理订单  根据状态查询订单
    @GET("hxmall-order-api/order/orderList")
    fun getOrderList(
        @Query("goodsNamePara") goodsNamePara: String?,
        @Query("pageNum") pageNum: Int?,
        @Query("pageSize") pageSize: Int?,
        @Query("status") status: Int?,
    ): Observable<OrderListResponse>


    /**订单确认收货 */
    @POST("hxmall-order-api/order/confirmReceive/{orderId}")
    fun confirmReceive(@Path("orderId") orderId: String): Observable<BaseResponseModel>

    /**获取举报类型 */
    @GET("hxmall-system-api/dict/data/type/{dictType}")
    fun dictType(@Path("dictType") dictType: String): Observable<JubaoResponse>

    /**举报 */
    @POST("hxmall-content-api/report")
    fun report(@Body paramsMap: HashMap<String, Any>): Observable<JubaoResponse>


    /**删除订单 */
    @DELETE("hxmall-order-api/order/delete/{orderId}")
    fun deleteOrder(@Path("orderId") orderId: String): Observable<BaseResponseModel>

    /**获取地址列表 */
    @GET("hxmall-member-api/memAddress/list")
    fun getAddressList(@QueryMap map: HashMap<String, Any>): Observable<AddressListResponse>

    /**修改或保存用户地址 */
    @PUT("hxmall-member-api/memAddress")
    fun setDefaultUserAddress(@Body map: HashMap<String, Any>): Observable<NewBaseResponseModel<Any>>


    /**保存用户地址 */
    @POST("hxmall-member-api/memAddress")
    fun postMemAddress(@Body paramsMap: HashMap<String, Any>): Observable<ContentDetailResponse>

    /**修改收货地址 */
    @POST("hxmall-order-api/order/update/delivery")
    fun updateAddress(@Body map: HashMap<String, Any>): Observable<JubaoResponse>

    /**修改默认收获地址 */
    @POST("hxmall-member-api/memAddress/setDefault/{id}")
    fun setDefault(@Path("id") id: String): Observable<BaseResponseModel>
    /**
     * 申请退款
     */
    @POST("hxmall-order-api/return/appRefund")
    fun appRefund(@Body paramsMap: HashMap<String, Any>): Observable<OrderDetailResponse>
    /**
     * 申请售后
     */
    @GET("hxmall-order-api/order/requestRefund/{orderId}")
    fun requestRefund(@Path("orderId") orderId: String): Observable<RefuseOrderResponse>

    /**
     * 新机构信息
     */
    @GET("hxmall-goods-api/goods/expert/{id}")
    fun getExpertDetail(@Path("id") expertId: String): Observable<GoCustomerDetailResponse>

    /**
     * 轮播图
     */
    @GET("hxmall-goods-api/goods/expert/list/rotation")
    fun getRotation(): Observable<CustomerBannerResponse>

    /**限定款式 */
    @GET("hxmall-goods-api/goods/item/select")
    fun getStyleList(@QueryMap map: HashMap<String, Any>):Observable<StyleResponse>

    /**限定款式点赞*/
    @POST("hxmall-goods-api/goods/item/like/{id}")
    fun getStyleLike(@Path("id") itemId: String): Observable<BaseResponseModel>
    /**已售金额*/
    @GET("hxmall-order-api/order/confirmDetailBeforeOrder")
    fun getSingerOrList(@QueryMap map: HashMap<String, Any>):Observable<AccountPricesResponse>

    /**订单确认*/
    @GET("hxmall-order-api/order/confirmItemDetail")
    fun getConfirmItemDetail(@QueryMap map: HashMap<String, Any>):Observable<CustomerOrderResponse>

    /**物料*/
    @GET("hxmall-order-api/order/ConfirmMaterialOrder")
    fun getConfirmMaterialOrder(@QueryMap map: HashMap<String, Any>):Observable<CustomerOrderResponse>

    /**专家优图列表*/
    @GET("hxmall-goods-api/goods/info/listForApp")
    fun getCategoryShopList(@QueryMap map: HashMap<String, Any>):Observable<ShopSecondListResponse>


    /**点赞关注*/
    @POST("hxmall-member-api/follow")
    fun getFollow(@Body paramsMap: HashMap<String, Any>): Observable<DealResult>
    /**粉丝列表*/
    @GET("hxmall-member-api/follow/list")
    fun getFollowList(@QueryMap map: HashMap<String, Any>):Observable<FanseResponse>

    /**登录发送验证码*/
    @POST("hxmall-auth-api/user/loginSmsCode")
    fun getSendPhone(@Body paramsMap: HashMap<String, Any>): Observable<BaseResponseModel>

   /**类目商品列表*/
    @GET(" hxmall-goods-api/goods/info/productListSourceForApp")
    fun productListSourceForApp(@QueryMap map: HashMap<String, Any>):Observable<ShopSecondListResponse>

    /**
     * The body map is serialized as the request body, and the reply is parsed as
     * WeChatPayResponse. That model is shared with wxPay, updateAppUser and blockWords, so only
     * the fields it declares are read from this response. realAuthInfo is the matching read call
     * and returns IDCardResponse.
     */
    @POST("hxmall-system-api/user/realNameAuth")
    fun realNameAuth(@Body paramsMap: HashMap<String, Any>): Observable<WeChatPayResponse>

    /**实名认证信息*/
    @GET("hxmall-system-api/user/realAuthInfo")
    fun realAuthInfo(): Observable<IDCardResponse>

    /**
     * Plain GET with no parameters; the result is parsed as PicAvaterResponse.
     */
    @GET("hxmall-system-api/user/personalPics")
    fun personalPics(): Observable<PicAvaterResponse>

    /**更改用户信息*/
    @POST("hxmall-system-api/user/updateAppUser")
    fun updateAppUser(@Body paramsMap: HashMap<String, Any>): Observable<WeChatPayResponse>

    /**获取用户定位*/
    @GET("hxmall-system-api/user/position")
    fun getPositonAddress(): Observable<IPAddressResponse>

    /**推荐用户*/
    @GET("hxmall-system-api/user/recommend/1")
    fun recommend(): Observable<AttentionNewPeople>

    /**calculatePrice*/
    @POST("hxmall-order-api/order/calculatePrice")
    fun calculatePrice(@Body map: HashMap<String, Any>): Observable<FinalPriceResponse>

    /**获取购物车内容*/
    @GET("hxmall-goods-api/shopping/item/list")
    fun shoppingCart(): Observable<ShoppingCarDataBean>

    /**
     * Takes no parameters, so the whole list comes back in one request with no paging keys sent.
     * The result is parsed as JewelleryListResponse.
     */
    @GET("hxmall-goods-api/goods/jewellery/list")
    fun getJewellery(): Observable<JewelleryListResponse>

    /**重新检测*/
    @POST("hxmall-goods-api/shopping/item/addForOrder")
    fun addForOrder(@Body map: HashMap<String, Any>): Observable<FinalPriceResponse>

    /**
     * Posts the body map to the bank payment path, and the reply is parsed as
     * ContentDetailResponse. bankDetail below queries the same pay/app path group with query
     * parameters instead of a body.
     */
    @POST("hxmall-order-api/pay/app/bankPay")
    fun bankPay(@Body paramsMap: HashMap<String, Any>): Observable<ContentDetailResponse>

    /**
     * Sends the map entries as query parameters and returns BankDetailResponse. Any value in the
     * map is turned into text with toString before it is put in the URL.
     */
    @GET("hxmall-order-api/pay/app/bankDetail")
    fun bankDetail(@QueryMap map: HashMap<String, Any>): Observable<BankDetailResponse>

    /**商品购物车商家未登录*/
    @POST("hxmall-goods-api/shopping/item")
    fun postShoppingItem(@Body paramsMap: HashMap<String, Any>): Observable<ContentDetailResponse>

    /**
     * Returns CouponListResponse, the same model getCouponList uses. Callers can therefore render
     * the user's coupons and the general coupon list with the same parsing. All paging and status
     * filters go through the map.
     */
    @GET("hxmall-member-api/userCoupon/list")
    fun userCoupon(@QueryMap map: HashMap<String, Any>): Observable<CouponListResponse>

    /**商品购物车*/
    @PUT("hxmall-goods-api/shopping/item")
    fun getUpdateShopItem(@Body map: HashMap<String, Any>): Observable<BaseResponseModel>

    /**
     * One of several order-creating calls that return CreateOrderNoResponse, along with
     * createShopcartOrder, createMaterialOrder and createCustomizeOrder. aliPay also returns that
     * model. The body map is serialized as the request body, so the field names it needs are set
     * by the callers.
     */
    @POST("hxmall-order-api/order/createSingleOrder")
    fun PostSingerOrder(@Body paramsMap: HashMap<String, Any>): Observable<CreateOrderNoResponse>

    /**商品购物车*/
    @POST("hxmall-order-api/order/createShopCartOrders")
    fun createShopcartOrder(@Body paramsMap: HashMap<String, Any>): Observable<CreateOrderNoResponse>

    /**修改单个商品*/
    @POST("hxmall-order-api/order/modify/singleGoods")
    fun shoppingItem(@Body map: HashMap<String, Any>): Observable<BaseResponseModel>

    /**修改校验*/
    @POST("hxmall-order-api/order/editVoucher")
    fun editVoucher(@Body map: HashMap<String, Any>): Observable<BaseResponseModel>

    /**微信支付*/
    @POST("hxmall-order-api/pay/app/wxPay")
    fun wxPay(@Body paramsMap: HashMap<String, Any>): Observable<WeChatPayResponse>

    /**支付宝支付*/
    @POST("hxmall-order-api/pay/app/aliPay")
    fun aliPay(@Body paramsMap: HashMap<String, Any>): Observable<CreateOrderNoResponse>

    /**
     * Shares SaleReturnNumberResponse with updateDelivery. The company list and the delivery
     * update of a return are therefore read through the same model. Filters are sent as query
     * parameters from the map.
     */
    @GET("hxmall-order-api/return/queryExpressCompany")
    fun queryExpressCompany(@QueryMap map: HashMap<String, Any>): Observable<SaleReturnNumberResponse>

    /**修改物流信息和数量*/
    @POST("hxmall-order-api/return/updateDelivery")
    fun updateDelivery(@Body map: HashMap<String, Any>): Observable<SaleReturnNumberResponse>

    /**取消申请售后单*/
    @POST("hxmall-order-api/return/cancelReturn/{returnInfoId}")
    fun cancelReturn(@Path("returnInfoId") returnInfoId: String): Observable<SaleReturnDetailResponse>

    @POST("hxmall-content-api/shortVideo/addRedirect/{id}")
    fun addRedirect(@Path("id") videoId: String): Observable<SaleReturnDetailResponse>


    /**开始直播*/
    @POST("hxmall-live-api/live/startLive")
    fun startLive(@Body paramsMap: HashMap<String, Any>): Observable<StartLiveResponse>

    /**
     * The body map is serialized as the request body. The result is parsed as StartLiveResponse,
     * the same model startLive returns, so both replies share one response shape.
     */
    @POST("hxmall-live-api/live/preview/subscribePreview")
    fun subscribePreview(@Body paramsMap: HashMap<String, Any>): Observable<StartLiveResponse>

    /**直播列表*/
    @GET("hxmall-live-api/live/list")
    fun getLiveList(
        @Query("scope") scope: Int?,
        @Query("state") state: Int?,
        @Query("pageNum") pageNum: Int?,
        @Query("pageSize") pageSize: Int?,
    ): Observable<IndexVideoResponse>

    /**品类下直播*/
    @GET("hxmall-live-api/live/list")
    fun getLiveList2(
        @Query("scope") scope: Int?,
        @Query("state") state: Int?,
        @Query("pageNum") pageNum: Int?,
        @Query("pageSize") pageSize: Int?,
        @Query("goodsIds") goodsIds: String?,
    ): Observable<IndexVideoResponse>

    /**短视频列表*/
    @GET("hxmall-content-api/shortVideo/listOfApp")
    fun getShortVideoList(
        @Query("pageNum") pageNum: Int?,
        @Query("pageSize") pageSize: Int?,
    ): Observable<IndexVideoResponse>

    /**商品*/
    @GET("hxmall-goods-api/goods/info/app/{id}")
    fun getShopDetailNew(@Path("id") goodsId: String): Observable<ShopDetailResponse>

    /**商品*/
    @GET("hxmall-goods-api/goods/info/app/{id}/{type}")
    fun getShopDetail(@Path("id") goodsId: String,
                      @Path("type") type: String): Observable<ShopDetailResponse>

    /**商品*/
    @GET("hxmall-goods-api/goods/info/appDetail/{id}/{type}")
    fun getShareShopDetail(@Path("id") goodsId: String,
                      @Path("type") type: String): Observable<ShareUrlServiceResponse>
    /**
     * Like getAccessToken, the caller passes the full address in strUrl and the query map supplies
     * the parameters. The reply is parsed as DyAccessToken. getDouUserInfo follows the same
     * pattern for the user-info step.
     */
    @GET
    fun getDouToken(
        @Url strUrl: String,
        @QueryMap map: HashMap<String, Any>
    ): Observable<DyAccessToken>

    /**
     * Same full-address pattern as getDouToken. The caller passes the address and its query map,
     * and the reply is parsed as DyUserInfo. Any token this request needs must already be in the
     * map, since nothing here passes it along automatically.
     */
    @GET
    fun getDouUserInfo(
        @Url strUrl: String,
        @QueryMap map: HashMap<String, Any>
    ): Observable<DyUserInfo>

    /**专家案例详情*/
    @GET("hxmall-goods-api/goods/example/{id}")
    fun getExampleDetail(@Path("id") exampleId: String): Observable<ExampleDetailResponse>

    /**视频详情*/
    @GET("hxmall-content-api/shortVideo/infoOfApp")
    fun shortVideoinfoOfApp(@QueryMap map: HashMap<String, Any>): Observable<VideoDetailResponse>

    /**视频或直播房间主题内容*/
    @GET("hxmall-content-api/topic/{id}")
    fun getTopicContent(@Path("id") topicId: String): Observable<NewBaseResponseModel<TopicContentResponse>>
   /**案例点赞*/
    @POST("hxmall-goods-api/goods/example/likes/{id}")
    fun getExampleLike(@Path("id") exampleId: String): Observable<BaseResponseModel>
   /**案例列表*/
    @GET("hxmall-goods-api/goods/example/list")
    fun getExampleList(
        @Query("pageSize") pageSize: Int?
    ): Observable<CustomerAnListResponse>
    /**案例列表搜索*/
    @GET("hxmall-goods-api/goods/example/list")
    fun getWorkThemsList(
        @Query("name") name: String,
        @Query("pageNum") pageNum: Int?,
        @Query("pageSize") pageSize: Int?,
    ): Observable<CustomerAnListResponse>

    /**专家定制详情*/
    @GET("hxmall-goods-api/customize/purchase/{id}")
    fun getCustomerListDetail( @Path("id") purchaseId: String): Observable<CustomPurchaseResponse>

    /**专家配货单*/
    @GET("hxmall-goods-api/customize/purchase/user")
    fun getCustomizeOrderDetail(@QueryMap map: HashMap<String, Any>): Observable<GeneraterResponse>

    /**热销商品列表*/
    @GET("hxmall-goods-api/goods/info/app/listForMall")
    fun listForMall(@QueryMap map: HashMap<String, Any>):Observable<ShopSecondListResponse>


    /**商品*/
    @POST("hxmall-order-api/order/createMaterialOrder")
    fun createMaterialOrder(@Body paramsMap: HashMap<String, Any>): Observable<CreateOrderNoResponse>

    /**创建订单*/
    @POST("hxmall-order-api/order/createCustomizeOrder")
    fun createCustomizeOrder(@Body paramsMap: HashMap<String, Any>): Observable<CreateOrderNoResponse>

    @GET("hxmall-goods-api/customize/works/detail/{id}")
    fun getWorksDetail( @Path("id") worksId: String): Observable<WorksDetailResponse>

    /**作品点赞*/
    @POST("hxmall-goods-api/customize/works/likes/{worksId}")
    fun getWorksLikeDetail( @Path("worksId") worksId: String): Observable<BaseResponseModel>

    /**专家优图搜搜*/
    @GET("hxmall-goods-api/goods/item/list")
    fun getGoodThemsListName(
        @Query("categoryIdParam") categoryIdParam: String,
        @Query("name") name: String,
        @Query("isSale") isSale: Int?,
        @Query("pageNum") pageNum: Int?,
        @Query("pageSize") pageSize: Int?,
        @Query("isMaterial") isMaterial: Int?,
        @Query("isRecommendPattern") isRecommendPattern: Int?,
    ): Observable<MoreThemsListResponse>

    /**同款*/
    @GET("hxmall-goods-api/goods/info/similar/{id}")
    fun getEqualsList( @Path("id") goodsId: String): Observable<EqualsListResponse>

    /**
     * Looks up one coupon by the id in the path and returns CouponDetailResponse. userCouponRecord
     * returns the same model from a different path, so the two detail responses are parsed alike.
     */
    @GET("hxmall-member-api/userCoupon/getMemCouponInfoByMemCouponUserId/{id}")
    fun getMemCouponInfoByMemCouponUserId( @Path("id") couponId: String): Observable<CouponDetailResponse>

    /**
     * All paging and filter keys come from the map. The reply is parsed as CouponListResponse, the
     * same model userCoupon returns.
     */
    @GET("hxmall-member-api/couponinfo/listOfApp")
    fun getCouponList(@QueryMap map: HashMap<String, Any>): Observable<CouponListResponse>

    /**
     * Despite its name, this sends a GET for the coupon info whose id fills the path. The result
     * is parsed as CouponDetailResponse, the same model getMemCouponInfoByMemCouponUserId uses.
     */
    @GET("hxmall-member-api/couponinfo/info/{id}")
    fun userCouponRecord( @Path("id") couponId: String): Observable<CouponDetailResponse>

    /**商品优惠券*/
    @GET("hxmall-member-api/couponinfo/goods/listOfApp")
    fun shopListForApp(@QueryMap map: HashMap<String, Any>): Observable<ShopDetailCoupList>

    @POST("hxmall-goods-api/goods/info/selectBaseGoodsInfoAndGoodsCustomizeList/{id}")
    fun selectBaseGoodsInfoAndGoodsCustomizeList(@Path("id") id: String, @QueryMap map: HashMap<String, Any> = HashMap()): Observable<CoupDetailResponse>

    /**发表评论*/
    @POST("hxmall-content-api/comments")
    fun postComment(@Body paramsMap: HashMap<String, Any>): Observable<ContentDetailResponse>

    /**屏蔽词*/
    @POST("hxmall-live-api/blockWords")
    fun blockWords(@Body paramsMap: HashMap<String, Any>): Observable<WeChatPayResponse>

    /**领取优惠券*/
    @POST("hxmall-member-api/userCoupon/receiveCoupon")
    fun receiveCoupon(@Body paramsMap: HashMap<String, Any>): Observable<ShoppingCarDataBean>

    /**批量清除*/
    @DELETE("hxmall-goods-api/shopping/item/{ids}")
    fun setDeleteShop(@Path("ids") deleteString: String): Observable<ShoppingCarDataBean>

    /**客服*/
    @GET("hxmall-goods-api/relation/list")
    fun relation(@Query("relationId") relationId: String): Observable<CallServiceResponse>

    /**app 客户联系*/
    @POST("hxmall-goods-api/goods/item/consult/{id}")
    fun callNum( @Path("id") itemId: String): Observable<ContentDetailResponse>


    /**屏蔽词列表*/
    @GET("hxmall-live-api/blockWords/list")
    fun blockWordsList():Observable<BlockWordsListResponse>

    /**删除屏蔽词*/
    @DELETE("hxmall-live-api/blockWords/{ids}")
    fun setDeleteBlockWords(@Path("ids") ids: String): Observable<NewBaseResponseModel<Any>>

    /**动态详情*/
    @GET("hxmall-content-api/posts/myList/{userId}/{type}")
    fun myList( @Path("userId") userId:String,
    @Path("type") type:Int,@Query("pageNum") pageNum: Int?,
    @Query("pageSize") pageSize: Int?):Observable<AttentionListResponse>

    /**举报列表*/
    @GET("hxmall-live-api/report/listForApp")
    fun reportlistForApp(@QueryMap map: HashMap<String, Any>): Observable<ReportListResponse>
    /**
     * Query-map GET whose reply is parsed as SystemNotifyResponse; paging keys must be put in the
     * map by the caller.
     */
    @GET("hxmall-live-api/liveNotice/list")
    fun liveNoticeList(@QueryMap map: HashMap<String, Any>): Observable<SystemNotifyResponse>

    /**退货单服务*/
    @GET("hxmall-order-api/return/listForApp")
    fun returnOrder( @Query("pageNum") pageNum:Int?,
                     @Query("pageSize") pageSize:Int?):Observable<SaleReturnResponse>
    /**售后详情*/
    @GET("hxmall-order-api/return/infoForApp/{returnInfoId}")
    fun returnOrderDetail( @Path("returnInfoId") returnInfoId:String):Observable<SaleReturnDetailResponse>

    /**预告选品列表*/
    @GET("hxmall-live-api/preview/list")
    fun preview(@QueryMap map:HashMap<String,Any>):Observable<LiveBookResponse>
    /**取消用户预约*/
    @POST("hxmall-live-api/preview/cancelUserPreview")
    fun cancelUserPreview(@Body paramsMap:HashMap<String,Any>):Observable<PostRoomDesResponse>

    /**选品*/
    @POST("hxmall-live-api/LiveAppRelationProduct/addToLive")
    fun setAddProductPlan(@Body paramsMap:HashMap<String,Any>):Observable<AddshopResponse>

    /**删除用户地址*/
    @DELETE("hxmall-member-api/memAddress/{id}")
    fun setDeleteUserAddress(@Path("id") addressId:String):Observable<NewBaseResponseModel<Any>>
    /**置顶*/
    @POST("hxmall-live-api/LiveAppRelationProduct/setTop")
    fun setTop(@Body map: HashMap<String, Any>):Observable<BaseResponseModel>
    /**选品*/
    @POST("hxmall-live-api/LiveAppRelationProduct/importGoodsPlan")
    fun importProductPlan(@Body paramsMap:HashMap<String,Any>):Observable<AddshopResponse>

    /**选品*/
    @POST("hxmall-live-api/LiveAppRelationProduct/deleteBatch")
    fun deleteBatch(@Body paramsMap:HashMap<String,Any>):Observable<AddshopResponse>

    /**今日销售额*/
    @GET("hxmall-order-api/order/staticCount")
    fun staticCount():Observable<OrderCountResponse>

    /**
     * Paging is passed as two nullable query parameters, and a null value drops that key from the
     * URL. For example, pageNum 2 with pageSize null sends only pageNum=2. The reply is parsed as
     * IndexAttentionResponse.
     */
    @GET("hxmall-live-api/host/nonLive")
    fun getNonLiveList(@Query("pageNum") pageNum: Int?,@Query("pageSize") pageSize: Int?):Observable<IndexAttentionResponse>

    /**今日设定轮播时间*/
    @GET("hxmall-live-api/preview/today/preview")
    fun todayPreview():Observable<TodayTimeResponse>

    /**添加用户预告*/
    @POST("hxmall-live-api/preview/addUserPreview")
    fun addUserPreview(@Body paramsMap:HashMap<String,Any>):Observable<PostRoomDesResponse>

    /**用户轮播*/
    @GET("hxmall-live-api/preview/user/preview/list")
    fun userPreviewList(@QueryMap map:HashMap<String,Any>):Observable<LiveBookResponse>

    /**
     * All conditions are sent as query parameters from the map. An empty map requests the path
     * with no filters. The result is parsed as BannerListResponse.
     */
    @GET("hxmall-member-api/advertisementplan/queryListByCondition")
    fun queryListByCondition(@QueryMap map:HashMap<String,Any>):Observable<BannerListResponse>

    /*订阅列表*/
    @GET("hxmall-live-api/productPlan/list")
    fun getProductPlanList(@QueryMap map:HashMap<String,Any>):Observable<OLivePlanListResponse>

    /*删除选品计划*/
    @DELETE("hxmall-live-api/productPlan/{ids}")
    fun setDeleteProductPlan(@Path("ids") ids: String):Observable<BaseResponseModel>

    /*选品列表*/
    @GET("hxmall-live-api/LiveAppRelationProduct/list")
    fun getOliveShopList(@QueryMap map:HashMap<String,Any>):Observable<ManagerOliveResponse>

    /*直播记录商品列表*/
    @GET("hxmall-live-api/liveRecordProduct/list")
    fun getLiveRecordProduct(@QueryMap map:HashMap<String,Any>):Observable<OliveShopListResponse>

    /*选品推荐*/
    @GET("hxmall-live-api/productPlan/listForApp")
    fun  productPlan():Observable<ShopPlanResponse>

    /**
     * The body map is serialized as the request body, and only the generic BaseResponseModel comes
     * back. The caller must read a success flag rather than any updated data.
     */
    @POST("hxmall-goods-api/relation/editNum")
    fun  relationEditNum(@Body map: HashMap<String, Any>):Observable<BaseResponseModel>

    /**
     * Requests the same relation/list path with the same relationId parameter and response type as
     * relation. Both methods therefore send identical requests for the same argument. Because
     * relationId is a non-null String, it is always present in the query.
     */
    @GET("hxmall-goods-api/relation/list")
    fun  relationAll(@Query("relationId") relationId: String):Observable<CallServiceResponse>

    /**
     * Query-map GET whose reply is parsed as oLiveChangCIResponse; all filters and paging come
     * from the map.
     */
    @GET("hxmall-live-api/live/RecordListForApp")
    fun  RecordListForApp(@QueryMap map: HashMap<String, Any>):Observable<oLiveChangCIResponse>




    /*账单*/
    @GET("hxmall-order-api/order/settle/order")
    fun  settleOrder(@QueryMap map: HashMap<String, Any>):Observable<AccountPricesResponse>

    /*账单*/
    @POST("hxmall-order-api/order/settle/list")
    fun  setAccountList(@Body paramsMap:HashMap<String,Any>):Observable<AccountPricesResponse>


    /**
     * Takes no parameters, so the whole list is fetched in one request. The result is parsed as
     * BillPostionResponse.
     */
    @GET("hxmall-goods-api/goods/billBoard/list")
    fun  getBOllList():Observable<BillPostionResponse>

    /**
     * Sends the map as query parameters and returns OliveAddressresponse.
     * countAudienceAnalysisByType returns the same model from a different statistics path, so one
     * parser serves both analyses.
     */
    @GET("hxmall-statistics-api/front/statistics/audience/ip/analysis")
    fun  analysis(@QueryMap map: HashMap<String, Any>):Observable<OliveAddressresponse>

    /*年龄性别分析*/
    @GET("hxmall-statistics-api/front/statistics/countAudienceAnalysisByType")
    fun  countAudienceAnalysisByType(@QueryMap map: HashMap<String, Any>):Observable<OliveAddressresponse>

    /*地址分析*/
    @POST("hxmall-statistics-api/front/statistics/board/frontStatisticsAudienceAnalysisByHost")
    fun  frontStatisticsAudienceAnalysisByHost(@QueryMap map: HashMap<String, Any>):Observable<AnchorCenterResponse>

    /*主播天截图*/
    @POST("hxmall-statistics-api/front/statistics/board/queryFrontStatisticsDetailByHost")
    fun  queryFrontStatisticsDetailByHost(@QueryMap map: HashMap<String, Any>):Observable<DayRoomListResponse>

    /*主播房间截图*/
    @POST("hxmall-statistics-api/front/statistics/board/queryFrontStatisticsDetailByLiveRecord")
    fun  queryFrontStatisticsDetailByLiveRecord(@QueryMap map: HashMap<String, Any>):Observable<OLiveRoomResponse>

    /*摩丝列表*/
    @POST("hxmall-statistics-api/front/statistics/asist/myAudienceList")
    fun  getLiveAudiencelist(@Query("interval") interval: Int?,
                             @Query("hostId") hostId:String?,
                             @Query("pageNum") pageNum: Int?,
                             @Query("pageSize") pageSize: Int?
                             ):Observable<AdvanceListResponse>


    /**
     * Returns the imported UpdateFileResponse, not the network.bean class with the same simple
     * name that upload spells out in full. Both types are in scope, so a change to either one does
     * not affect the other call.
     */
    @POST("hxmall-live-api/blacklist/appEdit")
    fun addBlacklistIN(@Body paramsMap: HashMap<String, Any>): Observable<UpdateFileResponse>

    /*是否购买*/
    @GET("hxmall-goods-api/customize/purchase/effective/{id}")
    fun  effective( @Path("id") purchaseId: String):Observable<IsBuyResponse>

    /**
     * Paging is passed as two nullable query parameters, and null values are left out of the URL.
     * The reply is parsed as GoodExpertListResponse.
     */
    @GET("hxmall-goods-api/goods/expert/list")
    fun  getGoodsExpertList(@Query("pageNum") pageNum: Int?,
                            @Query("pageSize") pageSize: Int?):Observable<GoodExpertListResponse>


    /*发表评论*/
    @POST("hxmall-goods-api/goods/evaluate/addComment")
    fun  addComment(@Body map: ArrayList<HashMap<String, Any>>):Observable<BaseResponseModel>

    /*获取评价*/
    @GET("hxmall-goods-api/goods/evaluate/app/infoByOrder")
    fun  getByGoodsId(@QueryMap map: HashMap<String, Any>):Observable<GoCommentResponse>

    /*评价列表*/
    @GET("hxmall-goods-api/goods/evaluate/list")
    fun  getEvaluateList(@QueryMap map: HashMap<String, Any>):Observable<NewCommentListResponse>

    /**
     * Query-map GET; the reply is parsed as ShopCommentResponse, so the caller reads list items
     * through that model's fields.
     */
    @GET("hxmall-goods-api/bonus/info/list")
    fun  getBoundsList(@QueryMap map: HashMap<String, Any>):Observable<ShopCommentResponse>


    /**
     * Shares the goods/item/list path and MoreThemsListResponse with getGoodThemsListName, but
     * filters by itemNo instead of category and name. All five parameters are nullable, and each
     * null is left out. For example, itemNo "A1" with the rest null sends only itemNo=A1.
     */
    @GET("hxmall-goods-api/goods/item/list")
    fun  getGoodTwoThemsList(
        @Query("itemNo") itemNo: String?,
        @Query("isSale") isSale:Int?,
        @Query("pageNum") pageNum:Int?,
        @Query("pageSize") pageSize:Int?,
        @Query("isMaterial") isMaterial:Int?,
    ):Observable<MoreThemsListResponse>



    /**
     * Filters come only from the map. The reply is parsed as MessageNotifyResponse.
     */
    @GET("hxmall-order-api/order/getOperateMessage")
    fun getOperateMessage(@QueryMap map:HashMap<String,Any>):Observable<MessageNotifyResponse>

    /**
     * No parameters are sent, so the server returns its whole list in one request. The reply is
     * parsed as NewPeopleResponse.
     */
    @GET("hxmall-member-api/newuUserGoods/listForApp")
    fun  newuUserGoods():Observable<NewPeopleResponse>

    /**
     * No parameters are sent. The reply is parsed as NewPlanResponse, and getInfoForApp below
     * fetches one entry by id.
     */
    @GET("hxmall-member-api/promotionplan/listForApp")
    fun  promotionplanList():Observable<NewPlanResponse>

    /**
     * The planId argument fills the {id} placeholder and is URL-encoded by Retrofit. The result is
     * parsed as ShopPlanResponseList.
     */
    @GET("hxmall-member-api/promotionplan/getInfoForApp/{id}")
    fun  getInfoForApp(@Path("id") planId: String):Observable<ShopPlanResponseList>

    @GET("hxmall-goods-api/goods/info/getInfoProductListSourceForApp/{id}")
    fun  getInfoProductListSourceForApp(@Path("id") orderId: String):Observable<ShopDetailResponse>


    @POST("hxmall-system-api/userAuth/setPersonalizeRec")
    fun setPersonalizeRec(@QueryMap map:HashMap<String,Any>):Observable<OrderDetailResponse>

    /**
     * Pairs with cancelblacklist below: both post a body map and return ContentDetailResponse. The
     * only difference is the path, doBlack here and cancelBlack there.
     */
    @POST("hxmall-content-api/blacklist/doBlack")
    fun addblacklist(@Body paramsMap:HashMap<String,Any>):Observable<ContentDetailResponse>

    /**
     * Reverses addblacklist through the cancelBlack path. It takes a body map in the same way and
     * returns the same ContentDetailResponse, so callers can handle both replies alike.
     */
    @POST("hxmall-content-api/blacklist/cancelBlack")
    fun cancelblacklist(@Body paramsMap:HashMap<String,Any>):Observable<ContentDetailResponse>

    /**
     * isAsc is a non-null String, so it is always sent. The other four parameters are nullable and
     * are dropped from the URL when null. For example, queryType 1 and isAsc "false" with the rest
     * null sends queryType=1&isAsc=false.
     */
    @GET("hxmall-content-api/interaction/message/list")
    fun getHudongMessageList(
        @Query("queryType") queryType:Int?,
        @Query("orderByColumn") orderByColumn:String?,
        @Query("isAsc") isAsc:String,
        @Query("pageNum") pageNum:Int?,
        @Query("pageSize") pageSize:Int?,
    ):Observable<HudongMessageResponse>

    /**
     * Plain GET with no parameters; the reply is parsed as DraftsOutboxResponse.
     */
    @GET("hxmall-content-api/posts/getDraftPost")
    fun getDraftPost():Observable<DraftsOutboxResponse>



}
