/*
 * Holds the parsed tab state: a code and a message, then one result with gold, dig_time and a list
 * of props, each a name with a count. PropBean sits beside ResultBean rather than inside it,
 * though only ResultBean refers to it.
 */
package ahd.com.aqb.models;

import java.util.List;

/**
 * The 挖宝 tab's state (treasureHuntInfo): gold, seconds until the next dig, and the props held.
 */
public class TreasureHuntInfoBean {

    private int code;
    private String msg;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private int gold;
        private int dig_time;
        /**
         * Null when the answer carries no props.
         */
        private List<PropBean> props;

        public int getGold() {
            return gold;
        }

        public int getDig_time() {
            return dig_time;
        }

        public List<PropBean> getProps() {
            return props;
        }
    }

    public static class PropBean {

        private String name;
        private int number;

        public String getName() {
            return name;
        }

        public int getNumber() {
            return number;
        }
    }
}
