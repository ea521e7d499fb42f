/*
 * Activity where a user fills in a service record and sends it. The user picks a current status,
 * enters a title, chooses one of three reminder kinds and sets a follow-up time, and can also pick
 * PDF files to show in a grid. onCreate builds the adapters in initView and then wires clicks and
 * character counters in initListener. Picking files runs from the grid adapter's callback to a
 * storage permission request, then onShowFile, then onActivityResult. The send click reads the
 * shared serviceType and serviceSendReminder fields, which the other clicks set. It validates the
 * input and posts it through serviceDetailPost, whose callback finishes the screen on success.
 */
package com.welretra.wuhan.jade.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.leon.lfilepickerlibrary.LFilePicker
import com.leon.lfilepickerlibrary.utils.Constant
import com.welretra.wuhan.jade.BaseApplication
import com.welretra.wuhan.jade.R
import com.welretra.wuhan.jade.adapter.GridFileAdapter
import com.welretra.wuhan.jade.adapter.basequick.ServiceSendReminderAdapter
import com.welretra.wuhan.jade.base.BaseActivity
import com.welretra.wuhan.jade.base.BaseDataResult
import com.welretra.wuhan.jade.conn.ServiceDetailPost
import com.welretra.wuhan.jade.entity.ServiceSendReminderItem
import com.welretra.wuhan.jade.eventbus.AddServiceEvent
import com.welretra.wuhan.jade.postJson.ServiceDetailJsonData
import com.welretra.wuhan.jade.utils.MToastUtil
import com.welretra.wuhan.jade.utils.TextUtil
import com.welretra.wuhan.jade.utils.Utils
import com.fenrilio.helper.http.AsyCallBack

import kotlinx.android.synthetic.main.activity_service_detail.*

import kr.co.namee.permissiongen.PermissionGen
import kr.co.namee.permissiongen.PermissionSuccess

import org.greenrobot.eventbus.EventBus

class ServiceDetailActivity : BaseActivity(), View.OnClickListener {
    private lateinit var mServiceSendReminderAdapter: ServiceSendReminderAdapter
    private lateinit var mGridFileAdapter: GridFileAdapter
    private var userId: String? = null
    /**
     * Ties the picker launch in onShowFile to the result check in onActivityResult; both must use
     * this same value.
     */
    private val REQUESTCODE_FROM_ACTIVITY = 1000
    /**
     * Holds the paths of every file picked so far. Its size also limits how many more files the
     * picker may return.
     */
    private var list: ArrayList<String> = arrayListOf()
    /**
     * Stays empty until a status row is clicked, and the send click refuses to post while it is
     * empty.
     */
    private var serviceType = "" //当前状态 0客户待跟进 1顾问待服务
    /**
     * Empty while no reminder box is checked. Unchecking a box resets it to empty, so the send
     * click then stops at the add-content check.
     */
    private var serviceSendReminder = "" //发送提醒 0跟进通知提醒 1跟进资料提交提醒 2跟进提醒

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_service_detail)
        initView()
        initListener()
    }

    private fun initView() {
        onNotifibarHightNull()
        setTitleBackground(R.color.transparent)
        setLineIsShow(false)
        setTitleName(R.string.Service)
        // May be absent from the intent. The send click replaces it with the stored member id when
        // TextUtil.isNull reports it.
        userId = intent.getStringExtra("userId")
        // The adapter's callback only requests storage permission with code 100. The file picker
        // opens later, from onShowFile, once PermissionGen reports the grant.
        mGridFileAdapter = GridFileAdapter(context) {
            PermissionGen.with(this)
                .addRequestCode(100)
                .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE).request()
        }
        // Shows the picked files four per row.
        rl_file.layoutManager = GridLayoutManager(context, 4)
        rl_file.adapter = mGridFileAdapter

        // Starts with an empty list, then gets one blank item so the reminder panel shows a row
        // when it becomes visible.
        mServiceSendReminderAdapter = ServiceSendReminderAdapter(arrayListOf())

        rv_send_reminder.layoutManager = LinearLayoutManager(context)
        rv_send_reminder.adapter = mServiceSendReminderAdapter
        val item = ServiceSendReminderItem()
        mServiceSendReminderAdapter.addData(item)
    }

    private fun initListener() {
        ll_pending_customer.setOnClickListener(this)
        ll_pending_adviser.setOnClickListener(this)
        cb_send_notification.setOnClickListener(this)
        cb_upload_forms.setOnClickListener(this)
        cb_send_reminder.setOnClickListener(this)
        ll_follow_up_in_show.setOnClickListener(this)
        tv_service_send.setOnClickListener(this)

        Utils.inputHideStatus(
            ll_follow_up_in_show,
            tv_follow_up_in,
            rl_follow_up_in_input,
            et_follow_up_in_input,
            this
        )
        Utils.isNotNullShow(
            context,
            ll_follow_up_in_input,
            et_follow_up_in_input,
            tv_follow_up_in_input
        )

        // Caps the title at 50 characters, so the counter below never shows more than 50 from
        // typing.
        add_title_et.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(50))
        add_title_et.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                if (s.isNotEmpty()) {
                    // Sets the gray drawable whenever there is text, replacing any background set
                    // on the layout earlier.
                    add_title_layout.run { setBackgroundResource(R.drawable.et_gray_corner10_bg) }//背景灰色
                    // Example: after typing "hello" the counter reads "5/50". Empty text takes the
                    // else branch and shows "0/50".
                    title_size_tv.text = "${s}".length.toString() + "/50"
                } else {
                    title_size_tv.text = "0/50"
                }
            }

            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }
        })

        // Same pattern as the title, with a 100-character cap and an "n/100" counter.
        et_send_notification.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(100))
        et_send_notification.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                if (s.isNotEmpty()) {
                    ll_send_notification.run { setBackgroundResource(R.drawable.et_gray_corner10_bg) }//背景灰色
                    tv_send_notification.text = "${s}".length.toString() + "/100"
                } else {
                    tv_send_notification.text = "0/100"
                }
            }

            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }
        })
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwarding the result to PermissionGen is what makes the @PermissionSuccess method below
        // run; without this call the picker would never open.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults)
    }

    /**
     * Runs only when the permission for request code 100 is granted.
     */
    @PermissionSuccess(requestCode = 100)
    fun onShowFile() {
        LFilePicker()
            .withActivity(this)
            .withRequestCode(REQUESTCODE_FROM_ACTIVITY)
            .withStartPath("/storage/emulated/0/Download") // 你可以通过修改这个参数来更改默认起始目录
            .withFileFilter(arrayOf(".pdf")) // 配置文件筛选
            .withMaxNum(4 - list.size)
            .withIsGreater(true)
            .withFileSize(20 * 1024L)
            .start()
    }

    override fun onClick(v: View?) {
        // A null view gives a null id, which matches no branch, so nothing happens.
        when (v?.id) {
            R.id.ll_pending_customer -> {
                // The two status rows behave as a single choice: each sets serviceType and checks
                // only its own box.
                serviceType = "0"
                cb_pending_customer.isChecked = true
                cb_pending_adviser.isChecked = false
            }
            R.id.ll_pending_adviser -> {
                serviceType = "1"
                cb_pending_customer.isChecked = false
                cb_pending_adviser.isChecked = true
            }
            R.id.ll_follow_up_in_show -> {

                Utils.inputShowStatus(
                    ll_follow_up_in_show, rl_follow_up_in_input, et_follow_up_in_input, this
                )
            }

            // The three checkboxes act as one choice: checking one unchecks the other two.
            // Unchecking a box hides its panel and clears serviceSendReminder.
            R.id.cb_send_notification -> {
                if (cb_send_notification.isChecked) {
                    serviceSendReminder = "0"
                    cb_upload_forms.isChecked = false
                    cb_send_reminder.isChecked = false
                    ll_send_notification.visibility = View.VISIBLE
                } else {
                    // Only this box's own panel is hidden; the other panels keep their visibility.
                    serviceSendReminder = ""
                    ll_send_notification.visibility = View.GONE
                }
            }
            R.id.cb_upload_forms -> {
                if (cb_upload_forms.isChecked) {
                    serviceSendReminder = "1"
                    cb_send_notification.isChecked = false
                    cb_send_reminder.isChecked = false
                    ll_upload_forms.visibility = View.VISIBLE
                } else {
                    serviceSendReminder = ""
                    ll_upload_forms.visibility = View.GONE
                }
            }
            R.id.cb_send_reminder -> {
                if (cb_send_reminder.isChecked) {
                    serviceSendReminder = "2"
                    cb_upload_forms.isChecked = false
                    cb_send_notification.isChecked = false
                    rv_send_reminder.visibility = View.VISIBLE
                } else {
                    serviceSendReminder = ""
                    rv_send_reminder.visibility = View.GONE
                }
            }
            // Checks run in a fixed order: status, title, reminder kind, notice, follow-up time.
            // The first failure shows its prompt and returns, so nothing is posted.
            R.id.tv_service_send -> {
                val serviceTitle = add_title_et.text.toString()
                val serviceNotice = et_send_notification.text.toString()
                // The follow-up time is read from the text view, not from the edit field.
                val serviceFollowUpTime = tv_follow_up_in.text.toString()

                if (TextUtil.isNull(serviceType)) {
                    MToastUtil.show(getView(), getString(R.string.Please_Select_Current_Status))
                    return
                }
                if (TextUtil.isNull(serviceTitle)) {
                    Utils.isNullShow2(add_title_layout, add_title_et, this, nestedScrollView)
                    return
                }

                if (TextUtil.isNull(serviceSendReminder)) {
                    MToastUtil.show(getView(), getString(R.string.Please_Select_Add_Content))
                    return
                }

                // The notice text is required only when the notification kind "0" is checked.
                if (cb_send_notification.isChecked && TextUtil.isNull(serviceNotice)) {
                    Utils.isNullShow2(
                        ll_send_notification, et_send_notification, this, nestedScrollView
                    )
                    return
                }

                if (TextUtil.isNull(serviceFollowUpTime)) {
                    Utils.isNullShow(
                        context,
                        ll_follow_up_in_show,
                        rl_follow_up_in_input,
                        ll_follow_up_in_input,
                        et_follow_up_in_input,
                        tv_follow_up_in_input,
                        this,
                        nestedScrollView
                    )
                    return
                }

                val serviceDetailJsonData = ServiceDetailJsonData()
                serviceDetailJsonData.serviceType = serviceType
                serviceDetailJsonData.serviceTitle = serviceTitle
                // The notice is copied into the request whatever reminder kind was chosen, even
                // when it is empty.
                serviceDetailJsonData.serviceNotice = serviceNotice
                serviceDetailJsonData.serviceFollowUpTime = serviceFollowUpTime
                serviceDetailJsonData.serviceSendReminder = serviceSendReminder
                serviceDetailJsonData.userId = userId

                // Falls back to the stored member id when no userId came with the intent.
                if (TextUtil.isNull(userId)) serviceDetailJsonData.userId = BaseApplication.basePreferences.readMemberId()
                // The same post object is reused on every send, so its data is replaced just
                // before execute.
                serviceDetailPost.serviceDetailJsonData = serviceDetailJsonData
                serviceDetailPost.execute()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results from any other request code, or with a result code other than RESULT_OK, are
        // ignored.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUESTCODE_FROM_ACTIVITY) {
                // This local list shadows the field; this.list below is the field.
                val list = data!!.getStringArrayListExtra(Constant.RESULT_INFO)
                // Appends to the paths already held, so several picks add up. A path picked twice
                // appears twice.
                this.list.addAll(list!!)
                mGridFileAdapter.setList(this.list)
                mGridFileAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Created as a property initializer when the activity is constructed, before onCreate, so it
     * already exists when the send click uses it.
     */
    private val serviceDetailPost = ServiceDetailPost(object : AsyCallBack<BaseDataResult>() {
        override fun onSuccess(toast: String, type: Int, baseDataResult: BaseDataResult) {
            // The server's message is shown whatever the result code.
            MToastUtil.show(getView(), baseDataResult.msg)
            // Only code 0 counts as success: AddServiceEvent is posted for any subscribers, then
            // the screen closes. Any other code leaves the form open so the user can try again.
            if (baseDataResult.code == 0) {
                EventBus.getDefault().post(AddServiceEvent())
                finish()
            }
        }
    })
}
