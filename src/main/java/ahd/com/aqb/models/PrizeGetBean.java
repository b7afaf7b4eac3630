/*
 * Holds a parsed answer of a numeric code and a list of winning rows, each with times and account
 * text plus integer amount and level. There are no setters, so whatever fills it must set the
 * private fields directly.
 */
package ahd.com.aqb.models;

import java.util.List;

/**
 * A tier's winning records (debris/getTimingWinningRecord).
 */
public class PrizeGetBean {

    private int code;
    /**
     * Stays null unless the answer carried a list, so callers must check before iterating.
     */
    private List<ResultBean> result;

    public int getCode() {
        return code;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private String times;
        private String account;
        private int amount;
        private int level;

        public String getTimes() {
            return times;
        }

        public String getAccount() {
            return account;
        }

        public int getAmount() {
            return amount;
        }

        public int getLevel() {
            return level;
        }
    }
}
