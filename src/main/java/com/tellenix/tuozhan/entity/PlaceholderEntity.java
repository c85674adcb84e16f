package com.tellenix.tuozhan.entity;

/*
占位实体类
 */
public class PlaceholderEntity {

}
