/*
 * One named section with a list of TKItem entries that starts empty and is filled through
 * getItems.
 */
package com.tellenix.bean.xml;

import java.util.ArrayList;
import java.util.List;

/**
 * 章节练习中的一章(section)
 */
public class UnitTopicBean {
    private final String name;
    private final List<TKItem> items = new ArrayList<>();

    public UnitTopicBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public List<TKItem> getItems() {
        return items;
    }
}
