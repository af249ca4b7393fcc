/*
 * Builds its whole view once, in onCreate, from the values given to the chained setters. Those
 * setters and showShare therefore take effect only when called before the dialog is first shown.
 * The card is either the caller's view or one built from the quote, the book and an optional
 * app-name label. Each option button runs share for its type with that card and then closes the
 * dialog.
 */
package com.selmero.reader.ui.dialog;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selmero.reader.dao.bean.Chapter_Sign;
import com.selmero.reader.global.net.path.UrlManager;
import com.selmero.reader.global.rely.PluginRely;
import com.selmero.reader.interfaces.ThemeColorListener;
import com.selmero.reader.model.bean.BookDetail;
import com.selmero.reader.util.DefaultThemeColorUtil;
import com.selmero.reader.util.Util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The share panel of a book or of a quote from it: a card (the quote and the book, or the view
 * given to showInfoView) above the share options picked with showShare (1 share as text through
 * the system, 2 copy the text, 3 save the card as a picture) and a cancel row.
 */
public class ShareOrMoreDialog extends BaseDialog {
    /**
     * Called in onCreate with the caller's info view so the caller can fill it before display; it
     * is never called for a built card.
     */
    public interface OnShareBindViewCallback {
        void onBindView(View view);
    }

    /**
     * May be null; the card and the shared text then leave out the book.
     */
    private final BookDetail detail;
    /**
     * Optional quote, set by showInfo and read when the card and the share text are built.
     */
    private Chapter_Sign sign;
    private View infoView;
    private Typeface contentTypeface;
    private int logoType;
    /**
     * Starts as the default colour set for this context's resources; setOnThemeListener replaces
     * it.
     */
    private ThemeColorListener theme;
    private OnShareBindViewCallback bindViewCallback;
    /**
     * Empty by default, which gives no options, only the cancel row.
     */
    private int[] shareTypes = new int[0];

    public ShareOrMoreDialog(Context context, BookDetail detail) {
        super(context);
        this.detail = detail;
        theme = new DefaultThemeColorUtil(context.getResources());
    }

    public ShareOrMoreDialog showInfo(Chapter_Sign sign) {
        this.sign = sign;
        return this;
    }

    public ShareOrMoreDialog showInfoView(View view) {
        infoView = view;
        return this;
    }

    /**
     * The card would name the user who made the quote; this program has no user profile, so
     * there is no name to show either way.
     */
    public ShareOrMoreDialog setShowSignUser(boolean show) {
        return this;
    }

    public ShareOrMoreDialog setContentTypeface(Typeface typeface) {
        contentTypeface = typeface;
        return this;
    }

    /**
     * Any type but 0 signs the card with the app's name.
     */
    public ShareOrMoreDialog setLogoType(int type) {
        logoType = type;
        return this;
    }

    public ShareOrMoreDialog setOnThemeListener(ThemeColorListener listener) {
        theme = listener;
        return this;
    }

    public ShareOrMoreDialog setOnShareBindViewCallback(OnShareBindViewCallback callback) {
        bindViewCallback = callback;
        return this;
    }

    /**
     * The array is stored as given, not copied.
     */
    public void showShare(int[] types) {
        shareTypes = types;
    }

    public void showShare(int first, int... rest) {
        // For showShare(1, 3) the array becomes [1, 3]; this order is the button order from left
        // to right.
        shareTypes = new int[rest.length + 1];
        shareTypes[0] = first;
        System.arraycopy(rest, 0, shareTypes, 1, rest.length);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        int padding = Util.dipToPixel(context, 16);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(theme.bottomBgColor());

        // A view from showInfoView takes the place of the built card, and then the quote, book and
        // logo settings are not used.
        View card = infoView != null ? infoView : createCard(context);
        if (infoView != null && bindViewCallback != null) bindViewCallback.onBindView(infoView);
        LinearLayout.LayoutParams cardParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // 16dp of margin around the card; Util.dipToPixel gives the value in pixels.
        cardParams.setMargins(padding, padding, padding, padding);
        root.addView(card, cardParams);
        root.addView(line(context, theme.bottomLineColor()));

        LinearLayout options = new LinearLayout(context);
        for (int type : shareTypes) {
            // Types other than 1, 2 and 3 give no button, and a repeated type gives a repeated
            // button.
            String label = type == 1 ? "分享" : type == 2 ? "复制" : type == 3 ? "保存图片" : null;
            if (label == null) continue;
            TextView option = text(context, label, 15, theme.bottomOneTextColor());
            option.setGravity(Gravity.CENTER);
            option.setPadding(0, padding, 0, padding);
            option.setOnClickListener(v -> {
                // For type 3 the card is drawn before dismiss, while it is still laid out at its
                // size.
                share(type, card);
                dismiss();
            });
            // Width 0 with weight 1 splits the row equally; for example, three options each take a
            // third.
            options.addView(option, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        }
        root.addView(options);
        root.addView(line(context, theme.bottomLineColor()));
        TextView cancel = text(context, "取消", 15, theme.bottomTwoTextColor());
        cancel.setGravity(Gravity.CENTER);
        cancel.setPadding(0, padding, 0, padding);
        cancel.setOnClickListener(v -> dismiss());
        root.addView(cancel);
        setContentView(root);
    }

    private View createCard(Context context) {
        // The card has 20dp of inner padding; half of it, 10dp, spaces the line under the quote.
        int padding = Util.dipToPixel(context, 20);
        LinearLayout card = new LinearLayout(context);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setPadding(padding, padding, padding, padding);
        card.setBackground(theme.contentBg());
        // Without a quote, the card starts with the book name.
        if (sign != null) {
            TextView content = text(context, sign.getContent(), 16, theme.oneTextColor());
            if (contentTypeface != null) content.setTypeface(contentTypeface);
            card.addView(content);
            LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
            lineParams.setMargins(0, padding / 2, 0, padding / 2);
            card.addView(line(context, theme.lineColor()), lineParams);
        }
        if (detail != null) {
            card.addView(text(context, "《" + detail.getName() + "》", 15, theme.highlightingColor()));
            card.addView(text(context, detail.getAuthors(), 13, theme.twoTextColor()));
        }
        if (logoType != 0) {
            // The label is the app's name, read through the package manager.
            TextView logo = text(context, String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager())), 11, theme.twoTextColor());
            logo.setGravity(Gravity.END);
            card.addView(logo);
        }
        return card;
    }

    private String shareText() {
        StringBuilder sb = new StringBuilder();
        // Example: quote "A" and book "B" by "C" give "A\n《B》 C\n" followed by the share link;
        // with neither quote nor book the result is empty.
        if (sign != null) sb.append(sign.getContent()).append('\n');
        if (detail != null) {
            sb.append("《").append(detail.getName()).append("》 ").append(detail.getAuthors()).append('\n');
            // UrlManager builds the link from the book's id and type.
            sb.append(UrlManager.getShareBook(detail.getId(), detail.getBookType()));
        }
        // trim removes the trailing newline when there is a quote but no book.
        return sb.toString().trim();
    }

    private void share(int type, View card) {
        Context context = getContext();
        if (type == 1) {
            Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, shareText());
            // FLAG_ACTIVITY_NEW_TASK lets the chooser start from a context that is not an
            // Activity.
            context.startActivity(Intent.createChooser(intent, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } else if (type == 2) {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            // Copies the same text that type 1 shares.
            clipboard.setPrimaryClip(ClipData.newPlainText("share", shareText()));
            PluginRely.showToast("已复制");
        } else {
            // Reached for type 3, the only other type that gets a button. The size is at least 1
            // pixel because a bitmap cannot have a zero width or height.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(card.getWidth(), 1), Math.max(card.getHeight(), 1), Bitmap.Config.ARGB_8888);
            card.draw(new Canvas(bitmap));
            // May be null when external storage is unavailable; the app's internal files directory
            // is then used.
            File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            // The time in milliseconds keeps the names of successive saves apart.
            File file = new File(dir != null ? dir : context.getFilesDir(), "share_" + System.currentTimeMillis() + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                // The quality value 100 is ignored for PNG, which is lossless.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                PluginRely.showToast("已保存到" + file.getPath());
            } catch (IOException e) {
                // Only write failures are caught, and the toast reports them.
                PluginRely.showToast("保存失败");
            }
        }
    }

    private static TextView text(Context context, String text, int sizeSp, int color) {
        TextView view = new TextView(context);
        view.setText(text);
        // The size is in sp, the TextView default unit.
        view.setTextSize(sizeSp);
        view.setTextColor(color);
        return view;
    }

    private static View line(Context context, int color) {
        View line = new View(context);
        line.setBackgroundColor(color);
        // 1 pixel high and full width; callers may replace these params when they add the view.
        line.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
        return line;
    }
}
