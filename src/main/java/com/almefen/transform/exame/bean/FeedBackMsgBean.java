/*
 * Holds the feedback thread as a list of entries, each a time string and a text. Everything is
 * read-only here, as no setters exist.
 */
package com.almefen.transform.exame.bean;

import java.util.List;

/**
 * 反馈消息 (api/feedback/msg): the user's feedback and the replies to it.
 */
public class FeedBackMsgBean extends BeanBean {
    private List<FeedbackListBean> feedbackList;

    public List<FeedbackListBean> getFeedbackList() {
        return feedbackList;
    }

    public static class FeedbackListBean extends BeanBean {
        private String time;
        private String content;

        public String getTime() {
            return time;
        }

        public String getContent() {
            return content;
        }
    }
}
