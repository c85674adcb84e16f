/*
 * Two-level wrapper, so the list is written under mailNos and then mailNo.
 */
package com.tellenix.bean.bookorder;

import androidx.annotation.Keep;

import java.util.List;

/**
 * 快递查询的运单号：{"mailNos":{"mailNo":[...]}}
 */
@Keep
public class MailNos {
    public MailNosBean mailNos;

    @Keep
    public static class MailNosBean {
        public List<String> mailNo;
    }
}
