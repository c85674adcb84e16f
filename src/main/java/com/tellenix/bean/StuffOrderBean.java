/*
 * Carries a list of book orders from the server. Each order has item, payment, address, courier
 * and route-status fields, and a courier tracking result can be attached later through
 * setKdTraceQueryRsp.
 */
package com.tellenix.bean;

import androidx.annotation.Keep;

import com.tellenix.bean.bookorder.KdTraceQueryRsp;
import com.tellenix.enumerate.OrderRouteStatus;

import java.util.List;

/**
 * 接口响应
 */
@Keep
public class StuffOrderBean {
    private List<BookOrderBean> books;

    public List<BookOrderBean> getBooks() {
        return books;
    }

    /**
     * 一个教材订单；物流信息另从快递查询取得
     */
    @Keep
    public static class BookOrderBean {
        private String exchangeName;
        private String exchangeImg;
        private String exchangeUrl;
        private double money;
        private String payment;
        private String paymentAddr;
        private String logisticName;
        private String logisticNo;
        private OrderRouteStatus orderRouteStatus;
        /**
         * transient keeps this field out of Gson and Java serialization, so a parsed order starts
         * with null here until setKdTraceQueryRsp fills it.
         */
        private transient KdTraceQueryRsp kdTraceQueryRsp;

        public String getExchangeName() {
            return exchangeName;
        }

        public String getExchangeImg() {
            return exchangeImg;
        }

        public String getExchangeUrl() {
            return exchangeUrl;
        }

        public double getMoney() {
            return money;
        }

        public String getPayment() {
            return payment;
        }

        public String getPaymentAddr() {
            return paymentAddr;
        }

        public String getLogisticName() {
            return logisticName;
        }

        public String getLogisticNo() {
            return logisticNo;
        }

        public OrderRouteStatus getOrderRouteStatus() {
            return orderRouteStatus;
        }

        public KdTraceQueryRsp getKdTraceQueryRsp() {
            return kdTraceQueryRsp;
        }

        /**
         * Stores the result of a separate tracking query and replaces any earlier one.
         */
        public void setKdTraceQueryRsp(KdTraceQueryRsp kdTraceQueryRsp) {
            this.kdTraceQueryRsp = kdTraceQueryRsp;
        }
    }
}
