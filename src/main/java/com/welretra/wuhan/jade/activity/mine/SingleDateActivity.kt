/*
 * Shows the statistics for a single live session. It sends the liveRecordId extra to
 * queryFrontStatisticsDetailByLiveRecord and fills the time range and the five counters from the
 * response. The fields are filled only when the code is 200 and data is present, and a failure
 * leaves the layout as it is.
 */
package com.welretra.wuhan.jade.activity.mine

import android.os.Bundle
import android.widget.TextView

import com.welretra.wuhan.jade.R
import com.welretra.wuhan.jade.base.BaseActivity
import com.welretra.wuhan.jade.network.BaseSmartSubscriber
import com.welretra.wuhan.jade.network.StarHttpMethod
import com.welretra.wuhan.jade.network.bean.OLiveRoomResponse

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SingleDateActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_single_date)
        setTitleName("单场数据")
        setTitleBackground(R.drawable.shape_white_bottom_corners16)
        initDate()
    }

    private fun initDate() {
        val map = HashMap<String,Any>()
        // The id may be null if the extra is absent, and the HashMap takes the null as is.
        map["liveRecordId"] = intent.getStringExtra("liveRecordId")
        StarHttpMethod.apiInterface?.queryFrontStatisticsDetailByLiveRecord(map)
                ?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(object :BaseSmartSubscriber<OLiveRoomResponse>(){
                    override fun successResult(result: OLiveRoomResponse) {
                        val data = result.data
                        if (result.code=="200"&&data!=null){
                            // substring(11,16) takes characters 11 to 15 of each timestamp, so
                            // both strings must be at least 16 characters long or substring
                            // throws.
                            findViewById<TextView>(R.id.tv_day_time).text = "   场次（场）： ${data.startTime.substring(11,16)}  ~  ${data.endTime.substring(11,16)}"
                            findViewById<TextView>(R.id.tv_olive_zan_1).text = data.dzAmount.toString()
                            findViewById<TextView>(R.id.tv_olive_zan_2).text = data.audienceAmount.toString()
                            findViewById<TextView>(R.id.tv_olive_zan_3).text = data.gzAmount.toString()
                            // liveInIntervalStr is shown as it comes, with "min" appended.
                            findViewById<TextView>(R.id.tv_olive_zan_4).text = data.liveInIntervalStr + "min"
                            findViewById<TextView>(R.id.tv_olive_zan_5).text = data.chatHumanAmount.toString()
                            // The first 16 characters of endTime give the "updated to" time.
                            findViewById<TextView>(R.id.tv_day_times).text = "更新至"+data.endTime!!.substring(0,16)
                        }
                    }

                    // A failure is ignored, so the views keep their layout defaults.
                    override fun failResult(failMsg: String) {

                    }
                })
    }
}
