// Stand-in for the app's backend (photo-api.example, api.example, service.example) and for the
// WeChat sign-in service's OAuth paths (api.weixin.qq.com): a small HTTP server on 127.0.0.1 that
// keeps its state in memory (users and tokens, files, orders, feedback) and answers the paths the
// app calls with the {code, msg, data:{detail, list, common, pagination}} shape it reads. Its
// background removal is a plain rule: pixels joined to the border and close to the corners' colour
// become transparent. Payment is never made here: orders stay unpaid until test code calls pay().
package stub.backend;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

public class Backend {
    public static final int PAGE_SIZE = 10;
    private static final String DATE = "yyyy-MM-dd HH:mm:ss";

    private final HttpServer server;
    private final Gson gson = new Gson();
    private final Map<String, Route> routes = new HashMap<>();
    private final String base;

    // state
    private final Map<String, byte[]> files = new LinkedHashMap<>();
    /** Uploaded files by id, as orders name their photo. */
    private final Map<Integer, String> fileIds = new HashMap<>();
    private final Map<String, Map<String, Object>> usersByOpenId = new LinkedHashMap<>();
    private final Map<String, Map<String, Object>> usersByToken = new HashMap<>();
    private final Map<String, String> wechatTokens = new HashMap<>();
    private final List<Map<String, Object>> orders = new ArrayList<>();
    public final List<Map<String, Object>> feedback = new ArrayList<>();
    public final List<Map<String, Object>> sizes = new ArrayList<>();
    public final List<Map<String, Object>> banners = new ArrayList<>();
    public final List<Map<String, Object>> steps = new ArrayList<>();
    private final List<Map<String, Object>> backgrounds = new ArrayList<>();
    private final List<Map<String, Object>> clothes = new ArrayList<>();
    private final List<Map<String, Object>> packages = new ArrayList<>();
    private final List<Map<String, Object>> shipping = new ArrayList<>();
    private final Map<String, String> texts = new HashMap<>();
    /** Paths to refuse, with the code to answer (set by tests to try the app's failure paths). */
    public final Map<String, Integer> refusals = new HashMap<>();
    /** Paths to answer with this HTTP error status and no body, as a failing server does. */
    public final Map<String, Integer> httpErrors = new HashMap<>();
    private int nextId = 1;

    interface Route {
        Object handle(Map<String, String> params, HttpExchange exchange) throws Exception;
    }

    /** A failed answer: HTTP 200 with a code other than 0. */
    static class Fail extends Exception {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** An answer whose data is not wrapped in detail/list (the tracking query). */
    static class Raw {
        final Object data;

        Raw(Object data) {
            this.data = data;
        }
    }

    /** An answer sent as it is, not in the app's envelope (WeChat's OAuth paths). */
    static class Bare {
        final Object body;

        Bare(Object body) {
            this.body = body;
        }
    }

    /** Starts on 127.0.0.1 at a free port. */
    public static Backend start() throws IOException {
        return new Backend();
    }

    private Backend() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        seed();
        routes();
        server.createContext("/", this::serve);
        server.start();
    }

    /** The address that the app's setting myphoto.backend takes. */
    public String url() {
        return base;
    }

    public void stop() {
        server.stop(0);
    }

    // ---------------------------------------------------------------- data

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static String now() {
        return new SimpleDateFormat(DATE).format(new Date());
    }

    private String file(String name, byte[] bytes) {
        files.put(name, bytes);
        return base + "/files/" + name;
    }

    private static byte[] png(BufferedImage image) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** A plain picture: one colour, with a lighter band; transparent where alpha is 0. */
    private static byte[] picture(int w, int h, Color color) throws IOException {
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        g.setColor(color);
        g.fillRect(0, 0, w, h);
        g.setColor(color.brighter());
        g.fillRect(0, h / 3, w, h / 6);
        g.dispose();
        return png(image);
    }

    /** A formal-wear sticker: a suit's shoulders on a transparent ground. */
    private static byte[] suit(Color color) throws IOException {
        BufferedImage image = new BufferedImage(300, 200, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        g.setColor(color);
        g.fillPolygon(new int[]{0, 110, 150, 190, 300, 300, 0}, new int[]{80, 0, 60, 0, 80, 200, 200}, 7);
        g.setColor(Color.WHITE);
        g.fillPolygon(new int[]{120, 150, 180}, new int[]{0, 60, 0}, 3);
        g.dispose();
        return png(image);
    }

    private void seed() throws IOException {
        Object[][] sizeRows = {
                {"一寸", "25*35", "295*413"}, {"二寸", "35*49", "413*579"}, {"小一寸", "22*32", "260*378"},
                {"大一寸", "33*48", "390*567"}, {"小二寸", "35*45", "413*531"}, {"身份证", "26*32", "358*441"}};
        for (Object[] row : sizeRows) {
            int id = sizes.size() + 1;
            sizes.add(map("id", id, "name", row[0], "photo_size", row[1], "photo_pixel", row[2], "photo_resolution", "300",
                    "photo_amount", 8, "file_id", 0, "file_url", file("size" + id + ".png", picture(60, 84, new Color(30, 136, 229))),
                    "is_enable", 1, "rank_num", id, "more_json", "", "remark", "", "created_at", now(), "updated_at", now()));
        }
        banners.add(map("id", 1, "name", "拍摄教程", "file_url", file("banner1.png", picture(720, 300, new Color(255, 112, 67))),
                "jump_url", "/course", "jump_type", 1, "jump_params", "", "jump_target", "", "more_json", "", "remark", ""));
        banners.add(map("id", 2, "name", "证件照冲印", "file_url", file("banner2.png", picture(720, 300, new Color(102, 187, 106))),
                "jump_url", "", "jump_type", 0, "jump_params", "", "jump_target", "", "more_json", "", "remark", ""));
        String[] stepNames = {"选择证件照尺寸", "面对镜头拍摄或从相册选择", "调整美颜、背景和服装", "下单冲印或保存电子照"};
        for (String name : stepNames) {
            int id = steps.size() + 1;
            steps.add(map("id", id, "rank_num", String.valueOf(id), "name", name, "is_enable", true, "more_json", "", "remark", "",
                    "file_url", file("step" + id + ".png", picture(160, 120, new Color(120, 144, 156))), "created_at", now(), "updated_at", now()));
        }
        Object[][] bgRows = {{"蓝色", "#438EDB"}, {"红色", "#D9001B"}, {"浅灰", "#E4E4E4"}};
        for (Object[] row : bgRows) {
            backgrounds.add(map("id", backgrounds.size() + 1, "name", row[0], "content", row[1]));
        }
        clothes.add(map("id", 1, "content", file("suit1.png", suit(new Color(33, 33, 33)))));
        clothes.add(map("id", 2, "content", file("suit2.png", suit(new Color(21, 101, 192)))));
        packages.add(map("id", 1, "type", 1, "name", "电子照+冲印8张", "content", "<p>电子照+冲印8张，邮寄到家</p>", "price", 2990, "sale_price", 1990,
                "price_desc", "29.90", "sale_price_desc", "19.90", "is_member", 0, "is_radio", 1, "is_express", 2, "icon", "", "key", 1));
        packages.add(map("id", 2, "type", 2, "name", "仅电子照", "content", "<p>高清电子照，可保存到相册</p>", "price", 990, "sale_price", 590,
                "price_desc", "9.90", "sale_price_desc", "5.90", "is_member", 0, "is_radio", 0, "is_express", 1, "icon", "", "key", 2));
        packages.add(map("id", 3, "type", 3, "name", "终生会员", "content", "<p>免费制作、保存，每年免费冲印一次</p>", "price", 9900, "sale_price", 3990,
                "price_desc", "99.00", "sale_price_desc", "39.90", "is_member", 1, "is_radio", 0, "is_express", 2, "icon", "", "key", 3));
        shipping.add(map("id", 1, "dict_id", 1, "name", "普通快递", "remark", "3-5天送达", "dict_item_value", "0", "dict_item_value_desc", "0.00",
                "item_value", "1", "nickname", "ship_type", "is_enable", 1, "rank_num", 1, "created_at", now(), "updated_at", now()));
        shipping.add(map("id", 2, "dict_id", 1, "name", "顺丰速运", "remark", "1-2天送达", "dict_item_value", "1000", "dict_item_value_desc", "10.00",
                "item_value", "2", "nickname", "ship_type", "is_enable", 1, "rank_num", 2, "created_at", now(), "updated_at", now()));
        texts.put("policy", "<h3>隐私政策</h3><p>我们只收集制作证件照所需的照片和收货信息，不会向第三方提供。</p>");
        texts.put("agreement", "<h3>用户协议</h3><p>使用本应用即表示您同意按本协议使用证件照制作与冲印服务。</p>");
        files.put("share.png", picture(150, 150, new Color(30, 136, 229)));
    }

    /** The config the splash stores: the editing defaults, sizes, backgrounds, clothes and sharing. */
    private Map<String, Object> config() {
        return map("exfoliating", 0, "whitening", 44, "brightness", 0, "contrast", 25, "saturated", 50,
                "formal_wear", clothes, "image_backgroup", backgrounds, "load_banner", new ArrayList<>(), "photo_size", sizes,
                "share_setting", map("share_title", "证件照", "share_remark", "手机拍证件照，冲印到家",
                        "share_image", base + "/files/share.png", "share_url", base + "/share"));
    }

    // ---------------------------------------------------------------- serving

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/files/") && files.containsKey(path.substring(7))) {
                byte[] bytes = files.get(path.substring(7));
                exchange.getResponseHeaders().add("Content-Type", path.endsWith(".jpg") ? "image/jpeg" : "image/png");
                exchange.sendResponseHeaders(200, bytes.length);
                exchange.getResponseBody().write(bytes);
                return;
            }
            if (httpErrors.containsKey(path)) {
                exchange.sendResponseHeaders(httpErrors.get(path), -1);
                return;
            }
            Route route = routes.get(path);
            Object answer;
            if (refusals.containsKey(path)) {
                answer = map("code", refusals.get(path), "msg", "服务暂不可用", "data", map());
            } else if (route == null) {
                answer = map("code", 404, "msg", "no such path: " + path, "data", map());
            } else {
                try {
                    Object result = route.handle(params(exchange), exchange);
                    answer = result instanceof Bare ? ((Bare) result).body : result instanceof Raw ? map("code", 0, "msg", "ok", "data", ((Raw) result).data)
                            : map("code", 0, "msg", "ok", "data", result);
                } catch (Fail f) {
                    answer = map("code", f.code, "msg", f.getMessage(), "data", map());
                }
            }
            byte[] body = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
        } catch (Exception e) {
            byte[] body = ("{\"code\":500,\"msg\":\"" + e + "\",\"data\":{}}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
        } finally {
            exchange.close();
        }
    }

    /** The query's and a form body's fields together. */
    private static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> params = new LinkedHashMap<>();
        decode(exchange.getRequestURI().getRawQuery(), params);
        try (InputStream in = exchange.getRequestBody()) {
            decode(new String(in.readAllBytes(), StandardCharsets.UTF_8), params);
        }
        return params;
    }

    private static void decode(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    private static Map<String, Object> detail(Object detail) {
        return map("detail", detail, "list", new ArrayList<>(), "common", map(), "pagination", map("current", 1, "pageSize", PAGE_SIZE, "total", 0));
    }

    private static Map<String, Object> list(List<?> list, int current, int total) {
        return map("detail", map(), "list", list, "common", map(), "pagination", map("current", current, "pageSize", PAGE_SIZE, "total", total));
    }

    /** The user whose token the Authorization header carries. */
    private Map<String, Object> user(HttpExchange exchange) throws Fail {
        Map<String, Object> user = usersByToken.get(tokenOf(exchange));
        if (user == null) throw new Fail(401, "请先登录");
        return user;
    }

    private static String tokenOf(HttpExchange exchange) {
        String header = exchange.getRequestHeaders().getFirst("Authorization");
        return header == null ? "" : header.replaceFirst("^Bearer\\s*", "");
    }

    private static String need(Map<String, String> params, String key) throws Fail {
        String value = params.get(key);
        if (value == null || value.trim().isEmpty()) throw new Fail(1, "缺少参数 " + key);
        return value;
    }

    private static int number(Map<String, String> params, String key) throws Fail {
        try {
            return Integer.parseInt(need(params, key).trim());
        } catch (NumberFormatException e) {
            throw new Fail(1, "参数有误 " + key);
        }
    }

    private static String hash(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------------------------------------------------------------- users

    /** The user signed in with this WeChat identity, created on first sign-in. */
    private Map<String, Object> userFor(String openId, String nickname, String avatar, String gender) {
        Map<String, Object> user = usersByOpenId.get(openId);
        if (user == null) {
            int id = nextId++;
            user = map("id", id, "login_name", openId, "nickname", nickname, "file_url", avatar, "file_id", 0,
                    "gender", "F".equals(gender) ? 2 : 1, "is_member", 0, "is_exemption", 0, "exemption_at", "", "is_reading", 0,
                    "is_enable", 1, "coin", 0, "user_type", 1, "rank_num", 0, "more_json", "", "birthday", "", "email", "", "phone", "",
                    "position", "", "position_level", "", "qr_code_url", "", "remark", "", "password", "", "created_at", now(), "updated_at", now());
            usersByOpenId.put(openId, user);
        }
        return user;
    }

    /** WeChat's side: a code (the stand-in's codes read WHO-SERIAL) for an access token. */
    private Object wechatToken(Map<String, String> p) {
        String code = p.getOrDefault("code", "");
        // only the codes WeChat's side issues (WHO-SERIAL) are known; any other text is refused
        if (p.getOrDefault("appid", "").isEmpty() || !code.matches(".+-\\d+")) return new Bare(map("errcode", 40029, "errmsg", "invalid code"));
        if (wechatTokens.containsKey("code:" + code)) return new Bare(map("errcode", 40163, "errmsg", "code been used"));
        String who = code.substring(0, code.lastIndexOf('-'));
        String openId = "o" + hash(p.get("appid") + ":" + who).substring(0, 20);
        String token = UUID.randomUUID().toString();
        wechatTokens.put("code:" + code, openId);
        wechatTokens.put(token, openId);
        // WeChat's answer also holds a refresh_token, which this stub leaves out, and it has no
        // who field.
        return new Bare(map("access_token", token, "expires_in", 7200, "openid", openId, "scope", "snsapi_userinfo",
                "unionid", "u" + hash("union:" + who).substring(0, 20), "who", who));
    }

    private Object wechatUser(Map<String, String> p) throws IOException {
        // Tokens here never expire, though expires_in announces 7200 seconds; WeChat answers an
        // expired token with errcode 42001.
        String openId = wechatTokens.get(p.getOrDefault("access_token", ""));
        if (openId == null || !openId.equals(p.get("openid"))) return new Bare(map("errcode", 40001, "errmsg", "invalid credential"));
        String avatar = "avatar-" + openId + ".png";
        if (!files.containsKey(avatar)) files.put(avatar, picture(96, 96, new Color(Math.abs(openId.hashCode()) % 0xFFFFFF)));
        // WeChat's userinfo answer also has province, city, country and privilege, which this stub
        // leaves out; the lang argument is ignored and sex is always 1.
        return new Bare(map("openid", openId, "nickname", "微信用户" + openId.substring(1, 5), "sex", 1,
                "headimgurl", base + "/files/" + avatar, "unionid", "u" + openId.substring(1)));
    }

    private Object login(Map<String, String> p) throws Fail {
        Map<String, Object> user = userFor(need(p, "open_id"), p.getOrDefault("nickname", "微信用户"), p.getOrDefault("avatar", ""), p.get("gender"));
        String token = UUID.randomUUID().toString().replace("-", "");
        usersByToken.put(token, user);
        user.put("api_token", token);
        return detail(user);
    }

    // ---------------------------------------------------------------- photos

    /** The image in an upload's fileBase64 ("<img src='data:img/jpg;base64,'...'>"). */
    private static byte[] uploaded(Map<String, String> p) throws Fail {
        String text = need(p, "fileBase64");
        int at = text.indexOf("base64,");
        String data = (at < 0 ? text : text.substring(at + 7)).replaceAll("[\\s'\">]|<img|src=", "");
        try {
            return Base64.getDecoder().decode(data);
        } catch (IllegalArgumentException e) {
            throw new Fail(1, "图片数据有误");
        }
    }

    private static BufferedImage image(byte[] bytes) throws Fail, IOException {
        BufferedImage image = ImageIO.read(new ByteArrayInputStream(bytes));
        if (image == null) throw new Fail(1, "不是图片");
        return image;
    }

    /**
     * The background cut out: pixels joined to the border whose colour is close to the corners'
     * average become transparent. Fails when hardly anything (a person) is left.
     */
    static BufferedImage cutOut(BufferedImage in) throws Fail {
        int w = in.getWidth(), h = in.getHeight();
        int[][] corners = {{0, 0}, {w - 1, 0}, {0, h - 1}, {w - 1, h - 1}};
        int r = 0, g = 0, b = 0;
        for (int[] c : corners) {
            Color color = new Color(in.getRGB(c[0], c[1]));
            r += color.getRed();
            g += color.getGreen();
            b += color.getBlue();
        }
        Color ground = new Color(r / 4, g / 4, b / 4);
        BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        boolean[] clear = new boolean[w * h];
        ArrayDeque<int[]> todo = new ArrayDeque<>();
        for (int x = 0; x < w; x++) {
            todo.add(new int[]{x, 0});
            todo.add(new int[]{x, h - 1});
        }
        for (int y = 0; y < h; y++) {
            todo.add(new int[]{0, y});
            todo.add(new int[]{w - 1, y});
        }
        while (!todo.isEmpty()) {
            int[] at = todo.poll();
            int x = at[0], y = at[1];
            if (x < 0 || y < 0 || x >= w || y >= h || clear[y * w + x]) continue;
            Color color = new Color(in.getRGB(x, y));
            if (Math.abs(color.getRed() - ground.getRed()) + Math.abs(color.getGreen() - ground.getGreen())
                    + Math.abs(color.getBlue() - ground.getBlue()) > 60) continue;
            clear[y * w + x] = true;
            todo.add(new int[]{x + 1, y});
            todo.add(new int[]{x - 1, y});
            todo.add(new int[]{x, y + 1});
            todo.add(new int[]{x, y - 1});
        }
        int kept = 0;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                if (!clear[y * w + x]) {
                    out.setRGB(x, y, in.getRGB(x, y) | 0xFF000000);
                    kept++;
                }
            }
        }
        if (kept < w * h / 50) throw new Fail(1, "照片中没有检测到人像");
        return out;
    }

    private Map<String, Object> storeFile(String name, byte[] bytes) {
        int id = nextId++;
        String url = file(id + "-" + name, bytes);
        fileIds.put(id, url);
        return map("file_id", id, "file_url", url);
    }

    // ---------------------------------------------------------------- orders

    private Map<String, Object> find(List<Map<String, Object>> rows, String key, Object value, String what) throws Fail {
        for (Map<String, Object> row : rows) {
            if (String.valueOf(row.get(key)).equals(String.valueOf(value))) return row;
        }
        throw new Fail(1, what + "不存在");
    }

    private Map<String, Object> memberPackage() throws Fail {
        return find(packages, "is_member", 1, "会员套餐");
    }

    /** The shipping option for ship_type (its item_value); 0 is none. */
    private int shipPrice(int shipType) throws Fail {
        return shipType == 0 ? 0 : Integer.parseInt((String) find(shipping, "item_value", shipType, "配送方式").get("dict_item_value"));
    }

    /**
     * What an order costs, in cents: {total, pay}. A member pays the shipping only; anyone else
     * pays the package (or the membership, which includes a print), plus the shipping.
     */
    private int[] price(Map<String, Object> user, int packageType, boolean buyMember, int shipType) throws Fail {
        int ship = shipPrice(shipType);
        if (Integer.valueOf(1).equals(user.get("is_member"))) return new int[]{ship, ship};
        Map<String, Object> pkg = buyMember ? memberPackage() : find(packages, "type", packageType, "套餐");
        return new int[]{(Integer) pkg.get("price") + ship, (Integer) pkg.get("sale_price") + ship};
    }

    private static String yuan(int cents) {
        return String.format("%d.%02d", cents / 100, cents % 100);
    }

    /** A WeChat Pay prepay for the order: what the app's PayReq carries. */
    private Map<String, Object> payInfo(Map<String, Object> order) {
        String prepay = "wx" + UUID.randomUUID().toString().replace("-", "");
        String nonce = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
        String time = String.valueOf(System.currentTimeMillis() / 1000);
        order.put("prepay_id", prepay);
        // partner_id is a fixed number, and pay_sign is the upper-cased first 32 hex digits of a
        // SHA-256 of the prepay id, nonce and time. WeChat Pay's own sign also covers the app id
        // and is made with the merchant's key.
        return map("app_id", "YOUR_WECHAT_APP_ID", "partner_id", "1900000109", "prepay_id", prepay, "nonce_str", nonce,
                "timestamp", time, "package", "Sign=WXPay", "pay_sign", hash(prepay + nonce + time).substring(0, 32).toUpperCase(),
                "id", String.valueOf(order.get("id")), "resultCode", 0, "result_code", 0, "result_msg", "", "errMsg", "", "err_detail", "");
    }

    private Map<String, Object> created(Map<String, Object> order) {
        Map<String, Object> row = map("id", order.get("id"), "order_no", order.get("order_no"), "name", order.get("package_name"),
                "user_id", order.get("user_id"), "create_user_id", order.get("user_id"), "type", 1, "channel_id", "1", "channel_no", "",
                "is_buy_member", String.valueOf(order.get("is_buy_member")), "is_exemption", String.valueOf(order.get("is_exemption")),
                "package_id", String.valueOf(order.get("package_id")), "pay_amount", String.valueOf(order.get("pay_amount")),
                "total_amount", String.valueOf(order.get("total_amount")), "pay_type", "1",
                "photo_product_id", String.valueOf(order.get("photo_product_id")), "ship_type", String.valueOf(order.get("ship_type")),
                "is_express", order.get("ship_type").equals(0) ? 1 : 2);
        return map("order", row, "pay_info", payInfo(order));
    }

    private Map<String, Object> createOrder(Map<String, String> p, Map<String, Object> user) throws Fail {
        int productId = number(p, "product_id");
        String photo = fileIds.get(productId);
        if (photo == null) throw new Fail(1, "照片不存在");
        Map<String, Object> size = find(sizes, "id", number(p, "size_id"), "尺寸");
        int bgId = number(p, "bg_id");
        String bgName = bgId == 0 ? "白色" : (String) find(backgrounds, "id", bgId, "背景").get("name");
        boolean member = Integer.valueOf(1).equals(user.get("is_member"));
        boolean buyMember = !member && number(p, "is_buy_member") == 1;
        int packageType = member ? 0 : number(p, "package_id");
        int shipType = number(p, "ship_type");
        int[] price = price(user, packageType, buyMember, shipType);
        if (price[0] != number(p, "total_amount") || price[1] != number(p, "pay_amount")) {
            throw new Fail(1, "订单金额有误，应付 " + yuan(price[1]));
        }
        int id = nextId++;
        Map<String, Object> pkg = member ? null : find(packages, "type", packageType, "套餐");
        Map<String, Object> order = map("id", id, "order_no", "ZJZ" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%06d", id),
                "user_id", user.get("id"), "package_id", member ? 0 : (Integer) find(packages, "type", packageType, "套餐").get("id"),
                "package_name", pkg == null ? "会员冲印" : pkg.get("name"), "is_buy_member", buyMember ? 1 : 0, "is_exemption", number(p, "is_exemption"),
                "total_amount", price[0], "pay_amount", price[1], "ship_type", shipType, "size_id", size.get("id"), "background_id", bgId,
                "background_name", bgName, "photo_product_id", productId, "oss_url", photo, "status", 1, "pay_at", "",
                "created_at", now(), "updated_at", now());
        orders.add(order);
        if (price[1] == 0) {
            // nothing to pay (a member's free print): paid at once, and the year's free print is used
            paid(order);
            user.put("is_exemption", 1);
            user.put("exemption_at", now().substring(0, 10));
        }
        return detail(created(order));
    }

    private void paid(Map<String, Object> order) {
        order.put("status", 2);
        order.put("pay_at", now());
        order.put("updated_at", now());
        if (Integer.valueOf(1).equals(order.get("is_buy_member"))) {
            for (Map<String, Object> user : usersByOpenId.values()) {
                if (user.get("id").equals(order.get("user_id"))) user.put("is_member", 1);
            }
        }
    }

    /** WeChat Pay's notice that the order is paid: only test code sends it. */
    public void pay(String orderNo) throws Fail {
        Map<String, Object> order = find(orders, "order_no", orderNo, "订单");
        if (!Integer.valueOf(1).equals(order.get("status"))) throw new Fail(1, "订单不是待支付");
        paid(order);
    }

    /** The order as the server holds it (status 1 unpaid, 2 in progress, 3 closed, 4 done). */
    public Map<String, Object> order(String orderNo) throws Fail {
        return find(orders, "order_no", orderNo, "订单");
    }

    private Map<String, Object> userOrder(Map<String, String> p, Map<String, Object> user) throws Fail {
        Map<String, Object> order = find(orders, "id", number(p, "order_id"), "订单");
        if (!order.get("user_id").equals(user.get("id"))) throw new Fail(1, "订单不存在");
        return order;
    }

    /** An order as the list shows it, with the buttons its state offers. */
    private Map<String, Object> listed(Map<String, Object> order) throws Fail {
        int status = (Integer) order.get("status");
        Map<?, ?> ship = (Map<?, ?>) order.get("ship");
        Map<String, Object> size = find(sizes, "id", order.get("size_id"), "尺寸");
        Map<String, Object> row = new LinkedHashMap<>(order);
        row.put("pay_amount_desc", yuan((Integer) order.get("pay_amount")));
        row.put("total_amount_desc", yuan((Integer) order.get("total_amount")));
        row.put("size_name", size.get("name"));
        row.put("photo_size", size.get("photo_size"));
        row.put("photo_amount", size.get("photo_amount"));
        row.put("count", 1);
        row.put("size", size);
        row.put("product", map("id", order.get("photo_product_id"), "oss_url", order.get("oss_url"), "name", "photo", "file_name", "photo.jpg"));
        row.put("background", map("id", order.get("background_id"), "name", order.get("background_name"), "content", ""));
        row.put("more_json_decode", map());
        row.put("disabled", false);
        row.put("is_enable", true);
        row.put("column", List.of(
                map("key", "pay_button", "name", "去支付", "show", status == 1, "status", ""),
                map("key", "update_button", "name", "修改套餐", "show", status == 1 && !order.get("package_id").equals(0), "status", ""),
                map("key", "download_button", "name", "下载照片", "show", status == 2 || status == 4, "status", ""),
                map("key", "expressage_button", "name", "查看物流", "show", ship != null, "status", "")));
        return row;
    }

    private Object orderList(Map<String, String> p, Map<String, Object> user) throws Fail {
        List<Map<String, Object>> mine = new ArrayList<>();
        for (int i = orders.size() - 1; i >= 0; i--) {
            if (orders.get(i).get("user_id").equals(user.get("id"))) mine.add(orders.get(i));
        }
        int current = p.containsKey("current") ? Math.max(1, number(p, "current")) : 1;
        List<Map<String, Object>> page = new ArrayList<>();
        for (int i = (current - 1) * PAGE_SIZE; i < Math.min(mine.size(), current * PAGE_SIZE); i++) page.add(listed(mine.get(i)));
        return list(page, current, mine.size());
    }

    /** The tracking records of a parcel: one for each step the order has gone through. */
    private Object tracking(Map<String, String> p) throws Fail {
        String no = need(p, "express_no");
        for (Map<String, Object> order : orders) {
            Map<?, ?> ship = (Map<?, ?>) order.get("ship");
            if (ship != null && no.equals(ship.get("express_channel_no"))) {
                List<Map<String, Object>> traces = new ArrayList<>();
                traces.add(map("AcceptTime", order.get("pay_at"), "AcceptStation", "订单已支付，照片冲印中"));
                traces.add(map("AcceptTime", ship.get("created_at"), "AcceptStation", "已发货，" + ship.get("express_channel") + " " + no
                        + "，寄往 " + ship.get("receiver_address")));
                return new Raw(map("EBusinessID", "stub", "LogisticCode", no, "OrderCode", order.get("order_no"),
                        "ShipperCode", "SF", "State", "2", "Success", true, "Traces", traces));
            }
        }
        return new Raw(map("LogisticCode", no, "Success", false, "Reason", "暂无物流信息", "Traces", new ArrayList<>()));
    }

    private void routes() {
        routes.put("/api/photo/open/page", (p, x) -> detail(config()));
        routes.put("/api/photo/home", (p, x) -> detail(map("photo_size", sizes, "banner", banners)));
        routes.put("/api/photo/guide", (p, x) -> list(steps, 1, steps.size()));
        routes.put("/sns/oauth2/access_token", (p, x) -> wechatToken(p));
        routes.put("/sns/userinfo", (p, x) -> wechatUser(p));
        routes.put("/api/photo/user/login", (p, x) -> login(p));
        routes.put("/api/photo/user/getUserInfo", (p, x) -> detail(user(x)));
        routes.put("/api/photo/user/update", (p, x) -> {
            Map<String, Object> user = user(x);
            user.put("is_reading", number(p, "is_reading"));
            return detail(user);
        });
        routes.put("/api/photo/vision/file/segmentBody", (p, x) -> {
            user(x);
            Map<String, Object> stored = storeFile("cutout.png", png(cutOut(image(uploaded(p)))));
            stored.put("ImageURL", stored.get("file_url"));
            return detail(stored);
        });
        routes.put("/api/admin/file/uploadByBase64/2", (p, x) -> {
            user(x);
            byte[] bytes = uploaded(p);
            image(bytes);
            return detail(storeFile("photo.jpg", bytes));
        });
        routes.put("/api/photo/order/package", (p, x) -> list(packages, 1, packages.size()));
        routes.put("/api/photo/order/getDictItemsByNickname", (p, x) -> {
            if (!"ship_type".equals(p.get("nickname"))) return list(new ArrayList<>(), 1, 0);
            return list(shipping, 1, shipping.size());
        });
        routes.put("/api/photo/order/create", (p, x) -> createOrder(p, user(x)));
        routes.put("/api/photo/order/payAgain", (p, x) -> {
            Map<String, Object> order = userOrder(p, user(x));
            if (!Integer.valueOf(1).equals(order.get("status"))) throw new Fail(1, "订单不是待支付");
            return detail(created(order));
        });
        routes.put("/api/photo/order/updatePackage", (p, x) -> {
            Map<String, Object> user = user(x);
            Map<String, Object> order = userOrder(p, user);
            if (!Integer.valueOf(1).equals(order.get("status"))) throw new Fail(1, "订单已支付，不能修改");
            Map<String, Object> pkg = find(packages, "id", number(p, "package_id"), "套餐");
            boolean buyMember = number(p, "is_buy_member") == 1;
            int[] price = price(user, (Integer) pkg.get("type"), buyMember, (Integer) order.get("ship_type"));
            order.put("package_id", pkg.get("id"));
            order.put("package_name", pkg.get("name"));
            order.put("is_buy_member", buyMember ? 1 : 0);
            order.put("total_amount", price[0]);
            order.put("pay_amount", price[1]);
            order.put("updated_at", now());
            return detail(map("id", order.get("id")));
        });
        routes.put("/api/photo/order/addOrderReceiverInfo", (p, x) -> {
            Map<String, Object> order = find(orders, "order_no", need(p, "order_no"), "订单");
            if (!order.get("user_id").equals(user(x).get("id"))) throw new Fail(1, "订单不存在");
            if (Integer.valueOf(1).equals(order.get("status"))) throw new Fail(1, "订单未支付");
            Map<String, Object> ship = map("receiver_name", need(p, "receiver_name"), "receiver_phone", need(p, "receiver_phone"),
                    "receiver_address", need(p, "receiver_address"), "receiver_address_detail", need(p, "receiver_address_detail"),
                    "express_channel", find(shipping, "item_value", order.get("ship_type").equals(0) ? 1 : order.get("ship_type"), "配送方式").get("name"),
                    "express_channel_no", "SF" + (1000000000L + (Integer) order.get("id")), "created_at", now());
            order.put("ship", ship);
            return detail(map("order_no", order.get("order_no")));
        });
        routes.put("/api/photo/order/index", (p, x) -> orderList(p, user(x)));
        routes.put("/api/photo/express/query", (p, x) -> {
            user(x);
            return tracking(p);
        });
        routes.put("/api/photo/getPrivacyPolicy", (p, x) -> detail(map("post_append", map("id", 1, "content", texts.get("policy")))));
        routes.put("/api/photo/getPrivacyAgreement", (p, x) -> detail(map("post_append", map("id", 2, "content", texts.get("agreement")))));
        routes.put("/api/photo/feedback", (p, x) -> {
            Map<String, Object> user = user(x);
            String content = p.getOrDefault("content", "").trim();
            if (content.isEmpty()) throw new Fail(1, "请输入反馈内容");
            feedback.add(map("id", feedback.size() + 1, "user_id", user.get("id"), "content", content, "created_at", now()));
            return detail(map("id", feedback.size()));
        });
        routes.put("/api/photo/logout", (p, x) -> {
            user(x);
            usersByToken.remove(tokenOf(x));
            return detail(map());
        });
    }

    /** The privacy policy's or the user agreement's text (HTML): "policy" or "agreement". */
    public String text(String which) {
        return texts.get(which);
    }

    /** The user holding this token, or null once it has logged out (for tests). */
    public Map<String, Object> userByToken(String token) {
        return usersByToken.get(token);
    }
}
