/*
 * Shows another user's profile page: header details loaded from the server, two tab fragments of
 * that user's content, and a top-right menu for blocking, unblocking and reporting. onCreate reads
 * the profile id from the intent and wires the menu, then calls initView for the tabs and initDate
 * for the header. initDate runs again after each successful block or unblock, so mBean and the
 * view pick up the new state. Reporting chains several calls: initDialog fetches report types, the
 * report dialog hands its RecyclerView to initPicView, and the picker fills selectList through the
 * permission and activity-result callbacks. On confirm, each picked image is uploaded before
 * uploadContent sends the report with the joined URLs, and selectList, files and notifyIdsTwo
 * carry state across these callbacks.
 */
package com.welretra.wuhan.jade.activity

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.flyco.tablayout.CommonTabLayout
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.animators.AnimationType
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.style.PictureWindowAnimationStyle
import com.welretra.wuhan.jade.BaseApplication
import com.welretra.wuhan.jade.R
import com.welretra.wuhan.jade.adapter.GridImageAdapter
import com.welretra.wuhan.jade.base.BaseActivity
import com.welretra.wuhan.jade.conn.Constants
import com.welretra.wuhan.jade.dialog.AddBlockDialog
import com.welretra.wuhan.jade.dialog.JoinPersonDialog
import com.welretra.wuhan.jade.dialog.PersonJubaoNoticDialog
import com.welretra.wuhan.jade.entity.tab.TabEntity
import com.welretra.wuhan.jade.fragment.posted.PersonTab1Fragment
import com.welretra.wuhan.jade.fragment.posted.PersonTab2Fragment
import com.welretra.wuhan.jade.network.BaseSmartSubscriber
import com.welretra.wuhan.jade.network.StarHttpMethod
import com.welretra.wuhan.jade.network.bean.ContentDetailResponse
import com.welretra.wuhan.jade.network.bean.JubaoResponse
import com.welretra.wuhan.jade.network.bean.PeopleUserInfoResponse
import com.welretra.wuhan.jade.network.bean.UpdateFileResponse
import com.welretra.wuhan.jade.utils.GlideEngine
import com.welretra.wuhan.jade.utils.ImageUtils
import com.welretra.wuhan.jade.utils.MToastUtil
import com.welretra.wuhan.jade.view.AsyActivityView
import com.fenrilio.helper.fragment.navigation.NavigationManager
import com.fenrilio.helper.fragment.navigation.NavigationManagerFactory
import com.fenrilio.helper.glide.GlideLoader
import de.hdodenhof.circleimageview.CircleImageView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import kr.co.namee.permissiongen.PermissionFail
import kr.co.namee.permissiongen.PermissionGen
import kr.co.namee.permissiongen.PermissionSuccess
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import org.greenrobot.eventbus.EventBus

class PersonHomePageActivity : BaseActivity() {
    /**
     * Set in initView; the tab listener calls show on it to swap the visible fragment.
     */
    var navigationManager: NavigationManager<*>? = null

    /**
     * Index of the tab selected at start; nothing here changes it from 0, so the first tab shows
     * first.
     */
    private var tab: Int = 0
    /**
     * Profile id of the user shown; it is sent as blockedUserId, as relateId and to getUserInfo.
     */
    var id: String = ""

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_person_home_page_layout)
        setTitleName("")
        setLeftButtonImg(R.mipmap.icon_base_title_back_white)
        // getStringExtra returns null when the extra is absent, and toString on null gives the
        // text "null", so id is never null but may hold that text.
        id = intent.getStringExtra("id").toString()
        Constants.PersonID = id
        //非本人主页时显示右上角按钮
        val rightButtonRes: Int = if (BaseApplication.basePreferences.userID != id) {
            R.mipmap.home_page_right_button
        } else {
            R.color.transparent
        }

        setRightButton(rightButtonRes) { _ ->
            val map = hashMapOf<String, Any>("blockedUserId" to id)
            // mBean is set only after initDate's first 200 response, so taps before the profile
            // loads do nothing.
            if (!::mBean.isInitialized) return@setRightButton
            var isBlack: Int = mBean.isBlacklist

            // A new menu dialog is built on every tap with the current blacklist flag; onAffirm
            // takes the add-block path for 0 and the remove path for any other value, while
            // onCancle opens the report flow.
            mJoinPersonDialog = object : JoinPersonDialog(context, isBlack) {
                override fun onAffirm(isBlacklist: Int) {
                    if (isBlacklist == 0) {
                        //加入黑名单
                        addBlockDialog = object : AddBlockDialog(context) {
                            override fun onAffirm() {
                                addBlockDialog?.dismiss()
                                StarHttpMethod.apiInterface
                                        ?.addblacklist(map)
                                        ?.subscribeOn(Schedulers.io())
                                        ?.observeOn(AndroidSchedulers.mainThread())
                                        ?.subscribe(object : BaseSmartSubscriber<ContentDetailResponse>() {
                                            override fun successResult(result: ContentDetailResponse) {
                                                if (result.code == "200") {
                                                    MToastUtil.show(view, "拉黑成功")
                                                    // Reloading the profile refreshes mBean, so the next
                                                    // menu tap sees the new blacklist flag.
                                                    initDate()
                                                } else {
                                                    MToastUtil.show(view, result.msg)
                                                }
                                            }

                                            override fun failResult(failMsg: String) {
                                                MToastUtil.show(view, failMsg)
                                            }

                                        })
                            }

                            override fun onCancle() {
                            }
                        }
                        if (addBlockDialog != null && !addBlockDialog!!.isShowing()) {
                            addBlockDialog!!.show()
                        }
                    } else {
                        // Unblocking needs no confirmation and sends the same blockedUserId map.
                        StarHttpMethod.apiInterface
                                ?.cancelblacklist(map)
                                ?.subscribeOn(Schedulers.io())
                                ?.observeOn(AndroidSchedulers.mainThread())
                                ?.subscribe(object : BaseSmartSubscriber<ContentDetailResponse>() {
                                    override fun successResult(result: ContentDetailResponse) {
                                        if (result.code == "200") {
                                            MToastUtil.show(view, "取消拉黑")
                                            initDate()
                                        } else {
                                            MToastUtil.show(view, result.msg)
                                        }
                                    }

                                    override fun failResult(failMsg: String) {
                                        MToastUtil.show(view, failMsg)
                                    }

                                })

                    }
                }

                override fun onCancle() {
                    //举报
                    initDialog()
                }
            }

            if (!mJoinPersonDialog!!.isShowing) {
                mJoinPersonDialog!!.show()
            }
        }
        setTitleBackground(R.color.transparent)
        // This registration is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this)
        initView()
        // initDate is asynchronous, so the header views keep their layout defaults until the
        // response arrives.
        initDate()
    }

    var addBlockDialog: AddBlockDialog? = null

    /**
     * Fetches the report reasons from the content_report_type dictionary, then builds and shows
     * the report dialog with them; a failed fetch shows nothing.
     */
    fun initDialog() {
        StarHttpMethod
                .apiInterface?.dictType("content_report_type")?.
                subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(object :BaseSmartSubscriber<JubaoResponse>(){
                    override fun successResult(result: JubaoResponse) {
                        if (result.code==  "200"){
                            mPersonJubaoNoticDialog=object :PersonJubaoNoticDialog(context,result.data){
                                // The dialog passes its own RecyclerView so the picture grid is
                                // bound to it.
                                override fun onAffirm(mRecyclerView: RecyclerView) {
                                    initPicView(mRecyclerView)
                                }

                                // On confirm, index is the chosen report type and desf the
                                // optional text. Both per-report buffers are cleared first so URLs
                                // and files from an earlier attempt are not mixed in.
                                override fun onCancle(index: String, desf: String?) {
                                    notifyIdsTwo.clear()
                                    files.clear()
                                    if (selectList.size>0){

                                        for (media in selectList) {
                                            // cutPath is the cropped file the picker produced,
                                            // since cropping is enabled in onChooseImage.
                                            files.add(File(media.cutPath))

                                        }
                                        // Each file is uploaded in its own request; responses can
                                        // arrive in any order, so the collected URLs follow
                                        // arrival order rather than selection order.
                                        for (i in files.indices) {
                                            StarHttpMethod.apiInterface
                                                    ?.upload(toFormData(files[i]))
                                                    ?.subscribeOn(Schedulers.io())
                                                    ?.observeOn(AndroidSchedulers.mainThread())
                                                    ?.subscribe(object : BaseSmartSubscriber<UpdateFileResponse>() {
                                                        override fun successResult(result: UpdateFileResponse) {
                                                            if (result.code == "200") {
                                                                // Each successful upload appends its URL plus a
                                                                // comma. After the trailing comma is dropped the
                                                                // list is counted, and the report goes out only when
                                                                // the count equals the number of selected images.
                                                                // With two images: the first response gives "a," →
                                                                // "a" → 1 item, no report; the second gives "a,b," →
                                                                // "a,b" → 2 items, so uploadContent("a,b", ...) runs
                                                                // once. If any upload fails or returns another code,
                                                                // the count never matches and no report is sent.
                                                                notifyIdsTwo.append("${result.data?.urlX},")
                                                                Log.e("=======$7===contains", notifyIdsTwo.toString())
                                                                var urlIds = notifyIdsTwo.toString()
                                                                urlIds = urlIds.substring(0, urlIds.length - 1)
                                                                val str_id: List<String> = urlIds.split(",")
                                                                if (selectList.size == str_id.size) {
                                                                    uploadContent(urlIds, index, desf)
                                                                }
                                                            } else {
                                                                MToastUtil.show(view, result.msg)
                                                            }
                                                        }

                                                        override fun failResult(failMsg: String) {
                                                            MToastUtil.show(view, failMsg)
                                                        }

                                                    })
                                        }
                                    }else{
                                        // With no pictures the text "0" is passed, which
                                        // uploadContent treats as no picture list.
                                        uploadContent("0",index,desf)
                                    }
                                }

                            }
                            mPersonJubaoNoticDialog!!.show()
                        }
                    }

                    override fun failResult(failMsg: String) {

                    }

                })

    }

    /**
     * Sends the report for this profile with relateType 1 and the content_report_type dictionary.
     * picUrlListStr is a comma-joined URL list, or "0" for none, in which case the key is left out
     * of the request.
     */
    fun uploadContent(picUrlListStr: String, index: String, desf: String?) {
        val map = hashMapOf<String, Any?>("reportType" to index, "reportReason" to desf, "relateId" to id, "dictType" to "content_report_type", "relateType" to 1)
        if (picUrlListStr != "0") {
            map.put("picUrlListStr", picUrlListStr)
        }
        StarHttpMethod.apiInterface
                ?.report( map as HashMap<String, Any>)
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(object : BaseSmartSubscriber<JubaoResponse>() {
                    override fun successResult(result: JubaoResponse) {
                        if (result.code == "200") {
                            // The dialog closes only on code "200". Any other code keeps it open
                            // and shows the returned message.
                            if (mPersonJubaoNoticDialog != null) {
                                mPersonJubaoNoticDialog?.dismiss()
                            }
                            MToastUtil.show(view, "举报成功")
                        } else {
                            MToastUtil.show(view, result.msg)
                        }
                    }

                    override fun failResult(failMsg: String) {
                        MToastUtil.show(view, failMsg)
                    }

                })


    }

    /**
     * Rebuilt on each menu tap; kept so its showing state can be checked before show.
     */
    private var mJoinPersonDialog: JoinPersonDialog? = null


    /**
     * Profile data from the last successful getUserInfo; its isBlacklist drives the menu dialog.
     */
    private lateinit var mBean: PeopleUserInfoResponse.DataBean

    @SuppressLint("SetTextI18n")
    fun initDate() {
        // Loads the profile for id and fills the header; on a 200 it also sets mBean, which the
        // menu handler needs before it acts.
        StarHttpMethod.apiInterface?.getUserInfo(id)
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(object : BaseSmartSubscriber<PeopleUserInfoResponse>() {
                    override fun successResult(result: PeopleUserInfoResponse) {
                        if (result.code == "200") {
                            mBean = result.data
                            GlideLoader.getInstance().load(
                                    context,
                                    ImageUtils.getImageUrl(result.data.avatar),
                                    findViewById<CircleImageView>(R.id.civ_head), R.mipmap.avatar_default
                            )

                            findViewById<TextView>(R.id.tv_user_lable).text = result.data.nickName
                            // Joins location and membership days, e.g. ipPlace "X" and joinDay 12
                            // give "X | 加入哈轩12天".
                            findViewById<TextView>(R.id.tv_user_name).text = result.data.ipPlace + " | " + "加入哈轩" + result.data.joinDay+"天"
                            findViewById<TextView>(R.id.personalSignature).text = result.data.personalSignature
                            findViewById<TextView>(R.id.praised_num_tv).text = result.data.likes.toString()
                            findViewById<TextView>(R.id.fans_tv).text = result.data.fans.toString()
                            findViewById<TextView>(R.id.fouse_tv).text = result.data.follows.toString()
                            // sex "1" picks the female icon; every other value picks the male
                            // icon.
                            if (result.data.sex == "1") {
                                findViewById<ImageView>(R.id.iv_del).setImageResource(R.mipmap.icon_female)
                            } else {
                                findViewById<ImageView>(R.id.iv_del).setImageResource(R.mipmap.icon_male)
                            }
                            // blacklistBy 1 hides the content area, shows the empty-state frame
                            // and switches the back icon to the non-white variant; any other value
                            // restores the content view and the white icon. Both branches set all
                            // three, so each reload fully sets the state either way.
                            if (result.data.blacklistBy==1){
                                findViewById<AsyActivityView>(R.id.ylUserShow).visibility = View.GONE
                                setLeftButtonImg(R.mipmap.icon_base_title_back)
                                findViewById<FrameLayout>(R.id.empty_data_framelayout).visibility=View.VISIBLE
                            }else{
                                findViewById<AsyActivityView>(R.id.ylUserShow).visibility = View.VISIBLE
                                setLeftButtonImg(R.mipmap.icon_base_title_back_white)
                                findViewById<FrameLayout>(R.id.empty_data_framelayout).visibility=View.GONE

                            }

                        }
                    }

                    override fun failResult(failMsg: String) {
                        MToastUtil.show(view, failMsg)
                    }

                })
    }

    private fun initView() {
        // The navigation manager hosts both tab fragments in fl_rewards and switches which one is
        // visible.
        val manager = NavigationManagerFactory.createV4(
                this,
                R.id.fl_rewards
        )
        navigationManager = manager
        manager
                ?.addFragment(
                        arrayOf<Class<*>>(
                                PersonTab1Fragment::class.java,
                                PersonTab2Fragment::class.java
                        )
                )
        navigationManager?.show(PersonTab1Fragment::class.java)

        // One tab is made per title in my_person_titles, with both icon ids 0.
        val titles: Array<String> = context.resources.getStringArray(R.array.my_person_titles)
        val tabEntities: ArrayList<CustomTabEntity> = ArrayList()
        for (title in titles) {
            tabEntities.add(
                    TabEntity(
                            title, 0, 0
                    )
            )
        }
        findViewById<CommonTabLayout>(R.id.order_tablayout).setTabData(tabEntities)
        findViewById<CommonTabLayout>(R.id.order_tablayout).currentTab = tab
        findViewById<CommonTabLayout>(R.id.order_tablayout).setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(pos: Int) {
                // Position 0 shows the first fragment; any other position shows the second.
                if (0 == pos) {
                    navigationManager?.show(PersonTab1Fragment::class.java)
                } else {
                    navigationManager?.show(PersonTab2Fragment::class.java)
                }
            }

            override fun onTabReselect(position: Int) {
            }

        })
    }

    @SuppressLint("NonConstantResource")
    fun onclick(v: View) {
        when (v.id) {
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering stops EventBus from holding this activity after it is destroyed.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Created only in initPicView; onActivityResult uses it, so a picker result needs initPicView
     * to have run first.
     */
    private lateinit var gridImageAdapter // 九宫格图片适配器
            : GridImageAdapter

    /**
     * Held so uploadContent can dismiss it after a successful report.
     */
    private var mPersonJubaoNoticDialog: PersonJubaoNoticDialog? = null
    private val uploadList: ArrayList<String> = ArrayList()
    /**
     * Accumulates picked media across picker sessions; cleared when initPicView sets up a new
     * grid, and read when the report is confirmed.
     */
    var selectList : MutableList<LocalMedia> = ArrayList() // 图片、视屏、音频选择结果集
    /**
     * Rebuilt from selectList on each report confirmation.
     */
    val files: MutableList<File> = ArrayList()
    private var mimeType = PictureMimeType.ofAll()
    /**
     * Collects uploaded URLs, each followed by a comma, for the current report.
     */
    var notifyIdsTwo=StringBuilder()
    fun initPicView(mRecyclerView: RecyclerView) {
        // A fresh report grid starts with no pictures.
        selectList.clear()
        gridImageAdapter = GridImageAdapter(context, object : GridImageAdapter.onAddPicClickListener{
            override fun onAddPicClick() {
                // Request code 100 ties the result to failOpenCamera and onChooseImage through
                // PermissionGen's annotations.
                PermissionGen.with(this@PersonHomePageActivity)
                        .addRequestCode(100)
                        .permissions(
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.CAMERA
                        )
                        .request()
            }

        })
        // Caps the grid at 9 images, matching the 9 - selectList.size limit in onChooseImage.
        gridImageAdapter.setSelectMax(9)
        // A horizontal GridLayoutManager with span count 1 lays the images out as one scrolling
        // row.
        mRecyclerView.layoutManager = GridLayoutManager(this, 1, RecyclerView.HORIZONTAL, false)
        mRecyclerView.adapter = gridImageAdapter
        gridImageAdapter.setOnItemClickListener({ view: View?, position: Int ->
            //预览图片
            PictureSelector.create(this@PersonHomePageActivity).externalPicturePreview(position, selectList, 0)
        })
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwarding to PermissionGen is what lets it call the methods annotated with request code
        // 100.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults)
    }

    @PermissionFail(requestCode = 100)
    fun failOpenCamera() {
        // A denied request still opens the picker, the same as a granted one.
        onChooseImage()
    }

    @PermissionSuccess(requestCode = 100)
    fun onChooseImage() {
        // Only images are offered, replacing the ofAll default.
        mimeType = PictureMimeType.ofImage()
        // Allows up to 9 minus the images already chosen, e.g. 4 picked leaves 5; each is cropped
        // to a square and the result returns to onActivityResult with request code 200.
        PictureSelector.create(context as Activity).openGallery(mimeType)
                .imageEngine(GlideEngine.createGlideEngine() as ImageEngine?)
                .setPictureWindowAnimationStyle(PictureWindowAnimationStyle.ofDefaultWindowAnimationStyle())
                .isWeChatStyle(true) // 是否开启微信图片选择风格
                .setRecyclerAnimationMode(AnimationType.DEFAULT_ANIMATION)
                .maxSelectNum(9 - selectList.size) ///同时选择图片数量
                .minSelectNum(1) //最小选择数量
                .selectionMode(PictureConfig.MULTIPLE) // 多选
                .isEnableCrop(true) // 是否裁剪
                .showCropGrid(true) // 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .withAspectRatio(1, 1) //裁剪比例
                .forResult(200) //结果回调onActivityResult code
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Only request code 200 is handled, and only when the picker returns OK with data.
            200 -> if (resultCode == Activity.RESULT_OK && data != null) {
                // 图片选择结果回调
                val selectList = PictureSelector.obtainMultipleResult(data)
                // The local selectList shadows the field; new picks are appended to the field so
                // earlier ones stay.
                if (!selectList!!.isEmpty()) {
                    gridImageAdapter.setSelectMax(9)
                    this.selectList.addAll(selectList)
                }
                // The adapter gets the field list itself, so the grid shows every image picked for
                // this report.
                gridImageAdapter.setList(this.selectList)
                gridImageAdapter.notifyDataSetChanged()
            }
        }
    }

    fun toFormData(file:File): MultipartBody.Part {//将文件转为multipart
        // The file is sent as a part named "file" with a generated name that keeps only the
        // extension, e.g. photo.jpg becomes file.jpg.
        val requestBody = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), file)
        return MultipartBody.Part.createFormData("file", "file." + file.extension, requestBody)
    }
}
