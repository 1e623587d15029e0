/*
 * Callback with one method, result, delivering a list of grade entries.
 */
package com.syvolin.xlivetool.Share.inteface;

import com.syvolin.xlivetool.Share.Bean.SearchMsgBeanRes;

import java.util.List;

public interface OnMsgListener {
    void result(List<SearchMsgBeanRes.BodyBean.DataBean.GradeListBean> gradeList);
}
