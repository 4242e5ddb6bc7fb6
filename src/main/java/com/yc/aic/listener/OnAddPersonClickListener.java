/*
 * Click callback for adding a person, receiving a name and an rybm string.
 */
package com.yc.aic.listener;

public interface OnAddPersonClickListener {
    void onAddPersonClick(String name,String rybm);
}
