/*
 * Click callback that receives the EtpsInvtListBean for an add action.
 */
package com.yc.aic.listener;

import com.yc.aic.model.EtpsInvtListBean;

public interface OnAddEtpsInvtClickListener {
    void onAddInvtInfoClick(EtpsInvtListBean bean);
}
