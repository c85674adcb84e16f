// Server replacement (test scope): accounts, logins and their sessions, device binding, unbinding,
// register, device info and activation codes. Accounts come from data/users.json; an account is
// bound to one device (meId) at a time. No login answers VIP (7847): no account is VIP here.
package com.sytatia.escode.server;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.time.LocalDate;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class UserEndpoints {
    static final String LOGIN = "27847";
    static final String SESSION = "JSESSIONID";

    /** One account; meId is the device it is bound to ("" for none). */
    public static final class Account {
        public String username;
        public String phone = "";
        public String password = "";
        public String nickName;
        public long userId;
        public String meId = "";
        public int unbindLeft = 3;
        /** A trial ("audition") account's last day, or null for a full account. */
        public String auditionUntil;
        /** What the app uploaded about the device it logs in from. */
        public Map<String, String> device;
    }

    private static final Map<String, Account> accounts = new HashMap<>();
    private static final Map<String, String> sessions = new HashMap<>();

    /** The account with this user name, or null; for tests. */
    public static synchronized Account account(String username) {
        return accounts.get(username);
    }

    /**
     * For tests: the account as a login on this device leaves it (made if missing, with a phone).
     */
    public static synchronized Account loggedInOn(String username, String meId) {
        Account account = accounts.get(username);
        if (account == null) {
            account = new Account();
            account.username = username;
            account.nickName = username;
            account.phone = String.format("139%08d", accounts.size());
            account.userId = 20000 + accounts.size();
            accounts.put(username, account);
        }
        account.meId = meId;
        return account;
    }

    static void register(AppServer server) {
        server.onReset(() -> {
            accounts.clear();
            sessions.clear();
            List<Account> list = Data.GSON.fromJson(Data.json("users.json"), new TypeToken<List<Account>>() {
            }.getType());
            for (Account account : list) {
                accounts.put(account.username, account);
            }
        });

        // SMSLoginTask: the SDK has checked the phone's code; a new phone gets an account
        server.post("api.example", "/mobileUser/smsRegisterOrLogin.do", request -> {
            String phone = request.param("bindPhoneNumber");
            String meId = request.param("meId");
            if (Data.empty(phone) || Data.empty(meId) || !ProductEndpoints.isProduct(request.param("productType"))) {
                return AppServer.Response.json(message("500", "参数错误"));
            }
            Account onDevice = byDevice(meId);
            if (onDevice != null && !phone.equals(onDevice.phone)) {
                return AppServer.Response.json(message("405", onDevice.phone)); // shown as the phone to use
            }
            Account account = byPhone(phone);
            if (account == null) {
                account = new Account();
                account.userId = 20000 + accounts.size();
                account.username = "m" + phone;
                account.nickName = "学员" + phone.substring(phone.length() - 4);
                account.phone = phone;
                accounts.put(account.username, account);
            }
            account.meId = meId; // the phone's code was verified: the account moves to this device
            JsonObject body = message(LOGIN, "登录成功");
            body.addProperty("username", account.username);
            return login(body, account);
        });

        // UserLoginTask: phone (or user name) and password from a device
        server.post("api.example", "/mobileUser/newLogin.do", request -> {
            String name = request.param("bindPhoneNumber");
            Account account = Data.empty(name) ? null : byPhone(name);
            if (account == null && !Data.empty(name)) {
                account = accounts.get(name);
            }
            JsonObject body = new JsonObject();
            if (account == null) {
                body.addProperty("code", "6687");
            } else if (!account.password.equals(request.param("password")) || account.password.isEmpty()) {
                body.addProperty("code", "401"); // wrong password: the app has no code of its own for it
            } else if (!name.equals(account.phone) && !Data.empty(account.phone)) {
                body.addProperty("code", "405");
                body.addProperty("bindPhoneNumber", account.phone);
            } else if (account.auditionUntil != null && LocalDate.parse(account.auditionUntil).isBefore(LocalDate.now())) {
                body.addProperty("code", "1234");
            } else if (!Data.empty(account.meId) && !account.meId.equals(request.param("meId"))) {
                body.addProperty("code", "4294");
                body.addProperty("username", account.username);
            } else {
                account.meId = request.param("meId");
                body.addProperty("code", LOGIN);
                body.addProperty("username", account.username);
                body.addProperty("bindPhoneNumber", account.phone);
                return login(body, account);
            }
            return AppServer.Response.json(body);
        });

        // CheckLoginStateTask: the stored phone on the same device logs in again; 8945 when the
        // account has moved to another device
        server.post("mobile.example", "/mobileUser/v2/phoneAndMeidLogin.do", request -> {
            Account account = Data.empty(request.param("bindPhoneNumber")) ? null : byPhone(request.param("bindPhoneNumber"));
            if (account == null || !ProductEndpoints.isProduct(request.param("productType"))) {
                return AppServer.Response.json(message("500", "登录失败"));
            }
            if (!account.meId.equals(request.param("meId"))) {
                return AppServer.Response.json(message("8945", "已在其他设备登录"));
            }
            JsonObject body = message(LOGIN, "登录成功");
            body.addProperty("username", account.username);
            return login(body, account);
        });

        // UserRegisterTask: a bare code
        server.post("api.example", "/mobileUser/register.do", request -> {
            String username = request.param("username");
            if (Data.empty(username) || Data.empty(request.param("password")) || !ProductEndpoints.isProduct(request.param("productType"))) {
                return AppServer.Response.text("8425");
            }
            if (accounts.containsKey(username) || byPhone(username) != null) {
                return AppServer.Response.text("34684");
            }
            Account account = new Account();
            account.username = username;
            account.nickName = username;
            account.password = request.param("password");
            account.userId = 20000 + accounts.size();
            accounts.put(username, account);
            return AppServer.Response.text("200");
        });

        // the v3 user profile, for the session's own user
        server.get("mobile.examapp.example", "/xtk/v3/user/{username}.do", request -> {
            Account account = session(request);
            JsonObject body = new JsonObject();
            if (account == null || !account.username.equals(request.param("username"))) {
                body.addProperty("code", 401);
            } else if (!ProductEndpoints.isProduct(request.param("profession"))) {
                body.addProperty("code", 404);
            } else {
                body.addProperty("code", 200);
                body.addProperty("username", account.username);
                body.addProperty("nickName", account.nickName);
                body.addProperty("userId", account.userId);
                body.addProperty("bindPhoneNumber", account.phone);
                body.addProperty("VIPLevel", "0");
                body.addProperty("auditionUntil", account.auditionUntil);
            }
            return AppServer.Response.json(body);
        });

        // UnbindTelephoneTask(2): frees the account of the phone from its device, if the second
        // segment is the account's password: 1 done, 2 nothing bound, 10 no user, 11 wrong password,
        // 12 no unbinding left
        server.get("www.testprep.example", "/user/{phone}/{password}/unbind.do", request -> {
            Account account = byPhone(request.param("phone"));
            int code;
            if (account == null) {
                code = 10;
            } else if (account.password.isEmpty() || !account.password.equals(request.param("password"))) {
                code = 11;
            } else if (account.unbindLeft <= 0) {
                code = 12;
            } else if (Data.empty(account.meId)) {
                code = 2;
            } else {
                account.meId = "";
                account.unbindLeft--;
                code = 1;
            }
            JsonObject body = new JsonObject();
            body.addProperty("code", code);
            return AppServer.Response.json(body);
        });

        // DeviceInfoUploader: the session's own user
        server.post("www.testprep.example", "/user/{username}.do", request -> {
            Account account = session(request);
            JsonObject body = new JsonObject();
            if (account == null || !account.username.equals(request.param("username"))) {
                body.addProperty("code", 401);
            } else {
                account.device = new HashMap<>(request.form);
                body.addProperty("code", 200);
            }
            return AppServer.Response.json(body);
        });

        // RegisterVipTask: the data set holds no activation code, so every number is invalid
        server.post("www.testprep.example", "/active/active.jspx", request -> {
            JsonObject body = new JsonObject();
            body.addProperty("error", 2);
            return AppServer.Response.json(body);
        });
    }

    private static Account byPhone(String phone) {
        for (Account account : accounts.values()) {
            if (phone.equals(account.phone)) {
                return account;
            }
        }
        return null;
    }

    private static Account byDevice(String meId) {
        for (Account account : accounts.values()) {
            if (meId.equals(account.meId)) {
                return account;
            }
        }
        return null;
    }

    private static Account session(AppServer.Request request) {
        String token = request.cookie(SESSION);
        return token == null ? null : accounts.get(sessions.get(token));
    }

    private static JsonObject message(String code, String msg) {
        JsonObject body = new JsonObject();
        body.addProperty("code", code);
        body.addProperty("msg", msg);
        return body;
    }

    private static AppServer.Response login(JsonObject body, Account account) {
        String token = UUID.randomUUID().toString();
        sessions.put(token, account.username);
        return AppServer.Response.json(body).header("Set-Cookie", SESSION + "=" + token + "; Path=/");
    }
}
