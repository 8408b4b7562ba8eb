// Stand-in for the app's backend: places and money (addresses, cities, settings pages, notices, coupons, points, wallet, fares, nearby drivers).
package backend;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static backend.Backend.GSON;
import static backend.Backend.fail;
import static backend.Backend.obj;
import static backend.Backend.ok;
import static backend.Backend.round;

final class Money {
    /** The pages behind app_sys_getconfig, by config_key. */
    static final Map<String, String> TITLES = new LinkedHashMap<>();
    /** Open cities: area_id, then a name that is part of the located city's name. */
    private static final String[][] CITIES = {{"330100", "杭州"}, {"110100", "北京"}, {"310100", "上海"}, {"440100", "广州"}, {"440300", "深圳"}};
    /** Fares by city: start fee, km in it, per km, per minute, per km beyond 15 km, night fee, peak fee. */
    private static final Map<String, double[]> FARES = new LinkedHashMap<>();
    /** Province; city: district, district; a city without districts has no ":". */
    private static final String[] AREAS = {
            "110000 北京市; 110100 北京市: 110101 东城区, 110102 西城区, 110105 朝阳区, 110108 海淀区",
            "310000 上海市; 310100 上海市: 310101 黄浦区, 310104 徐汇区, 310115 浦东新区",
            "330000 浙江省; 330100 杭州市: 330102 上城区, 330106 西湖区, 330108 滨江区; 330200 宁波市: 330203 海曙区, 330212 鄞州区",
            "440000 广东省; 440100 广州市: 440104 越秀区, 440106 天河区; 440300 深圳市: 440304 福田区, 440305 南山区; 441900 东莞市"};

    static {
        String[] t = {"pc.summary.law", "法律条款", "pc.summary.passenger.law.register", "注册协议", "pc.summary.passenger.coupon", "优惠券说明",
                "pc.summary.passenger.point", "积分说明", "pc.summary.passenger.star", "星级说明", "pc.summary.passenger.money", "余额说明",
                "pc.summary.passenger.honor", "信用说明", "pc.summary.passenger.cancel", "取消费说明", "pc.summary.passenger.bill", "开发票说明",
                "pc.summary.passenger.recommend", "推荐有奖", "pc.summary.about", "关于我们", "pc.summary.driver.guide", "用户指南"};
        for (int i = 0; i < t.length; i += 2) TITLES.put(t[i], t[i + 1]);
        FARES.put("110100", new double[]{13, 3, 2.3, 0.5, 1.0, 3, 2});
        FARES.put("310100", new double[]{14, 3, 2.5, 0.5, 1.0, 3, 2});
        FARES.put("440100", new double[]{12, 3, 2.2, 0.45, 1.0, 2, 2});
        FARES.put("440300", new double[]{12, 3, 2.4, 0.45, 1.0, 2, 2});
        FARES.put("330100", new double[]{11, 3, 2.0, 0.4, 1.0, 2, 2});
    }

    private static final double[] DEFAULT_FARE = {10, 3, 2.0, 0.4, 1.0, 2, 2};

    private final Backend b;

    Money(Backend b) {
        this.b = b;
        b.on("app/common/app_open_city_list", r -> {
            List<Object> l = new ArrayList<>();
            for (String[] c : CITIES) l.add(obj("area_id", c[0], "area_name", c[1]));
            return ok("").list(l);
        });
        b.on("app/common/app_get_area", r -> {
            List<Object> provinces = new ArrayList<>();
            for (String line : AREAS) {
                String[] parts = line.split("; ");
                List<Object> cities = new ArrayList<>();
                for (int i = 1; i < parts.length; i++) {
                    String[] city = parts[i].split(": ");
                    List<Object> qu = null;
                    if (city.length > 1) {
                        qu = new ArrayList<>();
                        for (String q : city[1].split(", ")) qu.add(area(q));
                    }
                    cities.add(obj("property", area(city[0]), "qulist", qu));
                }
                provinces.add(obj("property", area(parts[0]), "citylist", cities));
            }
            List<Object> l = new ArrayList<>();
            l.add(provinces);
            return ok("").list(l);
        });
        b.on("app_sys_getconfig", r -> {
            List<Object> l = new ArrayList<>();
            for (String k : TITLES.keySet()) l.add(obj("config_key", k, "config_value", b.url("app/summary/" + k + ".html")));
            return ok("").list(l);
        });
        b.on("app_activity_tanchuang", r -> ok("").list(one(msg(1, 3, "新用户专享", b.url("app/images/ad_new_user.png"), b.url("app/page/ad_new_user.html")))));
        b.on("app_activity_tuijian_list", r -> ok("").list(one(obj("id", 1L, "activity_desc", "邀请好友注册并完成首单，双方各得5元打车券"))));
        b.on("app_msg_msgs", r -> ok("").list(one(msg(2, 1, "公告：夜间出行请核对车牌后上车", "夜间出行请核对车牌后上车", b.url("app/page/notice.html")))));
        b.on("app_message_list_aut", r -> ok("").page(r.user.messages, r));
        b.on("app_address_list_aut", r -> ok("").page(r.user.addresses, r));
        b.on("app_add_address_aut", r -> {
            if (r.s("address_name").isEmpty()) return fail("请输入地址名称");
            r.user.addresses.add(address(r.s("address_name"), r.s("longitude"), r.s("latitude"), r.s("address_desc")));
            return ok("添加成功");
        });
        b.on("app_update_address_aut", r -> {
            Map<String, Object> a = find(r.user.addresses, "id", r.s("id"));
            if (a == null) return fail("地址不存在");
            for (String k : new String[]{"address_name", "longitude", "latitude", "address_desc"}) if (!r.s(k).isEmpty()) a.put(k, r.s(k));
            return ok("修改成功");
        });
        b.on("app_del_address_aut", r -> r.user.addresses.remove(find(r.user.addresses, "id", r.s("id"))) ? ok("删除成功") : fail("地址不存在"));
        b.on("app_yhq_list_aut", r -> {
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map<String, Object> c : r.user.coupons) if (usable(c)) l.add(c);
            return ok("").page(l, r);
        });
        b.on("app_jifen_list_aut", r -> ok("").page(r.user.points, r));
        b.on("app_get_liushui_aut", r -> ok("").list(r.user.wallet));
        b.on("app_apply_tixian_aut", r -> {
            double fee = round(r.d("tixian_fee", -1));
            if (!(fee > 0)) return fail("请输入正确的金额");
            boolean alipay = r.s("pay_type").equals("1");
            if (!alipay && !r.s("pay_type").equals("2")) return fail("请选择提现方式");
            if (((String) r.user.info.get(alipay ? "zhifubao" : "weixin")).isEmpty()) return fail(alipay ? "请先绑定支付宝" : "请先绑定微信");
            if (fee > r.user.money() + 1e-9) return fail("余额不足");
            txn(r.user, -fee, alipay ? "提现到支付宝" : "提现到微信");
            return ok("提现申请已提交，预计1-3个工作日到账");
        });
        b.on("app_get_yhq_dis_price_aut", r -> ok("").map("yhq_discount_fee", discount(r.user, r.s("yhq_id"), r.d("order_total_fee", 0))));
        b.on("app_get_suggest_price", r -> {
            Map<String, Object> p = price(r.s("city_code"), km(r.d("distance", -1), r.d("start_latitude", 0), r.d("start_longitude", 0),
                    r.d("end_latitude", 0), r.d("end_longitude", 0)));
            double off = r.user == null ? 0 : discount(r.user, r.s("yhq_id"), (Double) p.get("order_total_fee_final"));
            p.put("yhq_discount_fee", off);
            return ok("").map("mingxi_fee", GSON.toJson(p)).map("yhq_discount_fee", off).map("order_total_fee_final", p.get("order_total_fee_final"));
        });
        b.on("app_drivers_range", r -> {
            double lat = r.d("latitude", 0), lon = r.d("longitude", 0);
            double[][] at = {{0.003, 0.002}, {-0.004, 0.001}, {0.001, -0.005}, {-0.002, -0.003}, {0.005, 0.004}};
            List<Object> l = new ArrayList<>();
            for (int i = 0; i < at.length; i++) {
                l.add(obj("driver_id", "D" + (20001 + i), "latitude", fmt(lat + at[i][0]), "longitude", fmt(lon + at[i][1])));
            }
            return ok("").list(l);
        });
    }

    /** What a new account starts with: home and work unset, two coupons, welcome points and messages. */
    void welcome(Accounts.Account a) {
        a.addresses.add(address("家", "0.0", "0.0", "1"));
        a.addresses.add(address("公司", "0.0", "0.0", "1"));
        String end = Backend.time(System.currentTimeMillis() + 30L * 24 * 3600 * 1000), pid = (String) a.info.get("passenger_id");
        a.coupons.add(coupon(pid, end, 2, 5.0, 0.0, 0.0, "5元打车券"));
        a.coupons.add(coupon(pid, end, 1, 0.0, 0.85, 10.0, "8.5折打车券，最高抵扣10元"));
        points(a, 100, "注册奖励");
        Map<String, Object> m1 = msg(b.id(), 1, "欢迎使用示例约车", "注册成功，新人打车券已放入您的账户", b.url("app/page/welcome.html"));
        Map<String, Object> m2 = msg(b.id(), 2, "邀请有奖", "邀请好友注册并完成首单，双方各得5元打车券", b.url("app/page/invite.html"));
        m1.put("passenger_id", pid);
        m2.put("passenger_id", pid);
        a.messages.add(m2);
        a.messages.add(m1);
    }

    boolean usable(Map<String, Object> c) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse((String) c.get("yhq_end_time")).getTime() > System.currentTimeMillis();
        } catch (ParseException e) {
            return false;
        }
    }

    /** The coupon (by its record id) and what it takes off the total; 0 for "-1" or an unknown one. */
    Map<String, Object> coupon(Accounts.Account a, String id) {
        Map<String, Object> c = a == null ? null : find(a.coupons, "id", id);
        return c != null && usable(c) ? c : null;
    }

    double discount(Accounts.Account a, String id, double total) {
        Map<String, Object> c = coupon(a, id);
        if (c == null || total <= 0) return 0;
        int kind = Math.abs((Integer) c.get("youhui_fangshi"));
        double off;
        if (kind == 2) {
            off = (Double) c.get((Integer) c.get("youhui_fangshi") > 0 ? "xianjin_dingzhi" : "xianjin_suiji_count");
        } else {
            double rate = (Double) c.get((Integer) c.get("youhui_fangshi") > 0 ? "zkq_dingzhi" : "zkq_suiji_rate_count");
            off = total * (1 - rate);
            double cap = (Double) c.get("zkq_zuido");
            if (cap > 0) off = Math.min(off, cap);
        }
        return round(Math.min(off, total));
    }

    /** The estimate (a SuggestPrice) for a trip of km in a city, at the present time. */
    Map<String, Object> price(String city, double km) {
        double[] f = FARES.containsKey(city) ? FARES.get(city) : DEFAULT_FARE;
        double minutes = Math.round(km / 30 * 60);
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        double licheng = round(Math.max(0, km - f[1]) * f[2]), shichang = round(minutes * f[3]), yuantu = round(Math.max(0, km - 15) * f[4]);
        double yejian = hour >= 23 || hour < 5 ? f[5] : 0, gaofeng = hour >= 7 && hour < 9 || hour >= 17 && hour < 19 ? f[6] : 0;
        double total = f[0] + licheng + shichang + yuantu + yejian + gaofeng;
        double rate = Double.parseDouble(System.getProperty("backend.surge.rate", "1.0"));
        double yijia = round(total * (rate - 1));
        return obj("config_qibu", f[0], "config_licheng", f[2], "config_shichang", f[3], "config_yuantu", f[4],
                "config_yejian", "23:00-05:00", "config_gaofeng", "07:00-09:00,17:00-19:00", "config_yijia_rate", rate,
                "order_qibu_fee", f[0], "order_licheng_fee_final", licheng, "order_shichang_fee", shichang, "order_yuantu_fee", yuantu,
                "order_yejian_fee", yejian, "order_gaofeng_fee", gaofeng, "order_yijia_fee", yijia, "order_yijia_rate", rate,
                "order_total_fee_final", round(total + yijia), "order_licheng_xiadan", round(km), "yhq_discount_fee", 0.0);
    }

    /** Trip length: the distance the app sends (metres), else the straight line between the ends. */
    static double km(double metres, double lat1, double lon1, double lat2, double lon2) {
        if (metres > 0) return metres / 1000;
        double p = Math.PI / 180, dLat = (lat2 - lat1) * p, dLon = (lon2 - lon1) * p;
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(lat1 * p) * Math.cos(lat2 * p) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371 * 2 * Math.asin(Math.sqrt(h));
    }

    /** A wallet entry; amount is negative for money going out. Changes money_remain. */
    void txn(Accounts.Account a, double amount, String desc) {
        a.info.put("money_remain", round(a.money() + amount));
        a.wallet.add(0, obj("id", "" + b.id(), "passenger_id", a.info.get("passenger_id"), "liushui_desc", desc,
                "liushui_money", String.format(Locale.ROOT, "%.2f", amount), "liushui_time", Backend.now()));
    }

    void points(Accounts.Account a, int n, String desc) {
        a.points.add(0, obj("id", "" + b.id(), "iden", "P", "passenger_id", a.info.get("passenger_id"), "get_time", Backend.now(),
                "get_jifen_num", "" + n, "get_jifen_type", "1", "get_jifen_desc", desc));
    }

    static Map<String, Object> find(List<Map<String, Object>> l, String key, String value) {
        for (Map<String, Object> m : l) if (String.valueOf(m.get(key)).equals(value)) return m;
        return null;
    }

    static String fmt(double v) {
        return String.format(Locale.ROOT, "%.6f", v);
    }

    private Map<String, Object> address(String name, String lon, String lat, String desc) {
        return obj("id", "" + b.id(), "address_name", name, "address_desc", desc.isEmpty() ? "1" : desc,
                "longitude", lon.isEmpty() ? "0.0" : lon, "latitude", lat.isEmpty() ? "0.0" : lat);
    }

    private Map<String, Object> coupon(String pid, String end, int kind, double cash, double rate, double cap, String desc) {
        long id = b.id();
        return obj("id", id, "yhq_id", id, "passenger_id", pid, "yhq_start_time", Backend.now(), "yhq_end_time", end,
                "huoqu_fangshi", 1, "youhui_fangshi", kind, "zkq_dingzhi", rate, "zkq_suiji_rate_count", 0.0, "zkq_manzu", 0.0,
                "zkq_zuido", cap, "xianjin_dingzhi", cash, "xianjin_suiji_count", 0.0, "xianjin_manzu", 0.0, "yhq_tiaojian", "无门槛",
                "yhq_desc", desc, "yhq_youxiao_days", 30);
    }

    private Map<String, Object> msg(long id, int type, String title, String summary, String content) {
        return obj("id", id, "iden", "P", "msg_type", type, "msg_addtime", Backend.now(), "passenger_id", "", "driver_id", "",
                "msg_title", title, "msg_zhaiyao", summary, "msg_content", content, "is_read", 0);
    }

    private static Map<String, Object> area(String idAndName) {
        String[] s = idAndName.trim().split(" ");
        return obj("area_id", s[0], "area_name", s[1]);
    }

    private static List<Object> one(Object o) {
        List<Object> l = new ArrayList<>();
        l.add(o);
        return l;
    }
}
