package com.welretra.wuhan.jade.eventbus;

/**
 * Tells the live-setup and shop screens to refresh. errType says who sent it: 1 and 2 the wheel
 * pickers (errCode is the picked index), 3 the introduction, 4 the shop list, 5 the
 * interlocutors, 9 and 10 a shop refresh.
 */
public class ProductRefreshEvent {
    public int errCode;
    public int errType;

    public ProductRefreshEvent(int errCode, int errType) {
        this.errCode = errCode;
        this.errType = errType;
    }
}
