/*
 * Stand-in for the app's backend, the server that bom.game.tools.util.WebApi posts to (its real host
 * cannot be reached here). A small HTTP server on 127.0.0.1 speaking WebApi's protocol: the body is the
 * sorted key=value pairs joined by & plus "&sign=" MD5(pairs + sign key); the reply is
 * {"code","msg","mark","data","sign"} with sign last, as WebApi.getReturnSign checks it.
 * Content (config, banners, notices, games, update log, tasks, the help page at /help) is served from
 * /backend/data.json; devices, accounts, tokens, binds and feedback threads are kept in memory. It
 * never grants membership.
 * Start by hand: java -cp target/classes:<gson jar> backend.BackendServer [port]
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

public class BackendServer {

    private static class Refused extends RuntimeException {
        Refused(String msg) {
            super(msg);
        }
    }

    private static class Account {
        String email, password, nick, head, qq;
        boolean emailBound; // set by email_bind: a login email alone is not a bound one
    }

    private static class Feedback {
        int id, status;
        String did, title;
        JsonArray messages = new JsonArray();
    }

    private final String signKey = System.getProperty("webapi.sign_key", "YOUR_SIGN_KEY");
    private final HttpServer server;
    private final JsonObject content;
    private final Map<String, Integer> devices = new HashMap<>();
    private final Map<String, Account> accounts = new HashMap<>(); // by email
    private final Map<String, Account> tokens = new HashMap<>();
    private final List<Feedback> feedbacks = new ArrayList<>();

    private BackendServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        String text;
        try (InputStream in = BackendServer.class.getResourceAsStream("/backend/data.json")) {
            text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // Pictures and links in the data point back at this server.
        content = JsonParser.parseString(text.replace("{base}", "http://127.0.0.1:" + port()))
                .getAsJsonObject();
        server.createContext("/", this::handle);
        server.start();
    }

    public static BackendServer start(int port) {
        try {
            return new BackendServer(port);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("backend stand-in on http://127.0.0.1:" + s.port() + "/");
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1);
        byte[] out;
        if (path.matches("img/[0-9A-Fa-f]{6}\\.png")) {
            // A placeholder picture: one solid colour, named by the path.
            BufferedImage image = new BufferedImage(96, 48, BufferedImage.TYPE_INT_RGB);
            Graphics g = image.getGraphics();
            g.setColor(new Color(Integer.parseInt(path.substring(4, 10), 16)));
            g.fillRect(0, 0, 96, 48);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ImageIO.write(image, "png", bytes);
            out = bytes.toByteArray();
            ex.getResponseHeaders().set("Content-Type", "image/png");
        } else if (path.equals("help")) {
            // The app's help page (HelpActivity, at the setting help.url).
            out = content.get("help_page").getAsString().getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        } else {
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            out = answer(path, body).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        }
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    synchronized String answer(String function, String body) {
        Map<String, String> p = new HashMap<>();
        int at = body.lastIndexOf("&sign=");
        String pairs = at < 0 ? body : body.substring(0, at);
        String last = null;
        for (String pair : pairs.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0 && last != null) {
                // Values are sent unencoded, so an & inside a value splits it: join it back.
                p.put(last, p.get(last) + "&" + pair);
            } else if (eq > 0) {
                last = pair.substring(0, eq);
                p.put(last, pair.substring(eq + 1));
            }
        }
        if (at < 0 || !md5(pairs + signKey).equals(body.substring(at + 6))) {
            return reply(p, 0, "签名错误", null);
        }
        try {
            return reply(p, 1, "success", call(function, p));
        } catch (Refused e) {
            return reply(p, 0, e.getMessage(), null);
        }
    }

    private String reply(Map<String, String> p, int code, String msg, JsonObject data) {
        JsonObject r = new JsonObject();
        r.addProperty("code", code);
        r.addProperty("msg", msg);
        r.addProperty("mark", p.getOrDefault("mark", ""));
        if (data != null) {
            r.add("data", data);
        }
        String text = r.toString();
        // WebApi signs the text before ,"sign":" with "}" put back, which is this text.
        return text.substring(0, text.length() - 1) + ",\"sign\":\"" + md5(text) + "\"}";
    }

    private JsonObject call(String f, Map<String, String> p) {
        JsonObject config = content.getAsJsonObject("config");
        switch (f) {
            case "init": {
                String device = need(p, "device");
                int did = devices.computeIfAbsent(device, d -> devices.size() + 1);
                JsonObject ways = content.getAsJsonObject("member_ways");
                return obj("code", 0, "did", did, "shop", config.get("shop"),
                        "official_website", config.get("official_website"), "cami", ways.get("cami"),
                        "task", ways.get("task"), "share", ways.get("share"), "member", false);
            }
            case "token_login": {
                Account a = tokens.get(p.getOrDefault("token", ""));
                if (a == null) return obj("code", 1, "msg", "登录已失效，请重新登录");
                return obj("code", 0, "msg", "登录成功", "nick", a.nick, "head", a.head);
            }
            case "config": {
                String key = need(p, "key");
                if (!config.has(key)) throw new Refused("未知配置：" + key);
                return obj("value", config.get(key));
            }
            case "check_for_updates": {
                int version = Integer.parseInt(need(p, "version"));
                JsonObject newest = null;
                for (JsonElement e : content.getAsJsonArray("update_log")) {
                    JsonObject u = e.getAsJsonObject();
                    if (newest == null || u.get("version_code").getAsInt() > newest.get("version_code").getAsInt()) {
                        newest = u;
                    }
                }
                if (newest == null || version >= newest.get("version_code").getAsInt()) {
                    return obj("code", 0, "msg", "已是最新版本");
                }
                return obj("code", 1, "msg", "发现新版本", "renew", obj("version_name", newest.get("version_name"),
                        "mode", newest.get("force"), "download_url", newest.get("download_url"),
                        "content", newest.get("content")));
            }
            case "rotation_chart":
                return obj("rotationChart", content.get("rotation_chart"));
            case "home_notice":
                return obj("code", 1, "notice", content.get("home_notice"));
            case "support_game":
                return obj("code", 1, "games", content.get("support_game"));
            case "update_log":
                return obj("updateLog", content.get("update_log"));
            case "user_info": {
                Account a = account(p);
                return obj("code", 0, "data", obj("head", a.head, "nick", a.nick,
                        "qq_bind_status", a.qq != null, "email_bind_status", a.emailBound));
            }
            case "qq_bind": {
                Account a = account(p);
                String openid = need(p, "account");
                need(p, "voucher");
                for (Account other : accounts.values()) {
                    if (other != a && openid.equals(other.qq)) return obj("code", 1, "msg", "该QQ已绑定其他账号");
                }
                a.qq = openid;
                if (p.containsKey("head")) a.head = p.get("head");
                return obj("code", 0, "msg", "绑定成功");
            }
            case "email_login": {
                String email = need(p, "email"), password = need(p, "password");
                if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return obj("code", 1, "msg", "邮箱格式错误");
                Account a = accounts.get(email);
                if (a == null) {
                    // First login with this email makes the account.
                    a = new Account();
                    a.email = email;
                    a.password = password;
                    a.nick = email.substring(0, email.indexOf('@'));
                    a.head = content.get("default_head").getAsString();
                    accounts.put(email, a);
                } else if (!a.password.equals(password)) {
                    return obj("code", 1, "msg", "密码错误");
                }
                String token = UUID.randomUUID().toString().replace("-", "");
                tokens.put(token, a);
                return obj("code", 0, "msg", "登录成功", "token", token, "nick", a.nick, "head", a.head);
            }
            case "email_bind": {
                Account a = account(p);
                String email = need(p, "email"), password = need(p, "password");
                if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return obj("code", 1, "msg", "邮箱格式错误");
                Account owner = accounts.get(email);
                if (owner != null && owner != a) return obj("code", 1, "msg", "该邮箱已绑定其他账号");
                // The account now signs in with this email and password.
                if (a.email != null) accounts.remove(a.email);
                a.email = email;
                a.password = password;
                a.emailBound = true;
                accounts.put(email, a);
                return obj("code", 0, "msg", "绑定成功");
            }
            case "member_info":
                account(p);
                return obj("code", 1, "msg", "未开通会员");
            case "member_bind":
                account(p);
                return obj("code", 3, "msg", "当前账号未开通会员，无需换绑");
            case "confirm_bind":
                account(p);
                return obj("code", 1, "msg", "当前账号未开通会员，无法换绑");
            case "use_cami":
                account(p);
                need(p, "cami");
                return obj("code", 1, "msg", "卡密无效");
            case "hall_task": {
                account(p);
                JsonArray list = new JsonArray();
                for (JsonElement e : content.getAsJsonArray("tasks")) {
                    JsonObject t = e.getAsJsonObject(), row = new JsonObject();
                    for (String k : new String[]{"id", "icon", "title", "package_name", "new_time", "time", "is_new"}) {
                        row.add(k, t.get(k));
                    }
                    list.add(row);
                }
                return obj("code", 0, "data", list);
            }
            case "task_info": {
                JsonObject t = task(need(p, "tid"));
                JsonObject info = new JsonObject();
                for (String k : new String[]{"can1", "can2", "can_other", "icon", "title", "package_name"}) {
                    info.add(k, t.get(k));
                }
                return obj("code", 0, "data", info, "steps", t.get("steps"));
            }
            case "answer":
                account(p);
                task(need(p, "tid"));
                need(p, "answer");
                return obj("code", 1, "msg", "答案错误，请按步骤完成任务后重新提交");
            case "feedback_list": {
                String did = need(p, "did");
                JsonArray list = new JsonArray();
                for (Feedback fb : feedbacks) {
                    if (fb.did.equals(did)) list.add(obj("id", fb.id, "title", fb.title, "status", fb.status));
                }
                return obj("code", 0, "data", list);
            }
            case "submit_feedback": {
                Feedback fb = new Feedback();
                fb.did = need(p, "did");
                fb.title = need(p, "title");
                fb.id = feedbacks.size() + 1;
                fb.status = 1;
                fb.messages.add(message(need(p, "content")));
                feedbacks.add(fb);
                return obj("code", 0, "msg", "提交成功");
            }
            case "feedback_message":
                return obj("code", 0, "messages", feedback(need(p, "id")).messages);
            case "send_message": {
                Feedback fb = feedback(need(p, "fid"));
                fb.messages.add(message(need(p, "message")));
                fb.status = 1;
                return obj("code", 0, "msg", "发送成功");
            }
            default:
                throw new Refused("未知接口：" + f);
        }
    }

    private static String need(Map<String, String> p, String key) {
        String value = p.get(key);
        if (value == null || value.isEmpty()) throw new Refused("缺少参数：" + key);
        return value;
    }

    private Account account(Map<String, String> p) {
        Account a = tokens.get(p.getOrDefault("token", ""));
        if (a == null) throw new Refused("登录已失效，请重新登录");
        return a;
    }

    private JsonObject task(String tid) {
        for (JsonElement e : content.getAsJsonArray("tasks")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(tid)) return e.getAsJsonObject();
        }
        throw new Refused("任务不存在");
    }

    private Feedback feedback(String id) {
        for (Feedback fb : feedbacks) {
            if (String.valueOf(fb.id).equals(id)) return fb;
        }
        throw new Refused("反馈不存在");
    }

    private static JsonObject message(String text) {
        // who 1 is the user's own message.
        return obj("who", 1, "message", text,
                "create_time", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
    }

    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            String k = (String) kv[i];
            Object v = kv[i + 1];
            if (v instanceof JsonElement) o.add(k, (JsonElement) v);
            else if (v instanceof Number) o.addProperty(k, (Number) v);
            else if (v instanceof Boolean) o.addProperty(k, (Boolean) v);
            else o.addProperty(k, (String) v);
        }
        return o;
    }

    private static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            // Default charset, as StringUtils.MD5Encryption hashes.
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes())) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
