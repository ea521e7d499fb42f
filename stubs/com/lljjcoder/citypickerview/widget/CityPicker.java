/* Stand-in for CityPicker old API (com.lljjcoder.citypickerview.widget): only what the app calls. */
package com.lljjcoder.citypickerview.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * A bottom dialog with province, city and district wheels over a small built-in list. Confirming
 * reports province, city, district and the district's postcode.
 */
public class CityPicker {
    /** province, city, district, postcode */
    private static final String[][] AREAS = {
            {"北京市", "北京市", "东城区", "100010"},
            {"北京市", "北京市", "朝阳区", "100020"},
            {"北京市", "北京市", "海淀区", "100080"},
            {"上海市", "上海市", "黄浦区", "200001"},
            {"上海市", "上海市", "浦东新区", "200120"},
            {"广东省", "广州市", "天河区", "510630"},
            {"广东省", "广州市", "越秀区", "510030"},
            {"广东省", "深圳市", "福田区", "518048"},
            {"广东省", "深圳市", "南山区", "518052"},
            {"湖北省", "武汉市", "江岸区", "430014"},
            {"湖北省", "武汉市", "江汉区", "430021"},
            {"湖北省", "武汉市", "武昌区", "430061"},
            {"湖北省", "武汉市", "洪山区", "430070"},
            {"湖北省", "宜昌市", "西陵区", "443000"},
    };

    public interface OnCityItemClickListener {
        void onSelected(String... citySelected);
    }

    private final Dialog dialog;
    private final WheelView provinceWheel;
    private final WheelView cityWheel;
    private final WheelView districtWheel;
    private final boolean onlyProvinceAndCity;
    private List<String> provinces;
    private List<String> cities;
    private List<String[]> districts;
    private OnCityItemClickListener listener;

    private CityPicker(Builder b) {
        Context context = b.context;
        onlyProvinceAndCity = b.onlyShowProvinceAndCity;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.setBackgroundColor(Color.parseColor(b.titleBackgroundColor));
        TextView cancel = barText(context, "取消", b.cancelTextColor);
        TextView title = barText(context, b.title, "#000000");
        TextView confirm = barText(context, "确定", b.confirTextColor);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(confirm);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout row = new LinearLayout(context);
        provinceWheel = wheel(context, row, b, b.provinceCyclic);
        cityWheel = wheel(context, row, b, b.cityCyclic);
        districtWheel = wheel(context, row, b, b.districtCyclic);
        if (onlyProvinceAndCity) districtWheel.setVisibility(View.GONE);
        root.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // The wheels here only ever offer the areas in AREAS, so a province, city or district
        // outside it cannot be picked, unlike the library, which loads a nationwide area list.
        provinces = distinct(0, null, null);
        provinceWheel.setAdapter(new ArrayWheelAdapter<>(provinces));
        provinceWheel.setCurrentItem(Math.max(0, provinces.indexOf(b.province)));
        loadCities(b.city, b.district);
        provinceWheel.setOnItemSelectedListener(index -> loadCities(null, null));
        cityWheel.setOnItemSelectedListener(index -> loadDistricts(null));

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        cancel.setOnClickListener(v -> dialog.dismiss());
        confirm.setOnClickListener(v -> {
            dialog.dismiss();
            if (listener == null) return;
            String[] district = districts.get(districtWheel.getCurrentItem());
            listener.onSelected(provinces.get(provinceWheel.getCurrentItem()), cities.get(cityWheel.getCurrentItem()),
                    onlyProvinceAndCity ? "" : district[2], district[3]);
        });
    }

    private static TextView barText(Context context, String text, String color) {
        TextView view = new TextView(context);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setGravity(Gravity.CENTER);
        view.setText(text);
        view.setTextColor(Color.parseColor(color));
        return view;
    }

    private static WheelView wheel(Context context, LinearLayout row, Builder b, boolean cyclic) {
        WheelView wheel = new WheelView(context);
        wheel.setTextSize(b.textSize);
        wheel.setTextColorCenter(b.textColor);
        wheel.setCyclic(cyclic);
        wheel.setItemsVisibleCount(b.visibleItemsCount);
        float textPx = b.textSize * context.getResources().getDisplayMetrics().scaledDensity;
        wheel.setLineSpacingMultiplier((textPx + 2 * b.itemPadding) / textPx);
        row.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return wheel;
    }

    private static List<String> distinct(int column, String province, String city) {
        LinkedHashSet<String> values = new LinkedHashSet<>();
        for (String[] area : AREAS) {
            if ((province == null || area[0].equals(province)) && (city == null || area[1].equals(city))) values.add(area[column]);
        }
        return new ArrayList<>(values);
    }

    private void loadCities(String city, String district) {
        cities = distinct(1, provinces.get(provinceWheel.getCurrentItem()), null);
        cityWheel.setAdapter(new ArrayWheelAdapter<>(cities));
        cityWheel.setCurrentItem(Math.max(0, cities.indexOf(city)));
        loadDistricts(district);
    }

    private void loadDistricts(String district) {
        String province = provinces.get(provinceWheel.getCurrentItem());
        String city = cities.get(cityWheel.getCurrentItem());
        districts = new ArrayList<>();
        List<String> names = new ArrayList<>();
        for (String[] area : AREAS) {
            if (area[0].equals(province) && area[1].equals(city)) {
                districts.add(area);
                names.add(area[2]);
            }
        }
        districtWheel.setAdapter(new ArrayWheelAdapter<>(names));
        districtWheel.setCurrentItem(Math.max(0, names.indexOf(district)));
    }

    public void show() {
        dialog.show();
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    public static class Builder {
        private final Context context;
        private int textSize = 18;
        private String title = "";
        private String titleBackgroundColor = "#FFFFFF";
        private String confirTextColor = "#000000";
        private String cancelTextColor = "#000000";
        private String province;
        private String city;
        private String district;
        private int textColor = Color.BLACK;
        private boolean provinceCyclic = true;
        private boolean cityCyclic = true;
        private boolean districtCyclic = true;
        private int visibleItemsCount = 5;
        private int itemPadding = 5;
        private boolean onlyShowProvinceAndCity;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder textSize(int textSize) {
            this.textSize = textSize;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder titleBackgroundColor(String color) {
            titleBackgroundColor = color;
            return this;
        }

        public Builder confirTextColor(String color) {
            confirTextColor = color;
            return this;
        }

        public Builder cancelTextColor(String color) {
            cancelTextColor = color;
            return this;
        }

        public Builder province(String province) {
            this.province = province;
            return this;
        }

        public Builder city(String city) {
            this.city = city;
            return this;
        }

        public Builder district(String district) {
            this.district = district;
            return this;
        }

        public Builder textColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        public Builder provinceCyclic(boolean cyclic) {
            provinceCyclic = cyclic;
            return this;
        }

        public Builder cityCyclic(boolean cyclic) {
            cityCyclic = cyclic;
            return this;
        }

        public Builder districtCyclic(boolean cyclic) {
            districtCyclic = cyclic;
            return this;
        }

        public Builder visibleItemsCount(int count) {
            visibleItemsCount = count;
            return this;
        }

        /** Pixels above and below each item's text. */
        public Builder itemPadding(int padding) {
            itemPadding = padding;
            return this;
        }

        public Builder onlyShowProvinceAndCity(boolean only) {
            onlyShowProvinceAndCity = only;
            return this;
        }

        public CityPicker build() {
            return new CityPicker(this);
        }
    }
}
