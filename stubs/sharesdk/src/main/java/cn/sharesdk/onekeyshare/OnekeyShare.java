// Stand-in for ShareSDK's one-key share dialog (cn.sharesdk.onekeyshare.OnekeyShare), which no registry serves.
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.content.Intent;

/**
 * Collects what to share and hands it to Android's ACTION_SEND chooser: the title as subject,
 * the text followed by the link (and the image's address) as text.
 */
public class OnekeyShare {

    private String title;
    private String text;
    private String url;
    private String imageUrl;

    /**
     * The notification of the share service; the chooser shows none.
     */
    public void setNotification(int icon, String title) {
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void show(Context context) {
        StringBuilder body = new StringBuilder(text == null ? "" : text);
        for (String link : new String[] { url, imageUrl }) {
            if (link != null) {
                body.append(body.length() > 0 ? "\n" : "").append(link);
            }
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, title);
        send.putExtra(Intent.EXTRA_TEXT, body.toString());
        Intent chooser = Intent.createChooser(send, title);
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }
}
