/*
 * Shows a two-column grid of login options and an agreement checkbox, and holds the callback that
 * handles a third-party login result. Grid clicks at positions 0 and 1 show the agreement hint
 * while the box is unchecked. On a success code, the callback checks the account's hx number. If
 * it is set, the callback stores the profile in basePreferences, clears the activity stack and may
 * open the main screen. If it is not, the callback sends the user to RegisterActivity with an
 * email-based RegistPostData. In both cases this activity then finishes itself.
 */
package com.welretra.wuhan.jade.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.welretra.wuhan.jade.BaseApplication
import com.welretra.wuhan.jade.MainNavigationActivity
import com.welretra.wuhan.jade.R
import com.welretra.wuhan.jade.adapter.basequick.ShareAdapter
import com.welretra.wuhan.jade.base.BaseActivity
import com.welretra.wuhan.jade.conn.TripartiteLoginPost
import com.welretra.wuhan.jade.entity.RegistPostData
import com.welretra.wuhan.jade.entity.ShareItem
import com.welretra.wuhan.jade.httpresult.TripartiteLoginResult
import com.welretra.wuhan.jade.utils.MToastUtil
import com.welretra.wuhan.jade.utils.TextUtil
import com.welretra.wuhan.jade.utils.Utils
import com.fenrilio.helper.activity.ActivityStack
import com.fenrilio.helper.http.AsyCallBack
import kotlinx.android.synthetic.main.activity_login_first_layout.*

/**
 * 登录
 */
class LoginToThreeActivity : BaseActivity() {
    // Created in onCreate from ShareItem.getLoginList(), so it is null only until then; that is
    // why the click listener is attached through !!.
    var threeAppAdapter: ShareAdapter? = null

    private val TAG: String by lazy {
        "LoginFirstActivity->"
    }

    // Copied into the RegistPostData that RegisterActivity receives when the third-party result
    // shows no account.
    var email = ""

    /**
     * 第三方登录
     */
    private val tripartiteLoginPost = TripartiteLoginPost(object : AsyCallBack<TripartiteLoginResult>() {
        override fun onSuccess(toast: String, type: Int, result: TripartiteLoginResult) {
            // Only code 0 takes the login or register path; any other code shows the callback's
            // toast text on this screen's view.
            if (result.code == 0) {
                //是否注册，注册了直接跳转主界面，没注册先注册用户
                if (!TextUtil.isNull(result.data.consultanInfo.userhxNumber)) {
                    //登录成功
                    BaseApplication.basePreferences.saveNickname(result.data.consultanInfo.userSurname)
                    BaseApplication.basePreferences.saveAvatar(result.data.consultanInfo.userHeadportrait)
                    BaseApplication.basePreferences.saveMemberId(result.data.consultanInfo.userId.toString())
                    BaseApplication.basePreferences.saveInviteCode(result.data.consultanInfo.myInvitationCode)
                    BaseApplication.basePreferences.saveToken(result.data.token)
                    BaseApplication.basePreferences.saveReview(result.data.userReviews)
                    // The nickname, avatar, member id, invite code, token and review flag are all
                    // written before the stack is cleared and any new screen starts.
                    ActivityStack.finishAllActivity()
                    // With userReviews equal to 0, no new screen is started here. A nonzero value
                    // opens MainNavigationActivity and asks BaseApplication to retain it.
                    if (result.data.userReviews != 0) {
                        //不是审核条件，不需要进入审核界面
                        startVerifyActivity(MainNavigationActivity::class.java)
                        BaseApplication.INSTANCE.retainActivity(MainNavigationActivity::class.java)
                    }
                    finish()
                } else {
                    //未注册，跳入注册
                    val data = RegistPostData()
                    // The data is marked as coming from the third-party path and as email-based
                    // (isPhone false), and is passed whole in the regist_data extra.
                    data.source = "sanfang"
                    //邮箱登录
                    data.isPhone = false
                    data.email = email
                    startVerifyActivity(RegisterActivity::class.java, Intent().putExtra("regist_data", data))
                    finish()
                }
            } else {
                MToastUtil.show(getView(), toast)
            }
        }
    })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login_first_layout)
        setTitleBackground(R.color.transparent)

        // Two columns; ShareItem.getLoginList() supplies the entries in the order that the click
        // positions below refer to.
        three_login_recyclerView.layoutManager = GridLayoutManager(context, 2)
        threeAppAdapter = ShareAdapter(ShareItem.getLoginList())
        three_login_recyclerView.adapter = threeAppAdapter

        threeAppAdapter!!.setOnItemClickListener { adapter, view, position ->
            when (position) {
                // Positions 0 and 1 behave the same: while the agreement box is unchecked, they
                // show the agreement hint string.
                0 -> {
                    if (!regist_checkbox.isChecked) {
                        MToastUtil.show(view, context.resources.getString(R.string.hint_login_agreen))
                    }
                }
                1 -> {
                    if (!regist_checkbox.isChecked) {
                        MToastUtil.show(view, context.resources.getString(R.string.hint_login_agreen))
                    }
                }
            }
        }

        Utils.initReleaseAgreement(context, tv_release_agreement)
    }


    fun onclick(view: View) {
        when (view.id) {
            R.id.regist_check_layout -> {
                // Tapping the row around the checkbox flips its state, which the grid click
                // handler reads.
                regist_checkbox.isChecked = (!regist_checkbox.isChecked)
            }

            R.id.login_next_btn -> {
                finish()
            }
        }
    }

}
