/*
 * Product detail response: name, id, price and sales as strings, the detail text, a main picture
 * plus an image list, and cart and address counts.
 */
package com.welretra.wuhan.jade.httpresult;

import com.welretra.wuhan.jade.base.BaseDataResult;

import java.util.List;

public class GoodsDetailsResult extends BaseDataResult {

    public DataBean data;

    public static class DataBean {
        /**
         * Starts at 1, so an instance whose inventory is never assigned still reports one item in
         * stock.
         */
        public int inventory = 1; // 商品库存
        public String commodityDetails;
        public String commoditySales;
        public String commodityName;
        public String commodityId;
        public String commodityPrice;
        /**
         * commodityPicture and serviceTel start as "" rather than null.
         */
        public String commodityPicture = "";
        public List<String> commodityImgs;
        public int shoppingCartCount;

        public int addressCount;
        // 联系电话
        public String serviceTel = "";
    }
}
