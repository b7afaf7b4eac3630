/*
 * Wraps code, msg and a result that names one piece by level and serial_number, so the same class
 * reads both replies.
 */
package ahd.com.aqb.models;

/**
 * Debris won from a dig box (debris/digBoxOpen) or received from a dig (userReceive): its level
 * (1 copper, 2 silver, 3 gold) and its number within the level.
 */
public class GameShowDigBoxBean {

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

        private int level;
        /**
         * serial_number counts within its level, so level 3 with serial_number 4 is the fourth
         * gold piece; missing keys leave both at 0, which names no piece.
         */
        private int serial_number;

        public int getLevel() {
            return level;
        }

        public int getSerial_number() {
            return serial_number;
        }
    }
}
