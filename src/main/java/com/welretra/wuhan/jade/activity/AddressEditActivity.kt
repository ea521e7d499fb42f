/*
 * Edits one saved address held in Constants.addressList: the form is filled from it on creation,
 * the region can be re-picked with a three-level city picker, and saving validates the fields and
 * sends them with the address id through setDefaultUserAddress. The title bar's delete action asks
 * for confirmation and then calls setDeleteUserAddress with the same id. mHashMap is the shared
 * request body: initView seeds province, city and county, the picker overwrites them, and the save
 * handler adds the other fields just before sending. Constants.addressList must be set before this
 * screen opens, because several reads use !! and throw if it is null.
 */
package com.welretra.wuhan.jade.activity

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView

import com.lljjcoder.citypickerview.widget.CityPicker
import com.welretra.wuhan.jade.R
import com.welretra.wuhan.jade.base.BaseActivity
import com.welretra.wuhan.jade.conn.Constants
import com.welretra.wuhan.jade.dialog.AffirmDialog
import com.welretra.wuhan.jade.network.BaseSmartSubscriber
import com.welretra.wuhan.jade.network.StarHttpMethod
import com.welretra.wuhan.jade.network.bean.JsonBean
import com.welretra.wuhan.jade.utils.MToastUtil
import com.welretra.wuhan.jade.utils.TextUtil
import com.welretra.wuhan.jade.utils.ToastUtil

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class AddressEditActivity : BaseActivity(), View.OnClickListener {
    private var options1Items: List<JsonBean> = ArrayList()
    private val options2Items = ArrayList<ArrayList<String>>()
    private val options3Items = ArrayList<ArrayList<ArrayList<String>>>()
    /**
     * Holds "1" or "0" as a string. It is seeded from the stored address and recomputed from the
     * checkbox when saving.
     */
    private var is_default = "0"
    /**
     * Request body for the save call. The region keys persist between picker selections, and the
     * other keys are written only after validation passes.
     */
    val mHashMap = HashMap<String, Any>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_address_add_layout)
        initView()
    }

    private fun initView() {
        setTitleName(R.string.edit_address)
        setTitleBackground(R.drawable.shape_white_bottom_corners16)
        setRightName(R.string.delete) {
            object : AffirmDialog(context, context.resources.getString(R.string.sure_del_address)) {
                override fun onAffirm() {
                    // Uses the id of the shared address. If apiInterface is null, the chain is
                    // skipped and the dialog closes with nothing sent. On success, the screen
                    // finishes.
                    StarHttpMethod.apiInterface?.setDeleteUserAddress(Constants.addressList!!.id)?.subscribeOn(Schedulers.io())
                        ?.observeOn(AndroidSchedulers.mainThread())?.subscribe(object : BaseSmartSubscriber<Any>() {
                            override fun successResult(t: Any) {
                                ToastUtil.makeText(this@AddressEditActivity, "操作成功")
                                finish()
                            }

                            override fun failResult(failMsg: String) {
                                ToastUtil.makeText(this@AddressEditActivity, "失败")
                            }
                        })
                }

                override fun onCancle() {

                }
            }.show()
        }
        findViewById<View>(R.id.save_address_tv).setOnClickListener(this)
        findViewById<View>(R.id.address_et).setOnClickListener(this)

        findViewById<EditText>(R.id.address_name_et).setText(Constants.addressList!!.contactName)
        findViewById<EditText>(R.id.address_phone_et).setText(Constants.addressList!!.contactPhone)
        // Joins the three region parts with hyphens, the same format the picker writes, e.g.
        // 湖北省-武汉市-江汉区. A null part would show as the text null.
        findViewById<TextView>(R.id.address_et).setText(Constants.addressList?.province + '-' + Constants.addressList?.city + '-' + Constants.addressList?.county)
        findViewById<EditText>(R.id.company_address_et).setText(Constants.addressList?.addressDetail)
        // Seeding the region keys here lets a save without re-picking send the stored region.
        // toString turns a null part into the string "null".
        mHashMap.put("province", Constants.addressList?.province.toString())
        mHashMap.put("city", Constants.addressList?.city.toString())
        mHashMap.put("county", Constants.addressList?.county.toString())
        // Throws if addressList or its isDefault is null.
        is_default = Constants.addressList?.isDefault!!

        // Checked only when the stored flag is exactly "1".
        findViewById<CheckBox>(R.id.set_checkbox).isChecked = (Constants.addressList?.isDefault == "1")

        findViewById<CheckBox>(R.id.set_checkbox).setOnCheckedChangeListener { buttonView, isChecked ->
            is_default = if (isChecked) "0" else "1"
        }

    }

    override fun onClick(v: View?) {
        when (v?.id) {
            com.welretra.wuhan.jade.R.id.address_et -> {
                selectAddress()
            }
            com.welretra.wuhan.jade.R.id.save_address_tv -> {
                val address_name_et = findViewById<EditText>(R.id.address_name_et).text.toString()
                val address_et = findViewById<TextView>(R.id.address_et).text.toString()
                val address_phone_et = findViewById<EditText>(R.id.address_phone_et).text.toString()
                val company_address_et = findViewById<EditText>(R.id.company_address_et).text.toString()
                // The value sent is read from the checkbox at save time, so it is "1" when checked
                // and "0" otherwise, whatever the change listener stored earlier.
                is_default = if (findViewById<CheckBox>(R.id.set_checkbox).isChecked) "1" else "0"
                // Checks run in form order and stop at the first empty field, so only one message
                // shows per tap. Nothing is sent until all four fields are filled.
                if (TextUtil.isNull(address_name_et)) {
                    MToastUtil.show(view, getString(R.string.please_input_full_Name))
                } else if (TextUtil.isNull(address_phone_et)) {
                    MToastUtil.show(view, getString(com.welretra.wuhan.jade.R.string.please_input_phone_number))
                } else if (TextUtil.isNull(address_et)) {
                    MToastUtil.show(view, getString(com.welretra.wuhan.jade.R.string.please_input_street_name))
                } else if (TextUtil.isNull(company_address_et)) {
                    MToastUtil.show(view, getString(com.welretra.wuhan.jade.R.string.please_input_unit_no))
                } else {
                    // The id ties the update to the address being edited. The region keys are
                    // already in the map from initView or the picker.
                    mHashMap.put("id", Constants.addressList!!.id)
                    mHashMap.put("contactName", address_name_et)
                    mHashMap.put("contactPhone", address_phone_et)
                    mHashMap.put("addressDetail", company_address_et)
                    mHashMap.put("isDefault", is_default)
                    // On success, the screen just finishes. On failure, it stays open with the
                    // form intact so the user can tap save again.
                    StarHttpMethod.apiInterface?.setDefaultUserAddress(mHashMap)?.subscribeOn(Schedulers.io())
                        ?.observeOn(AndroidSchedulers.mainThread())?.subscribe(object : BaseSmartSubscriber<Any>() {
                            override fun successResult(t: Any) {
                                finish()
                            }

                            override fun failResult(failMsg: String) {
                                ToastUtil.makeText(this@AddressEditActivity, "失败")
                            }
                        })
                }
            }
            else -> {
            }
        }
    }

    private fun selectAddress() {
        // The picker opens on 湖北省 / 武汉市 / 江汉区 rather than on the stored region.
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
        //回调方法，点击确定按钮，返回数据。每个item just like = ["广东省","广州市","天河区"]
        cityPicker.setOnCityItemClickListener { citySelected ->
            val province = citySelected[0]
            val city = citySelected[1]
            val district = citySelected[2]
            val postCode = citySelected[3]
            // Indexes 0 to 2 are the province, city and district. The label and the map keys are
            // updated together so the save sends the region the user sees.
            findViewById<TextView>(R.id.address_et).text = "$province-$city-$district"
            mHashMap.put("province", province.toString())
            mHashMap.put("city", city.toString())
            mHashMap.put("county", district.toString())
        }
    }
}
