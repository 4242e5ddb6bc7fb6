/*
 * Stand-in for the registration backend: its H5 web pages (AppEnv.REGISTER_URL, CHANGE_URL,
 * REPEAL_URL, PB_URL and Business_H5_URL + "BusinessDetails/{id}/{appType}/{companyType}").
 * The registration web application belongs to the server and is not rebuilt: each path serves a
 * plain page that names what it stands for and shows what the request brought.
 */
package standin;

/**
 * Plain HTML pages under /h5/. A later area can give BusinessDetails a fuller page by
 * registering a longer prefix (or the exact path) with {@link Backend#pagePrefix}.
 */
public final class H5Pages {

    static final String BUSINESS_DETAILS = Backend.H5_PREFIX + "BusinessDetails/";

    private H5Pages() {
    }

    public static void register(Backend backend) {
        backend.page(Backend.H5_PREFIX + "register", call -> page(call, "设立登记",
                "企业设立登记的网上申报页面（由登记系统的网页提供）。"));
        backend.page(Backend.H5_PREFIX + "change", call -> page(call, "变更(备案)登记",
                "企业变更（备案）登记的网上申报页面（由登记系统的网页提供）。"));
        backend.page(Backend.H5_PREFIX + "repeal", call -> page(call, "注销登记",
                "企业普通注销登记的网上申报页面（由登记系统的网页提供）。"));
        backend.page(Backend.H5_PREFIX + "pb", call -> page(call, "个体户登记",
                "个体工商户登记的网上申报页面（由登记系统的网页提供）。"));
        backend.pagePrefix(BUSINESS_DETAILS, H5Pages::businessDetails);
    }

    /** BusinessDetails/{id}/{appType}/{companyType}: the detail page of one application. */
    private static Reply businessDetails(Call call) {
        String[] parts = call.path().substring(BUSINESS_DETAILS.length()).split("/");
        String id = parts.length > 0 ? parts[0] : "";
        String appType = parts.length > 1 ? parts[1] : "";
        String companyType = parts.length > 2 ? parts[2] : "";
        if (!id.matches("\\d+")) {
            return page(call, "签字情况", "地址中缺少业务编号。").status(404);
        }
        return page(call, "签字情况",
                "登记业务详情页面（由登记系统的网页提供）：业务编号 " + escape(id)
                        + "，业务类型 " + escape(appType) + "，企业类型 " + escape(companyType) + "。");
    }

    private static Reply page(Call call, String title, String standsFor) {
        String deviceId = call.cookie("deviceId");
        String osType = call.cookie("osType");
        String time = Store.now();
        String html = "<!DOCTYPE html>\n<html lang=\"zh-CN\"><head><meta charset=\"UTF-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
                + "<title>" + escape(title) + "</title></head>\n<body>\n"
                + "<h2>" + escape(title) + "</h2>\n"
                + "<p>" + standsFor + "</p>\n"
                + "<p>此处为登记后台的替身页面，登记系统的网页不在本程序中重建。</p>\n"
                + "<ul>\n<li>地址: " + escape(call.path()) + "</li>\n"
                + "<li>设备标识 (cookie deviceId): " + escape(deviceId == null ? "无" : deviceId) + "</li>\n"
                + "<li>终端 (cookie osType): " + escape(osType == null ? "无" : osType) + "</li>\n"
                + "<li>时间: " + time + "</li>\n</ul>\n"
                + "</body></html>\n";
        return Reply.html(html);
    }

    /** Text made safe for HTML. */
    static String escape(String text) {
        StringBuilder safe = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '<':
                    safe.append("&lt;");
                    break;
                case '>':
                    safe.append("&gt;");
                    break;
                case '&':
                    safe.append("&amp;");
                    break;
                case '"':
                    safe.append("&quot;");
                    break;
                default:
                    safe.append(c);
            }
        }
        return safe.toString();
    }
}
