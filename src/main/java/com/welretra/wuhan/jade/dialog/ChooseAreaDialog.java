/*
 * A bottom-anchored dialog that walks the user through three levels of region choice: province,
 * then city, then area. One RecyclerView and adapter serve every level. The field type (1, 2 or 3)
 * records which level is showing, and parent_id holds the area_id of the last tapped item; both
 * are copied into the shared ProvineCityPost before each request. Each response comes back tagged
 * with the level it was requested for and fills that level's cache list. Tapping a level header
 * goes back to that level's cached list and clears the deeper caches. Picking an area hands the
 * three chosen items to the callback and dismisses the dialog.
 */
package com.welretra.wuhan.jade.dialog;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welretra.wuhan.jade.R;
import com.welretra.wuhan.jade.adapter.basequick.AreaListAdapter;
import com.welretra.wuhan.jade.conn.ProvineCityPost;
import com.welretra.wuhan.jade.entity.AreaDataItem;
import com.welretra.wuhan.jade.httpresult.AreaListResult;
import com.fenrilio.helper.http.AsyCallBack;

import java.util.ArrayList;
import java.util.List;

public class ChooseAreaDialog extends BaseDialog {

    @BindView(R.id.choose_close_img)
    ImageView chooseCloseImg;
    @BindView(R.id.choose_province_tv)
    TextView provinceTv;
    @BindView(R.id.choose_city_tv)
    TextView cityTv;
    @BindView(R.id.choose_area_tv)
    TextView areaTv;
    @BindView(R.id.choose_street_tv)
    TextView streetTv;
    @BindView(R.id.area_recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.choose_area_title_tv)
    TextView titleTv;

    /**
     * Per-level caches of fetched items. The item click listener clears isChoose flags both in the
     * adapter's data and in the cache for the current level, so flags still hold when a level is
     * shown again.
     */
    private AreaListAdapter listAdapter;
    private List<AreaDataItem> proviceList = new ArrayList<>();
    private List<AreaDataItem> cityList = new ArrayList<>();
    private List<AreaDataItem> areaList = new ArrayList<>();

    public AreaDataItem provinceItem,cityItem,areaItem,streetItem;

    /**
     * Current level: 1 province, 2 city, 3 area; the street header sets 4. It starts at 1, so the
     * constructor's first request loads provinces.
     */
    public int type = 1;
    /**
     * area_id of the item last tapped, sent as the parent of the next request; it is empty for the
     * province level.
     */
    public String parent_id = "";

    private GetAreaInfoCallback callback;

    /**
     * The dialog always passes null for street.
     */
    public interface  GetAreaInfoCallback{
        public  void getAddress(AreaDataItem province,AreaDataItem city,AreaDataItem area,AreaDataItem street);
    }

    /**
     * setContentView and ButterKnife.bind must run before recyclerView is used, because
     * recyclerView is a bound field.
     */
    public ChooseAreaDialog(Context context, GetAreaInfoCallback callback) {
        super(context);
        setContentView(R.layout.dialog_choose_area_layout);
        this.callback = callback;
        ButterKnife.bind(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        listAdapter = new AreaListAdapter(new ArrayList<AreaDataItem>());
        recyclerView.setAdapter(listAdapter);
        listAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped item's area_id becomes the parent for the next level's request.
                AreaDataItem item = listAdapter.getData().get(position);
                item.isChoose = true;
                parent_id = item.area_id;
                // Loop indexes are adapter positions and are reused as indexes into the current
                // level's cache, so the cache must hold the rows the adapter shows.
                for (int i = 0; i <  listAdapter.getData().size() ; i++) {
                    if(position != i){
                        listAdapter.getData().get(i).isChoose = false;
                        if(type == 1){
                            proviceList.get(i).isChoose = false;
                        }else if(type == 2){
                            cityList.get(i).isChoose = false;
                        }else if(type == 3){
                            areaList.get(i).isChoose = false;
                        }
                    }
                }
                listAdapter.notifyDataSetChanged();
                // Advances one level. For example, tapping the province at position 5 stores
                // pos_province = 5, sets type to 2 and requests the cities whose parent is that
                // province's area_id.
                if (type == 1){
                    pos_province = position;
                    proviceList.get(position).isChoose = true;
                    provinceTv.setText(item.area_name);
                    cityTv.setVisibility(View.VISIBLE);
                    areaTv.setVisibility(View.INVISIBLE);
                    // The next header shows a placeholder prompt until a city is picked.
                    cityTv.setText("请选择");

                    type = 2;
                    getArealistData(true);
                }else if(type == 2){
                    pos_city = position;
                    cityList.get(position).isChoose = true;
                    cityTv.setText(item.area_name);
                    cityTv.setVisibility(View.VISIBLE);
                    areaTv.setVisibility(View.VISIBLE);
                    areaTv.setText("请选择");

                    type = 3;
                    getArealistData(true);
                }else if(type == 3){
                    pos_are = position;
                    areaList.get(position).isChoose = true;
                    areaTv.setText(item.area_name);
                    cityTv.setVisibility(View.VISIBLE);
                    areaTv.setVisibility(View.VISIBLE);
                    // Looks up the result through the saved positions in each cache, so these
                    // positions must still match the caches.
                    callback.getAddress(proviceList.get(pos_province),cityList.get(pos_city),areaList.get(pos_are),null);
                    dismiss();
                }
            }
        });

        getArealistData(true);
    }


    public void setDialogTitle(String title){
        titleTv.setText(title);
    }

    /**
     * Passes type as the request tag, so onSuccess can route the response to the right cache even
     * if the level changes before it arrives.
     */
    private void getArealistData(boolean isShow) {
        listPost.type = type;
        listPost.parent_id = parent_id;
        listPost.execute(isShow,type);

    }


    /**
     * The field initializer runs before the constructor body, so listPost already exists when the
     * constructor calls getArealistData. Its type parameter shadows the field, which is why the
     * dialog's own level is read as ChooseAreaDialog.this.type.
     */
    private ProvineCityPost listPost = new ProvineCityPost(new AsyCallBack<AreaListResult>() {
        @Override
        public void onSuccess(String toast, int type, AreaListResult result) throws Exception {
            // Any nonzero code leaves the lists and adapter unchanged.
            if (result.code == 0) {
                if(type == 1){
                    proviceList.clear();
                    proviceList.addAll(result.result);
                    // Provinces are always shown on arrival. They are fetched only while type is
                    // 1.
                    listAdapter.setNewData(proviceList);
                    recyclerView.scrollToPosition(0);
                    Log.e("省",listAdapter.getData().size() + "________");
                }else if(type == 2 ){
                    cityList.clear();
                    cityList.addAll(result.result);
                    // A city list is shown only if the user is still at the city level. Otherwise
                    // it is cached without replacing what is on screen.
                    if (ChooseAreaDialog.this.type == 2) {
                        listAdapter.setNewData(cityList);
                        recyclerView.scrollToPosition(0);
                    }
                }else if(type == 3){
                    areaList.clear();
                    areaList.addAll(result.result);
                    if (ChooseAreaDialog.this.type == 3) {
                        listAdapter.setNewData(areaList);
                        recyclerView.scrollToPosition(0);
                    }
                }
            }
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Anchors the dialog window to the bottom of the screen.
        getWindow().setGravity(Gravity.BOTTOM);
    }

    @Override
    public void dismiss() {
        super.dismiss();

    }
    /**
     * Position of the chosen item within each cache. These are used to scroll back to it and to
     * build the callback result, and they reset to 0 when a higher level is reopened.
     */
    private int pos_province , pos_city ,pos_are;

    @OnClick({R.id.choose_close_img, R.id.choose_province_tv, R.id.choose_city_tv, R.id.choose_area_tv, R.id.choose_street_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.choose_close_img:
                dismiss();
                break;
            case R.id.choose_province_tv:
                // type and parent_id reset even if no provinces are cached. The list and the
                // deeper caches change only when provinces exist.
                type = 1;
                parent_id = "";
                if (proviceList.size() > 0) {
                    listAdapter.setNewData(proviceList);
                    recyclerView.scrollToPosition(pos_province);
                    cityTv.setText("请选择");
                    areaTv.setVisibility(View.INVISIBLE);

                    pos_city = 0;
                    pos_are = 0;
                    cityList.clear();
                    areaList.clear();
                }
                break;
            case R.id.choose_city_tv:
                // Going back to cities drops only the area cache and position. type changes only
                // when cities are cached.
                if (cityList.size() > 0) {
                    type = 2;
                    listAdapter.setNewData(cityList);
                    recyclerView.scrollToPosition(pos_city);
                    areaTv.setVisibility(View.VISIBLE);
                    areaTv.setText("请选择");

                    pos_are = 0;
                    areaList.clear();
                }
                break;
            case R.id.choose_area_tv:
                // Only re-shows cached areas; nothing is fetched here.
                if(areaList.size() > 0){
                    type = 3;
                    listAdapter.setNewData(areaList);
                    recyclerView.scrollToPosition(pos_are);
                }
                break;
            case R.id.choose_street_tv:
                // With type 4, an item tap only updates isChoose flags and parent_id, because no
                // level branch in the listener matches.
                type = 4;
                if(areaList.size() > 0){
                    listAdapter.setNewData(areaList);
                    recyclerView.scrollToPosition(pos_are);
                }
                break;
        }
    }
}
