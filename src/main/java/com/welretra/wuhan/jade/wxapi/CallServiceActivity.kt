/*
 * Fetches the user's profile, packs it into a YSFUserInfo for the Unicorn customer service SDK,
 * opens the service chat and then finishes. When the launching intent has a non-empty "id", it
 * first loads the goods detail for that id and the "type" extra and attaches it as a product card
 * on a ConsultSource; otherwise the chat opens with no source. Both paths call setUserInfo first
 * and open the chat only in its success callback. Network calls run on the io scheduler and
 * deliver on the main thread. Failures and codes other than "200" do nothing, leaving this
 * activity on its layout.
 */
package com.welretra.wuhan.jade.wxapi

import android.os.Bundle
import android.text.TextUtils
import com.blankj.utilcode.util.SPUtils
import com.qiyukf.nimlib.sdk.RequestCallback
import com.qiyukf.unicorn.api.ConsultSource
import com.qiyukf.unicorn.api.ProductDetail
import com.qiyukf.unicorn.api.QuickEntry
import com.qiyukf.unicorn.api.UICustomization
import com.qiyukf.unicorn.api.Unicorn
import com.qiyukf.unicorn.api.YSFUserInfo
import com.welretra.wuhan.jade.R
import com.welretra.wuhan.jade.base.BaseActivity
import com.welretra.wuhan.jade.network.BaseSmartSubscriber
import com.welretra.wuhan.jade.network.StarHttpMethod
import com.welretra.wuhan.jade.network.bean.ShareUrlServiceResponse
import com.welretra.wuhan.jade.network.bean.UserInfoResponse
import com.welretra.wuhan.jade.qy.DemoCache
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject

class CallServiceActivity : BaseActivity() {

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_call_service)
        StarHttpMethod.apiInterface
            ?.getInfo()
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : BaseSmartSubscriber<UserInfoResponse>() {
                // Only code "200" continues; any other code ends the flow here with the activity
                // still open.
                override fun successResult(result: UserInfoResponse) {
                    if (result.code == "200") {
                        // The user id comes from the stored "userID" preference, not from the
                        // response.
                        val info = YSFUserInfo()
                        info.userId = SPUtils.getInstance().getString("userID")
                        // "1" maps to 女, "0" to 男, and anything else, null included, to 未知; being
                        // one of three fixed strings, it goes into the JSON without quote().
                        val sex: String = if (result.user.sex.equals("1")) "女" else if (result.user.sex.equals("0")) "男" else "未知"
                        // JSON array of user fields built by concatenation; each value goes in
                        // through JSONObject.quote, so a quote or line break stays inside its
                        // string, and a null field is written as the text null. The source value
                        // comes from the launching intent's "source" extra.
                        info.data =
                            "[\n    {\"key\":\"real_name\", \"value\":" + JSONObject.quote("${result?.user?.nickName}") + "},\n    {\"key\":\"mobile_phone\", " +
                                    "\"hidden\":true, \"value\":" + JSONObject.quote("${result?.user?.phonenumber}") + "},\n    {\"key\":\"email\", \"value\":" + JSONObject.quote("${result.user.email}") + "}," +
                                    "\n    {\"key\":\"source\",\"label\":\"来源\", \"value\":" + JSONObject.quote("${getIntent().getStringExtra("source")}") + "}," +
                                    "\n    {\"key\":\"ip\", \"label\":\"IP\",\"value\":" + JSONObject.quote("${result?.user?.ipPlace}") + "}," +
                                    "\n    {\"key\":\"avatar\", \"value\": " + JSONObject.quote("${result?.user?.avatar}") + "}," +
                                    "\n    {\"index\":0, \"key\":\"account\", \"label\":\"账号\", \"value\":" + JSONObject.quote("${result?.user?.userName}") + " , " +
                                    "\"href\":" + JSONObject.quote("${result?.user?.avatar}") + "}," +
                                    "\n    {\"index\":1, \"key\":\"sex\", \"label\":\"性别\", \"value\":\"" + sex + "\"}," +
                                    "\n    {\"index\":5, \"key\":\"reg_date\", \"label\":\"注册日期\", \"value\":" + JSONObject.quote("${result?.user?.createTime}") + "}," +
                                    "\n    {\"index\":6, \"key\":\"last_login\", \"label\":\"上次登录时间\", \"value\":" + JSONObject.quote("${result?.user?.loginDate}") + "}" +
                                    "\n]"

                        // uiCustomization() already stores its result on ysfOptions, so this
                        // assigns the same instance back; the call is what applies the avatar
                        // settings before the chat opens.
                        DemoCache.ysfOptions.uiCustomization = uiCustomization()

                        // If "id" is non-empty but "type" is missing, the let body is skipped and
                        // neither path runs, so no chat opens and the activity stays.
                        if (!TextUtils.isEmpty(getIntent().getStringExtra("id"))) {
                            getIntent().getStringExtra("type")?.let { type ->
                                StarHttpMethod.apiInterface
                                    ?.getShareShopDetail(getIntent().getStringExtra("id")!!, type)
                                    ?.subscribeOn(Schedulers.io())
                                    ?.observeOn(AndroidSchedulers.mainThread())
                                    ?.subscribe(object :
                                        BaseSmartSubscriber<ShareUrlServiceResponse>() {
                                        // This result is the goods response and shadows the
                                        // profile result of the outer callback.
                                        override fun successResult(result: ShareUrlServiceResponse) {
                                            if (result.code == "200") {
                                                // Title "示例客服" matches the window title passed to
                                                // openServiceActivity; three quick entries with ids
                                                // 0, 1 and 2 are added to the source.
                                                val source =
                                                    ConsultSource(null, "示例客服", null)
                                                val entryList: MutableList<QuickEntry> =
                                                    ArrayList()
                                                val entry1 = QuickEntry(
                                                    0,
                                                    "查订单",
                                                    "https://s3.amazonaws.com/infoq.content.live.0/articles/animated-gif-without-the-gif/zh/resources/143-1532793703288.gif"
                                                )
                                                entryList.add(entry1)
                                                val entry2 = QuickEntry(1, "查物流", null)
                                                entryList.add(entry2)
                                                val entry3 = QuickEntry(2, "查物流", null)
                                                entryList.add(entry3)
                                                source.quickEntryList = entryList
                                                // getProductDetail reads the first picture, so an
                                                // empty pictureList throws here.
                                                source.productDetail = getProductDetail(result)
                                                // User info is set before the chat opens so the
                                                // session carries it; the failure and exception
                                                // callbacks are empty, so on failure the activity
                                                // stays open.
                                                Unicorn.setUserInfo(info, object :
                                                    RequestCallback<Void?> {
                                                    override fun onSuccess(aVoid: Void?) {
                                                        Unicorn.openServiceActivity(
                                                            this@CallServiceActivity,
                                                            "示例客服",  // 客服窗口的标题
                                                            source // 咨询的来源信息；如转人工时的会话来源，在客户端发起会话时的页面url，商品链接等。
                                                        )
                                                        // Finishing right after opening the chat removes
                                                        // this activity from the back stack.
                                                        finish()
                                                    }

                                                    override fun onFailed(code: Int) {}
                                                    override fun onException(exception: Throwable?) {}
                                                })
                                            }
                                        }

                                        override fun failResult(failMsg: String) {}
                                    })
                            }
                        } else {
                            // With no id, the chat opens with user info only and a null source.
                            Unicorn.setUserInfo(info, object : RequestCallback<Void?> {
                                override fun onSuccess(aVoid: Void?) {
                                    Unicorn.openServiceActivity(
                                        this@CallServiceActivity,
                                        "示例客服",  // 客服窗口的标题
                                        null // 咨询的来源信息；如转人工时的会话来源，在客户端发起会话时的页面url，商品链接等。
                                    )
                                    finish()
                                }

                                override fun onFailed(code: Int) {}
                                override fun onException(exception: Throwable?) {}
                            })
                        }

                    }
                }

                override fun failResult(failMsg: String) {}
            })

    }

    /**
     * Creates the shared UICustomization on DemoCache.ysfOptions on first use, then sets
     * rightAvatar from the stored "faceurl" and avatarShape to 0. It returns that same shared
     * instance, so the changes are seen by anything reading ysfOptions.
     */
    private fun uiCustomization(): UICustomization {
        if (DemoCache.ysfOptions.uiCustomization == null
        ) {
            DemoCache.ysfOptions.uiCustomization = UICustomization()
        }
        val uiCustomization: UICustomization = DemoCache.ysfOptions.uiCustomization
        uiCustomization.rightAvatar = SPUtils.getInstance().getString("faceurl")
        uiCustomization.avatarShape = 0
        return uiCustomization
    }

    /**
     * Builds a product card from the goods response: one tag and the card URL both use shareUrl,
     * and the note is currentPrice. The description joins the name and text with a blank line, so
     * goodsName "Ring" and description "Jade" give "Ring\n\nJade". The picture comes from the
     * first element of pictureList, cast to PictureListBean.
     */
    fun getProductDetail(result: ShareUrlServiceResponse): ProductDetail? {
        val tag = ProductDetail.Tag()
        tag.setUrl(result.data.shareUrl)
        val tags: MutableList<ProductDetail.Tag> = ArrayList()
        tags.add(tag)
        return ProductDetail.Builder()
            .setDesc(result.data.goodsName + "\n\n" + result.data.description)
            .setPicture((result.data.pictureList.get(0) as ShareUrlServiceResponse.DataBean.PictureListBean).picture)
            .setUrl(result.data.shareUrl)
            .setNote(result.data.currentPrice)
            .setShow(1)
            .setAlwaysSend(true)
            .setExt(result.data.specifications)
            .setTags(tags)
            .setCardType(2)
            .build()

    }


}
