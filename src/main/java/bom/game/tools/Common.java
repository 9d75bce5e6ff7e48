/*
 * Holds one shared set of app-wide values that several screens write and read. App fills device
 * and the backend switches at start, and LoginActivity fills login, nick, head and token.
 * LoginActivity's bind request reads the token back. Nothing here is stored, so every value lasts
 * only as long as the process.
 */
package bom.game.tools;

/**
 * App-wide values. appId is fixed; device is set at start from DeviceUtils; did, shop,
 * official_website and the cami/task/share/member switches come from the backend's "init" reply;
 * the login values come from the login screens.
 */
public class Common {

    /**
     * Created lazily on the first getInstance call; the synchronized method stops two threads
     * calling it at once from making two instances.
     */
    private static Common instance;

    private final String appId = "YOUR_APP_ID";
    /**
     * Strings stay null and switches stay false until set, so a reader that runs before the init
     * reply, or after a failed one, sees null and false.
     */
    private String did;
    private String device;
    private String shop;
    private String official_website;
    private boolean cami;
    private boolean task;
    private boolean share;
    private boolean member;
    /**
     * Becomes true only through setLogin; LoginActivity sets it after an email login that returns
     * code 0.
     */
    private boolean login;
    private String nick;
    private String head;
    private String token;

    private Common() {
    }

    public static synchronized Common getInstance() {
        if (instance == null) {
            instance = new Common();
        }
        return instance;
    }

    public String getAppId() {
        return appId;
    }

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public String getDevice() {
        return device;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public String getShop() {
        return shop;
    }

    public void setShop(String shop) {
        this.shop = shop;
    }

    public String getOfficial_website() {
        return official_website;
    }

    public void setOfficial_website(String official_website) {
        this.official_website = official_website;
    }

    public boolean isCami() {
        return cami;
    }

    public void setCami(boolean cami) {
        this.cami = cami;
    }

    public boolean isTask() {
        return task;
    }

    public void setTask(boolean task) {
        this.task = task;
    }

    public boolean isShare() {
        return share;
    }

    public void setShare(boolean share) {
        this.share = share;
    }

    public boolean isMember() {
        return member;
    }

    public void setMember(boolean member) {
        this.member = member;
    }

    public boolean isLogin() {
        return login;
    }

    public void setLogin(boolean login) {
        this.login = login;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
