/*
 * Loads one traded product's record by the id in the launching intent and shows its fields on a
 * detail screen. onCreate sets the layout and calls initView, which reads the intent extras,
 * attaches an empty benefits adapter to the list and starts the request. The request's success
 * callback keeps the returned data in info and then calls initData, which copies each field into
 * its TextView.
 */
package com.welretra.wuhan.jade.activity

import android.os.Bundle
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welretra.wuhan.jade.R
import com.welretra.wuhan.jade.adapter.basequick.AddNewProductAdapter
import com.welretra.wuhan.jade.base.BaseActivity
import com.welretra.wuhan.jade.conn.AddNewProductGet
import com.welretra.wuhan.jade.httpresult.AddNewProductResult
import com.welretra.wuhan.jade.postJson.AddNewProductJsonData
import com.fenrilio.helper.http.AsyCallBack
import kotlinx.android.synthetic.main.activity_add_new_product.*

class AddNewProductActivity : BaseActivity() {
    private var recordoftradedproductsId: String? = null
    private var info: AddNewProductJsonData? = null
    private lateinit var mAddNewProductAdapter: AddNewProductAdapter
    private var position: String? = null
    // Built with its callback when the activity is created; its id has to be set before execute,
    // as initView does.
    private val listPost = AddNewProductGet(object : AsyCallBack<AddNewProductResult>() {
        @Throws(Exception::class)
        override fun onSuccess(toast: String, type: Int, result: AddNewProductResult) {
            // Only code 0 fills the screen; any other code leaves the fields as the layout set
            // them.
            if (result.code == 0) {
                info = result.data
                initData()
            }
        }
    })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_new_product)
        initView()
    }

    private fun initView() {
        onNotifibarHightNull()
        setTitleBackground(R.color.transparent)
        setTitleName(R.string.Product_Detail)
        position = intent.getStringExtra("position")
        recordoftradedproductsId = intent.getStringExtra("recordoftradedproductsId")
        mAddNewProductAdapter = AddNewProductAdapter(ArrayList(), this@AddNewProductActivity)
        rv_benefits.layoutManager = LinearLayoutManager(context)
        rv_benefits.adapter = mAddNewProductAdapter
        listPost.id = recordoftradedproductsId
        listPost.execute()

    }

    // Called only from the success callback right after info is assigned, so the !! checks hold
    // only if result.data is not null.
    private fun initData() {
        // Show only the date part of the timestamp
        tv_product_date.text = info!!.clinchProducttime.split(" ")[0]
        tv_product_name.text = info!!.clinchProductname
        tv_product_number.text = info!!.clinchProductnumber
        tv_product_owner.text = info!!.productOwner
        tv_issuer.text = info!!.insurancecompanyName
        tv_category.text = info!!.clinchProducttype
        tv_life_assured.text = info!!.lifeInsured
        tv_sum_assured.text = info!!.clinchProductguaranteeamount
        tv_payment_amount.text = info!!.clinchActualpaymentamount
        tv_payment_frequency.text = info!!.clinchPaymentFrequency
        tv_payment_term.text = info!!.clinchPaymentmethod
        // split(" ") on text with no space gives a single element, so [0] then returns the whole
        // string.
        tv_next_payment_due_date.text = info!!.clinchProductnextpaymentduedate.split(" ")[0]
    }
}
