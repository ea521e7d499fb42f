/*
 * Event reporting a changed content item by its position, like state and count, its id, or its
 * deletion.
 */
package com.welretra.wuhan.jade.eventbus;

public class ContentDataChangedEvent {

    public int type;//0-内容，1-视频
    public String worksId;
    public int pos;
    public int likeThis;
    public int likeCount;

    public boolean isDelete;

    /**
     * All fields stay at their defaults: 0, null and false.
     */
    public ContentDataChangedEvent(){}

    public ContentDataChangedEvent(int pos,int likeThis,int likeCount){
        this.pos = pos;
        this.likeThis = likeThis;
        this.likeCount = likeCount;
    }
}
