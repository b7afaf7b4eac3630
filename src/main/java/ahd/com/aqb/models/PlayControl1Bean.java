/*
 * Serializable response holder carrying an integer code, a message and a nested result. The nested
 * ResultBean groups three string fields and four integer fields. Every field is read and written
 * through plain getters and setters, with no validation or defaults beyond Java's zero and null.
 */
package ahd.com.aqb.models;

import java.io.Serializable;

public class PlayControl1Bean implements Serializable {

    private int code;
    private String msg;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Declared static, so a ResultBean can be created and filled without an enclosing
     * PlayControl1Bean instance.
     */
    public static class ResultBean {

        private String topChan;
        private int topMax;
        private String firstChan;
        private int cMax;
        private int yMax;
        /**
         * Stored as an int rather than a boolean, so any integer is accepted and no range is
         * enforced here.
         */
        private int isFull;
        private String secondChan;

        public String getTopChan() {
            return topChan;
        }

        public void setTopChan(String topChan) {
            this.topChan = topChan;
        }

        public int getTopMax() {
            return topMax;
        }

        public void setTopMax(int topMax) {
            this.topMax = topMax;
        }

        public String getFirstChan() {
            return firstChan;
        }

        public void setFirstChan(String firstChan) {
            this.firstChan = firstChan;
        }

        /**
         * The getter and setter names use an uppercase C and Y for the cMax and yMax fields.
         */
        public int getCMax() {
            return cMax;
        }

        public void setCMax(int cMax) {
            this.cMax = cMax;
        }

        public int getYMax() {
            return yMax;
        }

        public void setYMax(int yMax) {
            this.yMax = yMax;
        }

        public int getIsFull() {
            return isFull;
        }

        public void setIsFull(int isFull) {
            this.isFull = isFull;
        }

        public String getSecondChan() {
            return secondChan;
        }

        public void setSecondChan(String secondChan) {
            this.secondChan = secondChan;
        }
    }
}
