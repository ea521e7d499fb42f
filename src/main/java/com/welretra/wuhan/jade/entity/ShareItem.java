/*
 * Enum of share targets, each pairing a label with an image resource id; static helpers build new
 * lists of them.
 */
package com.welretra.wuhan.jade.entity;

import com.welretra.wuhan.jade.R;

import java.util.ArrayList;
import java.util.List;

public enum ShareItem {

    goole("微信好友", R.mipmap.share_wechat),
    twitter("朋友圈", R.mipmap.share_cycle);

    public String share_name;
    public int imageId;

    ShareItem(String share_name, int imageId) {
        this.share_name = share_name;
        this.imageId = imageId;
    }

    /**
     * Builds a fresh list on each call: goole, then twitter.
     */
    public static List<ShareItem> getShareList(){
        List<ShareItem> list = new ArrayList<>();
        list.add(goole);
        list.add(twitter);
        return list;
    }
    /**
     * Holds only goole, so the list has a single entry.
     */
    public static List<ShareItem> getLoginList(){
        List<ShareItem> list = new ArrayList<>();
        list.add(goole);
        return list;
    }
}
