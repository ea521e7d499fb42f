/*
 * Paged product response. DataBean holds the paging counters total, size, current and pages, plus
 * searchCount and one page of ChooseProductItem records.
 */
package com.welretra.wuhan.jade.httpresult;

import com.welretra.wuhan.jade.base.BaseDataResult;
import com.welretra.wuhan.jade.entity.ChooseProductItem;

import java.util.List;

public class ChooseProductResult extends BaseDataResult {
    public DataBean data;

    public static class DataBean {
        public int total;
        public int size;
        public int current;
        public boolean searchCount;
        public int pages;
        public List<ChooseProductItem> records;
    }
}
