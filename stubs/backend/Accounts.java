// Stand-in for the app's backend: accounts (SMS codes, sign-up, sign-in, tokens, chat passwords, profile, real name, phone, feedback, uploads).
package backend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import static backend.Backend.fail;
import static backend.Backend.obj;
import static backend.Backend.ok;

final class Accounts {
    /** A passenger: info is the Passenger JSON (passenger_info). */
    static final class Account {
        final Map<String, Object> info = new LinkedHashMap<>();
        final List<Map<String, Object>> addresses = new ArrayList<>(), coupons = new ArrayList<>(),
                points = new ArrayList<>(), wallet = new ArrayList<>(), messages = new ArrayList<>();
        String password, cid = "";
        boolean passVerified;

        String phone() {
            return (String) info.get("phonenum");
        }

        double money() {
            return (Double) info.get("money_remain");
        }
    }

    private static final String[] PROFILE = {"sex", "sign", "birthday", "head", "emerg_contatc_people", "emerg_contatc_people_phone",
            "hangye", "company", "zhiye", "nick_name", "zhifubao", "weixin"};

    private final Backend b;
    final Map<String, Account> byPhone = new LinkedHashMap<>();
    final Map<String, Account> byToken = new HashMap<>();
    final Map<String, String> codes = new HashMap<>();
    /** The secret of each chat account "p"+phone; the chat account outlives a cancelled passenger account. */
    private final Map<String, String> chatPasswords = new HashMap<>();
    private final Set<String> verified = new HashSet<>();
    private final List<Map<String, Object>> feedback = new ArrayList<>();

    Accounts(Backend b) {
        this.b = b;
        b.on("app_msg_regist", r -> {
            if (!phoneOk(r.s("phonenum"))) return fail("请输入正确的手机号");
            if (byPhone.containsKey(r.s("phonenum"))) return fail("该手机号已注册");
            return sms(r.s("phonenum"));
        });
        b.on("app_regist_first", r -> {
            if (byPhone.containsKey(r.s("phonenum"))) return fail("该手机号已注册");
            if (!codeOk(r.s("phonenum"), r.s("msgcode"))) return fail("验证码错误");
            verified.add(r.s("phonenum"));
            return ok("验证成功").with("passenger_simple_info", obj("phonenum", r.s("phonenum")));
        });
        b.on("app_regist_next", r -> {
            String phone = r.s("phonenum");
            if (!verified.contains(phone)) return fail("请先验证手机号");
            if (byPhone.containsKey(phone)) return fail("该手机号已注册");
            if (!passOk(r.s("password"))) return fail("请输入6-16位密码");
            Account a = create(phone, r.s("password"));
            verified.remove(phone);
            codes.remove(phone);
            return signedIn(a, "注册成功");
        });
        b.on("app_login", r -> {
            Account a = byPhone.get(r.s("phonenum"));
            if (a == null) return fail("该手机号未注册");
            if (!a.password.equals(r.s("password"))) return fail("密码错误");
            return signedIn(a, "登录成功");
        });
        b.on("app_msg_findpass", r -> byPhone.containsKey(r.s("phonenum")) ? sms(r.s("phonenum")) : fail("该手机号未注册"));
        b.on("app_reset_find_pass_first", r -> !byPhone.containsKey(r.s("phonenum")) ? fail("该手机号未注册")
                : codeOk(r.s("phonenum"), r.s("msgcode")) ? ok("验证成功") : fail("验证码错误"));
        b.on("app_reset_find_pass_next", r -> {
            Account a = byPhone.get(r.s("phonenum"));
            if (a == null) return fail("该手机号未注册");
            if (!codeOk(a.phone(), r.s("msgcode"))) return fail("验证码错误");
            if (!passOk(r.s("password"))) return fail("请输入6-16位密码");
            a.password = r.s("password");
            codes.remove(a.phone());
            return ok("密码重置成功，请重新登录");
        });
        b.on("app_msg_resetpass_aut", r -> sms(r.user.phone()));
        b.on("app_reset_pass_next_aut", r -> {
            if (!codeOk(r.user.phone(), r.s("msgcode"))) return fail("验证码错误");
            r.user.passVerified = true;
            return ok("验证成功");
        });
        b.on("app_reset_pass_aut", r -> {
            if (!r.user.passVerified) return fail("请先验证手机号");
            if (!passOk(r.s("password"))) return fail("请输入6-16位密码");
            r.user.password = r.s("password");
            r.user.passVerified = false;
            codes.remove(r.user.phone());
            return ok("密码修改成功");
        });
        b.on("app/common/app_msg_send", r -> phoneOk(r.s("phonenum")) ? sms(r.s("phonenum")) : fail("请输入正确的手机号"));
        b.on("app/common/app_msg_validate", r -> codeOk(r.s("phonenum"), r.s("msgcode")) ? ok("验证成功") : fail("验证码错误"));
        b.on("app_change_phone_aut", r -> {
            String phone = r.s("newphone");
            if (!phoneOk(phone)) return fail("请输入正确的手机号");
            if (phone.equals(r.user.phone())) return fail("新手机号与原手机号相同");
            if (byPhone.containsKey(phone)) return fail("该手机号已被使用");
            byPhone.remove(r.user.phone());
            r.user.info.put("phonenum", phone);
            byPhone.put(phone, r.user);
            return ok("手机号更换成功");
        });
        b.on("app_zhuxiao_aut", r -> {
            String phone = r.s("phonenum").isEmpty() ? r.user.phone() : r.s("phonenum");
            if (!phone.equals(r.user.phone())) return fail("手机号与当前账号不符");
            if (!codeOk(phone, r.s("msgcode"))) return fail("验证码错误");
            byPhone.remove(phone);
            codes.remove(phone);
            byToken.values().removeIf(a -> a == r.user);
            return ok("账号已注销");
        });
        b.on("app_loginout_aut", r -> {
            byToken.remove(r.token);
            return ok("退出成功");
        });
        b.on("app_my_info_aut", r -> ok("").with("passenger_info", info(r.user)));
        b.on("app_update_aut", r -> {
            for (String k : PROFILE) if (!r.s(k).isEmpty()) r.user.info.put(k, r.s(k));
            String wx = r.s("weixin");
            if (!wx.isEmpty()) {
                r.user.info.put("weixin_openid", wx.split("#")[0]);
                r.user.info.put("weixin_nickname", wx.contains("#") ? wx.substring(wx.indexOf('#') + 1) : "");
            }
            if (!r.s("registrationId").isEmpty()) r.user.cid = r.s("registrationId");
            return ok("修改成功");
        });
        b.on("app_shiming_aut", r -> {
            if (r.s("rel_name").isEmpty() || r.s("idcard").isEmpty()) return fail("请填写姓名和身份证号");
            Account a = r.user;
            String idcard = r.s("idcard");
            a.info.putAll(obj("rel_name", r.s("rel_name"), "idcard", idcard, "idcard_zm_img", r.s("idcard_zm_img"),
                    "idcard_fm_img", r.s("idcard_fm_img"), "p_realname_status", 1, "fail_reason", ""));
            // the review: passed for a well-formed ID number, refused otherwise
            b.later(b.delay(), () -> {
                if (!Integer.valueOf(1).equals(a.info.get("p_realname_status")) || !idcard.equals(a.info.get("idcard"))) return;
                boolean good = idcard.matches("\\d{17}[\\dXx]|\\d{15}");
                a.info.put("p_realname_status", good ? 2 : 3);
                a.info.put("fail_reason", good ? "" : "身份证号码有误，请重新提交");
            });
            return ok("提交成功，我们将在1个工作日内完成审核");
        });
        b.on("app_idcard_aut", r -> {
            if (!Integer.valueOf(2).equals(r.user.info.get("p_realname_status"))) return fail("请先完成实名认证");
            return r.s("idcard").equalsIgnoreCase((String) r.user.info.get("idcard")) ? ok("验证成功") : fail("身份证号与实名信息不符");
        });
        b.on("app_set_autoshare_aut", r -> {
            r.user.info.put("is_enable_share", r.i("is_enable_share", -1) == 1 ? 1 : -1);
            if (!r.s("share_begin_time").isEmpty()) r.user.info.put("share_begin_time", r.s("share_begin_time"));
            if (!r.s("share_end_time").isEmpty()) r.user.info.put("share_end_time", r.s("share_end_time"));
            return ok("设置成功");
        });
        b.on("app_liuyan_aut", r -> feedback(r, "feedback", r.s("feedback_content"), r.s("feedback_type")));
        b.on("app_tousu_aut", r -> feedback(r, "complaint", r.s("jubao_reason"), r.s("jubao_type")));
        b.on("app/AppFileUpload", r -> {
            if (r.files.isEmpty()) return fail("没有收到文件");
            List<Object> urls = new ArrayList<>();
            for (Object[] f : r.files) urls.add(obj("url", b.store((String) f[0], (byte[]) f[1])));
            return ok("上传成功").list(urls);
        });
    }

    /** The Passenger JSON, with its counts brought up to date. */
    Map<String, Object> info(Account a) {
        int coupons = 0, points = 0;
        for (Map<String, Object> c : a.coupons) if (b.money.usable(c)) coupons++;
        for (Map<String, Object> p : a.points) points += Integer.parseInt((String) p.get("get_jifen_num"));
        a.info.put("yhq_count", coupons);
        a.info.put("jifen", points);
        return a.info;
    }

    private Account create(String phone, String password) {
        Account a = new Account();
        long id = b.id();
        a.password = password;
        a.info.putAll(obj("weixin_openid", "", "weixin_nickname", "", "id", id, "passenger_id", "P" + id, "passenger_status", 1,
                "birthday", "", "head", b.url("app/images/head_default.png"), "rel_name", "", "idcard", "", "phonenum", phone,
                "weixin", "", "zhifubao", "", "regist_time", Backend.now(), "sex", "", "p_realname_status", 0,
                "is_enable_share", -1, "share_begin_time", "", "share_end_time", "", "emerg_contatc_people", "",
                "emerg_contatc_people_phone", "", "jifen", 0, "nick_name", "乘客" + phone.substring(phone.length() - 4), "sign", "",
                "hangye", "", "company", "", "zhiye", "", "idcard_zm_img", "", "idcard_fm_img", "", "tuijian_userid", "",
                "xinyong_score", 100, "longitude", "", "latitude", "", "fail_reason", "", "yhq_count", 0, "xingji_score", "5.0"));
        a.info.put("money_remain", Double.parseDouble(System.getProperty("backend.balance", "100")));
        b.money.welcome(a);
        byPhone.put(phone, a);
        return a;
    }

    private Backend.Res signedIn(Account a, String msg) {
        String token = "t" + Long.toHexString(b.random.nextLong()) + Long.toHexString(System.nanoTime());
        byToken.put(token, a);
        return ok(msg).map("token", token).map("huanxin_password", chatPasswords.computeIfAbsent(a.phone(), p -> UUID.randomUUID().toString()))
                .with("passenger_simple_info",
                obj("id", a.info.get("id"), "passenger_id", a.info.get("passenger_id"), "phonenum", a.phone()));
    }

    private Backend.Res sms(String phone) {
        String code = String.format(Locale.ROOT, "%04d", b.random.nextInt(10000));
        codes.put(phone, code);
        System.out.println("SMS " + phone + " " + code);
        return ok("验证码已发送至" + phone.substring(0, 3) + "****" + phone.substring(7));
    }

    private boolean codeOk(String phone, String code) {
        return !code.isEmpty() && code.equals(codes.get(phone));
    }

    private static boolean phoneOk(String phone) {
        return phone.matches("1\\d{10}");
    }

    private static boolean passOk(String password) {
        return password.length() >= 6 && password.length() <= 16;
    }

    private Backend.Res feedback(Backend.Req r, String kind, String text, String type) {
        if (text.isEmpty()) return fail("请输入内容");
        feedback.add(obj("kind", kind, "passenger_id", r.user == null ? "" : r.user.info.get("passenger_id"), "content", text,
                "type", type, "order_id", r.s("order_id"), "time", Backend.now()));
        return ok(kind.equals("complaint") ? "投诉已提交，我们会尽快处理" : "提交成功，感谢您的反馈");
    }
}
