/*
 * Models one game reply as success and errorInfo plus a result holding the gate's questions, the
 * reward list, the symbol and the finish flag. The nesting mirrors the JSON:
 * result.question[i].answer_list[j] is one option, and result.reward[k] holds three box counts.
 * Every level has getter and setter pairs so the reader can build the whole tree.
 */
package ahd.com.aqb.models;

import java.util.List;

/**
 * Answer of debris/replyProblemToDebris, read with fastjson (so each field has a setter): the three
 * questions of a gate, the boxes every gate rewards, and the symbol the next request sends back.
 */
public class GameAnswerBean {

    private int success;
    private String errorInfo;
    private ResultBean result;

    public int getSuccess() {
        return success;
    }

    public void setSuccess(int success) {
        this.success = success;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        /**
         * Kept in reply order; a reply without the key leaves the list null, not empty.
         */
        private List<QuestionBean> question;
        /**
         * One RewardBean per entry in the reply; a missing key leaves this null as well.
         */
        private List<RewardBean> reward;
        /**
         * The class only stores the symbol and hands it back; it never reads or changes it.
         */
        private String symbol;
        /**
         * 1 when the user has no game left to play; the screen then closes.
         */
        private int answerFinish;

        public List<QuestionBean> getQuestion() {
            return question;
        }

        public void setQuestion(List<QuestionBean> question) {
            this.question = question;
        }

        public List<RewardBean> getReward() {
            return reward;
        }

        public void setReward(List<RewardBean> reward) {
            this.reward = reward;
        }

        public String getSymbol() {
            return symbol;
        }

        public void setSymbol(String symbol) {
            this.symbol = symbol;
        }

        public int getAnswerFinish() {
            return answerFinish;
        }

        public void setAnswerFinish(int answerFinish) {
            this.answerFinish = answerFinish;
        }

        public static class QuestionBean {

            private String question;
            /**
             * The right option is found by scanning this list for correct equal to 1; an option
             * without the flag stays 0 and so counts as wrong.
             */
            private List<AnswerListBean> answer_list;

            public String getQuestion() {
                return question;
            }

            public void setQuestion(String question) {
                this.question = question;
            }

            public List<AnswerListBean> getAnswer_list() {
                return answer_list;
            }

            public void setAnswer_list(List<AnswerListBean> answer_list) {
                this.answer_list = answer_list;
            }

            public static class AnswerListBean {

                private String answer;
                /**
                 * 1 for the right option, 0 for a wrong one.
                 */
                private int correct;

                public String getAnswer() {
                    return answer;
                }

                public void setAnswer(String answer) {
                    this.answer = answer;
                }

                public int getCorrect() {
                    return correct;
                }

                public void setCorrect(int correct) {
                    this.correct = correct;
                }
            }
        }

        /**
         * Boxes one gate gives: level 1 copper, 2 silver, 3 gold.
         */
        public static class RewardBean {

            /**
             * Each count stays 0 when its key is absent, so a reward with only box_level_1 set to
             * 2 means 2 copper, 0 silver and 0 gold.
             */
            private int box_level_1;
            private int box_level_2;
            private int box_level_3;

            public int getBox_level_1() {
                return box_level_1;
            }

            public void setBox_level_1(int box_level_1) {
                this.box_level_1 = box_level_1;
            }

            public int getBox_level_2() {
                return box_level_2;
            }

            public void setBox_level_2(int box_level_2) {
                this.box_level_2 = box_level_2;
            }

            public int getBox_level_3() {
                return box_level_3;
            }

            public void setBox_level_3(int box_level_3) {
                this.box_level_3 = box_level_3;
            }
        }
    }
}
