/*
 * Runs the account settings screen. On creation it fills in the cache size, a version label and
 * the user id, and `onclick` then routes each tap by view id to another screen, cache clearing, an
 * update check or logout. Server calls go through `StarHttpMethod.apiInterface` as Rx streams,
 * which run on the io scheduler and report back on the main thread through `BaseSmartSubscriber`
 * callbacks. If `apiInterface` is null, the `?.` chain skips the request entirely. Logout asks for
 * confirmation first, and `clearData` runs only after the server accepts it. One lazily created
 * loading dialog is shared by the back handlers and `onDestroy`, which close it.
 */
package com.welretra.wuhan.jade.activity

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.qiyukf.unicorn.api.Unicorn
import com.welretra.wuhan.jade.BaseApplication
import com.welretra.wuhan.jade.NewMainActivity
import com.welretra.wuhan.jade.R
import com.welretra.wuhan.jade.adapter.GridImageAdapter
import com.welretra.wuhan.jade.base.BaseActivity
import com.welretra.wuhan.jade.conn.Constants
import com.welretra.wuhan.jade.conn.ExitLoginPost
import com.welretra.wuhan.jade.dialog.AffirmDialog
import com.welretra.wuhan.jade.dialog.UploadLoadingDialog
import com.welretra.wuhan.jade.dialog.VersionCodeDialog
import com.welretra.wuhan.jade.eventbus.MyLoginEvent
import com.welretra.wuhan.jade.httpresult.MyDealsListResult
import com.welretra.wuhan.jade.network.BaseSmartSubscriber
import com.welretra.wuhan.jade.network.StarHttpMethod
import com.welretra.wuhan.jade.network.bean.UserInfoResponse
import com.welretra.wuhan.jade.network.bean.VersionCodeList
import com.welretra.wuhan.jade.postJson.FeedbackJsonData
import com.welretra.wuhan.jade.utils.ClearCacheUtils
import com.welretra.wuhan.jade.utils.MToastUtil
import com.fenrilio.helper.http.AsyCallBack
import com.fenrilio.helper.http.Http
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import org.greenrobot.eventbus.EventBus

class SettingActivity : BaseActivity() {

    /**
     * Holds the most recent logout confirmation dialog; `showDialog` replaces it with a new
     * instance on every call.
     */
    private var affirmDialog: AffirmDialog? = null

    /**
     * Created on the first `showLoadingDialog(true)` and then reused, so show and dismiss always
     * act on the same window.
     */
    private var loadingDialog: UploadLoadingDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_setting)
        setTitleNameColor(R.color.black)
        setLeftButtonImg(R.mipmap.icon_base_title_back)
        setTitleName(R.string.my_account)
        setTitleBackground(R.drawable.shape_white_bottom_corners16)

        initView()
    }

    /**
     * Fills the labels that need no user action and starts the profile request; its result arrives
     * later on the main thread.
     */
    private fun initView() {

        // Measuring the cache can throw; catching it here lets the screen open with the label left
        // unchanged.
        try {
            findViewById<TextView>(R.id.tv_hint_project_the_cache).text = ClearCacheUtils.getTotalCacheSize(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The label shows a fixed string formatted into the version resource, while `checkVersion`
        // compares against the installed `versionName`.
        findViewById<TextView>(R.id.tv_current_version_hint).text = resources.getString(R.string.version, "2.7.3.9")

        /*** 获取个人信息 */
        StarHttpMethod.apiInterface?.getInfo()
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : BaseSmartSubscriber<UserInfoResponse>() {
                override fun successResult(result: UserInfoResponse) {
                    // The code is compared as the string "200"; any other code, or a failed
                    // request, leaves the id label and both `Constants` flags untouched.
                    if (result.code == "200") {
                        findViewById<TextView>(R.id.tv_user_id).text = result.user.userId

                        // Copies the profile's `contentRec` and `advertisingRec` into global
                        // `Constants` fields, where other screens can read them after this request
                        // completes.
                        Constants.is_default1 = result.user.contentRec
                        Constants.is_default2 = result.user.advertisingRec
                    }
                }

                override fun failResult(failMsg: String) {

                }
            })

    }

    /**
     * Dispatches on the tapped view's id; ids not listed fall into the empty else branch and are
     * ignored.
     */
    fun onclick(v: View) {
        when (v.id) {
            R.id.Yl_person_info -> { //个人信息
                startVerifyActivity(PersonalInfoActivity::class.java)
            }
            R.id.Yl_address -> { //地址管理
                startVerifyActivity(AddressListActivity::class.java)
            }
            R.id.Yl_account -> { //账户与安全
                startVerifyActivity(PersonAccountActivity::class.java)
            }
            R.id.Yl_private -> { //隐私管理
                startVerifyActivity(PrivacyManagementActivity::class.java)
            }
            // Opens the same `PersonalInfoActivity` as the `Yl_person_info` entry.
            R.id.Yl_person_old -> { //老版本
                startVerifyActivity(PersonalInfoActivity::class.java)
            }
            R.id.Yl_clear -> {  //清除缓存
                // The size label is measured again only when `clearAllCache` reports success;
                // otherwise it keeps the old figure.
                if(ClearCacheUtils.clearAllCache(this)){
                    try {
                        findViewById<TextView>(R.id.tv_hint_project_the_cache).text = ClearCacheUtils.getTotalCacheSize(this)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }
            }
            R.id.Yl_app_version -> { //检查版本
                checkVersion()
            }
            R.id.Yl_abount -> {  //关于
                WebActivity.launchActivity(context, "关于应用", "https://www.app.example/h5/#/about")
            }
            R.id.tv_exit ->{
                showDialog()
            }
            else -> {

            }
        }
    }

    /** A newer version on the server than the app's own is offered for update, else the app is the latest. */
    private fun checkVersion() {
        StarHttpMethod.apiInterface?.versionCode(HashMap())
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : BaseSmartSubscriber<VersionCodeList>() {
                // Three outcomes: a non-"200" code shows the server message; data that is present
                // and newer opens the update dialog; everything else, including null data, shows
                // the already-latest toast.
                override fun successResult(result: VersionCodeList) {
                    if (result.code != "200") {
                        MToastUtil.show(view, result.msg)
                    } else if (result.data != null
                        && isNewer(result.data.version, packageManager.getPackageInfo(packageName, 0).versionName)) {
                        object : VersionCodeDialog(context, result) {
                            override fun onAffirm() {
                                try {
                                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
                                } catch (e: ActivityNotFoundException) {
                                    MToastUtil.show(view, "未找到应用市场")
                                }
                            }

                            override fun onCancle() {
                            }
                        }.show()
                    } else {
                        MToastUtil.show(view, "当前已是最新版本")
                    }
                }

                override fun failResult(failMsg: String) {
                    MToastUtil.show(view, failMsg)
                }
            })
    }

    /** Compares dotted versions number by number: "2.7.10" is newer than "2.7.3.9". */
    private fun isNewer(latest: String?, current: String): Boolean {
        // Each dotted part has its non-digit characters stripped and becomes 0 if nothing numeric
        // is left. A null `latest` becomes [""], which is [0], so it is never newer than a current
        // version with any positive part.
        val l = latest.orEmpty().split(".").map { it.filter(Char::isDigit).toIntOrNull() ?: 0 }
        val c = current.split(".").map { it.filter(Char::isDigit).toIntOrNull() ?: 0 }
        // Missing trailing parts count as 0, so "2.8" against "2.8.0" finds no difference and
        // returns false. The first unequal part decides the result.
        for (i in 0 until maxOf(l.size, c.size)) {
            val diff = l.getOrElse(i) { 0 } - c.getOrElse(i) { 0 }
            if (diff != 0) return diff > 0
        }
        return false
    }

    /**
     * Creates a new dialog on every call, so the `isShowing` check below runs against a fresh
     * instance.
     */
    fun showDialog() {
        affirmDialog = object : AffirmDialog(context, resources.getString(R.string.Logout_dialog)) {
            override fun onAffirm() {

                // Local data is cleared only when the server call succeeds; on failure the user
                // stays logged in and the failure message is shown.
                StarHttpMethod.apiInterface?.postExitLogin()?.subscribeOn(Schedulers.io())
                    ?.observeOn(AndroidSchedulers.mainThread())
                    ?.subscribe(object : BaseSmartSubscriber<Any>() {

                        override fun successResult(result: Any) {
                            clearData()
                        }

                        override fun failResult(failMsg: String) {
                            MToastUtil.show(this@SettingActivity.view, failMsg)
                        }

                    })

            }

            override fun onCancle() {

            }

        }
        if(!affirmDialog!!.isShowing){
            affirmDialog!!.show()
        }
    }

    private val listPost = ExitLoginPost(object : AsyCallBack<MyDealsListResult>() {
        override fun onSuccess(toast: String, type: Int, result: MyDealsListResult) {
            if (result.code == 200) {
                clearData()
            }
        }
    })


    /**
     * Logs out of `Unicorn`, stores an empty token, posts `MyLoginEvent(0)` on the default
     * EventBus, then opens `NewMainActivity` and passes that class to
     * `BaseApplication.retainActivity`.
     */
    fun clearData() {
        Unicorn.logout()
        BaseApplication.basePreferences.saveToken("")
        EventBus.getDefault().post(MyLoginEvent(0))
        startVerifyActivity(NewMainActivity::class.java)
        BaseApplication.retainActivity(NewMainActivity::class.java)
    }

    /**
     * Repeated calls with the same flag do nothing: it shows only a hidden dialog and dismisses
     * only a visible one.
     */
    fun showLoadingDialog(isShow: Boolean) {
        if (isShow) {
            if (loadingDialog == null) {
                loadingDialog = object : UploadLoadingDialog(context) {}
            }
            if (loadingDialog != null && !loadingDialog!!.isShowing) {
                loadingDialog!!.show()
            }
        } else {
            if (loadingDialog != null && loadingDialog!!.isShowing) {
                loadingDialog!!.dismiss()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Acts only on request code 200 with `RESULT_OK` and non-null data. Picked items are
        // appended to `selectList`, and the adapter is then given the whole list.
        if (requestCode == 200 && resultCode == Activity.RESULT_OK && data != null) {
            val selectList = PictureSelector.obtainMultipleResult(data)
            if (selectList.isNotEmpty()) {
                gridImageAdapter.setSelectMax(3)
                this.selectList.addAll(selectList)
            }
            gridImageAdapter.setList(this.selectList)
            gridImageAdapter.notifyDataSetChanged()
        }
    }

    private lateinit var gridImageAdapter: GridImageAdapter

    private val uploadList = ArrayList<String>()

    private var selectList: MutableList<LocalMedia> = ArrayList()
    private val files: MutableList<File> = ArrayList()
    private var mimeType = PictureMimeType.ofAll()
    private var jsonData = FeedbackJsonData()

    /**
     * Cancels connections held by the `Http` singleton and closes the loading dialog before
     * finishing; the Rx requests above are not touched here.
     */
    override fun onBack(view: View) {
        Log.e("onBack", "ONBACK")
        Http.getInstance().cancelConn()
        showLoadingDialog(false)
        finish()
    }

    /**
     * Follows the same cancel, dismiss and finish sequence as `onBack`, but for the system back
     * key.
     */
    override fun onBackPressed() {
        Log.e("onBackPressed", "onBackPressed")
        Http.getInstance().cancelConn()
        showLoadingDialog(false)
        finish()
    }

    override fun onDestroy() {
        // Dismisses a visible loading dialog before `super.onDestroy()`, so no dialog window
        // outlives its activity.
        if (loadingDialog != null && loadingDialog!!.isShowing) {
            loadingDialog!!.dismiss()
        }
        super.onDestroy()
    }


}
