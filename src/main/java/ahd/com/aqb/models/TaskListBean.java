/*
 * Holds a parsed task list: a code plus a list of tasks whose integer fields carry the codes
 * listed on ResultBean. Only the inner task class is Serializable, not the outer wrapper, so only
 * single tasks can be put into a Bundle.
 */
package ahd.com.aqb.models;

import java.io.Serializable;
import java.util.List;

/**
 * The user's task list (debris/getUserTaskList). A task travels to TaskInfoActivity in a Bundle,
 * hence Serializable.
 */
public class TaskListBean {

    private int code;
    /**
     * Null unless the answer carried a list.
     */
    private List<ResultBean> result;

    public int getCode() {
        return code;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    /**
     * show: card number 1..10; status: 0 not done, 1 or 2 done, 3 reward taken; cate: 1 sign,
     * 2 share, 3 activity, 4 invite; reward: 17 card, 18 gold; type 3: card.
     */
    public static class ResultBean implements Serializable {

        /**
         * No serialVersionUID is declared, so the serialized form follows the default the runtime
         * computes from the class; adding or removing a field changes that default.
         */
        private int id;
        private String name;
        private String describe;
        private int show;
        private int status;
        private int own;
        private int demand_num;
        private int cate;
        private int reward;
        private int type;
        private int user_task;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getDescribe() {
            return describe;
        }

        public int getShow() {
            return show;
        }

        public int getStatus() {
            return status;
        }

        public int getOwn() {
            return own;
        }

        public int getDemand_num() {
            return demand_num;
        }

        public int getCate() {
            return cate;
        }

        public int getReward() {
            return reward;
        }

        public int getType() {
            return type;
        }

        public int getUser_task() {
            return user_task;
        }
    }
}
