/*
 * Holds a list of groups under the fields inherited from BaseResponseModel. Each group has a name,
 * a boolean flag and a list of item entries. Each item has ids, a name, a picture, a price, a
 * quantity and its own boolean flag. Both flags start false and change only through their setters.
 * Prices and quantities are strings, so callers must parse them before computing any totals.
 */
package com.welretra.wuhan.jade.network.bean;

import com.welretra.wuhan.jade.network.base.BaseResponseModel;

import java.util.List;

public class ShoppingCarDataBean extends BaseResponseModel {
    private List<DatasBean> rows;

    public List<DatasBean> getRows() {
        return rows;
    }

    public void setRows(List<DatasBean> rows) {
        this.rows = rows;
    }

    public static class DatasBean {
        private List<GoodsBean> goodsShoppingCartItemList;
        /**
         * This group-level flag is false until setIsSelect_shop(true) is called. Nothing here
         * keeps it in step with the flags of the group's items, so any syncing happens in calling
         * code.
         */
        private boolean isSelect_shop;
        private String originName;

        public List<GoodsBean> getGoodsShoppingCartItemList() {
            return goodsShoppingCartItemList;
        }

        public void setGoodsShoppingCartItemList(List<GoodsBean> goodsShoppingCartItemList) {
            this.goodsShoppingCartItemList = goodsShoppingCartItemList;
        }

        public boolean getIsSelect_shop() {
            return isSelect_shop;
        }

        public void setIsSelect_shop(boolean isSelect_shop) {
            this.isSelect_shop = isSelect_shop;
        }

        public String getOriginName() {
            return originName;
        }

        public void setOriginName(String originName) {
            this.originName = originName;
        }

        public static class GoodsBean {
            /**
             * This item-level flag starts false and changes only through setIsSelect.
             */
            private boolean isSelect;
            /**
             * Quantity and price are both strings. Multiplying "3" by "15.00" to get 45.00 needs
             * both parsed first, and parsing throws on null or non-numeric text.
             */
            private String quantity;
            /**
             * This id is held separately from goodsId. The two are independent strings, and
             * neither is checked against the other.
             */
            private String id;
            private String goodsId;
            private String goodsName;
            private String picture;
            private String price;

            public boolean getIsSelect() {
                return isSelect;
            }

            public void setIsSelect(boolean isSelect) {
                this.isSelect = isSelect;
            }

            public String getQuantity() {
                return quantity;
            }

            public void setQuantity(String quantity) {
                this.quantity = quantity;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getGoodsId() {
                return goodsId;
            }

            public void setGoodsId(String goodsId) {
                this.goodsId = goodsId;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
            }

            public String getPicture() {
                return picture;
            }

            public void setPicture(String picture) {
                this.picture = picture;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }
        }
    }
}
