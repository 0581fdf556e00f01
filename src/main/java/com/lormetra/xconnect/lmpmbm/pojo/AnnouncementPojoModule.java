/*
 * Holds a boolean status and a list of MonthListBean records, each carrying four string fields.
 * Accessor names don't match field names: getmessage and setmessage read and write the field data,
 * and getMonth and setMonth work on the field id.
 */
package com.lormetra.xconnect.lmpmbm.pojo;

import java.util.List;

public class AnnouncementPojoModule {
    /**
     * A boolean field, so it reads false until setStatus is called.
     */
    private boolean status;
    private List<MonthListBean> data;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    /**
     * Returns the stored list itself, or null if setmessage was never called.
     */
    public List<MonthListBean> getmessage() {
        return data;
    }
    public void setmessage(List<MonthListBean> message) {
        this.data = message;
    }
    public static class MonthListBean {
        private String id;
        private String andata;
        private String andate;
        private String anupdate_date;

        public String getMonth() {
            return id;
        }

        public void setMonth(String month) {
            this.id = month;
        }

        public String getandata() {
            return andata;
        }

        public void setandata(String andata) {
            this.andata = andata;
        }

        public String getandate() {
            return andate;
        }

        public void setandate(String andate) {
            this.andate = andate;
        }

    }
}
