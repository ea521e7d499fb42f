/*
 * A dialog anchored to the bottom of the window where the user picks a product's specifications
 * and quantity, then adds it to the cart, buys it at once, or saves changed options for an
 * existing cart line. The constructor only stores its inputs; onCreate inflates the layout, binds
 * the views and fills them through setData. The adapter's onSelect collects the current choices
 * into two spec ids and two text forms, which the click handler later sends. The add and buy paths
 * each end in one of three request objects built with the dialog, whose callbacks close it on
 * success and then post an event or open the order screen.
 */
package com.welretra.wuhan.jade.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.makeramen.roundedimageview.RoundedImageView;
import com.welretra.wuhan.jade.R;
import com.welretra.wuhan.jade.activity.ConfirmOrderActivity;
import com.welretra.wuhan.jade.adapter.basequick.FawAttrAdapter;
import com.welretra.wuhan.jade.base.BaseDataResult;
import com.welretra.wuhan.jade.conn.AddCarPost;
import com.welretra.wuhan.jade.conn.CarEditAttrPost;
import com.welretra.wuhan.jade.conn.ConfirmOrderBuyNowPost;
import com.welretra.wuhan.jade.entity.AttributeData;
import com.welretra.wuhan.jade.entity.GoodsInfoAttrData;
import com.welretra.wuhan.jade.entity.OrderPostInfoData;
import com.welretra.wuhan.jade.eventbus.CarNumberEvent;
import com.welretra.wuhan.jade.eventbus.MyLoginEvent;
import com.welretra.wuhan.jade.httpresult.AddCarResult;
import com.welretra.wuhan.jade.httpresult.ConfirmOrderInfoResult;
import com.welretra.wuhan.jade.postJson.AddCartJsonData;
import com.welretra.wuhan.jade.utils.ImageUtils;
import com.welretra.wuhan.jade.utils.MToastUtil;
import com.welretra.wuhan.jade.utils.TextUtil;
import com.welretra.wuhan.jade.view.CalculateView;
import com.fenrilio.helper.glide.GlideLoader;
import com.fenrilio.helper.http.AsyCallBack;

import org.greenrobot.eventbus.EventBus;

/**
 * 商品属性
 */
public class GoodsAttrDialog extends BaseDialog {

    @BindView(R.id.dialog_attr_goods_img)
    RoundedImageView goodsImg;
    @BindView(R.id.dialog_attr_group_number_tv)
    TextView groupNumberTv;
    @BindView(R.id.dialog_attr_price_tv)
    TextView priceTv;
    @BindView(R.id.dialog_attr_goodsnumber_tv)
    TextView goodsNumberTv;
    @BindView(R.id.dialog_attr_tv)
    TextView attrTv;
    @BindView(R.id.dialog_attr_close_img)
    ImageView closeImg;
    @BindView(R.id.dialog_calulate_layout)
    LinearLayout calculateViewLayout;
    @BindView(R.id.dialog_attr_calculateView)
    CalculateView calculateView;
    @BindView(R.id.dialog_attr_add_tv)
    TextView addTv;
    @BindView(R.id.dialog_attr_buy_tv)
    TextView buyTv;
    @BindView(R.id.attr_recyclerView)
    RecyclerView recyclerView;
    private View view;
    private Context context;
    /**
     * Shared with the caller: onSelect reads its attr list at the moment of each selection and
     * writes the finished value text back into infoData.goods_attr.
     */
    private GoodsInfoAttrData infoData;
    /**
     * Spec ids chosen in the first and second attribute groups; both start empty, and checkCanBuy
     * checks them before an add or non-cart buy request.
     */
    private String goods_attr_id1 = "";
    private String goods_attr_id2 = "";
    private String goods_id = "";
    private String addfile = "";
    private String file = "";
    private String price = "";
    /**
     * attr holds "group:value" pairs for the cart edit request, while goods_attr holds only the
     * chosen values for the label.
     */
    private String attr = "";
    private String goods_attr = "";
    public String car_id = "";
    /**
     * When true the dialog edits an existing cart line: the quantity starts from car_number and
     * the buy button sends carEditAttrPost instead of a purchase.
     */
    private boolean isCar;
    private int goods_number;

    /**
     * view is used only as the anchor for MToastUtil messages; infoData must be non-null, since it
     * is already dereferenced by the log call here.
     */
    public GoodsAttrDialog(View view, Context context, GoodsInfoAttrData infoData) {
        super(context);
        this.view = view;
        this.context = context;
        this.infoData = infoData;
        Log.e("商品属性-=", infoData.toString());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_goods_attr_layout);
        getWindow().setGravity(Gravity.BOTTOM);
        // Binding has to come after setContentView, because the binder searches the window's decor
        // view, and before setData, which writes to the bound fields.
        ButterKnife.bind(this);
        setData();
    }

    private void setData() {
        isCar = infoData.isCar;
        goods_id = infoData.goods_id;

        file = infoData.file;
        goods_number = infoData.goods_number;
        price = infoData.shop_price;
        // Shows shop_price followed by a space and the currency string resource.
        priceTv.setText(infoData.shop_price + " " + context.getResources().getString(R.string.Planet_Tokens2));
        addfile = infoData.cart_file;
        Log.e("goods_number---", goods_number + "=====");
        Log.e("order_type---", infoData.order_type + "=====");
        Log.e("isOpenGroup---", infoData.isOpenGroup + "=====");
        goods_attr = infoData.goods_attr;
        Log.e("goods_attr---", goods_attr + "=====");
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // With a null attr list no adapter is attached, and checkCanBuy then lets every request
        // through.
        if (infoData.attr != null) {
            fawAttrAdapter = new FawAttrAdapter(infoData.attr) {
                @Override
                public void onSelect(AttributeData.AttrValues attrValues) {
                    Log.e("名称==", attrValues.specificationName);
                    // Both text forms are rebuilt from scratch on each selection by scanning every
                    // group's isSelected flags; the ids are not reset here, so each keeps the last
                    // id found selected for its group, and only groups 0 and 1 set an id while
                    // later groups add text only.
                    GoodsAttrDialog.this.goods_attr = "";
                    GoodsAttrDialog.this.attr = "";
                    for (int i = 0; i < infoData.attr.size(); i++) {
                        for (int j = 0; j < infoData.attr.get(i).specification.size(); j++) {
                            if (infoData.attr.get(i).specification.get(j).isSelected) {
                                if (i == 0) {
                                    goods_attr_id1 = infoData.attr.get(i).specification.get(j).specificationId;
                                } else if (i == 1) {
                                    goods_attr_id2 = infoData.attr.get(i).specification.get(j).specificationId;
                                }
                                GoodsAttrDialog.this.goods_attr += infoData.attr.get(i).specification.get(j).specificationName + ",";
                                GoodsAttrDialog.this.attr += infoData.attr.get(i).specificationClassName + ":" + infoData.attr.get(i).specification.get(j).specificationName + ",";
                            }
                        }
                    }
                    // Drops the final comma, so Red in Color and L in Size give
                    // "Color:Red,Size:L".
                    GoodsAttrDialog.this.attr = GoodsAttrDialog.this.attr.substring(0, GoodsAttrDialog.this.attr.length() - 1);
                    Log.e("选择的属性", GoodsAttrDialog.this.goods_attr);
                    Log.e("goods_attr= 长度", "" + GoodsAttrDialog.this.goods_attr.split(",").length);
                    // split drops trailing empty strings, so the part count equals the number of
                    // chosen values. Example: with groups Color and Size and Red and L chosen,
                    // goods_attr is "Red,L," which splits into 2 parts, matching 2 groups, so the
                    // label shows "Red,L"; with only Red chosen it splits into 1 part and the
                    // label and button styles stay as they were.
                    if (infoData.attr.size() > 0 && GoodsAttrDialog.this.goods_attr.split(",").length == infoData.attr.size()) {
                        GoodsAttrDialog.this.goods_attr = GoodsAttrDialog.this.goods_attr.substring(0, GoodsAttrDialog.this.goods_attr.length() - 1);
                        attrTv.setText("已选：" + GoodsAttrDialog.this.goods_attr);
                        infoData.goods_attr = GoodsAttrDialog.this.goods_attr;
                        buyTv.setBackgroundResource(R.drawable.gradient_992bac_353bb0_corner22);
                        addTv.setTextColor(context.getResources().getColor(R.color.text_purple));
                    }
                }
            };
            recyclerView.setAdapter(fawAttrAdapter);
        }
        GlideLoader.getInstance().load(context, ImageUtils.getImageUrl(infoData.file), goodsImg);
        // Editing a cart line starts the stepper at that line's current quantity; otherwise it
        // starts at 1.
        if (isCar) {
            calculateView.setNumber(String.valueOf(infoData.car_number));
        } else {
            calculateView.setNumber("1");
        }
        calculateView.setOnCalculateCallBack(new CalculateView.OnCalculateCallBack() {
            @Override
            public void addNum(int i) {
                Log.e("number=", i+"---------------");
                calculateView.setNumber(""+i);
            }

            @Override
            public void delNum(int i) {
                // The stepper never shows less than 1: a decrement that reports 0 or less resets
                // the display to 1.
                if (i <= 1) {
                    calculateView.setNumber("1");
                    return;
                }
                calculateView.setNumber("" + i);
            }
        });
    }

    private FawAttrAdapter fawAttrAdapter;
    private OrderPostInfoData orderPostData = new OrderPostInfoData();
    /**
     * Only code 0 closes the dialog; the cart-count event and success toast also need type 0,
     * which is the value onAddCarPost passes as the second argument to execute. Any other code
     * shows the server message and leaves the dialog open.
     */
    private AddCarPost addCarPost = new AddCarPost(new AsyCallBack<AddCarResult>() {
        @Override
        public void onSuccess(String toast, int type, AddCarResult body) throws Exception {
            if (body.code == 0) {
                dismiss();
                if (type == 0) {
                    EventBus.getDefault().post(new CarNumberEvent());
                    MToastUtil.show(view, context.getResources().getString(R.string.add_cart_success));
                }
            } else {
                MToastUtil.show(view, body.msg);
            }

        }
    });

    @OnClick({R.id.dialog_attr_close_img, R.id.dialog_attr_add_tv, R.id.dialog_attr_buy_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dialog_attr_close_img:
                this.dismiss();
                break;
            case R.id.dialog_attr_add_tv:
                if (checkCanBuy()) {
                    onAddCarPost(true);
                }
                break;
            case R.id.dialog_attr_buy_tv:
                // Cart-edit mode sends the current text forms, image, price, quantity and the cart
                // line id from infoData; only the non-cart path is gated by checkCanBuy.
                if (isCar) {
                    carEditAttrPost.goods_id = goods_id;
                    carEditAttrPost.goods_name = infoData.goods_name;
                    carEditAttrPost.file = addfile;
                    carEditAttrPost.attr = attr;
                    carEditAttrPost.goods_attr = goods_attr;
                    carEditAttrPost.image = infoData.file;
                    carEditAttrPost.price = price;
                    carEditAttrPost.number = calculateView.getNubmer();
                    carEditAttrPost.cart_id = infoData.cart_id;
                    carEditAttrPost.execute();
                } else {
                    if (checkCanBuy()) {

                        buyNowPost();
                    }
                }
                break;
        }
    }

    /**
     * Returns true when there is no attr list; one group needs the first id, and two groups need
     * the first and then the second, each failure showing the choose prompt with that group's
     * class name. Any other group count, zero or three and up, passes.
     */
    private boolean checkCanBuy() {
        if (infoData.attr == null) {
            return true;
        }
        Log.e("属性", infoData.attr.size() + "---");
        if (infoData.attr.size() == 1) {
            if (TextUtil.isNull(goods_attr_id1)) {
                Log.e("选择的属性", goods_attr_id2);
                MToastUtil.show(view, context.getResources().getString(R.string.to_choose) + infoData.attr.get(0).specificationClassName);
                return false;
            }
        } else if (infoData.attr.size() == 2) {
            if (TextUtil.isNull(goods_attr_id1)) {
                MToastUtil.show(view, context.getResources().getString(R.string.to_choose) + infoData.attr.get(0).specificationClassName);
                return false;
            } else if (TextUtil.isNull(goods_attr_id2)) {
                MToastUtil.show(view, context.getResources().getString(R.string.to_choose) + infoData.attr.get(1).specificationClassName);
                return false;
            }
        }
        return true;
    }

    /**
     * A fresh JSON body is built on each call, but the single addCarPost object is reused, so its
     * jsonData is replaced before execute; isToast goes through as the first argument.
     */
    private void onAddCarPost(boolean isToast) {
        AddCartJsonData addCartJsonData = new AddCartJsonData();
        addCartJsonData.commodityId = goods_id;
        addCartJsonData.specificationoneIds = goods_attr_id1;
        addCartJsonData.specificationtwoIds = goods_attr_id2;
        addCartJsonData.shoppingcartQuantity = calculateView.getNubmer();
        addCarPost.jsonData = addCartJsonData;
        addCarPost.execute(isToast, 0);
    }


    /**
     * On success the order data is assembled from the request fields still held on buyNowPost plus
     * the address, total price and items from the response, marked as not coming from the cart,
     * and handed to ConfirmOrderActivity under the "post_info" extra once the dialog is closed.
     */
    private ConfirmOrderBuyNowPost buyNowPost = new ConfirmOrderBuyNowPost(new AsyCallBack<ConfirmOrderInfoResult>() {
        @Override
        public void onSuccess(String toast, int type, ConfirmOrderInfoResult body) throws Exception {
            if (body.code == 0) {
                orderPostData.goods_id = buyNowPost.commodityId;
                orderPostData.specificationoneId = buyNowPost.specificationoneId;
                orderPostData.specificationtowId = buyNowPost.specificationtowId;
                orderPostData.quantity = buyNowPost.count;
                orderPostData.address = body.data.address;
                orderPostData.totalPrice = body.data.totalPrice;
                orderPostData.commoditys = body.data.commoditys;
                orderPostData.is_car = false;
                dismiss();
                context.startActivity(new Intent(context, ConfirmOrderActivity.class)
                        .putExtra("post_info", orderPostData));
            } else {
                MToastUtil.show(view, body.msg);
            }

        }
    });

    //立即购买
    private void buyNowPost() {
        // Reuses the one request object, overwriting its four fields from the current selection
        // and stepper before each execute.
        buyNowPost.commodityId = goods_id;
        buyNowPost.specificationoneId = goods_attr_id1;
        buyNowPost.specificationtowId = goods_attr_id2;
        buyNowPost.count = calculateView.getNubmer();
        buyNowPost.execute();
    }

    /**
     * The server message is shown for every response; only code 0 also posts MyLoginEvent with 5
     * and closes the dialog.
     */
    private CarEditAttrPost carEditAttrPost = new CarEditAttrPost(new AsyCallBack<BaseDataResult>() {
        @Override
        public void onSuccess(String toast, int type, BaseDataResult body) throws Exception {
            MToastUtil.show(view, body.msg);
            if (body.code == 0) {
                EventBus.getDefault().post(new MyLoginEvent(5));
                dismiss();
            }

        }
    });

}
