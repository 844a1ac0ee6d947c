/*
 * Wraps one DataBean with two lists. AmountOfIncomeAndExpenditureBean entries hold the strings cz
 * and jz. TransactionRecordBean entries hold a pay number, a name, an update text, sf and payType.
 * It extends BaseRequest for any shared fields, and all values arrive without setters.
 */
package com.bm.hb.olife.bean;

import com.bm.hb.olife.response.BaseRequest;

import java.util.List;

public class NewStreamResponse extends BaseRequest {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<AmountOfIncomeAndExpenditureBean> amountOfIncomeAndExpenditure;
        private List<TransactionRecordBean> transactionRecord;

        public List<AmountOfIncomeAndExpenditureBean> getAmountOfIncomeAndExpenditure() {
            return amountOfIncomeAndExpenditure;
        }

        public List<TransactionRecordBean> getTransactionRecord() {
            return transactionRecord;
        }

        public static class AmountOfIncomeAndExpenditureBean {
            private String cz;
            private String jz;

            public String getCz() {
                return cz;
            }

            public String getJz() {
                return jz;
            }
        }

        public static class TransactionRecordBean {
            /**
             * JavaBeans introspection derives the property name order_Pay_No from getOrder_Pay_No,
             * and update_Dates from getUpdate_Dates, while the fields keep their leading capitals,
             * so a mapper that matches fields and one that matches getters see different names.
             */
            private String Order_Pay_No;
            private String name;
            private String Update_Dates;
            private String sf;
            private String payType;

            public String getOrder_Pay_No() {
                return Order_Pay_No;
            }

            public String getName() {
                return name;
            }

            public String getUpdate_Dates() {
                return Update_Dates;
            }

            public String getSf() {
                return sf;
            }

            public String getPayType() {
                return payType;
            }
        }
    }
}
