// Stand-in for the app's backend: orders (placing, the stand-in driver and its pushes, fees, cancelling, paying, rating, invoices).
package backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static backend.Backend.GSON;
import static backend.Backend.fail;
import static backend.Backend.obj;
import static backend.Backend.ok;
import static backend.Backend.round;

/**
 * order_status as the client reads it: -2 cancelled, 0 waiting for a driver, 1 driver on the way
 * (driver_is_inposition 1 once arrived), 2 on the trip, 3 to be paid, 4 done. p_cancel_status -1
 * fee due, 1 free. The stand-in driver takes each new order and moves it on one step every
 * backend.driver.delay.ms, pushing msg_type 4 accepted, 5 arrived, 7 trip started, 6 ended (to pay).
 */
final class Orders {
    static final double CANCEL_FEE = 5.0;
    private static final String DRIVER_ID = "D20000";

    static final class Ord {
        final Map<String, Object> m = new LinkedHashMap<>();
        final Accounts.Account owner;
        final double[] from, to, driverStart; // {lat, lon}
        long stepAt = System.currentTimeMillis();

        Ord(Accounts.Account owner, double[] from, double[] to) {
            this.owner = owner;
            this.from = from;
            this.to = to;
            driverStart = new double[]{from[0] + 0.008, from[1] + 0.006};
        }

        int st() {
            return (Integer) m.get("order_status");
        }

        int num(String k) {
            return (Integer) m.get(k);
        }

        double fee(String k) {
            return (Double) m.get(k);
        }
    }

    private final Backend b;
    private final List<Ord> all = new ArrayList<>();
    private final Map<String, Object> driver;

    Orders(Backend b) {
        this.b = b;
        driver = obj("registrationId", "", "id", 20000L, "birthday", "1985-06-01", "head", b.url("app/images/driver_head.png"),
                "driver_status", 1, "driver_id", DRIVER_ID, "rel_name", "王师傅", "idcard", "", "password", "", "phonenum", "13900000000",
                "regist_time", "2020-01-01 08:00:00", "sex", "男", "accept_order_status", 1, "accept_order_begin_time", "",
                "accept_order_end_time", "", "money_remain", 0.0, "emerg_contatc_people", "", "emerg_contatc_people_phone", "",
                "jiashi_card", "", "get_jiashi_card_time", "2010-01-01", "jifen", 0, "nick_name", "王师傅", "sign", "",
                "jiashi_card_img", "", "hangye", "", "company", "", "zhiye", "", "idcard_zm_img", "", "idcard_fm_img", "",
                "tuijian_userid", "", "xinyong_score", 100, "latitude", "", "longitude", "", "fail_reason", "", "zhifubao", "",
                "weixin", "", "regist_city", 330100, "cur_car_config", 1L, "province", 330000, "city", 330100, "qu", 330106,
                "carmap", obj("id", 1L, "driver_id", DRIVER_ID, "car_card", "浙A·D2000", "car_pinpai", "大众", "car_color", "白色",
                        "car_type", "朗逸", "car_regist_time", "2019-03-01", "car_master_name", "王师傅", "add_time", "2019-03-01 10:00:00",
                        "deal_status", 2, "deal_time", "2019-03-02 10:00:00", "deal_admin_id", "1", "fail_reason", "",
                        "xingshi_card_img", "", "jiaoqiang", ""),
                "is_enable_share", -1, "share_begin_time", "", "share_end_time", "", "persion_img", b.url("app/images/driver_photo.png"),
                "regist_city_desc", "杭州", "complete_rate", "99%", "xingji_score", "4.9", "driver_comp_count", 1280);

        b.on("app_dache_aut", r -> {
            double slat = r.d("start_latitude", Double.NaN), slon = r.d("start_longitude", Double.NaN);
            double elat = r.d("end_latitude", Double.NaN), elon = r.d("end_longitude", Double.NaN);
            if (Double.isNaN(slat + slon + elat + elon)) return fail("请选择起点和终点");
            for (Ord o : mine(r.user)) if (open(o)) return fail("您还有未完成的订单");
            double km = Money.km(r.d("order_licheng_xiadan", -1), slat, slon, elat, elon);
            Map<String, Object> p = b.money.price(r.s("city_code"), km);
            p.remove("yhq_discount_fee");
            Ord o = new Ord(r.user, new double[]{slat, slon}, new double[]{elat, elon});
            long id = b.id();
            String orderId = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + id;
            int city = r.i("city_code", 0);
            o.m.putAll(obj("id", id, "order_id", orderId, "driver_id", "", "passenger_id", r.user.info.get("passenger_id"),
                    "order_status", 0, "order_type", 1, "jiedan_type", 1, "order_xiadan_time", Backend.now(), "order_begin_time", "",
                    "order_end_time", "", "order_pay_time", "", "order_begin_longitude", r.s("start_longitude"),
                    "order_begin_latitude", r.s("start_latitude"), "order_begin_address_desc", r.s("start_address"),
                    "order_end_longitude", r.s("end_longitude"), "order_end_latitude", r.s("end_latitude"),
                    "order_end_address_desc", r.s("end_address"), "order_address_desc", r.s("order_address_desc"),
                    "driver_evaluate", 0, "driver_evaluate_desc", "", "passenger_evaluate", 0, "passenger_evaluate_desc", "",
                    "passenger_is_shared", 0, "order_privence", city / 10000 * 10000, "order_city", city, "order_qu", 0,
                    "order_licheng_fee_zhongtu", 0.0, "order_passenger_jiajia_fee", 0.0, "order_licheng_final", 0.0, "is_open_fapiao", 0,
                    "p_cancel_status", 0, "p_pinjia_status", 0, "d_cancel_status", 0, "d_pinjia_status", 0, "p_cancel_fee", 0.0,
                    "d_cancel_fee", 0.0, "d_gaosu_fee", 0.0, "d_tingche_fee", 0.0, "d_other_fee", 0.0, "driver_is_shared", 0,
                    "version", 0L, "order_line_record", "", "order_yhq_id", (long) r.i("yhq_id", -1), "driver_is_inposition", 0,
                    "p_real_pay_fee", 0.0, "order_p_d_distance", "", "order_driver_inposition_time", "",
                    "order_notify_url", b.url("app/alipay/notify_url"), "order_out_trade_no", "T" + orderId, "p_cancel_is_pay", 0));
            o.m.putAll(p);
            o.m.put("order_licheng_fee", p.get("order_licheng_fee_final"));
            o.m.put("order_total_fee", p.get("order_total_fee_final"));
            // the discount of the coupon chosen when ordering; none is recorded without one
            if (r.i("yhq_id", -1) != -1) o.m.put("order_yhq_yh_fee", b.money.discount(r.user, r.s("yhq_id"), (Double) p.get("order_total_fee_final")));
            all.add(o);
            next(o, 1);
            return ok("下单成功，正在为您寻找司机").list(one(view(o)));
        });
        b.on("app_orders_nocomp_list_aut", r -> {
            List<Object> l = new ArrayList<>();
            for (Ord o : mine(r.user)) if (open(o)) l.add(view(o));
            return ok("").list(l);
        });
        b.on("app_history_order_list_aut", r -> {
            List<Object> l = new ArrayList<>();
            for (Ord o : mine(r.user)) l.add(view(o));
            return ok("").page(l, r);
        });
        b.on("app_orders_detail_aut", r -> detail(r));
        b.on("app_get_order_line_aut", r -> {
            Ord o = byId(r.user, r.s("order_id"));
            if (o == null) return fail("订单不存在");
            StringBuilder line = new StringBuilder();
            if (o.st() >= 2) {
                double upto = o.st() == 2 ? frac(o) : 1;
                for (int i = 0; i <= 10; i++) {
                    double[] at = lerp(o.from, o.to, upto * i / 10);
                    line.append(i == 0 ? "" : "#").append(Money.fmt(at[1])).append(',').append(Money.fmt(at[0]));
                }
            }
            return ok("").map("line", line.toString());
        });
        b.on("app_get_driver_lanlon_aut", r -> {
            Ord o = current(r.user);
            if (o == null && !mine(r.user).isEmpty()) o = mine(r.user).get(0);
            if (o == null) return fail("暂无司机位置");
            double[] at = driverAt(o);
            return ok("").map("longitude", Math.round(at[1] * 1e6) / 1e6).map("latitude", Math.round(at[0] * 1e6) / 1e6);
        });
        b.on("app_get_order_dym_fee_aut", r -> {
            Ord o = byId(r.user, r.s("order_id"));
            if (o == null) return fail("订单不存在");
            double fee = o.fee("order_total_fee_final");
            if (o.st() == 2) {
                double q = o.fee("order_qibu_fee");
                fee = round(q + (o.fee("order_total_fee") - q) * frac(o) + o.fee("order_passenger_jiajia_fee"));
            }
            return ok("").map("order_total_fee_final", fee);
        });
        b.on("app_add_fee_aut", r -> {
            Ord o = current(r.user);
            if (o == null) return fail("没有进行中的订单");
            double fee = round(r.d("fee", 0));
            if (!(fee > 0) || fee > 500) return fail("感谢费须在0-500元之间");
            o.m.put("order_passenger_jiajia_fee", round(o.fee("order_passenger_jiajia_fee") + fee));
            o.m.put("order_total_fee_final", round(o.fee("order_total_fee_final") + fee));
            return ok("已给予司机" + fee + "元感谢费");
        });
        b.on("app_cancel_order_cancelfee", r -> {
            Ord o = current(r.user);
            if (o == null) return fail("没有可取消的订单");
            if (o.st() == 2) return fail("行程已开始，不能取消");
            return ok("").map("p_cancel_fee", cancelFee(o)).map("order_id", o.m.get("order_id"));
        });
        b.on("app_cancel_order_aut", r -> {
            Ord o = current(r.user);
            if (o == null) return fail("没有可取消的订单");
            if (o.st() == 2) return fail("行程已开始，不能取消");
            double fee = cancelFee(o);
            o.m.putAll(obj("order_status", -2, "p_cancel_status", fee > 0 ? -1 : 1, "p_cancel_fee", fee, "p_cancel_is_pay", fee > 0 ? 0 : 1,
                    "order_end_time", Backend.now()));
            return ok(fee > 0 ? "订单已取消，请支付取消费" + fee + "元" : "订单已取消").map("p_cancel_status", o.m.get("p_cancel_status"))
                    .map("p_cancel_fee", fee).map("order_id", o.m.get("order_id"));
        });
        b.on("app_user_pay_aut", r -> pay(r, 0));
        b.on("app_user_cancel_pay_aut", r -> pay(r, 1));
        b.on("app_evaluate_aut", r -> {
            Ord o = byId(r.user, r.s("order_id"));
            if (o == null) return fail("订单不存在");
            boolean paidCancel = o.st() == -2 && o.fee("p_cancel_fee") > 0 && o.num("p_cancel_is_pay") == 1;
            if (o.st() != 4 && !paidCancel || o.num("p_pinjia_status") != 0) return fail("该订单不能评价");
            int score = r.i("passenger_evaluate", 0);
            if (score < 1 || score > 5) return fail("请选择评分");
            o.m.putAll(obj("passenger_evaluate", score, "passenger_evaluate_desc", r.s("passenger_evaluate_desc"), "p_pinjia_status", 1));
            return ok("评价成功");
        });
        b.on("app_upload_lanlon_aut", r -> {
            if (!r.s("latitude").isEmpty()) r.user.info.put("latitude", r.s("latitude"));
            if (!r.s("longitude").isEmpty()) r.user.info.put("longitude", r.s("longitude"));
            return ok("");
        });
        b.on("app_orders_nofapiao_list_aut", r -> {
            List<Object> l = new ArrayList<>();
            for (Ord o : mine(r.user)) if (o.st() == 4 && o.num("is_open_fapiao") == 0) l.add(view(o));
            return ok("").page(l, r);
        });
        b.on("app_apply_fapiao_aut", r -> {
            for (String k : new String[]{"company", "receive_name", "receive_phone", "receive_address_province", "receive_address_city",
                    "receive_detail_address"}) {
                if (r.s(k).isEmpty()) return fail("请填写完整的发票信息");
            }
            List<Ord> chosen = new ArrayList<>();
            for (String id : r.s("xingchengList").split("#")) {
                if (id.trim().isEmpty()) continue;
                Ord o = byId(r.user, id.trim());
                if (o == null || o.st() != 4 || o.num("is_open_fapiao") != 0) return fail("行程" + id + "不能开票");
                chosen.add(o);
            }
            if (chosen.isEmpty()) return fail("请选择行程");
            double sum = 0;
            for (Ord o : chosen) {
                o.m.put("is_open_fapiao", 1);
                sum += o.fee("order_total_fee_final");
            }
            return ok("发票申请已提交，共" + chosen.size() + "个行程，" + String.format(Locale.ROOT, "%.2f", sum) + "元");
        });
    }

    // ---------------------------------------------------------------- the stand-in driver

    private void next(Ord o, int step) {
        b.later(b.delay(), () -> step(o, step));
    }

    private void step(Ord o, int step) {
        int st = o.st();
        if (step == 1 && st == 0) {
            o.m.putAll(obj("order_status", 1, "driver_id", DRIVER_ID, "order_p_d_distance", "1.0"));
            push(o, 4, "司机已接单，正在赶来");
        } else if (step == 2 && st == 1) {
            o.m.putAll(obj("driver_is_inposition", 1, "order_driver_inposition_time", Backend.now()));
            push(o, 5, "司机已到达上车点，请尽快上车");
        } else if (step == 3 && st == 1) {
            o.m.putAll(obj("order_status", 2, "order_begin_time", Backend.now()));
            push(o, 7, "行程开始，请系好安全带");
        } else if (step == 4 && st == 2) {
            o.m.putAll(obj("order_status", 3, "order_end_time", Backend.now(), "order_licheng_final", o.m.get("order_licheng_xiadan"),
                    "order_total_fee_final", round(o.fee("order_total_fee") + o.fee("order_passenger_jiajia_fee"))));
            push(o, 6, "行程结束，请支付车费");
            return;
        } else {
            return; // cancelled in between
        }
        next(o, step + 1);
    }

    private void push(Ord o, int type, String title) {
        o.stepAt = System.currentTimeMillis();
        b.push(o.owner.cid, obj("id", b.id(), "iden", "P", "msg_type", type, "msg_addtime", Backend.now(),
                "passenger_id", o.m.get("passenger_id"), "driver_id", DRIVER_ID, "msg_title", title, "msg_zhaiyao", title,
                "msg_content", GSON.toJson(view(o)), "is_read", 0));
    }

    private double[] driverAt(Ord o) {
        switch (o.st()) {
            case 0:
                return o.driverStart;
            case 1:
                return o.num("driver_is_inposition") == 1 ? o.from : lerp(o.driverStart, o.from, frac(o));
            case 2:
                return lerp(o.from, o.to, frac(o));
            case -2:
                return o.from;
            default:
                return o.to;
        }
    }

    private double frac(Ord o) {
        return Math.min(1, (System.currentTimeMillis() - o.stepAt) / (double) Math.max(1, b.delay()));
    }

    private static double[] lerp(double[] a, double[] c, double f) {
        return new double[]{a[0] + (c[0] - a[0]) * f, a[1] + (c[1] - a[1]) * f};
    }

    private static double cancelFee(Ord o) {
        return o.st() == 1 && o.num("driver_is_inposition") == 1 ? CANCEL_FEE : 0;
    }

    // ---------------------------------------------------------------- paying

    private Backend.Res pay(Backend.Req r, int type) {
        Ord o = byId(r.user, r.s("order_id"));
        if (o == null) return fail("订单不存在");
        String err = settle(o, r.s("yhq_id"), type, 0);
        return err == null ? ok("支付成功") : fail(err);
    }

    /** Pays for a trip (type 0) or a cancel fee (1): what external payment leaves open comes from the balance. */
    String settle(Ord o, String yhq, int type, double external) {
        Accounts.Account a = o.owner;
        if (type == 1) {
            if (o.st() != -2 || o.num("p_cancel_status") != -1 || o.num("p_cancel_is_pay") != 0) return "该订单无需支付取消费";
            double due = o.fee("p_cancel_fee");
            if (!take(a, due, external, "支付取消费")) return "余额不足，请选择其他支付方式";
            o.m.putAll(obj("p_cancel_is_pay", 1, "order_pay_time", Backend.now(), "p_real_pay_fee", due));
            return null;
        }
        if (o.st() != 3) return "该订单无需支付";
        Map<String, Object> coupon = b.money.coupon(a, yhq);
        double off = b.money.discount(a, yhq, o.fee("order_total_fee_final"));
        double due = round(o.fee("order_total_fee_final") - off);
        if (!take(a, due, external, "行程支付")) return "余额不足，请选择其他支付方式";
        if (coupon != null) {
            a.coupons.remove(coupon);
            o.m.putAll(obj("order_yhq_id", coupon.get("id"), "order_yhq_yh_fee", off));
        }
        o.m.putAll(obj("order_status", 4, "p_pinjia_status", 0, "order_pay_time", Backend.now(), "p_real_pay_fee", due));
        b.money.points(a, (int) due, "行程奖励");
        return null;
    }

    private boolean take(Accounts.Account a, double due, double external, String desc) {
        double fromBalance = round(Math.max(0, due - external));
        if (fromBalance > a.money() + 1e-9) return false;
        if (fromBalance > 0) b.money.txn(a, -fromBalance, desc);
        return true;
    }

    String settleByTradeNo(String tradeNo, String yhq, String type, double external) {
        for (Ord o : all) if (o.m.get("order_out_trade_no").equals(tradeNo)) return settle(o, yhq, "1".equals(type) ? 1 : 0, external);
        return "订单不存在";
    }

    // ---------------------------------------------------------------- lookups

    private Backend.Res detail(Backend.Req r) {
        Ord o = byId(r.user, r.s("order_id"));
        return o == null ? fail("订单不存在") : ok("").list(one(view(o)));
    }

    /** The Order JSON, with passengerBean and driverBean (the driver where it is now). */
    private Map<String, Object> view(Ord o) {
        Map<String, Object> v = new LinkedHashMap<>(o.m);
        v.put("passengerBean", new LinkedHashMap<>(b.accounts.info(o.owner)));
        Map<String, Object> d = new LinkedHashMap<>(driver);
        double[] at = driverAt(o);
        d.put("latitude", Money.fmt(at[0]));
        d.put("longitude", Money.fmt(at[1]));
        v.put("driverBean", d);
        return v;
    }

    /** The passenger's orders, newest first. */
    private List<Ord> mine(Accounts.Account a) {
        List<Ord> l = new ArrayList<>();
        for (Ord o : all) if (o.owner == a) l.add(0, o);
        return l;
    }

    /** Not finished: waiting, on the way, on the trip, to be paid, or cancelled with the fee unpaid. */
    private static boolean open(Ord o) {
        return o.st() >= 0 && o.st() <= 3 || o.st() == -2 && o.num("p_cancel_status") == -1 && o.num("p_cancel_is_pay") == 0;
    }

    /** The order that cancelling and the thank-you fee act on: waiting, on the way or on the trip. */
    private Ord current(Accounts.Account a) {
        for (Ord o : mine(a)) if (o.st() >= 0 && o.st() <= 2) return o;
        return null;
    }

    /** By order_id; with none given, the newest. */
    private Ord byId(Accounts.Account a, String orderId) {
        for (Ord o : mine(a)) if (orderId.isEmpty() || o.m.get("order_id").equals(orderId)) return o;
        return null;
    }

    private static List<Object> one(Object o) {
        List<Object> l = new ArrayList<>();
        l.add(o);
        return l;
    }
}
