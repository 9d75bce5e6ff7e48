/*
 * Turns off the long-press tooltip on bottom navigation items.
 */
package bom.game.tools.util;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * View处理工具类
 */
public class ViewUtils {
    /**
     * 屏蔽底部导航按钮的长按提示
     *
     * @param bottomNavigationView 底部导航控件
     * @param iBtnIds              底部导航按钮ID
     */
    public static void clearBottomNavigationViewLongClickToast(BottomNavigationView bottomNavigationView, int[] iBtnIds) {
        // Relies on child 0 being the menu view, and on child i holding the view with id
        // iBtnIds[i]. So the ids must follow item order and be no more than the items.
        ViewGroup bottomNavigationMenuView = (ViewGroup) bottomNavigationView.getChildAt(0);
        for (int i = 0; i < iBtnIds.length; i++) {
            View item = bottomNavigationMenuView.getChildAt(i);
            View itemView = item.findViewById(iBtnIds[i]);
            // Returning true consumes the long press, so the default tooltip never appears.
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // 不执行长按事件
                    return true;
                }
            });
        }
    }
}
