package com.system.info.cpuz;

import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

/**
 * Holds a display label, package name and icon. The PackageManager arguments are ignored; each
 * accessor returns the stored field.
 */
public class ApplicationInfo {

    public String label;
    public String packageName;
    public Drawable icon;

    public ApplicationInfo(String label, String packageName, Drawable icon) {
        this.label = label;
        this.packageName = packageName;
        this.icon = icon;
    }

    public String loadLabel(PackageManager packageManager) {
        return this.label;
    }

    public String packageName(PackageManager packageManager) {
        return this.packageName;
    }

    public Drawable loadIcon(PackageManager packageManager) {
        return this.icon;
    }

}
