/*
 * Loads the installed question bank of the current product from ChapterInfo.xml into page,
 * section, item and exam objects plus a flat question list. Both getters call load, which
 * re-parses only when the file's path or modification time changes, so switching product or
 * updating the file takes effect on the next call. Parsing walks the start tags in one pass,
 * keeping the latest chapter, section, exam, item and options list as the parent of the tags that
 * follow.
 */
package com.tellenix.topicbank;

import android.content.Context;
import android.util.Xml;

import com.tellenix.bean.TopicEntity;
import com.tellenix.bean.xml.Chapter;
import com.tellenix.bean.xml.Exam;
import com.tellenix.bean.xml.TKItem;
import com.tellenix.bean.xml.Test;
import com.tellenix.bean.xml.UnitTopicBean;
import com.tellenix.func.resource.ResourceStore;
import com.tellenix.global.ProductManager;

import org.xmlpull.v1.XmlPullParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 当前科目已安装的题库：资源目录中的ChapterInfo.xml。
 * <pre>
 * &lt;tiku&gt;
 *   &lt;chapter&gt;                       每页一个，按PageSet的顺序，第n页的题目MainTestItem为n
 *     &lt;section name&gt;                章节练习的一章
 *       &lt;item id name role [share target]&gt;   一节；role为free、taste、share或vip
 *         &lt;q id answer stem analysis&gt;&lt;o&gt;选项&lt;/o&gt;…&lt;/q&gt;
 *     &lt;exam name hardness score&gt;     考试，其中为&lt;test id name role&gt;试卷，试卷中为题目
 * </pre>
 * 文件改变(重装、更新、换科目)后重新读取。
 */
public class TopicBankManager {
    public static final String CHAPTER_FILE = "ChapterInfo.xml";
    private static TopicBankManager instance;

    private final Context context;
    /**
     * Path plus modification time of the last successful load; null until then.
     */
    private String loadedFrom;
    private List<Chapter> chapters = new ArrayList<>();
    private List<TopicEntity> topics = new ArrayList<>();

    private TopicBankManager(Context context) {
        this.context = context;
    }

    public static synchronized TopicBankManager getInstance(Context context) {
        if (instance == null) {
            instance = new TopicBankManager(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * 各页，按PageSet的顺序；题库未安装时为空
     */
    public synchronized List<Chapter> getChapters() {
        load();
        return chapters;
    }

    /**
     * 题库的全部题目
     */
    public synchronized List<TopicEntity> getTopics() {
        load();
        return topics;
    }

    private void load() {
        File file = new File(new ResourceStore(context, ProductManager.getCurrentProduct().getProductType())
                .getResourceDir(), CHAPTER_FILE);
        // A missing file has modification time 0, giving a key like ".../ChapterInfo.xml@0", so an
        // absent bank is cached as empty until the file appears.
        String key = file.getPath() + "@" + file.lastModified();
        if (key.equals(loadedFrom)) {
            return;
        }
        // Fresh lists rather than clear(), so lists handed out earlier keep their old content.
        chapters = new ArrayList<>();
        topics = new ArrayList<>();
        if (file.isFile()) {
            try (InputStream in = new FileInputStream(file)) {
                parse(in);
            } catch (Exception e) {
                throw new IllegalStateException("cannot read " + file, e);
            }
        }
        // Set only after parsing succeeds; a failed parse leaves loadedFrom unchanged, so the next
        // call tries again.
        loadedFrom = key;
    }

    private void parse(InputStream in) throws Exception {
        XmlPullParser p = Xml.newPullParser();
        p.setInput(in, "UTF-8");
        Chapter chapter = null;
        UnitTopicBean section = null;
        Exam exam = null;
        TKItem item = null;
        List<String> options = null;
        for (int event = p.getEventType(); event != XmlPullParser.END_DOCUMENT; event = p.next()) {
            // Only start tags matter; text and end tags are skipped, except the text of an <o>,
            // which nextText reads directly.
            if (event != XmlPullParser.START_TAG) {
                continue;
            }
            switch (p.getName()) {
                case "chapter":
                    chapter = new Chapter();
                    chapters.add(chapter);
                    break;
                case "section":
                    section = new UnitTopicBean(attr(p, "name"));
                    // A section, item, exam or q relies on its enclosing tag having been seen
                    // first; the current chapter, section, exam and item are not cleared at end
                    // tags, so children attach to the most recent one.
                    chapter.getSections().add(section);
                    break;
                case "item":
                    item = new TKItem(number(p, "id"), attr(p, "name"), attr(p, "role"),
                            number(p, "share"), attr(p, "target"));
                    section.getItems().add(item);
                    break;
                case "exam":
                    exam = new Exam(attr(p, "name"), attr(p, "hardness"),
                            attr(p, "score"));
                    chapter.getExams().add(exam);
                    break;
                case "test":
                    Test test = new Test(number(p, "id"), attr(p, "name"), attr(p, "role"),
                            number(p, "share"), attr(p, "target"));
                    exam.getTests().add(test);
                    // A test is also the current item, so questions inside it take the test's id.
                    item = test;
                    break;
                case "q":
                    options = new ArrayList<>();
                    // chapters.size() is the 1-based page number of the current chapter, e.g.
                    // questions under the second <chapter> get 2. The options list is passed in
                    // now, and the following <o> tags append to that same list object.
                    topics.add(new TopicEntity(number(p, "id"), chapters.size(), item.getId(), attr(p, "stem"),
                            options, attr(p, "answer"), attr(p, "analysis")));
                    break;
                case "o":
                    options.add(p.nextText());
                    break;
                default:
            }
        }
    }

    private static String attr(XmlPullParser p, String name) {
        return p.getAttributeValue(null, name);
    }

    private static int number(XmlPullParser p, String name) {
        String value = attr(p, name);
        // A missing attribute gives 0; a non-numeric one throws NumberFormatException, which load
        // wraps in IllegalStateException.
        return value == null ? 0 : Integer.parseInt(value);
    }
}
