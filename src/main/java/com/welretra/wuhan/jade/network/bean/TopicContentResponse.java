/*
 * Holder for a topic's name and content text. Unlike the other response models here, it does not
 * extend BaseResponseModel, so it carries no base response fields.
 */
package com.welretra.wuhan.jade.network.bean;

public class TopicContentResponse {
    private String topicName;
    private String topicContent;

    public String getTopicName() {
        return topicName;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }

    public String getTopicContent() {
        return topicContent;
    }

    public void setTopicContent(String topicContent) {
        this.topicContent = topicContent;
    }
}
