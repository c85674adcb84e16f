/*
 * Parses version.xml from a stream into a version code, update type, description, timestamp and
 * file size, and closes the stream in all cases. Only start tags at depth 2, which are the root's
 * direct children, are read. Unknown tags are skipped, and absent tags keep their defaults of zero
 * or null.
 */
package com.tellenix.func.resource;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;

/**
 * 题库资源包的版本文件version.xml：
 * &lt;version&gt;&lt;versionCode/&gt;&lt;updateType/&gt;&lt;updateDesc/&gt;&lt;timeStamp/&gt;&lt;fileSize/&gt;&lt;/version&gt;
 * updateType 0自动更新，1提示更新，2强制更新；timeStamp为毫秒；fileSize为资源包字节数
 */
public class TopicResourceVersion {
    private double versionCode;
    private int updateType;
    private String updateDesc;
    private long timeStamp;
    private long fileSize;

    public TopicResourceVersion(InputStream in) throws IOException, XmlPullParserException {
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            // nextText moves the parser to the child's end tag, so the loop's next call continues
            // after that element.
            while (parser.next() != XmlPullParser.END_DOCUMENT) {
                if (parser.getEventType() != XmlPullParser.START_TAG || parser.getDepth() != 2) {
                    continue;
                }
                String name = parser.getName();
                // Text is trimmed before parsing, so surrounding whitespace is allowed.
                // Non-numeric text in a numeric tag throws NumberFormatException.
                String text = parser.nextText().trim();
                if ("versionCode".equals(name)) {
                    // Parsed as a double, so a code such as 2.5 is accepted.
                    versionCode = Double.parseDouble(text);
                } else if ("updateType".equals(name)) {
                    updateType = Integer.parseInt(text);
                } else if ("updateDesc".equals(name)) {
                    // A blank description becomes null.
                    updateDesc = text.isEmpty() ? null : text;
                } else if ("timeStamp".equals(name)) {
                    timeStamp = Long.parseLong(text);
                } else if ("fileSize".equals(name)) {
                    fileSize = Long.parseLong(text);
                }
            }
        } finally {
            in.close();
        }
    }

    public double getVersionCode() {
        return versionCode;
    }

    public int getUpdateType() {
        return updateType;
    }

    public String getUpdateDesc() {
        return updateDesc;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public long getFileSize() {
        return fileSize;
    }
}
