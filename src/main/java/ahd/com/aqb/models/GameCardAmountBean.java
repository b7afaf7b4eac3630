/*
 * Wraps code, msg and one result that has a count per card level. Because the query and the merge
 * reply share this shape, a merge reply is read just like a fresh query.
 */
package ahd.com.aqb.models;

/**
 * The user's unused cards per level (debris/getUserCard, and the reply of
 * debris/userCardSynthetize after a merge).
 */
public class GameCardAmountBean {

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

        /**
         * Each level is its own int, and a level missing from the reply reads as 0 cards.
         */
        private int level_1;
        private int level_2;
        private int level_3;

        public int getLevel_1() {
            return level_1;
        }

        public int getLevel_2() {
            return level_2;
        }

        public int getLevel_3() {
            return level_3;
        }
    }
}
