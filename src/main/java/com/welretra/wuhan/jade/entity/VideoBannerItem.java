/*
 * Serializable banner entry whose three URL strings default to empty, not null.
 */
package com.welretra.wuhan.jade.entity;

import java.io.Serializable;

public class VideoBannerItem implements Serializable {
    public String img_url = "";
    public String video_url = "";
    public String video_snapshot = "";
}
