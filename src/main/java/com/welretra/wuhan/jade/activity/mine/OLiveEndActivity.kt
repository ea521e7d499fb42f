/*
 * Shows the statistics of one finished live record. On creation it sets up a transparent title bar
 * with a white back icon, then requests the record's detail on an IO thread and fills four
 * counters and a time range on the main thread. The record is chosen by the static
 * Constants.HouseId, so that value must be set before this screen starts. Failed or non-200
 * answers leave the layout's default texts in place. A tap on anchor_olive leaves for
 * AnchorCenterActivity.
 */
package com.welretra.wuhan.jade.activity.mine

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.tencent.liteav.basic.Constants
import com.welretra.wuhan.jade.R
import com.welretra.wuhan.jade.adapter.home.AnchorOliveAdapter
import com.welretra.wuhan.jade.base.BaseActivity
import com.welretra.wuhan.jade.network.BaseSmartSubscriber
import com.welretra.wuhan.jade.network.StarHttpMethod
import com.welretra.wuhan.jade.network.bean.OLiveRoomResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 直播间信息页面
 **/
class OLiveEndActivity : BaseActivity() {

    lateinit var homeIconAdapter: AnchorOliveAdapter
    private var emptyView: View? = null
    private var emptyTv: TextView? = null
    private var emptyImg: ImageView? = null
    public var goods_id = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_olive_end_layout)
        setTitleName("")
        setLeftButtonImg(R.mipmap.icon_base_title_back_white)
        setTitleBackground(R.color.transparent)
        // Runs after setContentView, since the success callback looks its views up with
        // findViewById.
        initDate()
    }

    private fun initDate() {
            //直播记录详情
            val mainParams = HashMap<String, Any>()
            mainParams["liveRecordId"]= Constants.HouseId
            StarHttpMethod
                .apiInterface
                ?.queryFrontStatisticsDetailByLiveRecord(mainParams)
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(object : BaseSmartSubscriber<OLiveRoomResponse>() {
                    override fun successResult(result: OLiveRoomResponse) {
                        // Views change only when the code is "200" and data is present; any other
                        // answer is ignored.
                        if (result.code == "200") {
                                if(result.data!=null){
                                    if(!TextUtils.isEmpty(result.data.startTime)&&!TextUtils.isEmpty(result.data.endTime)){
                                        // substring(11,16) takes characters 11 to 15, which for a
                                        // timestamp laid out as yyyy-MM-dd HH:mm:ss is HH:mm; both
                                        // strings need at least 16 characters.
                                        findViewById<TextView>(R.id.tv_user_name).text = " 直播时间："+result.data.startTime.substring(11,16)+"  ~  "+
                                                result.data.endTime.substring(11,16)
                                    }

                                    findViewById<TextView>(R.id.tv_olive_zan_1).text = result.data.dzAmount.toString()
                                    findViewById<TextView>(R.id.tv_olive_zan_2).text = result.data.audienceAmount.toString()
                                    findViewById<TextView>(R.id.tv_olive_zan_3).text = result.data.gzAmount.toString()
                                    // The duration string arrives ready-made and only gets the min
                                    // suffix appended.
                                    findViewById<TextView>(R.id.tv_olive_zan_4).text = result.data.liveInIntervalStr +"min"
                                }
                        }
                    }

                    override fun failResult(failMsg: String) {
                    }
                })

        }
    fun onclick(v: View){
        when(v.id){
            R.id.anchor_olive->{
                startVerifyActivity(AnchorCenterActivity::class.java)
                // finish() removes this screen, so going back from the anchor center does not
                // return here.
                finish()

            }
        }
    }
    }
