package com.jalvoria.changelogviewer.layout;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvoria.changelogviewer.StringIds;
import com.jalvoria.changelogviewer.ViewResourceIds;
import com.jalvoria.changelogviewer.pinfo2.AbstractPInfo.UpdateState;
import com.jalvoria.changelogviewer.pinfo2.SkipUpdateInformation.SkipState;

/**
 * One app row of the main lists. The themes differ only in the layout they inflate and in how they
 * colour it; the views looked up here are in every row layout.
 */
public class PInfoView extends FrameLayout {

    private final TextView title;
    private final TextView subTitle;
    private final ImageView icon;
    private final TextView changelog;
    private final TextView onlineVersion;
    private final TextView skipStatus;
    private final TextView changelogVersion;

    public PInfoView(Context context, int layout) {
        super(context);
        LayoutInflater.from(context).inflate(layout, this, true);
        title = (TextView) findViewById(ViewResourceIds.textView_pinfo_label);
        subTitle = (TextView) findViewById(ViewResourceIds.textView_pinfo_date);
        icon = (ImageView) findViewById(ViewResourceIds.imageView_pinfo_icon);
        changelog = (TextView) findViewById(ViewResourceIds.textView_pinfo_changelog);
        onlineVersion = (TextView) findViewById(ViewResourceIds.textView_pinfo_onlineVersion);
        skipStatus = (TextView) findViewById(ViewResourceIds.textView_pinfo_skipStatus);
        changelogVersion = (TextView) findViewById(ViewResourceIds.textView_changelog_version);
        // Links in a changelog open on click; this also makes the text view long clickable.
        changelog.setMovementMethod(LinkMovementMethod.getInstance());
        reset();
    }

    public void setTitle(CharSequence text) {
        title.setText(text);
    }

    public void setSubTitle(CharSequence text) {
        subTitle.setText(text);
    }

    public void setIcon(Drawable drawable) {
        icon.setImageDrawable(drawable);
    }

    public void setChangelog(CharSequence text) {
        changelog.setText(text);
    }

    /**
     * The online version shows only while an update is available; an up-to-date app needs none.
     */
    public void setUpdateState(UpdateState state) {
        onlineVersion.setVisibility(state == UpdateState.UpdateAvailable ? View.VISIBLE : View.GONE);
    }

    public void setSkipState(SkipState state) {
        switch (state) {
        case skipThis:
            skipStatus.setText(StringIds.skip_this);
            skipStatus.setVisibility(View.VISIBLE);
            break;
        case skipAlways:
            skipStatus.setText(StringIds.skip_always);
            skipStatus.setVisibility(View.VISIBLE);
            break;
        default:
            skipStatus.setText("");
            skipStatus.setVisibility(View.GONE);
            break;
        }
    }

    public void setOnlineVersion(String version) {
        onlineVersion.setText(getContext().getString(StringIds.online_version) + " " + version);
    }

    public void setChangelogVersion(String version) {
        changelogVersion.setText(version);
    }

    /**
     * Clears what a changelog bound; title, subtitle and icon stay, as the adapter binds them first.
     */
    public void reset() {
        changelog.setText("");
        changelogVersion.setText("");
        onlineVersion.setText("");
        setUpdateState(UpdateState.NoChangelog);
        setSkipState(SkipState.noSkipping);
    }
}
