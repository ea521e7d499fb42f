/*
 * Home screen response. DataBean groups the threeLinks adverts, the banners and the
 * productClassAll icons, and each list can be reached as a public field or through a getter and
 * setter.
 */
package com.welretra.wuhan.jade.httpresult;

import com.welretra.wuhan.jade.base.BaseDataResult;
import com.welretra.wuhan.jade.entity.BannerItem;
import com.welretra.wuhan.jade.entity.HomeAdvertItem;
import com.welretra.wuhan.jade.entity.HomeIconItem;

import java.util.List;

public class HomeResult extends BaseDataResult {

    public DataBean data;

    public static class DataBean {
        /**
         * Getters return the stored list reference itself, so edits a caller makes to the returned
         * list change this DataBean's data.
         */
        public List<HomeAdvertItem> getThreeLinks() {
            return threeLinks;
        }

        public void setThreeLinks(List<HomeAdvertItem> threeLinks) {
            this.threeLinks = threeLinks;
        }

        /**
         * The fields are public, so direct access and the accessor methods read and write the same
         * three lists.
         */
        public List<HomeAdvertItem> threeLinks;
        public List<BannerItem> banners;
        public List<HomeIconItem> productClassAll;

        public List<BannerItem> getBanners() {
            return banners;
        }

        public void setBanners(List<BannerItem> banners) {
            this.banners = banners;
        }

        public List<HomeIconItem> getProductClassAll() {
            return productClassAll;
        }

        public void setProductClassAll(List<HomeIconItem> productClassAll) {
            this.productClassAll = productClassAll;
        }
    }
}
