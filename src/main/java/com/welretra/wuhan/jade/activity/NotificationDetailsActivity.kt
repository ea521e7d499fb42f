/*
 * Loads one notification by the id passed in the intent and fills the detail layout from the
 * reply. onCreate must call initView before copying id into detailsPost, since the request is
 * built from that field. On a successful reply it posts a MessageEvent carrying the list position
 * from the "pos" extra. It then chooses an icon, the sender row or the goods rows from the message
 * type and goodsType.
 */
package com.welretra.wuhan.jade.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.welretra.wuhan.jade.R
import com.welretra.wuhan.jade.base.BaseActivity
import com.welretra.wuhan.jade.conn.NotificationDetailsPost
import com.welretra.wuhan.jade.eventbus.MessageEvent
import com.welretra.wuhan.jade.httpresult.NotificationDetailsResult
import com.welretra.wuhan.jade.utils.MToastUtil
import com.welretra.wuhan.jade.utils.TextUtil
import com.fenrilio.helper.http.AsyCallBack

import org.greenrobot.eventbus.EventBus

class NotificationDetailsActivity: BaseActivity() {

    /**
     * Set from the intent in initView; null if the extra is absent.
     */
    private var id: String? = ""

    /**
     * Defaults to 0 when no "pos" extra is given, and is sent back in the MessageEvent posted on
     * success.
     */
    private var pos = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notification_details_layout)
        setTitleName(R.string.NotificationDetails)

        initView()

        detailsPost.id = id
        detailsPost.execute()
    }

    private fun initView(){
        id = intent.getStringExtra("id")
        pos = intent.getIntExtra("pos",0)
    }


    /**
     * Created with the activity, but the callback touches pos and the views only when a reply
     * arrives, which is after setContentView and initView have run.
     */
    private val detailsPost: NotificationDetailsPost = NotificationDetailsPost(object : AsyCallBack<NotificationDetailsResult>() {
        override fun onSuccess(toast: String, type: Int, result: NotificationDetailsResult) {

            // Only code 0 counts as success here; otherwise the toast text handed to the callback
            // is shown.
            if (result.code == 0) {
                // Posted before the views are filled, with 1 as the second MessageEvent argument.
                EventBus.getDefault().post(MessageEvent(pos,1))

                setTypeImage(result.data.type)
                findViewById<TextView>(R.id.message_title_tv).setText(if(!TextUtil.isNull(result.data.title))result.data.title else "")
                findViewById<TextView>(R.id.notification_content_tv1).setText(if(!TextUtil.isNull(result.data.content))result.data.content else "")

                // Types 2 and 5 show the sender row; every other type hides it and shows goods
                // details instead.
                if (result.data.type == 2 || result.data.type == 5){
                    findViewById<LinearLayout>(R.id.message_details_send_layout).setVisibility(View.VISIBLE)
                    findViewById<TextView>(R.id.notification_send_user_tv).setText(if(!TextUtil.isNull(result.data.sendUserName))result.data.sendUserName else "")
                }else{
                    findViewById<LinearLayout>(R.id.message_details_send_layout).setVisibility(View.GONE)

                    // goodsType "0" makes layouts 2 and 3 visible with coupon labels; other values
                    // set planet labels but leave those layouts' visibility as the layout file has
                    // it.
                    if (result.data.goodsType == "0"){
                        findViewById<LinearLayout>(R.id.message_details_layout2).setVisibility(View.VISIBLE)
                        findViewById<LinearLayout>(R.id.message_details_layout3).setVisibility(View.VISIBLE)
                        findViewById<TextView>(R.id.notification_content_tv2).setText(context.getResources().getString(R.string.type_counpon))
                        findViewById<TextView>(R.id.notification_title_tv3).setText(context.getResources().getString(R.string.message_Total))
                        // price is joined as text with two spaces before the unit label.
                        findViewById<TextView>(R.id.notification_content_tv3).setText("" + result.data.price + "  " + context.getResources().getString(R.string.CampaignCoupons))
                    }else{
                        findViewById<TextView>(R.id.notification_content_tv2).setText(context.getResources().getString(R.string.type_planet))
                        findViewById<TextView>(R.id.notification_title_tv3).setText(context.getResources().getString(R.string.message_Purchased))
                        findViewById<TextView>(R.id.notification_content_tv3).setText("" + result.data.price + "  " + context.getResources().getString(R.string.Planets))
                    }
                }
                findViewById<TextView>(R.id.notification_content_tv4).setText(if(!TextUtil.isNull(result.data.createTime))result.data.createTime else "")

            } else {

                MToastUtil.show(getView(), toast)
            }

        }

        override fun onEnd(toast: String, type: Int) {

        }
    })

    /**
     * Only types 0, 2 and 3 change the icon; any other type, 5 included, keeps whatever image the
     * layout already shows.
     */
    fun setTypeImage(type:Int){
        when(type){
            0 -> {
                findViewById<ImageView>(R.id.message_type_img).setImageResource(R.mipmap.icon_message_type2)
            }
            2 -> {
                findViewById<ImageView>(R.id.message_type_img).setImageResource(R.mipmap.icon_message_type5)
            }
            3 -> {
                findViewById<ImageView>(R.id.message_type_img).setImageResource(R.mipmap.icon_message_type1)
            }
            else -> {

            }
        }
    }
}
