package bom.game.tools.util;

import android.content.Context;

import bom.game.tools.Common;

/**
 * 会员检查：只有会员才执行操作，否则弹出开通会员面板
 */
public class IsMember {

    public static void check(Context context, toClick click) {
        if (Common.getInstance().isMember()) {
            click.OnClick();
        } else {
            DialogUtils.loadMember(context);
        }
    }

    public interface toClick {
        void OnClick();
    }
}
