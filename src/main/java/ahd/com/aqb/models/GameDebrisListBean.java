/*
 * Holds a code and a flat list in which each entry names a piece by level and serial_number and
 * carries num. The silver piece number 7, for example, is the entry with level 2 and serial_number
 * 7.
 */
package ahd.com.aqb.models;

import java.util.List;

/**
 * The user's debris (debris/getUserDebrisList): one entry per piece held, by card level (1 copper,
 * 2 silver, 3 gold) and serial number 1 to 10.
 */
public class GameDebrisListBean {

    private int code;
    private List<ResultBean> result;

    public int getCode() {
        return code;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private int level;
        private int serial_number;
        private int num;

        public int getLevel() {
            return level;
        }

        public int getSerial_number() {
            return serial_number;
        }

        public int getNum() {
            return num;
        }
    }
}
