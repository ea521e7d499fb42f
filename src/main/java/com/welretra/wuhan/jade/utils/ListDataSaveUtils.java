/*
 * Keeps lists as Gson JSON strings in one private SharedPreferences file and rebuilds them element
 * by element. The constructor opens that file and a single editor, which every write method reuses
 * and commits synchronously. The static strings are tags callers can use as keys.
 */
package com.welretra.wuhan.jade.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

public class ListDataSaveUtils {
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;
    public static String PRODUCT_DATA = "productData";
    public static String IM = "im";
    public static String NEW_PRODUCT_DATA = "new_product_data";


    public ListDataSaveUtils(Context mContext, String preferenceName) {

        preferences = mContext.getSharedPreferences(preferenceName, mContext.MODE_PRIVATE);
        editor = preferences.edit();
    }
    //一个泛型方法 ,前一个<T> 指明这是一个泛型方法 后一个<T> 指参数值类型
    public <T> void setDataList(String tag, List<T> datalist) {
        // A null or empty list removes only tag from this preference file and commits
        // at once.
        if (null == datalist || datalist.size() <= 0) {
            editor.remove(tag);
            editor.commit();
            return;
        }
        Gson gson = new Gson();
        // The whole list becomes one JSON array string, e.g. two items give "[{...},{...}]".
        String strJson = gson.toJson(datalist);
        editor.putString(tag, strJson);
        editor.commit();

    }

    public <T> List<T> getDataList(String tag, Class<T> clazz) {
        List<T> datalist = new ArrayList<T>();
        String strJson = preferences.getString(tag, null);
        try {
            Gson gson = new Gson();
            JsonParser parser = new JsonParser();
            // A missing tag leaves strJson null, so parsing throws. The catch then returns an
            // empty list. If a later element fails, the list keeps only the elements read so far.
            JsonArray array = parser.parse(strJson).getAsJsonArray();
            for (JsonElement elem : array) {
                // clazz is required because T is erased at runtime.
                datalist.add(gson.fromJson(elem, clazz));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return datalist;

    }

    /**
     * Removes every key in this preference file, not only list tags.
     */
    public void clearShare(){
        editor.clear();
        editor.commit();
    }


}
