/*
 * Holds the parsed answer of one dig: a code, a message and a single result with the dig's id,
 * award type and dig time. The result is one object, not a list, and it stays null when the answer
 * has none.
 */
package ahd.com.aqb.models;

/**
 * The answer to one dig (treasureHunt): the dig's id, what it found (award_type 1 debris to
 * receive, 2 a reward paid after an ad) and the seconds until the next dig.
 */
public class TreasureHuntBean {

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

        private int id;
        private int award_type;
        /**
         * A count of seconds, not a time stamp.
         */
        private int dig_time;

        public int getId() {
            return id;
        }

        public int getAward_type() {
            return award_type;
        }

        public int getDig_time() {
            return dig_time;
        }
    }
}
