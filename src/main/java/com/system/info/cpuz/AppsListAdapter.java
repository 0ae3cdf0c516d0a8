/*
 * Adapts a list of ApplicationInfo to list rows. Each row is inflated from the layout id given to
 * the constructor, or a recycled row is reused, and it is then filled with the app's icon and
 * label, loaded through the context's PackageManager, and its package name.
 */
package com.system.info.cpuz;

import android.content.Context;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

/**
 * One row per installed application: its icon, label and package name.
 */
public class AppsListAdapter extends ArrayAdapter<android.content.pm.ApplicationInfo> {

    private int resource;
    /**
     * Taken once from the constructor's context and reused by every getView call to load icons and
     * labels.
     */
    private PackageManager packageManager;

    public AppsListAdapter(Context context, int resource, List<android.content.pm.ApplicationInfo> apps) {
        super(context, resource, apps);
        this.resource = resource;
        packageManager = context.getPackageManager();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row keeps its child views, and all three are overwritten below, so nothing
        // from its previous position remains. The layout passed as resource must hold appIcon,
        // appName and appPackage.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(resource, parent, false);
        }
        // Icon and label are loaded again on every call, including when a row scrolls back into
        // view; nothing is cached.
        android.content.pm.ApplicationInfo app = getItem(position);
        ((ImageView) convertView.findViewById(R.id.appIcon)).setImageDrawable(app.loadIcon(packageManager));
        ((TextView) convertView.findViewById(R.id.appName)).setText(app.loadLabel(packageManager));
        ((TextView) convertView.findViewById(R.id.appPackage)).setText(app.packageName);
        return convertView;
    }
}
