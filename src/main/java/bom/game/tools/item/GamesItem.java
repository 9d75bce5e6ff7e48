/*
 * Mutable holder for one app entry: icon, label, package name, tag, an activity count and five
 * independent flags. Fields start as null, 0 or false until their setters run.
 */
package bom.game.tools.item;

import android.graphics.drawable.Drawable;

public class GamesItem {

    private Drawable drawable;
    private CharSequence label;
    private String packageName;
    private String tag;
    private int activityNumber;
    /**
     * The five flags are independent; nothing here stops any combination of them from being set.
     */
    private boolean isFile;
    private boolean isDoc;
    private boolean isShell;
    private boolean isRoot;
    private boolean isMember;

    public Drawable getDrawable() {
        return drawable;
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    public CharSequence getLabel() {
        return label;
    }

    public void setLabel(CharSequence label) {
        this.label = label;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getActivityNumber() {
        return activityNumber;
    }

    public void setActivityNumber(int activityNumber) {
        this.activityNumber = activityNumber;
    }

    /**
     * The boolean getters use the is prefix while the setters drop it, for example setFile and
     * isFile.
     */
    public boolean isFile() {
        return isFile;
    }

    public void setFile(boolean file) {
        isFile = file;
    }

    public boolean isDoc() {
        return isDoc;
    }

    public void setDoc(boolean doc) {
        isDoc = doc;
    }

    public boolean isShell() {
        return isShell;
    }

    public void setShell(boolean shell) {
        isShell = shell;
    }

    public boolean isRoot() {
        return isRoot;
    }

    public void setRoot(boolean root) {
        isRoot = root;
    }

    public boolean isMember() {
        return isMember;
    }

    public void setMember(boolean member) {
        isMember = member;
    }
}
