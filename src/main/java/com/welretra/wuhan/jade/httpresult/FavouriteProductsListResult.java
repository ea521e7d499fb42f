/*
 * Paged favourites response. DataBean holds total, size, current, pages and searchCount with one
 * page of FavouriteProductsItem records.
 */
package com.welretra.wuhan.jade.httpresult;

import com.welretra.wuhan.jade.base.BaseDataResult;
import com.welretra.wuhan.jade.entity.FavouriteProductsItem;

import java.util.List;

public class FavouriteProductsListResult  extends BaseDataResult {

    public DataBean data;

    public static class DataBean {
        public int total;
        public int size;
        public int current;
        public boolean searchCount;
        public int pages;
        public List<FavouriteProductsItem> records;
    }
}
