/*
 * Unlike the game reply, this one carries a numeric code and a plain list of questions. It has
 * only getters, since Gson writes the private fields directly.
 */
package ahd.com.aqb.models;

import java.util.List;

/**
 * Answer of debris/replyProblemDrill, read with Gson: a batch of practice questions.
 */
public class GameAnswerTrainBean {

    private int code;
    private List<ResultBean> result;

    public int getCode() {
        return code;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private String question;
        /**
         * The options of one question; an option that lacks correct stays 0 and reads as wrong.
         */
        private List<AnswerBean> answer;

        public String getQuestion() {
            return question;
        }

        public List<AnswerBean> getAnswer() {
            return answer;
        }

        public static class AnswerBean {

            private String answer;
            /**
             * 1 for the right option, 0 for a wrong one.
             */
            private int correct;

            public String getAnswer() {
                return answer;
            }

            public int getCorrect() {
                return correct;
            }
        }
    }
}
