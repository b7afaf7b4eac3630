/*
 * Carries code, msg and a result with two ints, both reached only through getters.
 */
package ahd.com.aqb.models;

/**
 * The dig page's treasure box (getUserOffLineBox, debris/getBox): boxes held and the seconds until
 * the box can be opened.
 */
public class DigBoxBean {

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

        private int box_number;
        /**
         * count_down is a number of seconds; 0, which is also the value when the key is absent,
         * leaves no time to wait before opening.
         */
        private int count_down;

        public int getBox_number() {
            return box_number;
        }

        public int getCount_down() {
            return count_down;
        }
    }
}
