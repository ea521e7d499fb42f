/*
 * Paged deals response. DataBean holds total, size, current and pages with one page of MyDealsItem
 * records.
 */
package com.welretra.wuhan.jade.httpresult;

import com.welretra.wuhan.jade.base.BaseDataResult;
import com.welretra.wuhan.jade.entity.MyDealsItem;

import java.util.List;

public class MyDealsListResult  extends BaseDataResult {

    public DataBean data;

    public static class DataBean {
        public int total;
        public int size;
        public int current;
        public int pages;
        public List<MyDealsItem> records;
    }
}
