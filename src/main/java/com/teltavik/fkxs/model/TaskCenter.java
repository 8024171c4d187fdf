/*
 * Gson model of the task center: each menu group has a title, a subtitle and its task list, and
 * each task carries a title, award text, action string and state number.
 */
package com.teltavik.fkxs.model;

import java.util.List;

/**
 * 任务中心: the reply of /task/center, task groups each with its tasks.
 */
public class TaskCenter {
    public List<TaskCenter2> task_menu;

    /**
     * The fields are private and have only getters, so Gson fills them by reflection.
     */
    public static class TaskCenter2 {
        private String task_title;
        private String sub_title;
        private List<Taskcenter> task_list;

        public String getTask_title() {
            return task_title;
        }

        public String getSub_title() {
            return sub_title;
        }

        public List<Taskcenter> getTask_list() {
            return task_list;
        }

        public static class Taskcenter {
            private String task_title;
            private String task_award;
            private String task_action;
            private int task_state;// 1 已完成

            public String getTask_title() {
                return task_title;
            }

            public String getTask_award() {
                return task_award;
            }

            public String getTask_action() {
                return task_action;
            }

            /**
             * Compare this with 1 to tell whether a task is finished; this model does not tell
             * other values apart.
             */
            public int getTask_state() {
                return task_state;
            }
        }
    }
}
