/*
 * Lets the user enter a contact address and saves it to the server. Tapping the address field
 * opens a region picker whose choice is shown in the field and stored in mHashMap. Tapping save
 * checks the form, adds the contact fields and the checkbox's default flag to the same map, and
 * posts it. When the isOrder extra is set, a successful save is followed by a fetch of the address
 * list, and the matching entry is posted on the EventBus before the screen closes.
 */
package com.welretra.wuhan.jade.activity

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import com.lljjcoder.citypickerview.widget.CityPicker
import com.welretra.wuhan.jade.R
import com.welretra.wuhan.jade.base.BaseActivity
import com.welretra.wuhan.jade.dialog.ChooseAreaDialog
import com.welretra.wuhan.jade.network.BaseSmartSubscriber
import com.welretra.wuhan.jade.network.StarHttpMethod
import com.welretra.wuhan.jade.network.bean.AddressListResponse
import com.welretra.wuhan.jade.network.bean.ContentDetailResponse
import com.welretra.wuhan.jade.network.bean.JsonBean
import com.welretra.wuhan.jade.utils.MToastUtil
import com.welretra.wuhan.jade.utils.TextUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_address_add_layout.*
import org.greenrobot.eventbus.EventBus

class AddressAddActivity : BaseActivity(), View.OnClickListener {

    private var isOrder = false
    private var isAdd = false
    private var isNeedRefresh = false
    /**
     * Sent as isDefault: 1 when the checkbox is ticked, 0 otherwise, including when it is never
     * touched.
     */
    private var is_default = 0
    private var areaDialog: ChooseAreaDialog? = null
    private var province = ""
    private var city = ""
    private var area = ""
    private var province_id = ""
    private var city_id = ""
    private var area_id = ""
    private var addressType = ""
    /**
     * Request body for postMemAddress, filled from two places: the picker writes province, city
     * and county, and save writes the contact fields and isDefault. It lives as long as the
     * activity, so a second save resends the last picked region and overwrites the rest.
     */
    val mHashMap = HashMap<String, Any>()

    private var options1Items: List<JsonBean> = ArrayList()
    private val options2Items = ArrayList<ArrayList<String>>()
    private val options3Items = ArrayList<ArrayList<ArrayList<String>>>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_address_add_layout)
        initView()
    }

    private fun initView() {
        setTitleName(R.string.add_address_title)
        setTitleBackground(R.drawable.shape_white_bottom_corners16)
        address_et.setOnClickListener(this)
        save_address_tv.setOnClickListener(this)
        // isOrder decides what a successful save does next: just close, or first hand the saved
        // address back over the EventBus.
        isOrder = intent.getBooleanExtra("isOrder", false)
        if (intent.hasExtra("isAdd")) {
            isAdd = intent.getBooleanExtra("isAdd", false)
        }
        if (intent.hasExtra("isNeedRefresh")) {
            isNeedRefresh = intent.getBooleanExtra("isNeedRefresh", false)
        }

        findViewById<CheckBox>(R.id.set_checkbox).setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                is_default = 1
            } else {
                is_default = 0
            }
        }

    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.save_address_tv -> {
                //保存
                val address_name = address_name_et.text.toString() //姓名
                val address = address_et.text.toString()  //居住地址
                val address_phone = address_phone_et.text.toString() //手机号
                val addressDetail = company_address_et.text.toString()
                // Checks run in the order name, phone, street, unit, and only the first empty one
                // is reported; with both name and phone empty, only the name prompt shows.
                if (TextUtils.isEmpty(address_name)) {
                    MToastUtil.show(view, getString(R.string.please_input_full_Name))
                    return
                }
                if (TextUtils.isEmpty(address_phone)) {
                    MToastUtil.show(view, getString(R.string.please_input_phone_number))
                    return
                }
                if (TextUtil.isNull(address)) {
                    MToastUtil.show(view, getString(R.string.please_input_street_name))
                    return
                }
                if (TextUtils.isEmpty(addressDetail)) {
                    MToastUtil.show(view, getString(R.string.please_input_unit_no))
                    return
                }
                mHashMap["contactName"] = address_name
                mHashMap["contactPhone"] = address_phone
                mHashMap["addressDetail"] = addressDetail
                mHashMap["isDefault"] = is_default
                // If apiInterface is null, the safe calls skip the request and nothing is shown.
                StarHttpMethod.apiInterface?.postMemAddress(mHashMap)
                        ?.subscribeOn(Schedulers.io())
                        ?.observeOn(AndroidSchedulers.mainThread())
                        ?.subscribe(object : BaseSmartSubscriber<ContentDetailResponse>() {

                            override fun successResult(result: ContentDetailResponse) {
                                // Success is the string code "200"; any other code shows the
                                // server's msg and keeps the form open.
                                if ("200" == result.code) {
                                    MToastUtil.show(view, "成功")
                                    // The screen closes only on success, so after a failure the
                                    // filled-in form stays for another try. From an order, the
                                    // saved address (its id from the list) goes back to it as the
                                    // address list hands one back.
                                    if (!isOrder) finish() else StarHttpMethod.apiInterface?.getAddressList(hashMapOf<String, Any>("pageNum" to 1, "pageSize" to 20))
                                        ?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())
                                        ?.subscribe(object : BaseSmartSubscriber<AddressListResponse>() {
                                            override fun successResult(list: AddressListResponse) {
                                                // Takes the last row in the first page of 20 whose
                                                // name, phone and unit equal what was just
                                                // submitted. If two saved addresses share all three,
                                                // the later one in that page wins. If none match on
                                                // that page, nothing is posted, but the screen still
                                                // closes.
                                                list.rows?.lastOrNull { it.contactName == address_name && it.contactPhone == address_phone && it.addressDetail == addressDetail }
                                                    ?.let { EventBus.getDefault().post(it) }
                                                finish()
                                            }

                                            // The address is already saved here, so a failed list
                                            // fetch still closes the screen, only without posting
                                            // anything.
                                            override fun failResult(failMsg: String) = finish()
                                        })
                                } else {
                                    MToastUtil.show(view, result.msg)
                                }
                            }

                            // A request that fails outright shows its message and leaves the form
                            // filled for another try.
                            override fun failResult(failMsg: String) {
                                MToastUtil.show(view, failMsg)
                            }

                        })
            }
            R.id.address_et -> {
                selectAddress()
            }
        }
    }

    private fun selectAddress() {
        // The picker opens on a preset province, city and district, wraps only the province wheel
        // and shows all three levels.
        val cityPicker = CityPicker.Builder(this)
                .textSize(14)
                .title("地址选择")
                .titleBackgroundColor("#FFFFFF")
                .confirTextColor("#696969")
                .cancelTextColor("#696969")
                .province("湖北省")
                .city("武汉市")
                .district("江汉区")
                .textColor(Color.parseColor("#000000"))
                .provinceCyclic(true)
                .cityCyclic(false)
                .districtCyclic(false)
                .visibleItemsCount(7)
                .itemPadding(10)
                .onlyShowProvinceAndCity(false)
                .build()
        cityPicker.show()
        // The listener is set after show() and gets the choice as an array: province, city and
        // district at 0 to 2, then a postcode.
        cityPicker.setOnCityItemClickListener {
            val province = it[0]
            val city = it[1]
            val area = it[2]
            val postcode = it[3]
            // The field shows the choice as province-city-district, and this text is what the save
            // check on the street field reads.
            findViewById<TextView>(R.id.address_et).text = province + "-" + city + "-" + area
            mHashMap.put("province", province.toString())
            mHashMap.put("city", city.toString())
            // The district goes into the request under the key county.
            mHashMap.put("county", area.toString())
        }
    }

}
