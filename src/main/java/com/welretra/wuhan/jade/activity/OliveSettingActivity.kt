/*
 * Collects the settings for starting a live broadcast (a cropped cover image, a title, location
 * text, a visibility scope, intro text and quick replies) into mHashMap, then calls startLive and,
 * on success, opens ShowLiveAnchorActivity. onCreate resets the shared Constants fields, seeds
 * scope 1 and calls getInfo, which registers and then logs in through ProfileManager. The cover
 * goes through a chain: a permission request with code 100, then onChooseImage, the picker result
 * 200 in onActivityResult, toFormData and uploadCover, which fills the medioPicList that the start
 * click reads. Dialog callbacks and ProductRefreshEvent messages write into mHashMap and the
 * labels, so EventBus registration in onCreate must stay paired with unregistration in onDestroy.
 */
package com.welretra.wuhan.jade.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.animators.AnimationType
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.style.PictureWindowAnimationStyle
import com.tencent.liteav.basic.RTCubeUtils
import com.tencent.liteav.login.model.ProfileManager
import com.tencent.liteav.showlive.ui.ShowLiveAnchorActivity
import com.tencent.liteav.showlive.ui.floatwindow.FloatWindow
import com.welretra.wuhan.jade.BaseApplication
import com.welretra.wuhan.jade.R
import com.welretra.wuhan.jade.activity.mine.AddOliveShopActivity
import com.welretra.wuhan.jade.base.BaseActivity
import com.welretra.wuhan.jade.conn.Constants
import com.welretra.wuhan.jade.dialog.OliveInterlocutorDialog
import com.welretra.wuhan.jade.dialog.OliveIntroduceDialog
import com.welretra.wuhan.jade.dialog.OliveSettingDialog
import com.welretra.wuhan.jade.dialog.UploadLoadingDialog
import com.welretra.wuhan.jade.dialog.WheelDialog
import com.welretra.wuhan.jade.entity.VideoBannerItem
import com.welretra.wuhan.jade.eventbus.ProductRefreshEvent
import com.welretra.wuhan.jade.network.BaseSmartSubscriber
import com.welretra.wuhan.jade.network.StarHttpMethod
import com.welretra.wuhan.jade.network.bean.IPAddressResponse
import com.welretra.wuhan.jade.network.bean.StartLiveResponse
import com.welretra.wuhan.jade.network.bean.UpdateFileResponse
import com.welretra.wuhan.jade.network.bean.UserInfoResponse
import com.welretra.wuhan.jade.utils.GlideEngine
import com.welretra.wuhan.jade.utils.ImageUtils
import com.welretra.wuhan.jade.utils.MToastUtil
import com.welretra.wuhan.jade.utils.TextUtil
import com.welretra.wuhan.jade.utils.utils.SoftKeyHideShow
import com.fenrilio.helper.glide.GlideLoader

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.util.Locale

import kr.co.namee.permissiongen.PermissionFail
import kr.co.namee.permissiongen.PermissionGen
import kr.co.namee.permissiongen.PermissionSuccess

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Holds its state across clicks, so values chosen in dialogs before pressing start are all sent in
 * the one startLive call.
 */
class OliveSettingActivity : BaseActivity() {

    /**
     * Request body for startLive: the start branch of onclick, the intro and quick-reply dialogs
     * and onDataRefreshEvent each write their own keys here.
     */
    val mHashMap = HashMap<String, Any>()
    /**
     * Both constants hold the same text, so createRoom reads a boolean key with the same name as
     * the preferences file it opens.
     */
    private val SP_VERIFY = "sp_verify"
    private val VERIFY_STATUS = "sp_verify"
    /**
     * Dialog references are rebuilt on every open and kept only so show() can be called on them.
     */
    private var settingDialog: OliveSettingDialog? = null
    private var grabIntroduceDialog: OliveIntroduceDialog? = null
    private var grabInterlocutorDialog: OliveInterlocutorDialog? = null

    /**
     * Latest picker result; the start branch refuses to proceed while this is empty.
     */
    private val selectList: MutableList<LocalMedia> = ArrayList()
    /**
     * Crop output files built from selectList; each one is uploaded separately.
     */
    private val files: MutableList<File> = ArrayList()
    private var mimeType: Int = PictureMimeType.ofImage()
    /**
     * After a successful upload it holds exactly one item, because uploadCover clears it first;
     * item 0's img_url becomes coverImg.
     */
    var medioPicList = ArrayList<VideoBannerItem>()

    /**
     * Last URI and position returned by the intro dialog, handed back to it on reopen so it starts
     * from the previous choice.
     */
    public var cropImageUri: String? = null
    public var status: Int = 0

    /**
     * Filled only when the scope wheel opens; onDataRefreshEvent indexes into it by errCode.
     */
    private val scopeOptions = ArrayList<String>()

    /**
     * Created lazily on first show and reused afterwards.
     */
    private var loadingDialog: UploadLoadingDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_olive_setting)
        // Registered before any request starts, so events posted by dialogs or other screens reach
        // onDataRefreshEvent.
        EventBus.getDefault().register(this)
        setTitleName("开播设置")
        setTitleBackground(R.drawable.shape_white_bottom_corners16)
        // Clears values shared through Constants so a previous session's relation id and quick
        // replies are not reused here.
        Constants.liveRelationId = ""
        Constants.quickdes = ""
        // Default scope 1 matches index 0 of the scope wheel, which onDataRefreshEvent also maps
        // to 1.
        mHashMap["scope"] = 1
        // Starts the profile register and login chain as soon as the screen opens, before the user
        // can press start.
        getInfo()
    }

    /**
     * Single click dispatcher that branches on the clicked view's id.
     */
    fun onclick(v: View) {
        when (v.id) {

            R.id.tv_public_room -> {
                showPlaceYugaoDialog()
            }
            R.id.tv_public_shop -> {
                // Opens the shop screen with a fixed id extra; its result comes back only as a
                // ProductRefreshEvent with errType 4.
                startVerifyActivity(
                    AddOliveShopActivity::class.java,
                    Intent().putExtra("id", "100")
                )
            }

            R.id.tv_public_interlocutor -> {
                showPlaceLastDialog()
            }

            R.id.tv_public_yugao -> {
                showSettingDialog()
            }

            // A preview opens only after an upload has succeeded, because medioPicList is filled
            // only in uploadCover.
            R.id.feedback_et2 -> {
                if (medioPicList.size > 0) {
                    MedioVideoPicActivity.launchActivity(
                        this@OliveSettingActivity,
                        medioPicList,
                        0
                    )
                }
            }

            // Requests the same permissions with the same code as the avatar click, so both paths
            // end in onChooseImage.
            R.id.feedback_et3 -> {
                PermissionGen.with(this@OliveSettingActivity)
                    .addRequestCode(100)
                    .permissions(
                        android.Manifest.permission.READ_EXTERNAL_STORAGE,
                        android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        android.Manifest.permission.CAMERA
                    )
                    .request();
            }

            // Clearing the text here also clears what the start branch sends as location, because
            // it reads this TextView directly.
            R.id.to_showlive_right_item_remove -> {

                findViewById<TextView>(R.id.feedback_size_tv).text = ""
                findViewById<ImageView>(R.id.remove_address).visibility = View.INVISIBLE
            }

            R.id.to_showlive_left_item_refresh -> {
                initIPAddress()
            }

            R.id.to_showlive_left_item_item -> {
                // Rebuilt on each open so index 0 and index 1 always line up with scope 1 and
                // scope 2 in onDataRefreshEvent.
                scopeOptions.clear()
                scopeOptions.add("公开所有人可见")
                scopeOptions.add("通过二维码进入")

                object : WheelDialog(context, scopeOptions) {
                    override fun onAffirm(position: Int) {

                    }
                }.show()
            }

            R.id.personal_avatar_tv -> {
                // Drops the previous selection before the new picker round.
                if (selectList.size > 0) {
                    selectList.clear()
                }
                PermissionGen.with(this@OliveSettingActivity)
                    .addRequestCode(100)
                    .permissions(
                        android.Manifest.permission.READ_EXTERNAL_STORAGE,
                        android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        android.Manifest.permission.CAMERA
                    )
                    .request();
            }

            R.id.to_showlive_left_item_start -> {

                // Both checks are needed because selectList is set when the picker returns, while
                // medioPicList is set only after the upload succeeds; a picked but unuploaded
                // image still blocks the start.
                if (selectList.size == 0 || medioPicList.size == 0) {
                    MToastUtil.show(view, "请上传封面图片")
                    return
                }

                // The title is required; TextUtil.isNull decides what counts as empty.
                val msg = findViewById<EditText>(R.id.feedback_et).editableText.toString()
                if (TextUtil.isNull(msg)) {
                    MToastUtil.show(
                        view,
                        resources.getString(R.string.please) + resources.getString(
                            R.string.AddBody
                        )
                    )
                    return
                }

                mHashMap["coverImg"] = medioPicList.get(0).img_url
                mHashMap["title"] = msg
                // ipArea, longitude and latitude all receive the same feedback_size_tv text, which
                // initIPAddress sets and the remove button clears.
                mHashMap["ipArea"] =
                    findViewById<TextView>(R.id.feedback_size_tv).getText().toString().toString()
                mHashMap["longitude"] =
                    findViewById<TextView>(R.id.feedback_size_tv).getText().toString().toString()
                mHashMap["latitude"] =
                    findViewById<TextView>(R.id.feedback_size_tv).getText().toString().toString()
                mHashMap["liveRelationId"] = Constants.liveRelationId

                // The id key is added only for a non-empty extra, so a fresh broadcast sends no id
                // at all.
                if (!TextUtils.isEmpty(intent.getStringExtra("id"))) {
                    mHashMap["id"] = intent.getStringExtra("id")
                }

                // Work runs on the io scheduler and results are delivered on the main thread, so
                // the callbacks can touch views and start activities.
                StarHttpMethod.apiInterface?.startLive(mHashMap)?.subscribeOn(Schedulers.io())
                    ?.observeOn(AndroidSchedulers.mainThread())
                    ?.subscribe(object : BaseSmartSubscriber<StartLiveResponse>() {
                        override fun successResult(result: StartLiveResponse) {

                            // Any code other than "200" in a successful response is ignored
                            // without a message.
                            if (result.code == "200") {
                                // initNextLive runs as its own request and is not awaited;
                                // createRoom proceeds immediately.
                                initNextLive()
                                com.tencent.liteav.basic.Constants.onclickType = 1
                                if (FloatWindow.mIsShowing) {
                                    // An existing floating window is destroyed before the anchor
                                    // screen opens.
                                    FloatWindow.getInstance().destroy()
                                }
                                createRoom(result.data)
                            }
                        }

                        override fun failResult(failMsg: String) {
                            MToastUtil.show(view, failMsg)
                        }
                    })
            }
        }
    }

    private fun initNextLive() {
        // This local map shadows the field, so the preview call never changes the startLive body.
        var mHashMap = HashMap<String, Any>()
        // Runs only for an id extra, which is the same condition that added id to the startLive
        // request.
        if (!TextUtils.isEmpty(intent.getStringExtra("id"))) {
            mHashMap["liveRecordId"] = intent.getStringExtra("id")
            mHashMap["livePreviewId"] = intent.getStringExtra("livePreviewId")

            StarHttpMethod.apiInterface?.subscribePreview(mHashMap)?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(object : BaseSmartSubscriber<StartLiveResponse>() {
                    override fun successResult(result: StartLiveResponse) {

                        if (result.code == "200") {
                            com.tencent.liteav.basic.Constants.onclickType = 1
                            if (FloatWindow.mIsShowing) {
                                FloatWindow.getInstance().destroy()
                            }
                        }
                    }

                    override fun failResult(failMsg: String) {
                        MToastUtil.show(view, failMsg)
                    }
                })
        }
    }

    private fun createRoom(startLiveResponse: StartLiveResponse.DataBean) {
        // With the RTCube app, a Chinese locale and no stored verification flag, only the
        // verification dialog is shown and no room opens; in every other case the anchor screen
        // starts.
        if (RTCubeUtils.isRTCubeApp(this) && Locale.CHINA == resources.configuration.locale && !SPUtils.getInstance(
                SP_VERIFY
            ).getBoolean(VERIFY_STATUS, false)
        ) {
            try {
                // Looked up by reflection so no compile-time dependency is needed; any exception
                // is only printed, leaving the user on this screen.
                Class.forName("com.tencent.liteav.privacy.util.RTCubeAppLegalUtils")
                    .getDeclaredMethod("showRealNameVerifyDialog", Context::class.java)
                    .invoke(null, this)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        } else {
            // Passes the token, the host and record ids from the response, and the shared relation
            // id to the anchor screen.
            val intent = Intent(this, ShowLiveAnchorActivity::class.java)
            intent.putExtra(
                "token",
                BaseApplication.basePreferences.getToken()
            )
            intent.putExtra(
                "hostId",
                startLiveResponse.hostId
            )
            intent.putExtra("id", startLiveResponse.id)
            intent.putExtra("liveRelationId", Constants.liveRelationId)
            // Copies the user id and token into the default SPUtils store before launching.
            SPUtils.getInstance().put(
                "userID",
                BaseApplication.basePreferences.getUserID()
            )
            SPUtils.getInstance().put(
                "token",
                BaseApplication.basePreferences.getToken()
            )
            startActivity(intent)
            // Finishing removes the settings screen, so going back from the broadcast does not
            // return here.
            finish()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // PermissionGen maps the result to the method annotated for request code 100.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults)
    }

    /**
     * A denial leads to the same picker call as a grant.
     */
    @PermissionFail(requestCode = 100)
    fun failOpenCamera() {
        onChooseImage()
    }

    /**
     * Opens the picker for one image with a 3:4 crop; result code 200 is what onActivityResult
     * matches.
     */
    @PermissionSuccess(requestCode = 100)
    fun onChooseImage() {
        mimeType = PictureMimeType.ofImage()
        PictureSelector.create(this).openGallery(mimeType)
            .imageEngine(GlideEngine.createGlideEngine())  // 外部传入图片加载引擎，必传项
            .setPictureWindowAnimationStyle(PictureWindowAnimationStyle.ofDefaultWindowAnimationStyle())// 设置相册Activity方法动画
            .isWeChatStyle(true)
            .setRecyclerAnimationMode(AnimationType.DEFAULT_ANIMATION)// 设置相册动画
            .maxSelectNum(1).minSelectNum(1)
            .selectionMode(PictureConfig.MULTIPLE)
            // 是否裁剪
            .isEnableCrop(true)
            // 显示九宫格
            .showCropGrid(true)
            // 设置3:4 比例
            .withAspectRatio(3, 4)
            .forResult(200)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val selectListsss: List<LocalMedia>
        if (requestCode == 200) {
            // A cancelled picker or null data leaves the previous selection and upload untouched.
            if (resultCode == Activity.RESULT_OK && data != null) {
                selectListsss = PictureSelector.obtainMultipleResult(data)
                // An empty result also keeps the earlier selection.
                if (selectListsss.isNotEmpty()) {
                    selectList.clear()
                    files.clear()
                    selectList.addAll(selectListsss)
                    if (selectList.size > 0) {
                        selectList.forEach { media: LocalMedia ->
                            Log.e("=======3===", media.mimeType)
                            Log.e("==============3======", media.realPath)
                            // Uses cutPath, the crop output, because cropping is enabled in
                            // onChooseImage.
                            files.add(File(media.cutPath))
                        }
                        // One upload per file; with maxSelectNum(1) that is a single request.
                        files.forEach { file ->
                            uploadCover(toFormData(file))
                        }
                    } else {
                        MToastUtil.show(view, "请上传图片")
                    }
                }
            }
        }
    }

    /**
     * Wraps the file as the multipart part named "file" with a generic file name that keeps the
     * extension, e.g. cover.jpg becomes "file.jpg".
     */
    private fun toFormData(file: File): MultipartBody.Part {
        val requestBody: RequestBody =
            file.asRequestBody("multipart/form-data".toMediaTypeOrNull());
        Log.e("=====file", "file." + file.extension)
        return MultipartBody.Part.createFormData("file", "file." + file.extension, requestBody);
    }

    /**
     * Uploads the cover and, on code 200, replaces medioPicList with the returned URL and shows
     * that image in place of the placeholder view.
     */
    private fun uploadCover(file: MultipartBody.Part) {
        StarHttpMethod.apiInterface?.upload(file)?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : BaseSmartSubscriber<UpdateFileResponse>() {
                override fun successResult(result: UpdateFileResponse) {
                    if (result.code == "200") {
                        medioPicList.clear()
                        val videoBannerItem = VideoBannerItem()
                        videoBannerItem.img_url = result.data?.urlX
                        medioPicList.add(videoBannerItem)

                        findViewById<ImageView>(R.id.personal_avatar_img).visibility = View.GONE
                        // The URL goes through ImageUtils.getImageUrl before loading, with
                        // glide_180_180 as the placeholder.
                        GlideLoader.getInstance().load(
                            context,
                            ImageUtils.getImageUrl(result.data?.urlX),
                            findViewById<ImageView>(R.id.personal_avatar_img2),
                            R.mipmap.glide_180_180
                        )
                    } else {
                        // A non-200 response shows the server message and keeps any earlier cover.
                        MToastUtil.show(view, result.msg)
                    }
                }

                override fun failResult(failMsg: String) {
                    MToastUtil.show(view, failMsg)
                }
            })
    }

    private fun showPlaceYugaoDialog() {
        // Passes the current location text and the last chosen URI and position so the dialog
        // reopens in its previous state.
        grabIntroduceDialog = object : OliveIntroduceDialog(
            context,
            findViewById<TextView>(R.id.feedback_size_tv).text.toString(),
            cropImageUri,
            status
        ) {
            override fun onAffirm(positon: Int, imageUri: String) {
                cropImageUri = imageUri
                status = positon
                // The value returned by the dialog is sent as intro in the startLive request.
                mHashMap["intro"] = imageUri

                // Hides the soft keyboard that the dialog's input may have left open.
                SoftKeyHideShow.HideShowSoftKey(this@OliveSettingActivity)
            }
        }
        grabIntroduceDialog!!.show()
    }

    private fun showPlaceLastDialog() {
        grabInterlocutorDialog =
            object : OliveInterlocutorDialog(context, Constants.quickdes) {
                override fun onAffirm(nn: String) {
                    // Drops the final character of the dialog's result, e.g. "abc;" becomes "abc".
                    val nnn = nn.substring(0, nn.length - 1)
                    mHashMap["quickResponseStrs"] = nnn.toString()
                    // Stored in Constants.quickdes so reopening the dialog prefills it; onCreate
                    // clears it.
                    Constants.quickdes = nnn
                    SoftKeyHideShow.HideShowSoftKey(this@OliveSettingActivity)
                }
            }
        grabInterlocutorDialog!!.show()
    }

    /**
     * Safe to call repeatedly: it shows only when not already visible and dismisses only when
     * visible.
     */
    fun showLoadingDialog(isShow: Boolean) {
        if (isShow) {
            if (loadingDialog == null) {
                loadingDialog = object : UploadLoadingDialog(context) {
                }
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

    override fun onDestroy() {
        // Dismissing an open dialog before the activity is destroyed keeps its window from
        // outliving the activity.
        if (loadingDialog != null && loadingDialog!!.isShowing) {
            loadingDialog!!.dismiss()
        }
        // Unregisters to match the registration in onCreate.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    private fun showSettingDialog() {
        // An anonymous subclass with no overrides, so nothing from this dialog flows back into
        // mHashMap.
        settingDialog = object : OliveSettingDialog(context) {
        }
        settingDialog!!.show()
    }

    /**
     * Fetches the location text, stores it in the Tencent Constants.Address and shows it with the
     * clear button; failures and non-200 codes change nothing.
     */
    private fun initIPAddress() {
        StarHttpMethod.apiInterface?.getPositonAddress()?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : BaseSmartSubscriber<IPAddressResponse>() {
                override fun successResult(result: IPAddressResponse) {
                    if (result.code == "200") {
                        findViewById<ImageView>(R.id.remove_address).visibility = View.VISIBLE

                        com.tencent.liteav.basic.Constants.Address = result.data.location
                        findViewById<TextView>(R.id.feedback_size_tv).text = result.data.location
                    }
                }

                override fun failResult(failMsg: String) {

                }
            })
    }

    /**
     * errType 3, 4 and 5 mark the room, shop and quick-reply labels; any other type treats errCode
     * as a scope wheel index.
     */
    @Subscribe
    fun onDataRefreshEvent(event: ProductRefreshEvent) {
        if (event.errType == 3) {
            findViewById<TextView>(R.id.tv_public_room).text = "已设置"
        } else if (event.errType == 4) {
            findViewById<TextView>(R.id.tv_public_shop).text = "已添加"
        } else if (event.errType == 5) {
            findViewById<TextView>(R.id.tv_public_interlocutor).text = "已添加"
        } else {
            // Index 0 maps to scope 1 and any other index maps to scope 2, e.g. errCode 1 sets
            // scope 2 and the second wheel label.
            if (event.errCode == 0) {
                mHashMap["scope"] = 1
                findViewById<TextView>(R.id.tv_public_item).text = scopeOptions.get(event.errCode)
            } else {
                mHashMap["scope"] = 2
                findViewById<TextView>(R.id.tv_public_item).text = scopeOptions.get(event.errCode)
            }
        }
    }

    /**
     * Loads the user, stores the token for the Tencent side and registers the phone number with
     * ProfileManager before logging in.
     */
    private fun getInfo() {

        StarHttpMethod.apiInterface?.getInfo()?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : BaseSmartSubscriber<UserInfoResponse>() {
                override fun successResult(result: UserInfoResponse) {
                    if (result.code == "200") {
                        /*登录*/
                        com.tencent.liteav.basic.Constants.token =
                            BaseApplication.basePreferences.getToken()

                        // The same fixed password is used here and in initSDKLogin, so the login
                        // matches the registration.
                        ProfileManager.getInstance().register(
                            result.user.phonenumber,
                            "123456",
                            object : ProfileManager.ActionCallback {
                                override fun onSuccess() {
                                    initSDKLogin(result.user)
                                }

                                override fun onFailed(code: Int, msg: String) {
                                    Log.e("==========register", "$code===$msg")
                                    // Register failures with code -2 or -1 still go on to login,
                                    // while any other code only shows a toast.
                                    when (code) {
                                        -2 -> {
                                            initSDKLogin(result.user)
                                        }
                                        -1 -> {
                                            Log.e("==========registe-0r", "$code===$msg")

                                            initSDKLogin(result.user)
                                        }
                                        else -> {
                                            ToastUtils.showLong(msg)
                                        }
                                    }
                                }
                            })
                    }
                }

                override fun failResult(failMsg: String) {
                    MToastUtil.show(view, failMsg)
                }
            })
    }

    /**
     * Logs in to ProfileManager and only logs the outcome; neither callback changes any state in
     * this screen.
     */
    internal fun initSDKLogin(mUserBean: UserInfoResponse.UserBean) {

        ProfileManager.getInstance().login(mUserBean.phonenumber, "123456",
            object : ProfileManager.ActionCallback {
                override fun onSuccess() {
                    Log.e("==========initSDKLogin", "onSuccess")
                }

                override fun onFailed(code: Int, msg: String) {
                    Log.e("==========initSDKLogin", "$code===$msg")
                }
            })
    }

}
