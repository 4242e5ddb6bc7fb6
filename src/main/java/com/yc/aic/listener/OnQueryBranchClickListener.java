package com.yc.aic.listener;

import com.yc.aic.model.CompanyBaseInfo;

/**
 * Click callback receiving the selected CompanyBaseInfo item.
 */
public interface OnQueryBranchClickListener {

    void onQueryBranchClick(CompanyBaseInfo selectItem);
}
