/*
 * Deal list response that holds DealItem lists in two shapes: top-level total plus rows, and a
 * paged DataBean with both records and rows.
 */
package com.welretra.wuhan.jade.httpresult;

import com.welretra.wuhan.jade.base.BaseDataResult;
import com.welretra.wuhan.jade.entity.DealItem;

import java.util.List;

public class DealResult  extends BaseDataResult {
    public DataBean data;
    public int total;
    public List<DealItem> rows;



    public static class DataBean {
        public int total;
        public int size;
        public int current;
        public int pages;
        public List<DealItem> records;
        public List<DealItem> rows;
    }
}
