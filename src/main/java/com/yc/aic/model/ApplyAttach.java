/*
 * Models a three-level record: one application header in etpsApp, a list of material entries in
 * etpsAppendixList, and inside each entry a list of its attached files. Readers take the header
 * first, then walk each material entry and its etpsAppendixAttachList. Every field is public and
 * starts as null or 0 until set, so each list needs a null check before iterating.
 */
package com.yc.aic.model;

import java.util.List;

/**
 * 设立企业申请->申办材料接口响应类
 */
public class ApplyAttach {
    public EtpsApply etpsApp;
    public List<EtpsAppendixListItem> etpsAppendixList;

    /**
     * Application header; appMode and appStatus are Strings, so their codes such as 1 and 2 must
     * be compared as text, not as ints.
     */
    public static class EtpsApply {
        /**
         * 日期
         */
        public String appDate;
        /**
         * 申请方式：1 现场申办 2 网上申报
         */
        public String appMode;
        /**
         * 申请编号
         */
        public String appNo;
        /**
         * 申请状态
         */
        public String appStatus;
        /**
         * 报名类型
         */
        public String appType;
        /**
         * 申请类型
         */
        public String companyType;
        /**
         * etpsId
         */
        public String etpsId;
        /**
         * 申请企业名称
         */
        public String etpsName;
        public int id;
        public String memo;
        public String regOrgan;
        public int registrantId;
        public String sExtSrc;
        public String signature;
        /**
         * 状态日期
         */
        public String statusDate;
        public String statusId;
    }

    /**
     * One material entry; its int ids default to 0 and its Strings to null until set.
     */
    public static class EtpsAppendixListItem {
        /**
         * 申请id
         */
        public int appId;
        /**
         * 申请编号
         */
        public String appNo;
        /**
         * 材料名称
         */
        public String appendixName;
        /**
         * 文件UUID
         */
        public String appendixUuid;
        /**
         * Per-file records for this material; null until assigned, so check before iterating.
         */
        public List<EtpsAppendixAttachListItem> etpsAppendixAttachList;
        public int etpsAppendixId;
        public int id;
        public String memo;
        public String operationType;
        /**
         * oss存储类型
         */
        public String ossType;
        public String priPid;
        public String upFile;

        /**
         * One uploaded file, carrying both filePath and a preview url plus ossType, so a reader
         * can locate the stored file and show it.
         */
        public static class EtpsAppendixAttachListItem {
            public String appFileName;
            public String appFilePath;
            public int appId;
            public String appNo;
            public int appendixId;
            public String code;
            public int etpsAppendixAttachId;
            public int etpsAppendixId;
            /**
             * 附件路径
             */
            public String filePath;
            public int id;
            public String newFileName;
            /**
             * 附件原始名称
             */
            public String originFileName;
            /**
             * oss存储类型
             */
            public String ossType;
            public String signature;
            /**
             * 附件预览地址
             */
            public String url;
        }
    }
}
