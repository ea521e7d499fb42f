/*
 * Shows the cart as an expandable list with shops as groups and their goods as children, and also
 * drives the footer: the select-all, order and delete controls are wired in the constructor.
 * Selection is kept on the beans themselves (the goods' isSelect and the shop's isSelect_shop).
 * Every change ends in notifyDataSetChanged, which is overridden to recount the pieces, total the
 * price, redraw the select-all mark and send a "singer" account callback. Quantity buttons never
 * change a bean here; they only report the wanted count to OnChangeCountListener.
 */
package com.welretra.wuhan.jade.adapter.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welretra.wuhan.jade.R;
import com.welretra.wuhan.jade.network.bean.ShoppingCarDataBean;
import com.welretra.wuhan.jade.utils.ImageUtils;
import com.welretra.wuhan.jade.utils.ToastUtil;
import com.fenrilio.helper.glide.GlideLoader;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

/**
 * 购物车：店铺为组，商品为子项。勾选商品、勾选整个店铺或全选后，底栏的件数和合计随之更新，并以
 * type "singer" 回调 mAccountListener 让页面向服务器试算价格；"结算"以 type "order" 回调同一个
 * 监听去下单，"删除"把勾选的购物车条目 id（逗号分隔）交给 onDeleteListener。
 */
public class ShoppingCarAdapter extends BaseExpandableListAdapter {

    /**
     * The footer views are kept so updateTotals can rewrite them on every redraw.
     */
    private final Context context;
    private final ImageView ivSelectAll;
    private final TextView tvTotalPrice;
    private final TextView tvTotalNum;
    /**
     * The list is held by reference and its beans are changed in place when selections change.
     */
    private List<ShoppingCarDataBean.DatasBean> data = new ArrayList<>();

    /**
     * Any of these listeners may be null; each call site checks before calling.
     */
    private OnDetailsListener mDetailsListener;
    private OnDeleteListener mDeleteListener;
    private OnAccountListener mAccountListener;
    private OnChangeCountListener mChangeCountListener;

    /**
     * Only the footer buttons are wired here. Setting another click listener on these views later
     * replaces this wiring.
     */
    public ShoppingCarAdapter(Context context, View llSelectAll, ImageView ivSelectAll, View btnOrder,
                              View btnDelete, View rlTotalPrice, TextView tvTotalPrice, TextView tvTotalNum) {
        this.context = context;
        this.ivSelectAll = ivSelectAll;
        this.tvTotalPrice = tvTotalPrice;
        this.tvTotalNum = tvTotalNum;

        llSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If every item is already selected, this clears all of them; otherwise it selects
                // all. An empty cart gives true and changes nothing.
                boolean select = !isAllSelected();
                for (ShoppingCarDataBean.DatasBean shop : data) {
                    // selectShop also sets the shop flag, so group checks match their goods.
                    selectShop(shop, select);
                }
                notifyDataSetChanged();
            }
        });
        btnOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<ShoppingCarDataBean.DatasBean.GoodsBean> selected = selectedGoods();
                // With nothing selected, only a toast is shown and the listener is not called.
                if (selected.isEmpty()) {
                    ToastUtil.makeText(ShoppingCarAdapter.this.context, "请选择商品");
                } else if (mAccountListener != null) {
                    // The count is pieces, not lines: two goods with quantities 1 and 3 pass 4.
                    mAccountListener.onAccount(ids(selected), images(selected), count(selected), "order");
                }
            }
        });
        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<ShoppingCarDataBean.DatasBean.GoodsBean> selected = selectedGoods();
                if (selected.isEmpty()) {
                    ToastUtil.makeText(ShoppingCarAdapter.this.context, "请选择要删除的商品");
                } else if (mDeleteListener != null) {
                    mDeleteListener.onDelete(ids(selected));
                }
            }
        });
    }

    public void setData(List<ShoppingCarDataBean.DatasBean> data) {
        // Notifying here recomputes the footer right away, which also sends a "singer" callback if
        // the listener is already set.
        this.data = data == null ? new ArrayList<ShoppingCarDataBean.DatasBean>() : data;
        notifyDataSetChanged();
    }

    /** Every redraw also refreshes the select-all mark and the totals. */
    @Override
    public void notifyDataSetChanged() {
        // The lists are redrawn first, then the footer is brought into step with the same
        // selection state.
        super.notifyDataSetChanged();
        updateTotals();
    }

    private void updateTotals() {
        List<ShoppingCarDataBean.DatasBean.GoodsBean> selected = selectedGoods();
        BigDecimal total = BigDecimal.ZERO;
        for (ShoppingCarDataBean.DatasBean.GoodsBean goods : selected) {
            // Each line adds price times quantity in exact BigDecimal maths; an unparseable price
            // or quantity makes that line count as zero.
            total = total.add(decimal(goods.getPrice()).multiply(new BigDecimal(quantity(goods))));
        }
        int num = count(selected);
        // The mark is checked only when the cart has at least one item and every item is selected.
        ivSelectAll.setImageResource(isAllSelected() ? R.mipmap.icon_check_selected : R.mipmap.icon_check_normal);
        tvTotalNum.setText("共" + num + "件");
        // For example "12.5" x 2 plus "3.333" x 1 gives 28.333, shown as "￥28.33". toPlainString
        // avoids exponent notation.
        tvTotalPrice.setText("￥" + total.setScale(2, RoundingMode.HALF_UP).toPlainString());
        if (mAccountListener != null) {
            // This runs on every notifyDataSetChanged, including setData and each tap, so
            // onAccount must not call notifyDataSetChanged itself or the two would call each other
            // without end.
            mAccountListener.onAccount(ids(selected), images(selected), num, "singer");
        }
    }

    private boolean isAllSelected() {
        // Stays false when there are no goods at all, so an empty cart never shows as all
        // selected.
        boolean any = false;
        for (ShoppingCarDataBean.DatasBean shop : data) {
            for (ShoppingCarDataBean.DatasBean.GoodsBean goods : goodsOf(shop)) {
                if (!goods.getIsSelect()) {
                    return false;
                }
                any = true;
            }
        }
        return any;
    }

    private static void selectShop(ShoppingCarDataBean.DatasBean shop, boolean select) {
        shop.setIsSelect_shop(select);
        for (ShoppingCarDataBean.DatasBean.GoodsBean goods : goodsOf(shop)) {
            goods.setIsSelect(select);
        }
    }

    /**
     * A shop whose goods list is null is treated as having none, so the loops, counts and child
     * lookups do not fail.
     */
    private static List<ShoppingCarDataBean.DatasBean.GoodsBean> goodsOf(ShoppingCarDataBean.DatasBean shop) {
        List<ShoppingCarDataBean.DatasBean.GoodsBean> goods = shop.getGoodsShoppingCartItemList();
        return goods == null ? new ArrayList<ShoppingCarDataBean.DatasBean.GoodsBean>() : goods;
    }

    /**
     * Goods are collected shop by shop in list order; ids and images are built from this list, so
     * their entries line up.
     */
    private List<ShoppingCarDataBean.DatasBean.GoodsBean> selectedGoods() {
        List<ShoppingCarDataBean.DatasBean.GoodsBean> selected = new ArrayList<>();
        for (ShoppingCarDataBean.DatasBean shop : data) {
            for (ShoppingCarDataBean.DatasBean.GoodsBean goods : goodsOf(shop)) {
                if (goods.getIsSelect()) {
                    selected.add(goods);
                }
            }
        }
        return selected;
    }

    /** Cart item ids joined with commas, e.g. "12,15". */
    private static String ids(List<ShoppingCarDataBean.DatasBean.GoodsBean> goods) {
        StringBuilder sb = new StringBuilder();
        for (ShoppingCarDataBean.DatasBean.GoodsBean item : goods) {
            if (sb.length() > 0) {
                sb.append(",");
            }
            sb.append(item.getId());
        }
        return sb.toString();
    }

    private static List<String> images(List<ShoppingCarDataBean.DatasBean.GoodsBean> goods) {
        List<String> images = new ArrayList<>();
        for (ShoppingCarDataBean.DatasBean.GoodsBean item : goods) {
            // Same order as the ids, one URL per selected line.
            images.add(ImageUtils.getImageUrl(item.getPicture()));
        }
        return images;
    }

    /** Number of pieces: the quantities added up. */
    private static int count(List<ShoppingCarDataBean.DatasBean.GoodsBean> goods) {
        int num = 0;
        for (ShoppingCarDataBean.DatasBean.GoodsBean item : goods) {
            num += quantity(item);
        }
        return num;
    }

    /**
     * " 3 " gives 3; null, blank or non-numeric text gives 0, because the catch takes in both the
     * null pointer and the parse error.
     */
    private static int quantity(ShoppingCarDataBean.DatasBean.GoodsBean goods) {
        try {
            return Integer.parseInt(goods.getQuantity().trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Null or text such as "abc" becomes zero instead of an error.
     */
    private static BigDecimal decimal(String value) {
        try {
            return new BigDecimal(value.trim());
        } catch (Exception e) {
            return BigDecimal.ZERO;
        }
    }

    @Override
    public int getGroupCount() {
        return data.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return goodsOf(data.get(groupPosition)).size();
    }

    @Override
    public ShoppingCarDataBean.DatasBean getGroup(int groupPosition) {
        return data.get(groupPosition);
    }

    @Override
    public ShoppingCarDataBean.DatasBean.GoodsBean getChild(int groupPosition, int childPosition) {
        return goodsOf(data.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Positions serve as ids, which is why hasStableIds reports false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Views are reused, so every field and listener below is set again on each bind.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.shopping_car_adapter_group, parent, false);
        }
        final ShoppingCarDataBean.DatasBean shop = data.get(groupPosition);
        ImageView check = convertView.findViewById(R.id.shopping_car_adapter_group_check);
        TextView name = convertView.findViewById(R.id.shopping_car_adapter_group_name);
        name.setText(shop.getOriginName());
        check.setImageResource(shop.getIsSelect_shop() ? R.mipmap.icon_check_selected : R.mipmap.icon_check_normal);
        check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the whole shop, its goods included, from the shop's stored flag.
                selectShop(shop, !shop.getIsSelect_shop());
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.shopping_car_adapter_child, parent, false);
        }
        final ShoppingCarDataBean.DatasBean shop = data.get(groupPosition);
        final ShoppingCarDataBean.DatasBean.GoodsBean goods = getChild(groupPosition, childPosition);
        ImageView check = convertView.findViewById(R.id.shopping_car_adapter_child_check);
        ImageView img = convertView.findViewById(R.id.shopping_car_adapter_child_img);
        TextView name = convertView.findViewById(R.id.shopping_car_adapter_child_name);
        TextView price = convertView.findViewById(R.id.shopping_car_adapter_child_price);
        TextView num = convertView.findViewById(R.id.shopping_car_adapter_child_num);

        check.setImageResource(goods.getIsSelect() ? R.mipmap.icon_check_selected : R.mipmap.icon_check_normal);
        // The shared loader's corner is reset before loading, since other screens change it.
        GlideLoader.getInstance().setCorner(0);
        GlideLoader.getInstance().load(context, ImageUtils.getImageUrl(goods.getPicture()), img, R.mipmap.glide_180_180);
        name.setText(goods.getGoodsName());
        // The raw price string is shown unformatted, unlike the footer total; an empty price shows
        // "0".
        price.setText("￥" + (TextUtils.isEmpty(goods.getPrice()) ? "0" : goods.getPrice()));
        // Shows the parsed quantity, so a bad value shows 0.
        num.setText(String.valueOf(quantity(goods)));

        check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After the toggle the shop flag is rebuilt from its goods: with 3 goods of which
                // 2 are selected, selecting the third sets it true.
                goods.setIsSelect(!goods.getIsSelect());
                boolean all = true;
                for (ShoppingCarDataBean.DatasBean.GoodsBean item : goodsOf(shop)) {
                    all &= item.getIsSelect();
                }
                shop.setIsSelect_shop(all);
                notifyDataSetChanged();
            }
        });
        convertView.findViewById(R.id.shopping_car_adapter_child_minus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The count never goes below 1; the page saves the new count and then redraws.
                int count = quantity(goods);
                // With a count of 1, or no listener, the tap does nothing.
                if (count > 1 && mChangeCountListener != null) {
                    mChangeCountListener.onChangeCount(goods, goods.getId(), count - 1);
                }
            }
        });
        convertView.findViewById(R.id.shopping_car_adapter_child_plus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mChangeCountListener != null) {
                    // No upper limit is applied here.
                    mChangeCountListener.onChangeCount(goods, goods.getId(), quantity(goods) + 1);
                }
            }
        });
        // The picture and the name share one listener, which passes getGoodsId rather than the
        // cart item id.
        View.OnClickListener details = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDetailsListener != null) {
                    mDetailsListener.onDetails(goods.getGoodsId());
                }
            }
        };
        img.setOnClickListener(details);
        name.setOnClickListener(details);
        return convertView;
    }

    public void setmDetailsListener(OnDetailsListener mDetailsListener) {
        this.mDetailsListener = mDetailsListener;
    }

    public void setOnDeleteListener(OnDeleteListener mDeleteListener) {
        this.mDeleteListener = mDeleteListener;
    }

    public void setmAccountListener(OnAccountListener mAccountListener) {
        this.mAccountListener = mAccountListener;
    }

    public void setOnChangeCountListener(OnChangeCountListener mChangeCountListener) {
        this.mChangeCountListener = mChangeCountListener;
    }

    /** Opens a goods item; gets its goods id. */
    public interface OnDetailsListener {
        void onDetails(String goodsId);
    }

    /** Gets the comma-joined cart item ids to delete. */
    public interface OnDeleteListener {
        void onDelete(String cartItemIds);
    }

    /**
     * Gets the selected cart item ids (comma-joined), their pictures, the number of pieces and
     * the type: "singer" to preview the price, "order" to go to checkout.
     */
    public interface OnAccountListener {
        void onAccount(String cartItemIds, List<String> images, int num, String type);
    }

    /**
     * The second argument receives goods.getId(), the same id ids() joins, not getGoodsId(); num
     * is the wanted new quantity.
     */
    public interface OnChangeCountListener {
        void onChangeCount(ShoppingCarDataBean.DatasBean.GoodsBean goodsBean, String goodsId, int num);
    }
}
