/*
 * Opens the wrong-set page for one mastery state across all categories. WrongSetMode builds the
 * query, matching the last character of each row's status_queue, optionally narrowing by category,
 * oldest entry first.
 */
package com.tellenix.ixbebex.topic.modes;

import android.content.Context;

import com.tellenix.bean.TopicEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 错题集中一种状态的题：0未掌握、1待强化、2已消灭
 */
public class TopicModeNavigator {
    /**
     * Indexed by state for the page title, so state must be 0 to 2, or the constructor throws
     * ArrayIndexOutOfBoundsException.
     */
    private static final String[] STATE_NAMES = {"未掌握", "待强化", "已消灭"};

    public static void navigate(Context context, int state) {
        TopicModePerformer.start(context, new WrongSetMode(0, state));
    }

    /**
     * 错题集中的题；category为题目的MainTestItem，0为全部分类
     */
    static class WrongSetMode extends TopicModePerformer {
        private final int category;
        private final int state;

        WrongSetMode(int category, int state) {
            super("0", STATE_NAMES[state], null);
            this.category = category;
            this.state = state;
        }

        @Override
        protected List<TopicEntity> loadTopics(Context context) {
            List<String> args = new ArrayList<>();
            String sql = "SELECT DataBaseTest.* FROM TopicWrongSet INNER JOIN DataBaseTest"
                    + " ON TopicWrongSet.QuestionId=DataBaseTest.QuestionId WHERE TopicWrongSet.Deleted=0"
                    + " AND substr(status_queue,length(status_queue),1)=?";
            args.add(String.valueOf(state));
            if (category > 0) {
                sql += " AND DataBaseTest.MainTestItem=?";
                args.add(String.valueOf(category));
            }
            return queryTopics(sql + " ORDER BY TopicWrongSet.CreateTime", args.toArray(new String[0]));
        }
    }
}
