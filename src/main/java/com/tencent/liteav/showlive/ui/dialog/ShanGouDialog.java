/*
 * A bottom sheet for listing a flash-sale item in a live room. It plays the room's pull stream,
 * snapshots one frame, shows it in place of the video, writes it as a JPEG and uploads it as a
 * multipart request, keeping the returned URL in the static Constants.IMAGE_URL and in mHashMap.
 * Two dictionary requests fill the service-assurance and transfer-cost lists, and steppers adjust
 * stock and delivery days. On save the fields are checked in a fixed order and the goods are
 * posted with mHashMap; a "200" reply sends a JSON barrage carrying the product id, then closes
 * the sheet. Save passes its image check only after the snapshot upload has finished.
 */
package com.tencent.liteav.showlive.ui.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.fenrilio.helper.http.Http;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.tencent.liteav.basic.Constants;
import com.tencent.liteav.basic.base.LiveBaseSmartSubscriber;
import com.tencent.liteav.basic.base.ShanGouServiceResponse;
import com.tencent.liteav.basic.base.StarHttpMethod;
import com.tencent.liteav.basic.base.UpdateFileResponse;
import com.tencent.liteav.showlive.R;
import com.tencent.live2.V2TXLivePlayer;
import com.tencent.live2.V2TXLivePlayerObserver;
import com.tencent.live2.impl.V2TXLivePlayerImpl;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuikit.tuibarrage.model.TUIBarrageModel;
import com.tencent.qcloud.tuikit.tuibarrage.presenter.ITUIBarragePresenter;
import com.tencent.qcloud.tuikit.tuibarrage.presenter.TUIBarrageCallBack;
import com.tencent.qcloud.tuikit.tuibarrage.presenter.TUIBarragePresenter;
import com.tencent.qcloud.tuikit.tuibarrage.view.ITUIBarrageListener;
import com.tencent.qcloud.tuikit.tuibarrage.view.ITUIBarrageSendView;
import com.tencent.qcloud.tuikit.tuibarrage.view.adapter.ServiceAdapter;
import com.tencent.qcloud.tuikit.tuibarrage.view.adapter.ServiceYunAdapter;
import com.tencent.rtmp.ui.TXCloudVideoView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加闪购商品弹窗
 * <p>
 * bottom sheet for adding a flash-sale item to the live room
 */
public abstract class ShanGouDialog extends BottomSheetDialog implements ITUIBarrageSendView {
    private static final String                   TAG = "OnlineAudienceDialog";
    private              TXCloudVideoView         tx_cloud_view_push;
    /**
     * Backing list shared with mServiceAdapter; loadAssuranceOptions clears and refills it in
     * place, so the adapter keeps the same list reference.
     */
    private              List<ShanGouServiceResponse.RowsBean> mAssuranceOptions;
    /**
     * Backing list shared with mYunAdapter and refilled in place by loadTransferTypes.
     */
    private              List<ShanGouServiceResponse.RowsBean> mTransferTypes;
    private              ServiceAdapter mYunAdapter;
    private              ITUIBarrageListener      mBarrageListener;
    private              ImageView iv_close,personal_avatar_img1;
    private              TextView add_save,tv_public_shop,tv_buy_name,iv_edit_subtract,iv_edit_add,
                    iv_day_subtract,iv_day_add,item_day_num_tv;
    private              EditText tv_buy_prices,tv_public_yugao;
    private              Context                  mContext;

    private RecyclerView rv_msg, rv_yun_msg;
    private          ServiceYunAdapter      mServiceAdapter;
    private ITUIBarragePresenter   mPresenter;
    private String                 mRoomId;
    private String                 mHouseId;

    /**
     * Wires every view, starts playback and the snapshot, and fires both dictionary loads, so the
     * sheet begins network work as soon as it is constructed.
     */
    public ShanGouDialog(Context context, String roomId, String houseId) {
        super(context, R.style.ShowLiveMoreDialogTheme);
        mAssuranceOptions = new ArrayList<>();
        mTransferTypes = new ArrayList<>();
        setContentView(R.layout.show_dialog_add_flash_bug_all_in);
        mRoomId = roomId;
        mHouseId = houseId;
        mContext = context;
        tx_cloud_view_push=findViewById(R.id.tx_cloud_view_push);
        iv_close=findViewById(R.id.iv_close);
        add_save=findViewById(R.id.add_save);
        tv_public_shop=findViewById(R.id.tv_public_shop);
        tv_buy_name=findViewById(R.id.tv_buy_name);
        tv_buy_prices=findViewById(R.id.tv_buy_prices);
        tv_public_yugao=findViewById(R.id.tv_public_yugao);
        item_day_num_tv=findViewById(R.id.item_day_num_tv);
        personal_avatar_img1=findViewById(R.id.personal_avatar_1);
        iv_edit_subtract=findViewById(R.id.iv_edit_subtract);
        iv_edit_add=findViewById(R.id.iv_edit_add);
        iv_day_subtract=findViewById(R.id.iv_day_subtract);
        iv_day_add=findViewById(R.id.iv_day_add);
        rv_msg=findViewById(R.id.rv_msg);
        rv_yun_msg=findViewById(R.id.rv_yun_msg);

        // Clears the static URL so a URL left from an earlier sheet cannot satisfy the save check;
        // only this sheet's upload callback sets it again.
        Constants.IMAGE_URL="";
        // The player renders the stream into tx_cloud_view_push until the snapshot arrives.
        mLivePlayer = new V2TXLivePlayerImpl(mContext);
        mLivePlayer.setRenderView(tx_cloud_view_push);
        String pullUrl = Constants.pullUrl;
        Log.i(TAG,"startPush return: "+pullUrl);
        mLivePlayer.startLivePlay(pullUrl);

        iv_edit_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stock field is editable, so empty or non-numeric text is ignored here.
                Integer  d;
                try {
                    // Adds one to the typed stock, for example "5" becomes "6".
                    d = (Integer.valueOf(tv_public_yugao.getText().toString().trim())) + 1;
                } catch (NumberFormatException e) {
                    return;
                }
                tv_public_yugao.setText("" + d);
            }
        });
        // Stock never steps below 1: "3" becomes "2", while "1" only shows a toast; unparsable
        // text is ignored as in the add button.
        iv_edit_subtract.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Integer d;
                try {
                    d = (Integer.valueOf(tv_public_yugao.getText().toString().trim()));
                } catch (NumberFormatException e) {
                    return;
                }
                if(d>1){
                    Integer  d1 = d - 1;
                    tv_public_yugao.setText("" + d1);
                }else {
                    ToastUtils.showShort("商品不能再减少了");
                }

            }
        });
        iv_day_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Parses the day count shown in the non-editable TextView and adds one, for
                // example "2" becomes "3".
                Integer  d = (Integer.valueOf(item_day_num_tv.getText().toString().trim())) + 1;
                item_day_num_tv.setText("" + d);
            }
        });
        iv_day_subtract.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same floor of 1 as the stock stepper, applied to delivery days.
                Integer d = (Integer.valueOf(item_day_num_tv.getText().toString().trim()));
                if(d>1){
                    Integer  d1 = d - 1;
                    item_day_num_tv.setText("" + d1);
                }else {
                    ToastUtils.showShort("发货时间不能再减少了");
                }

            }
        });


        // The observer is registered before snapshot() is called below, so the asynchronous
        // snapshot result reaches this callback.
        mLivePlayer.setObserver(new V2TXLivePlayerObserver() {
            @Override
            public void onSnapshotComplete(V2TXLivePlayer player, Bitmap image) {
                Log.i(TAG,"startPush return:image "+image);
                // Playback ends once a frame is captured, and the still image then takes the video
                // view's place.
                mLivePlayer.stopPlay();
                tx_cloud_view_push.setVisibility(View.GONE);
                personal_avatar_img1.setVisibility(View.VISIBLE);
                personal_avatar_img1.setImageBitmap(image);

                // Starts the file write and upload that eventually set Constants.IMAGE_URL and the
                // "pictures" entry.
                saveImageToGallery(mContext,image);
            }
        });
        mLivePlayer.snapshot();
        initPresenter();

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        //滚动条的线性布局,以下是滚动条的布局代码
        LinearLayoutManager llManager = new LinearLayoutManager(mContext);
        //简洁明了,这里的意思是设置线性布局的方向,函数内共接收2个值:VERTICAL(竖排)跟HORIZONTAL(横排)
        llManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_msg.setLayoutManager(llManager);
        // A click flips the row's isSelect flag and refreshes only that row; the int passed in is
        // used as the adapter position.
        mServiceAdapter = new ServiceYunAdapter(mAssuranceOptions, new ServiceYunAdapter.RechargeClickListener() {
            @Override
            public void itemClick(ShanGouServiceResponse.RowsBean bean, int type) {
                if(bean.isSelect){
                    bean.isSelect = false;
                }else {
                    bean.isSelect = true;
                }
                mServiceAdapter.notifyItemChanged(type);
            }
        });
        rv_msg.setAdapter(mServiceAdapter);
        mServiceAdapter.notifyDataSetChanged();
        // Fills mAssuranceOptions asynchronously; the argument is not read by the loader.
        loadAssuranceOptions(0);

        //横向滚动条的线性布局,以下是滚动条的布局代码
        LinearLayoutManager llManager1 = new LinearLayoutManager(mContext);
        //简洁明了,这里的意思是设置线性布局的方向,函数内共接收2个值:VERTICAL(竖排)跟HORIZONTAL(横排)
        llManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_yun_msg.setLayoutManager(llManager1);

        // A click only records the row's dictValue in currentIndex, which save sends as
        // transferCostType; no row is refreshed here.
        mYunAdapter = new ServiceAdapter(mTransferTypes, new ServiceAdapter.RechargeClickListener() {
            @Override
            public void itemClick(ShanGouServiceResponse.RowsBean bean, int type) {
              currentIndex = bean.getDictValue();
            }
        });
        rv_yun_msg.setAdapter(mYunAdapter);
        mYunAdapter.notifyDataSetChanged();
        // Fills mTransferTypes asynchronously, as with the assurance list.
        loadTransferTypes(0);

        add_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Checks run in order and stop at the first failure with a toast: image, name,
                // price, transfer type, stock, service assurance.
                if (TextUtils.isEmpty(Constants.IMAGE_URL)) {
                    ToastUtils.showShort("闪购图片为空");
                    return;
                }

                if (TextUtils.isEmpty(tv_buy_name.getText().toString().trim())) {
                    ToastUtils.showShort("商品名称为空");
                    return;
                }
                if (TextUtils.isEmpty(tv_buy_prices.getText().toString().trim())) {
                    ToastUtils.showShort("价格为空");
                    return;
                }

                if (TextUtils.isEmpty(currentIndex)) {
                    ToastUtils.showShort("请选择运费类型");
                    return;
                }

                if (TextUtils.isEmpty(tv_public_yugao.getText().toString().trim())) {
                    ToastUtils.showShort("库存为空");
                    return;
                }

                // The builder is a field reused on every click, so it is emptied before it is
                // rebuilt.
                originStringBuilder.setLength(0);
                for (int i = 0; i < mAssuranceOptions.size(); i++) {
                    // Joins the dictValue of each option whose isSelect flag is false, each
                    // followed by a comma; values "1" and "3" give "1,3,".
                    if (!mAssuranceOptions.get(i).isSelect)  originStringBuilder.append(mAssuranceOptions.get(i).getDictValue()+",");
                }

                if(TextUtils.isEmpty(originStringBuilder)){
                    ToastUtils.showShort("服务保障为空");
                    return;
                }
                // Drops the trailing comma, turning "1,3," into "1,3"; the emptiness check above
                // means at least one value and its comma are present.
                String serviceAssurance = originStringBuilder.substring(0,originStringBuilder.length()-1);

                // mHashMap is a field, so these keys overwrite the previous click's values and sit
                // beside the "pictures" URL added by the upload callback.
                mHashMap.put("remark", tv_public_shop.getText().toString().trim());
                mHashMap.put("currentPrice", tv_buy_prices.getText().toString().trim());
                mHashMap.put("liveRecordId", mHouseId);
                mHashMap.put("stock", tv_public_yugao.getText().toString().trim());
                mHashMap.put("goodsName", tv_buy_name.getText().toString().trim());
                mHashMap.put("goodsType", 2);
                mHashMap.put("serviceAssurance", serviceAssurance);
                mHashMap.put("transferCostType", currentIndex);
                // Delivery time is sent as an Integer, while stock and price go as trimmed
                // strings.
                Integer  d1 = (Integer.valueOf(item_day_num_tv.getText().toString().trim()));
                mHashMap.put("deliveryTime", d1);


                    // The request runs on the io scheduler, and its callbacks come back on the
                    // Android main thread.
                    StarHttpMethod.INSTANCE.getApiInterface().addGoodsToLive(mHashMap)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribeOn(Schedulers.io())
                                    .subscribe(new LiveBaseSmartSubscriber<UpdateFileResponse>() {
                                        @Override
                                        protected void successResult(UpdateFileResponse result) {
                                            // Only code "200" continues; any other code leaves the
                                            // sheet open with no message.
                                            if (result.getCode().equals("200")){
                                              JSONObject j = new JSONObject();
                                              try {
                                                  // The barrage text becomes
                                                  // {"type":1,"goodType":2,"text":<productId>}, which
                                                  // lets receivers tell a goods announcement apart
                                                  // from chat.
                                                  j.put("type",1);
                                                  j.put("goodType",2);
                                                  j.put("text",result.getData().getProductId());
                                              }catch (JSONException e) {
                                                  e.printStackTrace();
                                              }
                                              TUIBarrageModel barrageModel = createBarrageModel(j.toString());

                                              sendBarrage(barrageModel);
                                              // The sheet closes right after the send is started;
                                              // the send result is reported through sendBarrage's
                                              // callback.
                                              dismiss();
                                            }
                                        }
                                        @Override
                                        protected void failResult(String failMsg) {
                                            ToastUtils.showShort(failMsg);
                                        }
                    });
                }
        });
    }

    /**
     * Stopping here also ends playback when the sheet closes before a snapshot has arrived.
     */
    @Override
    protected void onStop() {
        super.onStop();
        mLivePlayer.stopPlay();
    }

    /**
     * A null model is ignored. The presenter is created on demand if missing, and the send result
     * is passed on to mBarrageListener only when one is set.
     */
    @Override
    public void sendBarrage(TUIBarrageModel barrageModel) {
        if (barrageModel == null) {
            return;
        }
        if (mPresenter == null) {
            initPresenter();
        }
        mPresenter.sendBarrage(barrageModel, new TUIBarrageCallBack.BarrageSendCallBack() {
            @Override
            public void onSuccess(int code, String desc, TUIBarrageModel model) {
                if (mBarrageListener != null) {
                    mBarrageListener.onSuccess(code, desc, model);
                }
            }

            @Override
            public void onFailed(int errorCode, String errorMessage) {
                if (mBarrageListener != null) {
                    mBarrageListener.onFailed(errorCode, errorMessage);
                }
            }
        });
    }
    /**
     * Wraps the text in a barrage model and tags it with the logged-in user's id, nickname and
     * avatar URL from TUILogin.
     */
    private TUIBarrageModel createBarrageModel(String text) {
        TUIBarrageModel barrageModel = new TUIBarrageModel();
        barrageModel.message = text;
        barrageModel.extInfo.put("userId", TUILogin.getUserId());
        barrageModel.extInfo.put("userName", TUILogin.getNickName());
        barrageModel.extInfo.put("userAvatar", TUILogin.getFaceUrl());
        return barrageModel;
    }


    /**
     * Subclasses must implement this; it receives two image views.
     */
    public abstract void onAffirm(ImageView img_out_live_president, ImageView btnCancel);

    Bitmap bb;
    private File currentFile;
    /**
     * Raw map shared by the save click (on the main thread) and the upload callback; it is the
     * request body for addGoodsToLive.
     */
    HashMap mHashMap = new HashMap();
    private int num = 0;
    /**
     * Reused across save clicks; it is reset at the start of each one.
     */
    StringBuilder originStringBuilder = new StringBuilder();
    /**
     * Transfer-cost value chosen in the second list; it starts as "0" until a row is clicked.
     */
    public String currentIndex="0";

    //保存图片
    public void saveImageToGallery(Context context, Bitmap bmp) {
        // 首先保存图片
        String appDir = getAppFodler(context);
        // A null parent makes this the same as new File(appDir); the folder is created if it does
        // not exist.
        File appDir1 = new File((File) null,appDir);
        if (!appDir1.exists()) {
            appDir1.mkdirs();
        }
        // File names are the current time in milliseconds plus ".jpg", so each snapshot gets its
        // own file.
        String fileName = System.currentTimeMillis() + ".jpg";
        currentFile = new File(appDir1, fileName);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(currentFile);
            // Compresses at JPEG quality 100 straight into the stream.
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
        } catch (Exception e) {
            e.printStackTrace();
            // If the write fails the method returns, so there is no upload and Constants.IMAGE_URL
            // stays empty, which blocks save.
            return;
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                    fos = null;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // 其次把文件插入到系统图库
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(currentFile.getPath()))));
        File file = new File(currentFile.getPath());
        // The file's bytes form the "file" part, sent under the name "file.jpeg", next to a plain
        // "imageType" field.
        RequestBody photoRequestBody = RequestBody.create(MediaType.parse("image/jpg"), currentFile.getAbsoluteFile());
        MultipartBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", "file.jpeg", photoRequestBody)
                .addFormDataPart("imageType", "multipart/form-data")
                .build();

        // A new client is built for each upload, and the token from Constants is sent as the
        // Authorization header.
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .addHeader("Authorization", Constants.token)
                .url(Http.baseUrl("https://mall.example/mall-gateway-api/mall-file-api/upload"))
                .post(body)
                .build();

        // OkHttp runs these callbacks on its worker thread, not the main thread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtils.showShort("失败");
                Log.e("TAG-失败：", "" + e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The response body can be read only once, so it is kept in bodyStr for logging
                // and parsing.
                String bodyStr = response.body().string(); // 返回服务端的response对象的body
                Log.e("TAG-成功：", "" + bodyStr);
                UpdateFileResponse rsp = GsonUtils.fromJson(bodyStr, UpdateFileResponse.class);
                // A reply that cannot be parsed, or has no data, is dropped silently; the image
                // URL then stays empty and save keeps showing its image toast.
                if (rsp == null || rsp.getData() == null) {
                    return;
                }
                // Sets both the URL that the save check reads and the "pictures" field of the
                // goods request.
                Constants.IMAGE_URL = rsp.getData().getUrlX();
                mHashMap.put("pictures", rsp.getData().getUrlX());
            }
        });




    }

    public static String getAppFodler(Context context) {
        // Builds the folder path under the app-specific external files directory, ending with a
        // separator.
        String appFolder =  context.getExternalFilesDir(null) + File.separator + "demoapp/image/";
        return appFolder;
    }




    private void initPresenter() {
        // Binds a barrage presenter to mRoomId; sendBarrage calls this again if the presenter is
        // null.
        mPresenter = new TUIBarragePresenter(mContext, mRoomId);
    }


    private void loadAssuranceOptions(int currents) {
        // Requests the "goods_service_assurance" dictionary. On code "200" the list is replaced;
        // on failure it stays empty, and save then stops at "服务保障为空".
        HashMap<String,Object> map = new HashMap<>();
        map.put("dictType","goods_service_assurance");

        StarHttpMethod.INSTANCE.getApiInterface().dictToLive(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new LiveBaseSmartSubscriber<ShanGouServiceResponse>() {
                    @Override
                    protected void successResult(ShanGouServiceResponse result) {
                        Log.e("=====","[[[[[[");

                        if (result.getCode().equals("200")) {
                            mAssuranceOptions.clear();
                            mAssuranceOptions.addAll(result.getRows());
                            mServiceAdapter.notifyDataSetChanged();
                            Log.i(TAG, "audience list" + result.getRows().toString());
                        }
                    }

                    @Override
                    protected void failResult(String failMsg) {

                    }
                });
    }
    private void loadTransferTypes(int currents) {
        HashMap<String,Object> map = new HashMap<>();
        // Same dictionary request for "goods_transfer_type", feeding the transfer-cost list and
        // mYunAdapter.
        map.put("dictType","goods_transfer_type");
        StarHttpMethod.INSTANCE.getApiInterface().dictToLive(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new LiveBaseSmartSubscriber<ShanGouServiceResponse>() {
                    @Override
                    protected void successResult(ShanGouServiceResponse result) {
                        Log.e("=====","[[[[[[");

                        if (result.getCode().equals("200")) {
                            mTransferTypes.clear();
                            mTransferTypes.addAll(result.getRows());
                            mYunAdapter.notifyDataSetChanged();
                            Log.i(TAG, "audience list" + result.getRows().toString());
                        }
                    }

                    @Override
                    protected void failResult(String failMsg) {

                    }
                });
    }

    /**
     * Created in the constructor and stopped either by the snapshot callback or by onStop.
     */
    private V2TXLivePlayer mLivePlayer;


}
