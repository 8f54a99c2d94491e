/*
 * The icon and id are fixed at construction. The subtitle alone can be changed later on the same
 * item.
 */
package com.dralavia.fakecall.obj;

/**
 * One row of the settings list: icon, title (a string resource id, which is also the row's id)
 * and a subtitle that is hidden when empty.
 */
public class SettingItem {

    private int icon;
    private int id;
    private String subtitle;

    public SettingItem(int icon, int id, String subtitle) {
        this.icon = icon;
        this.id = id;
        this.subtitle = subtitle;
    }

    public int getIcon() {
        return icon;
    }

    public int getId() {
        return id;
    }

    public String getSubtitle() {
        // Concatenating with "" turns a null subtitle into the text "null", so this never returns
        // null.
        return "" + subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }
}
