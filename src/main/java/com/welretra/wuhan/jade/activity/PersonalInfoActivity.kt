/*
 * Shows the signed-in user's profile and lets them edit the nickname, sex and signature. onCreate
 * loads the profile through initView. Clicking a row in onclick opens a dialog, and confirming it
 * calls initUpdateInfo with a field code. That builds a one-key map, posts it, and on a "200"
 * reply calls initView again so the screen shows the server's stored values. Both network calls
 * run on the io scheduler and deliver their results on the main thread, where the views are
 * touched.
 */
package com.welretra.wuhan.jade.activity

import android.os.Bundle
import android.view.View

import com.welretra.wuhan.jade.R
import com.welretra.wuhan.jade.base.BaseActivity
import com.welretra.wuhan.jade.dialog.NotYetDialog
import com.welretra.wuhan.jade.dialog.WheelDialog
import com.welretra.wuhan.jade.eventbus.EditInfoEvent
import com.welretra.wuhan.jade.network.BaseSmartSubscriber
import com.welretra.wuhan.jade.network.StarHttpMethod
import com.welretra.wuhan.jade.network.bean.UserInfoResponse
import com.welretra.wuhan.jade.network.bean.WeChatPayResponse
import com.welretra.wuhan.jade.utils.ImageUtils
import com.welretra.wuhan.jade.utils.ToastUtil
import com.fenrilio.helper.glide.GlideLoader

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList
import java.util.HashMap

import kotlinx.android.synthetic.main.activity_personal_info_layout.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class PersonalInfoActivity : BaseActivity() {

    /**
     * Backing list for the sex wheel; it is refilled on each click rather than built once.
     */
    private val sexOptions = ArrayList<String>()

    /**
     * Click handler for the profile rows; the avatar row opens a separate screen instead of a
     * dialog, and a null view or an unknown id does nothing.
     */
    fun onclick(v: View?) {
        when (v?.id) {
            R.id.personal_avatar_layout//头像
            -> this.startVerifyActivity(UpdateAvaterActivity::class.java)

            R.id.edit_nick_layout//昵称
            -> object : NotYetDialog(context, "修改昵称") {
                override fun onAffirm(content: String) {
                    initUpdateInfo(2, content)
                }

                override fun onCancle() {
                }
            }.show()

            R.id.edit_sex_layout//性别
            -> {
                // Clearing first keeps the list at two entries; without it each click would add
                // two more options to the wheel.
                sexOptions.clear()
                sexOptions.add("男")
                sexOptions.add("女")
                object : WheelDialog(context, sexOptions) {
                    override fun onAffirm(position: Int) {
                        // The wheel position is sent as the sex value: the first option gives "0"
                        // and the second gives "1", which matches how initView maps "0" and "1"
                        // back to labels.
                        initUpdateInfo(3, position.toString())
                    }

                }.show()
            }

            R.id.edit_smoker_layout//个性签名
            -> object : NotYetDialog(context, "修改个性签名") {
                override fun onAffirm(content: String) {
                    initUpdateInfo(4, content)
                }

                override fun onCancle() {
                }
            }.show()
        }

    }

    /**
     * Maps a field code to the single server key being updated: 1 and 3 both write "sex", 2 writes
     * "nickName", and 4 or any other code falls to "personalSignature"; for example,
     * initUpdateInfo(3, "1") posts {sex=1}.
     */
    internal fun initUpdateInfo(nn: Int, mm: String) {
        val map = HashMap<String, Any>()
        when (nn) {
            1 -> map["sex"] = mm
            2 -> map["nickName"] = mm
            3 -> map["sex"] = mm
            else -> map["personalSignature"] = mm
        }

        // If apiInterface is null, the safe-call chain stops, and no request is sent and no
        // message is shown.
        StarHttpMethod.apiInterface
                ?.updateAppUser(map)
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(object : BaseSmartSubscriber<WeChatPayResponse>() {
                    override fun successResult(result: WeChatPayResponse) {
                        // Only a "200" code triggers a reload; other codes leave the screen
                        // unchanged and show nothing.
                        if (result.code == "200") {
                            initView()
                        }

                    }

                    override fun failResult(failMsg: String) {
                        ToastUtil.makeText(this@PersonalInfoActivity, failMsg)
                    }
                })
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_personal_info_layout)
        EventBus.getDefault().register(this)
        setTitleName("个人资料")
        setLeftButtonImg(R.mipmap.icon_base_title_back)
        setLineIsShow(false)
        setTitleBackground(R.drawable.shape_white_bottom_corners16)
        initView()
    }

    /**
     * Fetches the profile and fills the avatar, nickname, sex and signature views; it runs on
     * create and after each successful update.
     */
    private fun initView() {
        StarHttpMethod.apiInterface
                ?.getInfo()
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(object : BaseSmartSubscriber<UserInfoResponse>() {
                    override fun successResult(result: UserInfoResponse) {
                        if (result.code == "200") {
                            // A "200" reply is expected to carry a user, since a null user throws
                            // here; the last argument is the default avatar resource handed to the
                            // loader.
                            GlideLoader.getInstance().load(context, ImageUtils.getImageUrl(result.user!!.avatar), account_avatar_img, R.mipmap.avatar_default)
                            personal_nick_tv.text = result.user!!.nickName
                            // A sex of "1" shows the second wheel label and "0" shows the first;
                            // any other value shows the unknown label.
                            if (result.user!!.sex.equals("1")) {
                                personal_sex_tv.text = "女"
                            } else if (result.user!!.sex.equals("0")) {
                                personal_sex_tv.text = "男"
                            } else {
                                personal_sex_tv.text ="未知"
                            }
                            personal_smoker_tv.text = result.user!!.personalSignature
                        }
                    }

                    override fun failResult(failMsg: String) {
                        ToastUtil.makeText(this@PersonalInfoActivity, failMsg)
                    }
                })

    }

    @Subscribe
    public fun onInfoChangeEvent(event: EditInfoEvent) {
        val type = event.type
        if (type == "Email") {

        }
        if (type == "phone") {

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register in onCreate so the bus stops holding a reference to the
        // destroyed activity.
        EventBus.getDefault().unregister(this)
    }

}
