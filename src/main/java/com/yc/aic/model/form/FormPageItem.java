/*
 * Describes one page of a dynamic form, with its elements held in a flat list. After fillGroupList
 * runs, the same element objects are also split into titled groups, one per LABEL element. The
 * right-list fields hold key names and ordered key-value rows.
 */
package com.yc.aic.model.form;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class FormPageItem {
    public int id;// id
    public String title;// 标题
    public int pageNumber;//页码
    public String name;//页码名称
    public String navName;// 导航名称

    public String companyType;
    public String listTitle;
    public String pageType;// 页面类型
    public ArrayList<FormElement> formElementList;
    public ArrayList<FormGroup> formGroupList;

    public ArrayList<String> rightListKey;
    public ArrayList<LinkedHashMap<String, Object>> rightCompleteList;

    // 以 LABEL 元素为分组标题，将其后的元素归入该分组
    public void fillGroupList(){
        if(formElementList != null && formElementList.size() > 0){
            FormGroup formGroup = null;
            // A new list replaces formGroupList on every call, so calling again rebuilds the
            // groups instead of appending. With a null or empty formElementList, any earlier
            // groups are left as they were.
            formGroupList = new ArrayList<>();
            for(int index = 0; index < formElementList.size(); index ++){
                FormElement formElement = formElementList.get(index);
                // The match ignores case. A LABEL element only supplies a title and is never added
                // to a group itself.
                if("LABEL".equalsIgnoreCase(formElement.elementType)){
                    formGroup = new FormGroup();
                    formGroup.groupTitle = formElement.title;
                    formGroup.formElementItems = new ArrayList<>();
                    formGroupList.add(formGroup);
                }else{
                    // Elements before the first LABEL have no group yet and are dropped; for
                    // example [TEXT a, LABEL X, TEXT b, LABEL Y] gives group X holding only b and
                    // an empty group Y.
                    if(formGroup != null){
                        if(formGroup.formElementItems != null){
                            formGroup.formElementItems.add(formElement);
                        }
                    }
                }
            }
        }
    }
}
