/*
 * Holds the parsed wheel state: one result with winning and total_lively counts plus the slot
 * list, each slot carrying select, a name string and a level. Slots keep the order in which they
 * arrived; nothing here sorts them or checks that exactly one slot is selected.
 */
package ahd.com.aqb.models;

import java.util.List;

/**
 * The lucky wheel (debris/getLotteryArticles): spins left, today's liveness and the 8 slots;
 * select 1 marks the slot the next spin stops on.
 */
public class TurntableListBean {

    private int code;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        /**
         * Going by the class comment's order, this holds the spins left.
         */
        private int winning;
        private int total_lively;
        private List<DataBean> data;

        public int getWinning() {
            return winning;
        }

        public int getTotal_lively() {
            return total_lively;
        }

        public List<DataBean> getData() {
            return data;
        }

        /**
         * name: "thanks", "debris" or "card"; level 1 copper, 2 silver, 3 gold.
         */
        public static class DataBean {

            /**
             * Read as an int: 1 marks the target slot and any other value does not.
             */
            private int select;
            private String name;
            private int level;

            public int getSelect() {
                return select;
            }

            public String getName() {
                return name;
            }

            public int getLevel() {
                return level;
            }
        }
    }
}
