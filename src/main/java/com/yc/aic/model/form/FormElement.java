/*
 * Plain data holder for one dynamic form element: its type, title, order priority, owning page,
 * null rule, placeholder, dictionary options, and a link to another element's name and value;
 * FormPageItem.fillGroupList reads elementType and title from it.
 */
package com.yc.aic.model.form;

import com.yc.aic.model.DictValue;

import java.util.ArrayList;

public class FormElement {
    public int id;
    public int dictId;
    public String name;
    public String title; // 元素的标题
    public String alias;
    public String elementType;//类型
    public int priority;// 优先级
    public int pageId;
    public String canNull;// 值是否可为空
    public String placeHolder;// 填充内容占位符
    public String valueType;
    public String inList;
    public String inSign;
    public String frontUrl;
    public String backUrl;
    public String regOrganName;
    public String positionName;
    public String industryName;
    public String dictName;
    public String dictCode;
    public ArrayList<DictValue> dictValueList;
    /**
     * Typed as Object so a filled-in value of any kind fits; readers must check and cast it
     * themselves.
     */
    public Object completedVal;
    public String relyElementName;
    public String relyElementValue;
    public String inSubmit;
}
