/*
 * Carries one tip between TipBeanSqlUtil and the screens; the constructor sets every field, and
 * only the title and detail can be changed afterwards.
 */
package com.syvolin.xlivetool.Bean;

/**
 * One stored tip. tipID is its stable unique id; order places it in the list.
 */
public class TipBean {

    /**
     * Database row key; null for a tip not yet stored, so TipBeanSqlUtil.add gives it a new row at
     * the end.
     */
    private Long id;
    private String tipID;
    private String tipTitle;
    private String tipDetail;
    private int order;
    private String remark;
    private int date;
    private boolean checked;

    public TipBean(Long id, String tipID, String tipTitle, String tipDetail, int order, String remark, int date, boolean checked) {
        this.id = id;
        this.tipID = tipID;
        this.tipTitle = tipTitle;
        this.tipDetail = tipDetail;
        this.order = order;
        this.remark = remark;
        this.date = date;
        this.checked = checked;
    }

    public Long getId() {
        return id;
    }

    public String getTipID() {
        return tipID;
    }

    public String getTipTitle() {
        return tipTitle;
    }

    /**
     * A changed text reaches storage only when the bean is passed to add again, which replaces the
     * row with the same TipID.
     */
    public void setTipTitle(String tipTitle) {
        this.tipTitle = tipTitle;
    }

    public String getTipDetail() {
        return tipDetail;
    }

    public void setTipDetail(String tipDetail) {
        this.tipDetail = tipDetail;
    }

    public int getOrder() {
        return order;
    }

    public String getRemark() {
        return remark;
    }

    public int getDate() {
        return date;
    }

    public boolean isChecked() {
        return checked;
    }
}
