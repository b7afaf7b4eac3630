/*
 * Holds a parsed spin result: a code plus one result with the prize name, its level and a list of
 * pieces, each a serial_number with an amount. Only getters exist, and nothing here checks that
 * data is non-null.
 */
package ahd.com.aqb.models;

import java.util.List;

/**
 * A spin's prize (debris/userLottery): its name and level, and the pieces won by serial number.
 */
public class TurntablePrizeBean {

    private int code;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private String name;
        private int level;
        private List<DataBean> data;

        public String getName() {
            return name;
        }

        public int getLevel() {
            return level;
        }

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {

            /**
             * serial_number names which piece was won and amount says how many.
             */
            private int serial_number;
            private int amount;

            public int getSerial_number() {
                return serial_number;
            }

            public int getAmount() {
                return amount;
            }
        }
    }
}
