/*
 * Shows three points rules whose numbers start at 1, 2 and 3 and are replaced by values from
 * PointsRuleGet when its result has code 0. initView rebuilds all three sentences in English or
 * Chinese from the app language and writes them to tv1 to tv3. It therefore runs once in onCreate
 * with the starting values and again after the request answers.
 */
package com.welretra.wuhan.jade.activity

import android.os.Bundle

import com.welretra.wuhan.jade.R
import com.welretra.wuhan.jade.base.BaseActivity
import com.welretra.wuhan.jade.conn.PointsRuleGet
import com.welretra.wuhan.jade.httpresult.PointsRuleResult
import com.welretra.wuhan.jade.utils.LanguageUtils
import com.fenrilio.helper.http.AsyCallBack

import kotlinx.android.synthetic.main.activity_points_rule.*

class PointsRuleActivity : BaseActivity() {
    var points1 = 0
    var points2 = 0
    var points3 = 0
    var message1 = ""
    var message2 = ""
    var message3 = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_points_rule)
        setTitleName(R.string.Points_Rule)
        setLineIsShow(true)
        points1 = 1
        points2 = 2
        points3 = 3
        initView()
        pointsRuleGet.execute()
    }

    // Built when the activity object is constructed, so it exists when onCreate calls execute; any
    // code other than 0 restores 1, 2 and 3 and re-renders.
    private val pointsRuleGet = PointsRuleGet(object : AsyCallBack<PointsRuleResult>() {
        override fun onSuccess(toast: String, type: Int, result: PointsRuleResult) {
            if (result.code ==0){
              points1= result.data.integralRatio
                points2= result.data.signInRules
                points3= result.data.integralRule
                initView()
            }else{
                points1= 1
                points2= 2
                points3= 3
                initView()
            }
        }
    })
    fun initView() {
        // Only the exact value "en" picks English; every other language gets the Chinese text.
        val language = LanguageUtils.getAppLanguage(context)
        message1 = if (language == "en") {
            "1. You can use $points1 point(s) in exchange for 1 token(s)."
        } else {
            "1. 您可以使用${points1}积分兑换1代币。"
        }
        message2 = if (language == "en") {
            "2. Daily check-in rewards $points2 point(s)."
        } else {
            "2. 每日签到增加${points2}积分。"
        }
        message3 = if (language == "en") {
            "3. Successful deals added by the Advisor rewards $points3 point(s)."
        } else {
            "3. 与顾问成交一次增加${points3}积分.。"
        }
        tv1.text = message1
        tv2.text = message2
        tv3.text = message3
    }
}
