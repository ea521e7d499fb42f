/*
 * Screen for adding goods to a live stream. It hosts two fragments in the fl_rewards container,
 * switched by a two-tab layout, and talks to them only through EventBus and shared fields on
 * Constants. The selected tab is kept in tab, so the search box can post the matching
 * ProductRefreshEvent code, while the keyword itself travels in Constants.des. The title-bar
 * button opens ChooseClientsDialog and sends the picked IDs to importProductPlan; a "200" reply
 * stores the returned liveRelationId and posts a refresh. EventBus registration spans onCreate to
 * onDestroy, and an AddProductEvent refreshes and closes the screen.
 */
package com.welretra.wuhan.jade.activity.mine

import android.os.Bundle
import android.view.inputmethod.EditorInfo

import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.welretra.wuhan.jade.R
import com.welretra.wuhan.jade.base.BaseActivity
import com.welretra.wuhan.jade.conn.Constants
import com.welretra.wuhan.jade.entity.tab.TabEntity
import com.welretra.wuhan.jade.eventbus.AddProductEvent
import com.welretra.wuhan.jade.eventbus.ProductRefreshEvent
import com.welretra.wuhan.jade.fragment.posted.DaiShopFragment
import com.welretra.wuhan.jade.fragment.posted.ShopManagerFragment
import com.welretra.wuhan.jade.network.BaseSmartSubscriber
import com.welretra.wuhan.jade.network.StarHttpMethod
import com.welretra.wuhan.jade.network.bean.AddshopResponse
import com.welretra.wuhan.jade.dialog.ChooseClientsDialog
import com.welretra.wuhan.jade.utils.ToastUtil
import com.welretra.wuhan.jade.utils.UtilsLog
import com.welretra.wuhan.jade.utils.utils.SoftKeyHideShow
import com.fenrilio.helper.fragment.navigation.NavigationManager
import com.fenrilio.helper.fragment.navigation.NavigationManagerFactory

import java.util.HashMap

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.activity_add_olive_layout.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**添加橄榄直播商品*/
class AddOliveShopActivity : BaseActivity() {

 /**
  * Created in initTabView, so it is null before that call; every use goes through a safe call.
  */
 var navigationManager: NavigationManager<*>? = null

    /**
     * Starts at 1 so it agrees with currentTab = 1 and with ShopManagerFragment being shown first.
     */
    private var tab = 1     //0 待选商品 1 店铺商品

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_olive_layout)
        EventBus.getDefault().register(this)
        setTitleName("添加直播商品")
        setRightButton(R.mipmap.iv_manager) {
            val dialog = object : ChooseClientsDialog(context) {

                override fun onAffirm(clientsID: String) {
                    UtilsLog.e("clientsID=" + clientsID)

                    val map = HashMap<String, Any>()
                    // 去掉末尾的分隔符
                    map["goodsPlanIds"] = clientsID.subSequence(0, clientsID.length - 1)
                    map["liveRelationId"] = Constants.liveRelationId
                    // The request runs on the io scheduler and its callbacks on the main thread;
                    // if apiInterface is null, no request is made and nothing is shown.
                    StarHttpMethod.apiInterface?.importProductPlan(map)
                        ?.subscribeOn(Schedulers.io())
                        ?.observeOn(AndroidSchedulers.mainThread())
                        ?.subscribe(object : BaseSmartSubscriber<AddshopResponse>() {
                            override fun successResult(result: AddshopResponse) {
                                // Replies with any other code are ignored without a message; only
                                // failResult shows the toast.
                                if (result.code == "200") {
                                    Constants.liveRelationId = result.data.liveRelationId
                                    EventBus.getDefault().post(ProductRefreshEvent(0, 9))
                                }
                            }

                            override fun failResult(failMsg: String) {
                                ToastUtil.makeText(this@AddOliveShopActivity, "失败")
                            }
                        })
                }

            }
            dialog.show()
        }
        initView()
        initTabView()

    }

    private fun initTabView() {
        // Clears any keyword left from an earlier search, so the fragments start unfiltered.
        Constants.des = ""
        navigationManager = NavigationManagerFactory.createV4(this, R.id.fl_rewards)
        navigationManager?.addFragment(DaiShopFragment::class.java, ShopManagerFragment::class.java)

        navigationManager?.show(ShopManagerFragment::class.java)
        val mTitles = context.resources.getStringArray(R.array.shop_des)
        val mTabEntities = arrayListOf<CustomTabEntity>()

        var i = 0

        // Builds one tab per entry of shop_des; index 0 maps to DaiShopFragment and every other
        // index to ShopManagerFragment.
        while (i < mTitles.size) {
            mTabEntities.add(
                TabEntity(
                    mTitles[i],
                    0,
                    0
                )
            )
            ++i
        }

        order_tablayout.setTabData(mTabEntities)
        // Set before the listener is attached, so this initial selection does not run onTabSelect.
        order_tablayout.currentTab = 1

        order_tablayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(pos: Int) {
                tab = pos
                if (pos == 0) {
                    navigationManager?.show(DaiShopFragment::class.java)
                } else {
                    navigationManager?.show(ShopManagerFragment::class.java)
                }
            }

            override fun onTabReselect(position: Int) {

            }
        })
    }

    //搜索框按下搜索键时按关键字刷新商品列表
    fun initView() {

        et_public_comment_input.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val sendContent = et_public_comment_input.text.toString()
                // The fragments read the keyword from Constants.des; for example, " ring " is
                // stored as "ring".
                Constants.des = sendContent.trim()
                // Tab 0 posts refresh code 9 and any other tab posts code 10, so only the visible
                // list's event is sent.
                if (tab == 0) {
                    EventBus.getDefault().post(ProductRefreshEvent(0, 9))
                } else {
                    EventBus.getDefault().post(ProductRefreshEvent(0, 10))
                }
                et_public_comment_input.setText("")
                SoftKeyHideShow.HideShowSoftKey(this)
                // Returning true consumes the search action; other IME actions return false and
                // keep their default handling.
                true
            } else {
                false
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**收到添加商品事件后刷新列表并关闭页面*/
    @Subscribe
    fun getAddressEvent(event: AddProductEvent) {
        // Posts refresh code 4 before finishing, so the listening screens reload after a product
        // is added.
        EventBus.getDefault().post(ProductRefreshEvent(0, 4))
        finish()
    }

}
