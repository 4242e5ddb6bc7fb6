/*
 * Holds one fixed table of Chinese guidance texts for enterprise change registration, keyed by the
 * integer index of a change type. It is filled once in a static initializer when the class loads,
 * and callers read it by looking up a change type's index. Each text tells the applicant which
 * documents to submit for one kind of change: name, address, legal representative, registered
 * capital reduction, business scope, investors or investor name.
 */
package com.yc.aic.ui.etpschange;

import com.yc.aic.enums.ChangeType;

import java.util.HashMap;
import java.util.Map;

public class EtpsChangeHint {
    /**
     * Keys come from ChangeType.getIndex(), so two types sharing an index would leave only the
     * later text; a type with no entry gets null from get.
     */
    public static final Map<Integer,String> hintMaps = new HashMap<>();

    static {
        hintMaps.put(ChangeType.ETPS_NAME.getIndex(),
                "\u00a0\u00a0\u00a0\u00a0◆ 变更名称的，应当向其登记机关提出申请。申请名称超出登记机关管辖权限的，由登记机关向有该名称核准权的上级登记机关申报。\n");

        // The address text has several paragraphs joined by newlines, each indented the same way,
        // and unlike the single-paragraph entries it has no trailing newline.
        hintMaps.put(ChangeType.ADDRESS.getIndex(),
                "\u00a0\u00a0\u00a0\u00a0◆ 变更住所的，提交变更后住所的使用证明。\n" +
                        "\u00a0\u00a0\u00a0\u00a0属于自有房产的，提交房屋产权证明；属于自有房产但未取得房屋产权证明的，提交县（市、区）政府房产管理部门、乡镇人民政府（街道办事处）、各类经济功能区管委会（如经济技术开发区、工业园区、科技园区管委会）或者居（村）委会等机构出具的场所证明。场所证明内容须包含场所的具体地址、权属主体以及出具机构同意该场所用于经营用途的意见。购买的商品房未取得房屋产权证明的，提交购房合同复印件及建筑工程竣工验收合格证明材料复印件。\n" +
                        "\u00a0\u00a0\u00a0\u00a0租赁（借用）房屋作为住所（经营场所）登记的，提交租赁（借用）合同和房屋权属证明。租赁（借用）宾馆、饭店（酒店）作为住所（经营场所）的，提交租赁（借用）合同和宾馆、饭店（酒店）营业执照复印件。租赁市场铺位作为住所（经营场所）的，提交铺位租赁合同和市场企业营业执照复印件。\n" +
                        "\u00a0\u00a0\u00a0\u00a0将住宅改变为经营性用房，属城镇房屋的，应提交住所（经营场所）所在地居民委员会或业主委员会出具的有利害关系的业主同意将住宅改变为经营性用房的证明文件。\n" +
                        "\u00a0\u00a0\u00a0\u00a0对利用住宅从事电子商务、设计策划、文化创意、软件开发、信息服务、管理咨询等不存在安全隐患、环境污染、影响居民正常生活秩序和身体健康、生命财产安全的市场主体，办理市场监管登记时，可免予提交业主委员会或者居民（村民）委员会出具的相关证明材料，申请人应提交包括遵守相关法律规定，遵守公序良俗，若存在污染、扰民等情形，主动消除不良影响，并办理住所变更登记的承诺。");

        hintMaps.put(ChangeType.LEGAL_PERSON.getIndex(),
                "\u00a0\u00a0\u00a0\u00a0◆ 变更法定代表人的，根据公司章程的规定提交原任法定代表人的免职证明和新任法定代表人的任职证明及身份证件复印件；公司法定代表人更改姓名的，只需提交公安部门出具的证明。\n");

        hintMaps.put(ChangeType.CPTL_TOTAL.getIndex(),
                "\u00a0\u00a0\u00a0\u00a0◆ 减少注册资本的，提交在报纸上刊登公司减少注册资本公告的有关证明和公司债务清偿或者债务担保情况的说明。应当自公告之日起45日后申请变更登记。\n");

        // Like the address and investor entries, this text has no trailing newline, so a caller
        // joining texts must add its own separator after it.
        hintMaps.put(ChangeType.TRD_SCOPE.getIndex(),
                "\u00a0\u00a0\u00a0\u00a0◆ 变更经营范围的，公司申请登记的经营范围中有法律、行政法规和国务院决定规定必须在登记前报经批准的项目，提交有关批准文件或者许可证件的复印件。审批机关单独批准分公司经营许可经营项目的，公司可以凭分公司的许可经营项目的批准文件、证件申请增加相应经营范围，但应当在申请增加的经营范围后标注“（限分支机构经营）”字样。");


        hintMaps.put(ChangeType.INVESTOR.getIndex(),
                "\u00a0\u00a0\u00a0\u00a0◆ 变更股东的，股东向其他股东转让全部股权的，提交股东双方签署的股权转让协议或者股权交割证明。\n" +
                        "\u00a0\u00a0\u00a0\u00a0股东向股东以外的人转让股权的，提交其他股东过半数同意的文件；其他股东接到通知三十日未答复的，提交拟转让股东就转让事宜发给其他股东的书面通知；股东双方签署的股权转让协议或者股权交割证明；新股东的主体资格证明或自然人身份证件复印件。\n" +
                        "\u00a0\u00a0\u00a0\u00a0公司章程对股权转让另有规定的，从其规定。\n" +
                        "\u00a0\u00a0\u00a0\u00a0人民法院依法裁定划转股权的，应当提交人民法院的裁定书，无须提交股东双方签署的股权转让协议或者股权交割证明和其他股东过半数同意的文件；国务院、地方人民政府或者其授权的本级人民政府国有资产监督管理机构划转国有资产相关股权的，提交国务院、地方人民政府或者其授权的本级人民政府国有资产监督管理机构关于划转股权的文件，无须提交股东双方签署的股权转让协议或者股权交割证明。");

        hintMaps.put(ChangeType.INVESTOR_NAME.getIndex(),
                "\u00a0\u00a0\u00a0\u00a0◆ 变更股东或发起人名称或姓名的，提交股东或发起人名称或姓名变更证明；股东或发起人更名后新的主体资格证明或者自然人身份证件复印件。\n");
    }

}
