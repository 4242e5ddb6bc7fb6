/*
 * Supplies fixed option lists for company registration, change, deregistration and dissolution
 * records. Each list pairs a numeric code with a Chinese display label. Every method is static,
 * takes no arguments and keeps no state. Each call builds a new ArrayList, or a new HashMap for
 * the change items, from literals or from enum getters. So no call order is needed, and a caller
 * may change the copy it gets without affecting later calls. A code is meaningful only together
 * with the list it came from, because several lists reuse the same codes with other labels.
 */
package com.yc.aic.common;

import com.yc.aic.enums.BranchType;
import com.yc.aic.enums.CetfType;
import com.yc.aic.enums.ClearTitle;
import com.yc.aic.enums.LeaderSign;
import com.yc.aic.enums.LicenAcceptType;
import com.yc.aic.enums.PecipientType;
import com.yc.aic.enums.PositionType;
import com.yc.aic.model.DictValue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds only static builders and caches nothing, so each getter rebuilds its list on every call;
 * the 240-entry country list and the 58-entry ethnic list are rebuilt in full each time.
 */
public class DataProvider {

    /**
     * 企业性质（企业类型）
     * @return
     */
    public static ArrayList<DictValue> getEtpsTypeData() {
        // Eighteen enterprise types coded from 190003 to 190025 with gaps in the numbering, so a
        // list index cannot be turned into a code by arithmetic; a label has to be found by
        // matching the code. The list order groups limited companies first, then listed
        // joint-stock companies, then unlisted ones.
        ArrayList<DictValue> result = new ArrayList<DictValue>();

        result.add(new DictValue(190003, "有限责任公司(国有独资)"));
        result.add(new DictValue(190005, "有限责任公司(外商投资企业合资)"));
        result.add(new DictValue(190006, "有限责任公司(外商投资企业与内资合资)"));
        result.add(new DictValue(190007, "有限责任公司(外商投资企业法人独资)"));
        result.add(new DictValue(190008, "有限责任公司(自然人投资或控股)"));
        result.add(new DictValue(190009, "有限责任公司(国有控股)"));
        result.add(new DictValue(190011, "有限责任公司(自然人独资)"));
        result.add(new DictValue(190012, "有限责任公司(自然人投资或控股的法人独资)"));
        result.add(new DictValue(190013, "有限责任公司(非自然人投资或控股的法人独资)"));
        // Catch-all for limited companies, placed last in the limited-company group; the
        // joint-stock entries that follow have their own catch-alls at 190020 and 190025.
        result.add(new DictValue(190014, "其他有限责任公司"));
        result.add(new DictValue(190017, "股份有限公司(上市、外商投资企业投资)"));
        result.add(new DictValue(190018, "股份有限公司(上市、自然人投资或控股)"));
        result.add(new DictValue(190019, "股份有限公司(上市、国有控股)"));
        result.add(new DictValue(190020, "其他股份有限公司(上市)"));
        // The unlisted joint-stock group mirrors the listed group entry for entry, with each code
        // offset by 5, e.g. 190017 listed and 190022 unlisted for foreign-invested.
        result.add(new DictValue(190022, "股份有限公司(非上市、外商投资企业投资)"));
        result.add(new DictValue(190023, "股份有限公司(非上市、自然人投资或控股)"));
        result.add(new DictValue(190024, "股份有限公司(非上市、国有控股)"));
        result.add(new DictValue(190025, "其他股份有限公司(非上市)"));

        return result;
    }

    /**
     * 经营类别
     * @return
     */
    public static ArrayList<DictValue> getEtpsClassData() {
        // Seven consecutive codes, 250001 to 250007, so index i holds code 250001 + i; e.g. index
        // 3 gives 250004, the catering class.
        ArrayList<DictValue> result = new ArrayList<DictValue>();

        result.add(new DictValue(250001, "种植养殖类"));
        result.add(new DictValue(250002, "食品生产类"));
        result.add(new DictValue(250003, "食品经营类"));
        result.add(new DictValue(250004, "饮食类"));
        result.add(new DictValue(250005, "食品流通类"));
        // Two catch-alls end the list, 250006 for other food businesses and 250007 for everything
        // else, so a non-food enterprise falls under 250007 rather than 250006.
        result.add(new DictValue(250006, "其它食品经营类"));
        result.add(new DictValue(250007, "其它类"));

        return result;
    }

    /**
     * 行业名称
     * @return
     */
    public static ArrayList<DictValue> getIndustryPhyData() {
        // Twenty industry sectors coded 40001 to 40020 in order with no gaps, so the ninth entry,
        // at index 8, carries 40009.
        ArrayList<DictValue> result = new ArrayList<DictValue>();

        result.add(new DictValue(40001, "农、林、牧、渔业"));
        result.add(new DictValue(40002, "采矿业"));
        result.add(new DictValue(40003, "制造业"));
        result.add(new DictValue(40004, "电力、热力、燃气及水生产和供应业"));
        result.add(new DictValue(40005, "建筑业"));
        result.add(new DictValue(40006, "批发和零售业"));
        result.add(new DictValue(40007, "交通运输、仓储和邮政业"));
        result.add(new DictValue(40008, "住宿和餐饮业"));
        result.add(new DictValue(40009, "信息传输、软件和信息技术服务业"));
        result.add(new DictValue(40010, "金融业"));
        result.add(new DictValue(40011, "房地产业"));
        result.add(new DictValue(40012, "租赁和商业服务业"));
        result.add(new DictValue(40013, "科学研究和技术服务业"));
        result.add(new DictValue(40014, "水利、环境和公共设施管理业"));
        result.add(new DictValue(40015, "居民服务、修理和其他服务业"));
        result.add(new DictValue(40016, "教育"));
        result.add(new DictValue(40017, "卫生和社会工作"));
        result.add(new DictValue(40018, "文化、体育和娱乐业"));
        result.add(new DictValue(40019, "公共管理、社会保障和社会组织"));
        result.add(new DictValue(40020, "国际组织"));

        return result;
    }

    /**
     * Builds the two licence-receipt choices from LicenAcceptType, window before express; codes
     * and labels both come from the enum getters, so changing the enum changes this list too.
     */
    public static ArrayList<DictValue> getReceiveTypeData() {
        ArrayList<DictValue> result = new ArrayList<DictValue>();

        result.add(new DictValue(LicenAcceptType.window.getId(), LicenAcceptType.window.getTitle()));
        result.add(new DictValue(LicenAcceptType.express.getId(), LicenAcceptType.express.getTitle()));

        return result;
    }

    /**
     * Two recipient choices from PecipientType, with NO added before YES, so a picker shows the
     * negative choice first; the codes are whatever the enum's getId returns.
     */
    public static ArrayList<DictValue> getPecipientTypeData() {
        ArrayList<DictValue> result = new ArrayList<DictValue>();

        result.add(new DictValue(PecipientType.NO.getId(), PecipientType.NO.getTitle()));
        result.add(new DictValue(PecipientType.YES.getId(), PecipientType.YES.getTitle()));

        return result;
    }

    /**
     * Eleven member positions from PositionType, in the order of the add calls rather than by
     * code: supervisor first, then the three combined roles that hold a manager post, then the
     * single roles.
     */
    public static ArrayList<DictValue> getMemberPositionData() {
        ArrayList<DictValue> result = new ArrayList<DictValue>();

        result.add(new DictValue(PositionType.SUPERVISOR.getId(), PositionType.SUPERVISOR.getTitle()));
        result.add(new DictValue(PositionType.CHAIRMAN_AND_MANAGER.getId(), PositionType.CHAIRMAN_AND_MANAGER.getTitle()));
        result.add(new DictValue(PositionType.DIRECTOR_AND_MANAGER.getId(), PositionType.DIRECTOR_AND_MANAGER.getTitle()));
        result.add(new DictValue(PositionType.EXECUTIVE_DIRECTOR_AND_MANAGER.getId(), PositionType.EXECUTIVE_DIRECTOR_AND_MANAGER.getTitle()));
        result.add(new DictValue(PositionType.CHAIRMAN.getId(), PositionType.CHAIRMAN.getTitle()));
        result.add(new DictValue(PositionType.VICE_CHAIRMAN.getId(), PositionType.VICE_CHAIRMAN.getTitle()));
        result.add(new DictValue(PositionType.DIRECTOR.getId(), PositionType.DIRECTOR.getTitle()));
        result.add(new DictValue(PositionType.EXECUTIVE_DIRECTOR.getId(), PositionType.EXECUTIVE_DIRECTOR.getTitle()));
        result.add(new DictValue(PositionType.GENERAL_MANAGER.getId(), PositionType.GENERAL_MANAGER.getTitle()));
        result.add(new DictValue(PositionType.VICE_GENERAL_MANAGER.getId(), PositionType.VICE_GENERAL_MANAGER.getTitle()));
        result.add(new DictValue(PositionType.MANAGER.getId(), PositionType.MANAGER.getTitle()));

        return result;
    }

    /**
     * 职务产生方式
     * @return
     */
    public static ArrayList<DictValue> getPositionGenTypeData() {
        // Six ways a position is filled, coded 300001 to 300006 in order, with 300006 as the
        // catch-all for any other way.
        ArrayList<DictValue> result = new ArrayList<DictValue>();

        result.add(new DictValue(300001, "任命"));
        result.add(new DictValue(300002, "委派"));
        result.add(new DictValue(300003, "选举"));
        result.add(new DictValue(300004, "聘任"));
        result.add(new DictValue(300005, "指定"));
        result.add(new DictValue(300006, "其他"));

        return result;
    }

    /**
     * Two sex codes, 320001 and 320002; neither is 0 or 1, so a boolean-style 0/1 value matches no
     * entry here.
     */
    public static ArrayList<DictValue> getSexData() {
        ArrayList<DictValue> result = new ArrayList<DictValue>();

        result.add(new DictValue(320001, "男"));
        result.add(new DictValue(320002, "女"));

        return result;
    }

    /**
     * Built from LeaderSign through getIndex and getName, not the getId/getTitle pair used for
     * most other enums here, with NO added before YES.
     */
    public static ArrayList<DictValue> getLeaderSignData() {
        ArrayList<DictValue> result = new ArrayList<DictValue>();

        result.add(new DictValue(LeaderSign.NO.getIndex(), LeaderSign.NO.getName()));
        result.add(new DictValue(LeaderSign.YES.getIndex(), LeaderSign.YES.getName()));

        return result;
    }

    //清算组成员职位数据
    public static ArrayList<DictValue> getClearTitleData() {
        // Built from ClearTitle with getIndex for the code but getTitle for the label; principal
        // is added before member, so the head of the clearing group appears first.
        ArrayList<DictValue> result = new ArrayList<DictValue>();

        result.add(new DictValue(ClearTitle.PRINCIPAL.getIndex(), ClearTitle.PRINCIPAL.getTitle()));
        result.add(new DictValue(ClearTitle.MEMBER.getIndex(), ClearTitle.MEMBER.getTitle()));

        return result;
    }

    /**
     * 投资人种类(投资人),即投资人类型
     *
     * @return
     */
    public static ArrayList<DictValue> getEntityTypeGbData() {
        // Seventeen investor types coded from 90002 to 90021 with gaps, so a code between them
        // that is not added here has no label in this list.
        ArrayList<DictValue> result = new ArrayList<DictValue>();

        result.add(new DictValue(90002, "企业法人"));
        result.add(new DictValue(90003, "事业法人"));
        result.add(new DictValue(90004, "社团法人"));
        result.add(new DictValue(90005, "机关法人"));
        result.add(new DictValue(90006, "外商投资企业"));
        // Natural persons are split into farmers (90008) and non-farmers (90009), and foreign
        // natural persons (90015) and overseas Chinese (90016) get codes of their own, so a
        // person-type check has to accept all four codes.
        result.add(new DictValue(90008, "农民自然人"));
        result.add(new DictValue(90009, "非农民自然人"));
        result.add(new DictValue(90011, "外国(地区)企业"));
        result.add(new DictValue(90012, "外国(地区)经济组织"));
        result.add(new DictValue(90013, "外商投资投资性公司"));
        result.add(new DictValue(90014, "外商投资创业投资企业"));
        result.add(new DictValue(90015, "外国（地区）自然人"));
        result.add(new DictValue(90016, "华侨"));
        result.add(new DictValue(90018, "内资合伙企业"));
        result.add(new DictValue(90019, "外商投资合伙企业"));
        result.add(new DictValue(90020, "个人独资企业"));
        result.add(new DictValue(90021, "其他投资者"));


        return result;
    }

    /**
     * 分公司类型
     * @return
     */
    public static ArrayList<DictValue> getBranchTypeData() {
        // Built from BranchType through getIndex and getName; the province entry is added before
        // the catch-all other entry.
        ArrayList<DictValue> result = new ArrayList<DictValue>();

        result.add(new DictValue(BranchType.PROVINCE.getIndex(), BranchType.PROVINCE.getName()));
        result.add(new DictValue(BranchType.OTHER.getIndex(), BranchType.OTHER.getName()));

        return result;
    }

    /**
     * 执照类型
     * @return
     */
    public static ArrayList<DictValue> getLicTypeData() {
        // Four licence types coded 280002 to 280005; the list starts at 280002, so a lookup of
        // 280001 finds no label here.
        ArrayList<DictValue> result = new ArrayList<DictValue>();

        result.add(new DictValue(280002, "企业法人营业执照(公司)"));
        result.add(new DictValue(280003, "企业法人营业执照(非公司)"));
        result.add(new DictValue(280004, "企业集团登记证"));
        result.add(new DictValue(280005, "营业执照(分公司、营业单位)"));


        return result;
    }

    /**
     * 证件类型
     *
     * @return
     */
    public static ArrayList<DictValue> getCetfTypeData() {
        // Five certificate types from CetfType through getId and getTitle, with the ID card first
        // and the catch-all other card last.
        ArrayList<DictValue> result = new ArrayList<DictValue>();

        result.add(new DictValue(CetfType.ID_CARD.getId(), CetfType.ID_CARD.getTitle()));
        result.add(new DictValue(CetfType.OFFICER_CARD.getId(), CetfType.OFFICER_CARD.getTitle()));
        result.add(new DictValue(CetfType.POLICE_CARD.getId(), CetfType.POLICE_CARD.getTitle()));
        result.add(new DictValue(CetfType.FOREIGN_PASSPORT.getId(), CetfType.FOREIGN_PASSPORT.getTitle()));
        result.add(new DictValue(CetfType.OTHER_CARD.getId(), CetfType.OTHER_CARD.getTitle()));

        return result;
    }

    /**
     * 出资方式
     * @return
     */
    public static ArrayList<DictValue> getInvtTypeData() {
        // Eight contribution methods coded 290001 to 290008 in order, ending with the catch-all
        // 290008.
        ArrayList<DictValue> result = new ArrayList<DictValue>();

        result.add(new DictValue(290001, "货币"));
        result.add(new DictValue(290002, "实物"));
        result.add(new DictValue(290003, "知识产权"));
        result.add(new DictValue(290004, "债权"));
        result.add(new DictValue(290005, "土地使用权"));
        result.add(new DictValue(290006, "股权"));
        result.add(new DictValue(290007, "劳务"));
        result.add(new DictValue(290008, "其他"));

        return result;
    }

    /**
     * 变更事项
     *
     * @return
     */
    public static Map<Integer, String> getAllChangeItems() {
        // A HashMap rather than a list, so it serves code-to-label lookups: get(260003) returns
        // the legal-representative change label, and get on any code not put here returns null.
        // Iteration order does not follow the put order, so a display built by iterating the map
        // is not ordered by code.
        Map<Integer, String> map = new HashMap<Integer, String>();

        // The 21 keys run from 260001 to 260043 with gaps; the first group is changes to
        // registered items and the entries from 260032 on are filings.
        map.put(260001, "名称变更");
        map.put(260002, "住所变更");
        map.put(260003, "法定代表人变更");
        map.put(260004, "企业类型变更");
        map.put(260005, "注册资本(金)变更");
        map.put(260008, "经营期限(营业期限)变更");
        map.put(260010, "投资人(股权)变更");
        map.put(260011, "行业代码变更");
        map.put(260012, "经营范围变更");
        map.put(260027, "投资者名称(姓名)变更");
        map.put(260032, "董事备案");
        map.put(260033, "监事备案");
        map.put(260034, "经理备案");
        map.put(260035, "章程备案");
        map.put(260036, "章程修正案备案");
        map.put(260037, "清算组成员备案");
        map.put(260038, "分公司增加备案");
        map.put(260039, "分公司变更备案");
        map.put(260040, "分公司注销备案");
        map.put(260042, "市场监管登记联络员备案");
        map.put(260043, "财务负责人备案");

        return map;
    }

    /**
     * 国家
     * @return
     */
    public static ArrayList<DictValue> getNationalData() {
        // 240 countries and regions coded 20001 to 20240 with no gaps, so code = 20001 + index;
        // e.g. 20044 sits at index 43. Lookups can use that arithmetic only while the list stays
        // gap-free and in code order.
        ArrayList<DictValue> result = new ArrayList<DictValue>();

        result.add(new DictValue(20001, "阿富汗"));
        result.add(new DictValue(20002, "阿尔巴尼亚"));
        result.add(new DictValue(20003, "南极洲"));
        result.add(new DictValue(20004, "阿尔及利亚"));
        result.add(new DictValue(20005, "美属萨摩亚"));
        result.add(new DictValue(20006, "安道尔"));
        result.add(new DictValue(20007, "安哥拉"));
        result.add(new DictValue(20008, "安提瓜和巴布达"));
        result.add(new DictValue(20009, "阿塞拜疆"));
        result.add(new DictValue(20010, "阿根廷"));
        result.add(new DictValue(20011, "澳大利亚"));
        result.add(new DictValue(20012, "奥地利"));
        result.add(new DictValue(20013, "巴哈马"));
        result.add(new DictValue(20014, "巴林"));
        result.add(new DictValue(20015, "孟加拉国"));
        result.add(new DictValue(20016, "亚美尼亚"));
        result.add(new DictValue(20017, "巴巴多斯"));
        result.add(new DictValue(20018, "比利时"));
        result.add(new DictValue(20019, "百慕大"));
        result.add(new DictValue(20020, "不丹"));
        result.add(new DictValue(20021, "玻利维亚"));
        result.add(new DictValue(20022, "波黑"));
        result.add(new DictValue(20023, "博茨瓦纳"));
        result.add(new DictValue(20024, "布维岛"));
        result.add(new DictValue(20025, "巴西"));
        result.add(new DictValue(20026, "伯利兹"));
        result.add(new DictValue(20027, "英属印度洋领地"));
        result.add(new DictValue(20028, "所罗门群岛"));
        result.add(new DictValue(20029, "英属维尔京群岛"));
        result.add(new DictValue(20030, "文莱"));
        result.add(new DictValue(20031, "保加利亚"));
        result.add(new DictValue(20032, "缅甸"));
        result.add(new DictValue(20033, "布隆迪"));
        result.add(new DictValue(20034, "白俄罗斯"));
        result.add(new DictValue(20035, "柬埔寨"));
        result.add(new DictValue(20036, "喀麦隆"));
        result.add(new DictValue(20037, "加拿大"));
        result.add(new DictValue(20038, "佛得角"));
        result.add(new DictValue(20039, "开曼群岛"));
        result.add(new DictValue(20040, "中非"));
        result.add(new DictValue(20041, "斯里兰卡"));
        result.add(new DictValue(20042, "乍得"));
        result.add(new DictValue(20043, "智利"));
        result.add(new DictValue(20044, "中国"));
        result.add(new DictValue(20045, "台湾"));
        result.add(new DictValue(20046, "圣诞岛"));
        result.add(new DictValue(20047, "科科斯(基林)群岛"));
        result.add(new DictValue(20048, "哥伦比亚"));
        result.add(new DictValue(20049, "科摩罗"));
        result.add(new DictValue(20050, "马约特"));
        result.add(new DictValue(20051, "刚果(布)"));
        result.add(new DictValue(20052, "刚果(金)"));
        result.add(new DictValue(20053, "库克群岛"));
        result.add(new DictValue(20054, "哥斯达黎加"));
        result.add(new DictValue(20055, "克罗地亚"));
        result.add(new DictValue(20056, "古巴"));
        result.add(new DictValue(20057, "塞浦路斯"));
        result.add(new DictValue(20058, "捷克"));
        result.add(new DictValue(20059, "贝宁"));
        result.add(new DictValue(20060, "丹麦"));
        result.add(new DictValue(20061, "多米尼克"));
        result.add(new DictValue(20062, "多米尼加"));
        result.add(new DictValue(20063, "厄瓜多尔"));
        result.add(new DictValue(20064, "萨尔瓦多"));
        result.add(new DictValue(20065, "赤道几内亚"));
        result.add(new DictValue(20066, "埃塞俄比亚"));
        result.add(new DictValue(20067, "厄立特里亚"));
        result.add(new DictValue(20068, "爱沙尼亚"));
        result.add(new DictValue(20069, "法罗群岛"));
        result.add(new DictValue(20070, "福克兰群岛(马尔维纳斯)"));
        result.add(new DictValue(20071, "南乔治亚岛和南桑德韦奇岛"));
        result.add(new DictValue(20072, "斐济"));
        result.add(new DictValue(20073, "芬兰"));
        result.add(new DictValue(20074, "法国"));
        result.add(new DictValue(20075, "法属圭亚那"));
        result.add(new DictValue(20076, "法属波利尼西亚"));
        result.add(new DictValue(20077, "法属南部领地"));
        result.add(new DictValue(20078, "吉布提"));
        result.add(new DictValue(20079, "加蓬"));
        result.add(new DictValue(20080, "格鲁吉亚"));
        result.add(new DictValue(20081, "冈比亚"));
        result.add(new DictValue(20082, "巴勒斯坦"));
        result.add(new DictValue(20083, "德国"));
        result.add(new DictValue(20084, "加纳"));
        result.add(new DictValue(20085, "直布罗陀"));
        result.add(new DictValue(20086, "基里巴斯"));
        result.add(new DictValue(20087, "希腊"));
        result.add(new DictValue(20088, "格陵兰"));
        result.add(new DictValue(20089, "格林纳达"));
        result.add(new DictValue(20090, "瓜德罗普"));
        result.add(new DictValue(20091, "关岛"));
        result.add(new DictValue(20092, "危地马拉"));
        result.add(new DictValue(20093, "几内亚"));
        result.add(new DictValue(20094, "圭亚那"));
        result.add(new DictValue(20095, "海地"));
        result.add(new DictValue(20096, "赫德岛和麦克唐纳岛"));
        result.add(new DictValue(20097, "梵蒂冈"));
        result.add(new DictValue(20098, "洪都拉斯"));
        result.add(new DictValue(20099, "香港"));
        result.add(new DictValue(20100, "匈牙利"));
        result.add(new DictValue(20101, "冰岛"));
        result.add(new DictValue(20102, "印度"));
        result.add(new DictValue(20103, "印度尼西亚"));
        result.add(new DictValue(20104, "伊朗"));
        result.add(new DictValue(20105, "伊拉克"));
        result.add(new DictValue(20106, "爱尔兰"));
        result.add(new DictValue(20107, "以色列"));
        result.add(new DictValue(20108, "意大利"));
        result.add(new DictValue(20109, "科特迪瓦"));
        result.add(new DictValue(20110, "牙买加"));
        result.add(new DictValue(20111, "日本"));
        result.add(new DictValue(20112, "哈萨克斯坦"));
        result.add(new DictValue(20113, "约旦"));
        result.add(new DictValue(20114, "肯尼亚"));
        result.add(new DictValue(20115, "朝鲜"));
        result.add(new DictValue(20116, "韩国"));
        result.add(new DictValue(20117, "科威特"));
        result.add(new DictValue(20118, "吉尔吉斯斯坦"));
        result.add(new DictValue(20119, "老挝"));
        result.add(new DictValue(20120, "黎巴嫩"));
        result.add(new DictValue(20121, "莱索托"));
        result.add(new DictValue(20122, "拉脱维亚"));
        result.add(new DictValue(20123, "利比里亚"));
        result.add(new DictValue(20124, "利比亚"));
        result.add(new DictValue(20125, "列支敦士登"));
        result.add(new DictValue(20126, "立陶宛"));
        result.add(new DictValue(20127, "卢森堡"));
        result.add(new DictValue(20128, "澳门"));
        result.add(new DictValue(20129, "马达加斯加"));
        result.add(new DictValue(20130, "马拉维"));
        result.add(new DictValue(20131, "马来西亚"));
        result.add(new DictValue(20132, "马尔代夫"));
        result.add(new DictValue(20133, "马里"));
        result.add(new DictValue(20134, "马耳他"));
        result.add(new DictValue(20135, "马提尼克"));
        result.add(new DictValue(20136, "毛里塔尼亚"));
        result.add(new DictValue(20137, "毛里求斯"));
        result.add(new DictValue(20138, "墨西哥"));
        result.add(new DictValue(20139, "摩纳哥"));
        result.add(new DictValue(20140, "蒙古"));
        result.add(new DictValue(20141, "摩尔多瓦"));
        result.add(new DictValue(20142, "蒙特塞拉特"));
        result.add(new DictValue(20143, "摩洛哥"));
        result.add(new DictValue(20144, "莫桑比克"));
        result.add(new DictValue(20145, "阿曼"));
        result.add(new DictValue(20146, "纳米比亚"));
        result.add(new DictValue(20147, "瑙鲁"));
        result.add(new DictValue(20148, "尼泊尔"));
        result.add(new DictValue(20149, "荷兰"));
        result.add(new DictValue(20150, "荷属安的列斯"));
        result.add(new DictValue(20151, "阿鲁巴"));
        result.add(new DictValue(20152, "新喀里多尼亚"));
        result.add(new DictValue(20153, "瓦努阿图"));
        result.add(new DictValue(20154, "新西兰"));
        result.add(new DictValue(20155, "尼加拉瓜"));
        result.add(new DictValue(20156, "尼日尔"));
        result.add(new DictValue(20157, "尼日利亚"));
        result.add(new DictValue(20158, "纽埃"));
        result.add(new DictValue(20159, "诺福克岛"));
        result.add(new DictValue(20160, "挪威"));
        result.add(new DictValue(20161, "北马里亚纳"));
        result.add(new DictValue(20162, "美国本土外小岛屿"));
        result.add(new DictValue(20163, "密克罗尼西亚联邦"));
        result.add(new DictValue(20164, "马绍尔群岛"));
        result.add(new DictValue(20165, "帕劳"));
        result.add(new DictValue(20166, "巴基斯坦"));
        result.add(new DictValue(20167, "巴拿马"));
        result.add(new DictValue(20168, "巴布亚新几内亚"));
        result.add(new DictValue(20169, "巴拉圭"));
        result.add(new DictValue(20170, "秘鲁"));
        result.add(new DictValue(20171, "菲律宾"));
        result.add(new DictValue(20172, "皮特凯恩"));
        result.add(new DictValue(20173, "波兰"));
        result.add(new DictValue(20174, "葡萄牙"));
        result.add(new DictValue(20175, "几内亚比绍"));
        result.add(new DictValue(20176, "东帝汶"));
        result.add(new DictValue(20177, "波多黎各"));
        result.add(new DictValue(20178, "卡塔尔"));
        result.add(new DictValue(20179, "留尼汪"));
        result.add(new DictValue(20180, "罗马尼亚"));
        result.add(new DictValue(20181, "俄罗斯联邦"));
        result.add(new DictValue(20182, "卢旺达"));
        result.add(new DictValue(20183, "圣赫勒拿"));
        result.add(new DictValue(20184, "圣基茨和尼维斯"));
        result.add(new DictValue(20185, "安圭拉"));
        result.add(new DictValue(20186, "圣卢西亚"));
        result.add(new DictValue(20187, "圣皮埃尔和密克隆"));
        result.add(new DictValue(20188, "圣文森特和格林纳丁斯"));
        result.add(new DictValue(20189, "圣马力诺"));
        result.add(new DictValue(20190, "圣多美和普林西比"));
        result.add(new DictValue(20191, "沙特阿拉伯"));
        result.add(new DictValue(20192, "塞内加尔"));
        result.add(new DictValue(20193, "塞舌尔"));
        result.add(new DictValue(20194, "塞拉利昂"));
        result.add(new DictValue(20195, "新加坡"));
        result.add(new DictValue(20196, "斯洛伐克"));
        result.add(new DictValue(20197, "越南"));
        result.add(new DictValue(20198, "斯洛文尼亚"));
        result.add(new DictValue(20199, "索马里"));
        result.add(new DictValue(20200, "南非"));
        result.add(new DictValue(20201, "津巴布韦"));
        result.add(new DictValue(20202, "西班牙"));
        result.add(new DictValue(20203, "西撒哈拉"));
        result.add(new DictValue(20204, "苏丹"));
        result.add(new DictValue(20205, "苏里南"));
        result.add(new DictValue(20206, "斯瓦尔巴岛和扬马延岛"));
        result.add(new DictValue(20207, "斯威士兰"));
        result.add(new DictValue(20208, "瑞典"));
        result.add(new DictValue(20209, "瑞士"));
        result.add(new DictValue(20210, "叙利亚"));
        result.add(new DictValue(20211, "塔吉克斯坦"));
        result.add(new DictValue(20212, "泰国"));
        result.add(new DictValue(20213, "多哥"));
        result.add(new DictValue(20214, "托克劳"));
        result.add(new DictValue(20215, "汤加"));
        result.add(new DictValue(20216, "特立尼达和多巴哥"));
        result.add(new DictValue(20217, "阿联酋"));
        result.add(new DictValue(20218, "突尼斯"));
        result.add(new DictValue(20219, "土耳其"));
        result.add(new DictValue(20220, "土库曼斯坦"));
        result.add(new DictValue(20221, "特克斯和凯科斯群岛"));
        result.add(new DictValue(20222, "图瓦卢"));
        result.add(new DictValue(20223, "乌干达"));
        result.add(new DictValue(20224, "乌克兰"));
        result.add(new DictValue(20225, "前南马其顿"));
        result.add(new DictValue(20226, "埃及"));
        result.add(new DictValue(20227, "英国"));
        result.add(new DictValue(20228, "坦桑尼亚"));
        result.add(new DictValue(20229, "美国"));
        result.add(new DictValue(20230, "美属维尔京群岛"));
        result.add(new DictValue(20231, "布基纳法索"));
        result.add(new DictValue(20232, "乌拉圭"));
        result.add(new DictValue(20233, "乌兹别克斯坦"));
        result.add(new DictValue(20234, "委内瑞拉"));
        result.add(new DictValue(20235, "瓦利斯和富图纳"));
        result.add(new DictValue(20236, "萨摩亚"));
        result.add(new DictValue(20237, "也门"));
        result.add(new DictValue(20238, "南斯拉夫"));
        result.add(new DictValue(20239, "赞比亚"));
        // Catch-all for any country or region not listed above; it is the only entry not tied to a
        // single place.
        result.add(new DictValue(20240, "其他国家地区"));

        return result;
    }

    /**
     * 法定代表人职位
     * @return
     */
    public static ArrayList<DictValue> getLegalPersonPositionData() {
        // Five legal-representative positions coded 310002, 310004, 310005, 310008 and 310010.
        // These literals are separate from the PositionType enum behind getMemberPositionData, so
        // editing one source does not change the other.
        ArrayList<DictValue> result = new ArrayList<DictValue>();

        result.add(new DictValue(310002, "董事长兼总经理"));
        result.add(new DictValue(310004, "执行董事兼总经理"));
        result.add(new DictValue(310005, "董事长"));
        result.add(new DictValue(310008, "执行董事"));
        result.add(new DictValue(310010, "总经理"));

        return result;
    }

    /**
     * 经营地所在行政区划，包括港澳台
     *
     * @return
     */
    public static ArrayList<DictValue> getOpLocDistrictType() {
        // 34 provincial-level divisions coded 10001 to 10034 in order, with Taiwan, Hong Kong and
        // Macau as the last three codes, 10032 to 10034.
        ArrayList<DictValue> result = new ArrayList<DictValue>();

        result.add(new DictValue(10001, "北京市"));
        result.add(new DictValue(10002, "天津市"));
        result.add(new DictValue(10003, "河北省"));
        result.add(new DictValue(10004, "山西省"));
        result.add(new DictValue(10005, "内蒙古自治区"));
        result.add(new DictValue(10006, "辽宁省"));
        result.add(new DictValue(10007, "吉林省"));
        result.add(new DictValue(10008, "黑龙江省"));
        result.add(new DictValue(10009, "上海市"));
        result.add(new DictValue(10010, "江苏省"));
        result.add(new DictValue(10011, "浙江省"));
        result.add(new DictValue(10012, "安徽省"));
        result.add(new DictValue(10013, "福建省"));
        result.add(new DictValue(10014, "江西省"));
        result.add(new DictValue(10015, "山东省"));
        result.add(new DictValue(10016, "河南省"));
        result.add(new DictValue(10017, "湖北省"));
        result.add(new DictValue(10018, "湖南省"));
        result.add(new DictValue(10019, "广东省"));
        result.add(new DictValue(10020, "广西壮族自治区"));
        result.add(new DictValue(10021, "海南省"));
        result.add(new DictValue(10022, "重庆市"));
        result.add(new DictValue(10023, "四川省"));
        result.add(new DictValue(10024, "贵州省"));
        result.add(new DictValue(10025, "云南省"));
        result.add(new DictValue(10026, "西藏自治区"));
        result.add(new DictValue(10027, "陕西省"));
        result.add(new DictValue(10028, "甘肃省"));
        result.add(new DictValue(10029, "青海省"));
        result.add(new DictValue(10030, "宁夏回族自治区"));
        result.add(new DictValue(10031, "新疆维吾尔自治区"));
        result.add(new DictValue(10032, "台湾省"));
        result.add(new DictValue(10033, "香港特别行政区"));
        result.add(new DictValue(10034, "澳门特别行政区"));

        return result;
    }

    /**
     * 是/否选项
     * @return
     */
    public static ArrayList<DictValue> getTownType() {
        // Yes is 1 and No is 0 here, unlike getIsEngageAccountant, where No is 2. So a stored 0
        // reads as No only against this list, and a stored 2 has no label here.
        ArrayList<DictValue> result = new ArrayList<DictValue>();

        result.add(new DictValue(1, "是"));
        result.add(new DictValue(0, "否"));

        return result;
    }

    /**
     * 组成形式
     * @return
     */
    public static ArrayList<DictValue> getFormType() {
        // Two composition forms: individual is 420001 and family is 420002.
        ArrayList<DictValue> result = new ArrayList<DictValue>();

        result.add(new DictValue(420001, "个人"));
        result.add(new DictValue(420002, "家庭"));

        return result;
    }

    /**
     * 文化程度
     * @return
     */
    public static ArrayList<DictValue> getLitEdegData() {
        // Nine education levels coded 150001 to 150009, added from graduate study down to the
        // lowest level, so a larger code means a lower level.
        ArrayList<DictValue> result = new ArrayList<DictValue>();

        result.add(new DictValue(150001, "研究生"));
        result.add(new DictValue(150002, "大学本科"));
        result.add(new DictValue(150003, "大学专科"));
        result.add(new DictValue(150004, "中等专业学校"));
        result.add(new DictValue(150005, "技工学校"));
        result.add(new DictValue(150006, "高中"));
        result.add(new DictValue(150007, "初中"));
        result.add(new DictValue(150008, "小学"));
        result.add(new DictValue(150009, "文盲或半文盲"));

        return result;
    }

    /**
     * 58 ethnic groups coded 160001 to 160058 in order. The last two entries are not named groups:
     * 160057 is the catch-all and 160058 covers persons of foreign descent with Chinese
     * nationality.
     */
    public static ArrayList<DictValue> getNationData() {
        ArrayList<DictValue> result = new ArrayList<DictValue>();

        result.add(new DictValue(160001, "汉族"));
        result.add(new DictValue(160002, "蒙古族"));
        result.add(new DictValue(160003, "回族"));
        result.add(new DictValue(160004, "藏族"));
        result.add(new DictValue(160005, "维吾尔族"));
        result.add(new DictValue(160006, "苗族"));
        result.add(new DictValue(160007, "彝族"));
        result.add(new DictValue(160008, "壮族"));
        result.add(new DictValue(160009, "布依族"));
        result.add(new DictValue(160010, "朝鲜族"));
        result.add(new DictValue(160011, "满族"));
        result.add(new DictValue(160012, "侗族"));
        result.add(new DictValue(160013, "瑶族"));
        result.add(new DictValue(160014, "白族"));
        result.add(new DictValue(160015, "土家族"));
        result.add(new DictValue(160016, "哈尼族"));
        result.add(new DictValue(160017, "哈萨克族"));
        result.add(new DictValue(160018, "傣族"));
        result.add(new DictValue(160019, "黎族"));
        result.add(new DictValue(160020, "傈僳族"));
        result.add(new DictValue(160021, "佤族"));
        result.add(new DictValue(160022, "畲族"));
        result.add(new DictValue(160023, "高山族"));
        result.add(new DictValue(160024, "拉祜族"));
        result.add(new DictValue(160025, "水族"));
        result.add(new DictValue(160026, "东乡族"));
        result.add(new DictValue(160027, "纳西族"));
        result.add(new DictValue(160028, "景颇族"));
        result.add(new DictValue(160029, "柯尔克孜族"));
        result.add(new DictValue(160030, "土族"));
        result.add(new DictValue(160031, "达斡尔族"));
        result.add(new DictValue(160032, "仫佬族"));
        result.add(new DictValue(160033, "羌族"));
        result.add(new DictValue(160034, "布朗族"));
        result.add(new DictValue(160035, "撒拉族"));
        result.add(new DictValue(160036, "毛南族"));
        result.add(new DictValue(160037, "仡佬族"));
        result.add(new DictValue(160038, "锡伯族"));
        result.add(new DictValue(160039, "阿昌族"));
        result.add(new DictValue(160040, "普米族"));
        result.add(new DictValue(160041, "塔吉克族"));
        result.add(new DictValue(160042, "怒族"));
        result.add(new DictValue(160043, "乌孜别克族"));
        result.add(new DictValue(160044, "俄罗斯族"));
        result.add(new DictValue(160045, "鄂温克族"));
        result.add(new DictValue(160046, "德昂族"));
        result.add(new DictValue(160047, "保安族"));
        result.add(new DictValue(160048, "裕固族"));
        result.add(new DictValue(160049, "京族"));
        result.add(new DictValue(160050, "塔塔尔族"));
        result.add(new DictValue(160051, "独龙族"));
        result.add(new DictValue(160052, "鄂伦春族"));
        result.add(new DictValue(160053, "赫哲族"));
        result.add(new DictValue(160054, "门巴族"));
        result.add(new DictValue(160055, "珞巴族"));
        result.add(new DictValue(160056, "基诺族"));
        result.add(new DictValue(160057, "其他"));
        result.add(new DictValue(160058, "外国血统中国籍人"));

        return result;
    }

    /**
     * Thirteen political-status codes, 140001 to 140013, with party members first and 140013 for
     * the ordinary public, i.e. no affiliation.
     */
    public static ArrayList<DictValue> getPolstandData() {
        ArrayList<DictValue> result = new ArrayList<DictValue>();

        result.add(new DictValue(140001, "中共党员"));
        result.add(new DictValue(140002, "中共预备党员"));
        result.add(new DictValue(140003, "共青团员"));
        result.add(new DictValue(140004, "民革会员"));
        result.add(new DictValue(140005, "民盟盟员"));
        result.add(new DictValue(140006, "民建会员"));
        result.add(new DictValue(140007, "民进会员"));
        result.add(new DictValue(140008, "农工党党员"));
        result.add(new DictValue(140009, "致公党党员"));
        result.add(new DictValue(140010, "九三学社社员"));
        result.add(new DictValue(140011, "台盟盟员"));
        result.add(new DictValue(140012, "无党派民主人士"));
        result.add(new DictValue(140013, "群众"));

        return result;
    }

    /**********************************注销数据***********************************/

    //注销原因
    public static ArrayList<DictValue> getLogoutReason() {
        // Deregistration reasons use plain codes 1 to 9 instead of six-digit codes, so a code such
        // as 2 overlaps the 1/2 codes of the lists below and means something only together with
        // this list; 9 is the catch-all.
        ArrayList<DictValue> result = new ArrayList<DictValue>();

        result.add(new DictValue(1, "停止经营"));
        result.add(new DictValue(2, "被依法调销营业执照"));
        result.add(new DictValue(3, "被依法撤销设立登记"));
        result.add(new DictValue(4, "个转企"));
        result.add(new DictValue(5, "改为公司"));
        result.add(new DictValue(6, "改为个人独资"));
        result.add(new DictValue(7, "改为合伙企业"));
        result.add(new DictValue(8, "转让给其他经营者"));
        result.add(new DictValue(9, "其他"));

        return result;
    }

    /*******************************解散数据开始********************************/

    //解散原因
    public static ArrayList<DictValue> getRepealResonData() {
        // Dissolution reasons coded from 390001 to 390015 with gaps. The same 390xxx codes come
        // back in getSRepealReason1 to 4 with other wording, e.g. 390002 is the
        // resolution-to-dissolve label here but the all-partners label in getSRepealReason1.
        ArrayList<DictValue> result = new ArrayList<DictValue>();

        result.add(new DictValue(390001, "经营期限届满"));
        result.add(new DictValue(390002, "决议解散"));
        result.add(new DictValue(390004, "责令关闭"));
        result.add(new DictValue(390005, "被撤销"));
        result.add(new DictValue(390006, "宣告破产"));
        result.add(new DictValue(390007, "被吊销营业执照"));
        result.add(new DictValue(390008, "隶属（派出）企业终止"));
        result.add(new DictValue(390010, "因公司合并或分立"));
        result.add(new DictValue(390015, "其他"));

        return result;
    }

    //因公司合并或分立
    public static ArrayList<DictValue> getMergerOrSeparationData() {
        // Two codes, 1 for merger and 2 for division; the labels match the wording of reason
        // 390010 above, and the same 1/2 pair appears in the lists below with other meanings.
        ArrayList<DictValue> result = new ArrayList<DictValue>();

        result.add(new DictValue(1, "合并"));
        result.add(new DictValue(2, "分立"));

        return result;
    }

    //清算状态
    public static ArrayList<DictValue> getLigStatusData() {
        // Liquidation status: 1 is finished and 2 is not finished.
        ArrayList<DictValue> result = new ArrayList<DictValue>();

        result.add(new DictValue(1, "已完成"));
        result.add(new DictValue(2, "未完成"));

        return result;
    }

    //是否清理
    public static ArrayList<DictValue> getClearFlagData() {
        // Here 2 records that there were no claims or debts to clear, not that clearing failed, so
        // both codes mean nothing is left outstanding.
        ArrayList<DictValue> result = new ArrayList<DictValue>();

        result.add(new DictValue(1, "已清理"));
        result.add(new DictValue(2, "无债权债务"));

        return result;
    }

    //是否办理完毕
    public static ArrayList<DictValue> getCancelBranchFlagData() {
        // As in the list above, 2 means there were no branches at all rather than branches still
        // open.
        ArrayList<DictValue> result = new ArrayList<DictValue>();

        result.add(new DictValue(1, "已办理完毕"));
        result.add(new DictValue(2, "无分公司"));

        return result;
    }

    //对外投资是否清理完毕
    public static ArrayList<DictValue> getInvtClearFlagData() {
        // 1 means foreign investments are fully cleared and 2 means there were none; the label for
        // 1 is reused word for word as code 1 in getPayTaxData.
        ArrayList<DictValue> result = new ArrayList<DictValue>();

        result.add(new DictValue(1, "已清理完毕"));
        result.add(new DictValue(2, "无对外投资"));

        return result;
    }

    //是否已依法清算完毕已纳税
    public static ArrayList<DictValue> getPayTaxData() {
        // 2 records that no tax obligation arose, which is distinct from tax being unpaid.
        ArrayList<DictValue> result = new ArrayList<DictValue>();

        result.add(new DictValue(1, "已清理完毕"));
        result.add(new DictValue(2, "未涉及纳税义务"));

        return result;
    }

    //是否聘请会计
    public static ArrayList<DictValue> getIsEngageAccountant() {
        // Yes is 1 and No is 2, whereas getTownType uses 0 for No; a stored 0 has no label in this
        // list.
        ArrayList<DictValue> result = new ArrayList<DictValue>();

        result.add(new DictValue(1, "是"));
        result.add(new DictValue(2, "否"));

        return result;
    }

    //清算净收益/净损失
    public static ArrayList<DictValue> getClearNetIncomeLossStatusData() {
        // 1 is net liquidation income and 2 is net liquidation loss, so the code tells the sign of
        // the amount it goes with.
        ArrayList<DictValue> result = new ArrayList<DictValue>();

        result.add(new DictValue(1, "清算净收益"));
        result.add(new DictValue(2, "清算净损失"));

        return result;
    }

    //清算处置情况
    public static ArrayList<DictValue> getResidueLossStatus() {
        // 1 is remaining property and 2 is company loss.
        ArrayList<DictValue> result = new ArrayList<DictValue>();

        result.add(new DictValue(1, "剩余财产"));
        result.add(new DictValue(2, "公司亏损"));

        return result;
    }

    /**
     * Dissolution reasons whose wording refers to partners and a partnership agreement. Entries
     * are in display order, not code order: 390011 is added before 390002, so sorting by code
     * would change the order shown. 390001, 390002, 390007 and 390015 reuse codes from
     * getRepealResonData with different labels.
     */
    public static ArrayList<DictValue> getSRepealReason1() {
        ArrayList<DictValue> result = new ArrayList<DictValue>();

        result.add(new DictValue(390001, "合伙期限届满，合伙人决定不再经营"));
        result.add(new DictValue(390011, "合伙协议约定的解散事由出现"));
        result.add(new DictValue(390002, "全体合伙人决定解散"));
        result.add(new DictValue(390012, "合伙人已不具备法定人数满三十天"));
        result.add(new DictValue(390013, "合伙协议约定的合伙目的已经实现或者无法实现"));
        result.add(new DictValue(390007, "依法被吊销营业执照"));
        result.add(new DictValue(390004, "责令关闭"));
        result.add(new DictValue(390005, "被撤销"));
        result.add(new DictValue(390015, "法律、行政法规规定的其他原因"));

        return result;
    }

    /**
     * Five reasons: 390007, 390004, 390005 and 390015 also appear in getSRepealReason1, plus
     * 390006 for bankruptcy declared by a court, which getSRepealReason1 does not contain.
     */
    public static ArrayList<DictValue> getSRepealReason2() {
        ArrayList<DictValue> result = new ArrayList<DictValue>();

        result.add(new DictValue(390007, "依法被吊销营业执照"));
        result.add(new DictValue(390004, "责令关闭"));
        result.add(new DictValue(390005, "被撤销"));
        result.add(new DictValue(390006, "人民法院宣告破产"));
        result.add(new DictValue(390015, "法律、行政法规规定的其他原因"));

        return result;
    }

    /**
     * The fullest of the four variants, with ten codes and wording that refers to articles of
     * association and shareholders. It is the only one of the four with 390003 for court-ordered
     * dissolution and 390010 for merger or division.
     */
    public static ArrayList<DictValue> getSRepealReason3() {
        ArrayList<DictValue> result = new ArrayList<DictValue>();

        result.add(new DictValue(390001, "公司章程规定的营业期限届满"));
        result.add(new DictValue(390011, "章程规定的解散事由出现"));
        result.add(new DictValue(390002, "股东决定、股东会、股东大会决议解散"));
        result.add(new DictValue(390010, "因公司合并或者分立需要解散"));
        result.add(new DictValue(390007, "依法被吊销营业执照"));
        result.add(new DictValue(390004, "责令关闭"));
        result.add(new DictValue(390005, "被撤销"));
        result.add(new DictValue(390003, "人民法院依法予以解散"));
        result.add(new DictValue(390006, "公司被依法宣告破产"));
        result.add(new DictValue(390015, "法律、行政法规规定的其他原因"));

        return result;
    }

    /**
     * Four reasons whose wording refers to a single investor. 390014, for an investor's death with
     * no heir or heirs giving up the inheritance, appears only in this list, and 390002 is
     * labelled as the investor's decision here.
     */
    public static ArrayList<DictValue> getSRepealReason4() {
        ArrayList<DictValue> result = new ArrayList<DictValue>();

        result.add(new DictValue(390002, "投资人决定解散"));
        result.add(new DictValue(390014, "投资人死亡或者被宣告死亡,无继承人或者继承人决定放弃继承"));
        result.add(new DictValue(390007, "依法被吊销营业执照"));
        result.add(new DictValue(390015, "法律、行政法规规定的其他原因"));

        return result;
    }

    //企业状态
    public static ArrayList<DictValue> getSRepealStatus() {
        // Enterprise status for dissolution: 1 is not yet opened and 2 is no claims or debts, the
        // same label that code 2 carries in getClearFlagData.
        ArrayList<DictValue> result = new ArrayList<DictValue>();

        result.add(new DictValue(1, "未开业"));
        result.add(new DictValue(2, "无债权债务"));

        return result;
    }
    /*******************************解散数据截止********************************/
}
