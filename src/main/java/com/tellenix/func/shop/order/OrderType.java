/*
 * The server type code is the ordinal, so the constants must not be reordered.
 */
package com.tellenix.func.shop.order;

/**
 * 订单类型，序号即服务器的类型码(直播试听为3，课程购买与升级为0与5)
 */
public enum OrderType {
    VideoCourse, TopicLib, Book, LiveAudition, LuckBuy, CourseUpdate, AccurateTopic;

    public int getType() {
        return ordinal();
    }
}
