package bom.game.tools.util;

/**
 * UserCustom.ini profiles for the quality tags of the game settings page.
 */
public class IniCode {

    /** In the order of the page's quality tags: 流畅, 均衡, 高清, HDR高清, 超高清, 极清. */
    public enum Quality {
        SMOOTH(0, 0), BALANCED(1, 0), HD(2, 0), HDR(2, 1), ULTRA_HD(3, 1), EXTREME(3, 1);

        private final int level;
        private final int hdr;

        Quality(int level, int hdr) {
            this.level = level;
            this.hdr = hdr;
        }
    }

    /**
     * The plain-text profile (encrypted by the caller): the [UserCustom DeviceProfile] header and
     * one +CVars line per setting.
     */
    public static String qualityCode(Quality quality) {
        StringBuilder code = new StringBuilder("[UserCustom DeviceProfile]\n")
                .append("+CVars=r.UserQualitySetting=").append(quality.level).append("\n")
                .append("+CVars=r.MobileHDR=").append(quality.hdr);
        if (quality == Quality.EXTREME) {
            code.append("\n+CVars=r.MobileContentScaleFactor=2.0");
        }
        return code.toString();
    }
}
