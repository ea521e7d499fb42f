/*
 * Builds a bottom-sheet form for publishing a flash-sale product during a live room, using a
 * snapshot of the live stream as the product picture. The constructor starts playing the stream
 * into a preview view and requests a snapshot. The snapshot callback stops playback, shows the
 * frame, writes it to a JPEG and uploads it, storing the returned URL in the shared
 * Constants.IMAGE_URL. The save button checks the form, posts the product through StarHttpMethod,
 * and on a "200" reply sends a barrage message carrying the product id through
 * TUIBarragePresenter, then closes. Two dictionary requests fill the service-assurance and
 * shipping-type lists that the form reads on save.
 */
package com.tencent.qcloud.tuikit.tuibarrage.dailog;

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
import com.tencent.live2.V2TXLivePlayer;
import com.tencent.live2.V2TXLivePlayerObserver;
import com.tencent.live2.impl.V2TXLivePlayerImpl;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuikit.tuibarrage.R;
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
 * Abstract bottom sheet that also acts as the barrage send view; a concrete subclass has to supply
 * onAffirm before it can be created.
 */
public abstract class OneShanGouDialog extends BottomSheetDialog implements ITUIBarrageSendView {
    private static final String TAG = "OnlineAudienceDialog";
    private ITUIBarrageListener           mBarrageListener;
    private ITUIBarragePresenter          mPresenter;
    /**
     * Service-assurance options loaded from the "goods_service_assurance" dictionary; the adapter
     * and the save handler share this same list instance, so it is only refilled in place.
     */
    private List<ShanGouServiceResponse.RowsBean> mAssuranceOptions = new ArrayList<>();
    /**
     * Shipping-type options from the "goods_transfer_type" dictionary, shared in place with
     * mYunAdapter.
     */
    private List<ShanGouServiceResponse.RowsBean> mTransferTypes = new ArrayList<>();
    Bitmap bitmap;

    /**
     * Request body for addGoodsToLive, reused across saves; the upload callback may already have
     * put "pictures" into it before save runs.
     */
    HashMap mHashMap = new HashMap<>();
    private int num = 0;
    StringBuilder originStringBuilder = new StringBuilder();
    /**
     * Shipping type sent as transferCostType; it starts as "0", so the empty check on save passes
     * even if no type was tapped.
     */
    public String currentIndex="0";
    List<String> tempString=new ArrayList<>();
    private String mUserId;
    private String mRoomId, mHouseId;
    private Context mContext;
    private TXCloudVideoView tx_cloud_view_push;
    private ImageView iv_close;
    private TextView add_save;
    private TextView tv_public_shop;
    private TextView tv_buy_name;
    private TextView item_day_num_tv;
    private EditText tv_buy_prices;
    private EditText tv_public_yugao;
    private ImageView personal_avatar_img1;
    private TextView iv_edit_subtract;
    private TextView iv_edit_add;
    private TextView iv_day_subtract;
    private TextView iv_day_add;
    private RecyclerView rv_msg;
    private RecyclerView rv_yun_msg;
    private V2TXLivePlayer  mLivePlayer;

    public OneShanGouDialog(Context context, String roomId, String houserID,String userId) {
        super(context, R.style.ShowLiveMoreDialogTheme);

        setContentView(R.layout.show_dialog_add_flash_bug_all);
        mRoomId = roomId;
        mHouseId = houserID;
        mContext = context;
        mUserId=userId;
        tx_cloud_view_push = findViewById(R.id.tx_cloud_view_push);
        iv_close = findViewById(R.id.iv_close);
        add_save = findViewById(R.id.add_save);
        tv_public_shop = findViewById(R.id.tv_public_shop);
        tv_buy_name = findViewById(R.id.tv_buy_name);
        item_day_num_tv = findViewById(R.id.item_day_num_tv);
        tv_buy_prices = findViewById(R.id.tv_buy_prices);

        tv_public_yugao = findViewById(R.id.tv_public_yugao);
        personal_avatar_img1 = findViewById(R.id.personal_avatar_1);
        iv_edit_subtract = findViewById(R.id.iv_edit_subtract);
        iv_edit_add = findViewById(R.id.iv_edit_add);
        iv_day_subtract = findViewById(R.id.iv_day_subtract);
        iv_day_add = findViewById(R.id.iv_day_add);
        rv_msg = findViewById(R.id.rv_msg);
        rv_yun_msg = findViewById(R.id.rv_yun_msg);
        // Clears the picture URL left in the shared constant, so save stays blocked until this
        // dialog's own upload has finished and set it.
        Constants.IMAGE_URL = "";


        // Plays the stream at Constants.pullUrl into the preview view; this playback exists to
        // supply the snapshot used as the product picture.
        mLivePlayer = new V2TXLivePlayerImpl(mContext);
        mLivePlayer.setRenderView(tx_cloud_view_push);
        String url_play = Constants.pullUrl;
        Log.i(TAG, "startPush return: "+url_play);
        mLivePlayer.startLivePlay(url_play);

        iv_edit_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stock must be filled in before it can be stepped, since the text is parsed as an
                // integer.
                if (TextUtils.isEmpty(tv_public_yugao.getText().toString().trim())) {
                    ToastUtils.showShort("库存为空");
                    return;
                }
                // Adds one to the typed stock, e.g. "5" becomes "6"; text that is not an integer
                // makes Integer.valueOf throw NumberFormatException.
                Integer integer1 = Integer.valueOf(tv_public_yugao.getText().toString().trim()) + 1;
                tv_public_yugao.setText("" + integer1);
            }
        });
        iv_edit_subtract.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(tv_public_yugao.getText().toString().trim())) {
                    ToastUtils.showShort("库存为空");
                    return;
                }
                Integer integer1 = Integer.valueOf(tv_public_yugao.getText().toString().trim());
                // Stock never steps below 1: "2" becomes "1", and at "1" only the toast is shown.
                if (integer1 > 1) {
                    Integer integer2 = integer1 - 1;
                    tv_public_yugao.setText("" + integer2);
                } else {
                    ToastUtils.showShort("商品不能再减少了");
                }
            }
        });
        iv_day_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Delivery days has no empty check here; it relies on item_day_num_tv holding an
                // integer.
                Integer integer1 = Integer.valueOf(item_day_num_tv.getText().toString().trim()) + 1;
                item_day_num_tv.setText("" + integer1);
            }
        });
        iv_day_subtract.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same floor of 1 as stock: "3" becomes "2", and "1" stays with a toast.
                Integer integer1 = Integer.valueOf(item_day_num_tv.getText().toString().trim());
                if (integer1 > 1) {
                    Integer integer2 = integer1 - 1;
                    item_day_num_tv.setText("" + integer2);
                } else {
                    ToastUtils.showShort("发货时间不能再减少了");
                }

            }
        });

        // The observer is set before snapshot() is called, so the snapshot result is delivered to
        // it.
        mLivePlayer.setObserver(new V2TXLivePlayerObserver() {
            @Override
            public void onSnapshotComplete(V2TXLivePlayer player, Bitmap image) {
                // Runs once the frame is captured: stops the stream, swaps the video view for an
                // image view showing the frame, then saves and uploads it.
                Log.i(TAG, "startPush return:image "+image);
                mLivePlayer.stopPlay();
                tx_cloud_view_push.setVisibility(View.GONE);
                personal_avatar_img1.setVisibility(View.VISIBLE);
                personal_avatar_img1.setImageBitmap(image);
                saveImageToGallery(mContext, image);
            }
        });
        // Requests one frame from the player; the result arrives in onSnapshotComplete above.
        mLivePlayer.snapshot();

        // Creates the presenter up front; sendBarrage recreates it if it is missing.
        initPresenter();
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        add_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Save requires the uploaded picture URL, which is only set once the upload
                // response arrives.
                if (TextUtils.isEmpty(Constants.IMAGE_URL)){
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
                if (TextUtils.isEmpty(tv_public_yugao.getText().toString().trim())) {
                    ToastUtils.showShort("库存为空");
                    return;
                }
                // Only blocks when a tapped shipping type has an empty dict value, because
                // currentIndex starts as "0".
                if (TextUtils.isEmpty(currentIndex)){
                    ToastUtils.showShort("请选择运费类型");
                    return;
                }
                if (TextUtils.isEmpty(tv_public_yugao.getText().toString().trim())) {
                    ToastUtils.showShort("库存为空");
                    return;
                }
                // Clears text from an earlier save attempt, since the builder is a field reused
                // across clicks.
                originStringBuilder.setLength(0);
                for (int i = 0; i < mAssuranceOptions.size(); i++) {
                    // Collects the dictValue of every option whose isSelect flag is false, each
                    // followed by a comma.
                    if (!mAssuranceOptions.get(i).isSelect) {
                        originStringBuilder.append(mAssuranceOptions.get(i).getDictValue() + ",");
                    }
                }

                // If every option's flag is true, or the list never loaded, the builder stays
                // empty and save stops here.
                if (TextUtils.isEmpty(originStringBuilder)) {
                    ToastUtils.showShort("服务保障为空");
                    return;
                }
                // Drops the trailing comma, e.g. values "1" and "3" give "1,3," and then "1,3".
                String serviceAssurance = originStringBuilder.substring(0, originStringBuilder.length() - 1);
                mHashMap.put("serviceAssurance", serviceAssurance);
                mHashMap.put("transferCostType",currentIndex);
                mHashMap.put("pictures", Constants.IMAGE_URL);
                mHashMap.put("remark", tv_public_shop.getText().toString().trim());
                mHashMap.put("currentPrice", tv_buy_prices.getText().toString().trim());
                mHashMap.put("liveRecordId", mHouseId);
                mHashMap.put("stock", tv_public_yugao.getText().toString().trim());
                mHashMap.put("goodsName", tv_buy_name.getText().toString().trim());
                mHashMap.put("goodsType", 1);
                // deliveryTime is sent as an Integer, while stock and price are sent as trimmed
                // strings.
                Integer i = Integer.valueOf(item_day_num_tv.getText().toString().trim());
                mHashMap.put("deliveryTime", i);
               // The recipient list is a reused field, cleared so it holds only mUserId on each
               // save.
               tempString.clear();
                tempString.add(mUserId);
                mHashMap.put("toUserIds",tempString);
                // The request runs on the io scheduler and its result is handled on the Android
                // main thread, where the views and dismiss are used.
                StarHttpMethod.INSTANCE.getApiInterface().addGoodsToLive(mHashMap).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new LiveBaseSmartSubscriber<UpdateFileResponse>(){

                    @Override
                    protected void successResult(UpdateFileResponse result) {
                        // Only a "200" code sends the barrage and closes the dialog; any other
                        // code in a successful reply does nothing.
                        if (result.getCode().equals("200")) {
                            // Barrage payload with type 2, goodType 2, the user id under "list"
                            // and the new product id under "text"; a JSONException is only
                            // printed, and whatever was put before it is still sent.
                            JSONObject extObj = new JSONObject();
                            try {
                                extObj.put("type", 2);
                                extObj.put("goodType", 2);
                                extObj.put("list", mUserId);
                                extObj.put("text", result.getData().getProductId());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // Wraps the JSON text in a barrage model with the sender's login
                            // details, sends it, then closes the sheet.
                            TUIBarrageModel barrageMessage = createBarrageModel(extObj.toString());
                            sendBarrage(barrageMessage);
                            dismiss();
                        }
                    }

                    @Override
                    protected void failResult(String failMsg) {
                        // Failures of addGoodsToLive are only shown as a toast, and the sheet
                        // stays open for another try.
                        ToastUtils.showShort(failMsg);
                    }
                });

            }
        });

        // Assurance options are shown in a horizontal list whose taps change the isSelect flags
        // that save reads.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        mLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rv_msg.setLayoutManager(mLayoutManager);
        mServiceAdapter = new ServiceYunAdapter(mAssuranceOptions,new ServiceYunAdapter.RechargeClickListener() {
            @Override
            public void itemClick(ShanGouServiceResponse.RowsBean bean, int type) {
                // Toggles the flag in place on the shared bean. The save handler reads these flags
                // directly from mAssuranceOptions.
                if (bean.isSelect){
                    bean.isSelect=false;
                }else {
                    bean.isSelect=true;
                }
                // Uses the tapped position passed by the adapter to redraw just that row.
                mServiceAdapter.notifyItemChanged(type);
            }


        });
        rv_msg.setAdapter(mServiceAdapter);
        mServiceAdapter.notifyDataSetChanged();
        // Loads assurance options asynchronously; the adapter is already attached, so the reply
        // only needs to refresh it.
        loadAssuranceOptions(num);
        LinearLayoutManager mLayoutManager1 = new LinearLayoutManager(mContext);
        mLayoutManager1.setOrientation(RecyclerView.HORIZONTAL);
        rv_yun_msg.setLayoutManager(mLayoutManager1);
        // Shipping types use a second horizontal list; a tap only records that item's dict value.
        mYunAdapter = new ServiceAdapter(mTransferTypes,new ServiceAdapter.RechargeClickListener() {
            @Override
            public void itemClick(ShanGouServiceResponse.RowsBean bean, int type) {
                // The chosen value is kept as text and sent as transferCostType on save.
                currentIndex=bean.getDictValue();
            }
        });
        rv_yun_msg.setAdapter(mYunAdapter);
        mYunAdapter.notifyDataSetChanged();
        // Loads shipping types the same way as the assurance options.
        loadTransferTypes(num);

    }
    private ServiceYunAdapter mServiceAdapter;
    private ServiceAdapter mYunAdapter;

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the preview stream when the dialog stops, covering the case where no snapshot
        // arrived first.
        mLivePlayer.stopPlay();
    }



    @Override
    public void sendBarrage(TUIBarrageModel barrageMessage) {
        // A null message is ignored, so nothing is sent and no callback runs.
        if (barrageMessage == null) {
            return;
        }
        // Creates the presenter lazily if it is missing, so sending works even when the
        // constructor's setup did not create it.
        if (mPresenter == null) {
            initPresenter();
        }
        // Passes the result through to mBarrageListener when one is set; with none set, the
        // outcome is dropped.
        mPresenter.sendBarrage(barrageMessage, new TUIBarrageCallBack.BarrageSendCallBack() {
            @Override
            public void onSuccess(int code, String msg, TUIBarrageModel model) {
                if (mBarrageListener != null) {
                    mBarrageListener.onSuccess(code, msg, model);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (mBarrageListener != null) {
                    mBarrageListener.onFailed(code, msg);
                }
            }
        });
    }

    /**
     * Puts the JSON text in message and adds the logged-in user's id, nickname and avatar URL from
     * TUILogin to extInfo.
     */
    private TUIBarrageModel createBarrageModel(String message) {
        TUIBarrageModel barrageMessage = new TUIBarrageModel();
        barrageMessage.message = message;
        barrageMessage.extInfo.put("userId", TUILogin.getUserId());
        barrageMessage.extInfo.put("userName", TUILogin.getNickName());
        barrageMessage.extInfo.put("userAvatar", TUILogin.getFaceUrl());
        return barrageMessage;
    }

    private File currentFile;
    /**
     * Writes the bitmap to a timestamped JPEG in the app's external files folder, asks the media
     * scanner to index it, then uploads it. The URL from the response becomes the product picture.
     */
    public void saveImageToGallery(Context context, Bitmap bmp) {

        // 首先保存图片
        String appFodler = getAppFodler(context);
        // With a null parent, File(File, String) resolves the child string as a path on its own,
        // so this is the folder from getAppFodler; mkdirs also creates missing parent folders.
        File file1 = new File((File) null, appFodler);
        if (!file1.exists()) {
            file1.mkdirs();
        }
        // Millisecond timestamp names, e.g. "1700000000000.jpg", keep repeated snapshots from
        // overwriting each other.
        String fileName = System.currentTimeMillis() + ".jpg";
        currentFile = new File(file1, fileName);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(currentFile);
            // Quality 100 is the highest JPEG quality Bitmap.compress accepts, so the file size is
            // not reduced here.
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();

        } catch (Exception e) {
            e.printStackTrace();
            return;
        } finally {
            // The stream is closed even if compress or flush throws. The upload below is skipped
            // in that case.
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // 最后通知图库更新
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(currentFile.getPath()))));
        File path = new File(currentFile.getPath());
        MediaType mediaType = MediaType.parse("image/jpg");
        // The request body reads from the file just written, which is why the upload only starts
        // after the stream is flushed and closed.
        RequestBody requestBody = RequestBody.create(mediaType, currentFile.getAbsoluteFile());

        // Multipart form with the image under the "file" field, named "file.jpeg", plus an
        // "imageType" text field.
        MultipartBody multipartBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", "file.jpeg", requestBody)
                .addFormDataPart("imageType", "multipart/form-data")
                .build();
        OkHttpClient okHttpClient = new OkHttpClient();
        // The upload sends Constants.token as the Authorization header and resolves its address
        // through Http.baseUrl.
        Request request = new Request.Builder()
                .addHeader("Authorization", Constants.token)
                .url(Http.baseUrl("https://www.shop-gateway.example/mall-gateway-api/mall-file-api/upload"))
                .post(multipartBody)
                .build();
        // enqueue runs the call asynchronously on OkHttp's own threads, so the callbacks below do
        // not run on the main thread.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On a network failure the picture URL stays empty, so save keeps showing its
                // missing-picture toast.
                ToastUtils.showShort("失败");
                Log.e("TAG-失败：", "" + e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Reads the whole body as a string; a body can only be read once, so the same
                // string is used for logging and parsing.
                String string = response.body().string();
                Log.e("TAG-成功：", "" + string);
                UpdateFileResponse upuateFileResponse = GsonUtils.fromJson(string, UpdateFileResponse.class);
                // A non-2xx status, JSON that does not parse to an object, or a missing data
                // object all leave the picture URL unset.
                if (!response.isSuccessful() || upuateFileResponse == null || upuateFileResponse.getData() == null) {
                    ToastUtils.showShort("失败");
                    return;
                }
                // Sets the global URL that save checks, and also puts it into the request map,
                // which save overwrites with the same value.
                Constants.IMAGE_URL = upuateFileResponse.getData().getUrlX();
                mHashMap.put("pictures", upuateFileResponse.getData().getUrlX());
            }
        });

    }


    /**
     * Builds the image folder path from the app-specific external files directory with a fixed
     * subfolder appended.
     */
    public static String getAppFodler(Context context) {
        // 获取外部SD 卡应用包名路径
        String appFolder = context.getExternalFilesDir(null) + File.separator + "exampleapp/image/";
        return appFolder;
    }

    /**
     * The presenter is bound to mRoomId, which decides the room the barrage goes to.
     */
    private void initPresenter() {
        mPresenter = new TUIBarragePresenter(mContext, mRoomId);
    }


    /**
     * Asks the dictionary endpoint for shipping types; the currents argument is not used in the
     * request.
     */
    private void loadTransferTypes(int currents) {
        HashMap<String, Object> myMap = new HashMap<>();
        myMap.put("dictType", "goods_transfer_type");

        StarHttpMethod.INSTANCE.getApiInterface().dictToLive(myMap)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new LiveBaseSmartSubscriber<ShanGouServiceResponse>() {
                    @Override
                    protected void successResult(ShanGouServiceResponse result) {
                        Log.e("=====", "[[[[[[");
                      // On "200" the list is cleared and refilled in place, so mYunAdapter still
                      // holds the same list; other codes and failures leave it unchanged.
                      if (result.getCode().equals("200")){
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
     * Same dictionary request as loadTransferTypes, for the service-assurance options.
     */
    private void loadAssuranceOptions(int currents) {
        HashMap<String, Object> myMap = new HashMap<>();
        myMap.put("dictType", "goods_service_assurance");

        StarHttpMethod.INSTANCE.getApiInterface().dictToLive(myMap)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new LiveBaseSmartSubscriber<ShanGouServiceResponse>() {
                    @Override
                    protected void successResult(ShanGouServiceResponse result) {
                        Log.e("=====", "[[[[[[");
                      // Refilling replaces the beans, so any isSelect flags from earlier taps are
                      // lost unless the server returns them set.
                      if (result.getCode().equals("200")){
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

    /**
     * Hook that each concrete subclass must implement; this class itself never calls it.
     */
    public abstract void onAffirm(ImageView iv_tops, ImageView iv_gift);


}
