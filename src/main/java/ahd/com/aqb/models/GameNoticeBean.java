/*
 * Holds a code and a list whose entries each carry one content string; no other part of a notice
 * is kept.
 */
package ahd.com.aqb.models;

import java.util.List;

/**
 * The rolling notices of the 物品 tab (debris/getRollANotice).
 */
public class GameNoticeBean {

    private int code;
    private List<ResultBean> result;

    public int getCode() {
        return code;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private String content;

        public String getContent() {
            return content;
        }
    }
}
